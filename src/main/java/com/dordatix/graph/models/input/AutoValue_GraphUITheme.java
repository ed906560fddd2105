package com.dordatix.graph.models.input;

import androidx.annotation.NonNull;

/**
 * Immutable value of three fields. A builder left untouched gives a light theme with default
 * configs.
 */
final class AutoValue_GraphUITheme extends GraphUITheme {

  public final boolean darkMode;

  public final @NonNull GraphUIThemeConfig primaryConfig;

  public final @NonNull GraphUIThemeConfig secondaryConfig;

  public AutoValue_GraphUITheme(
      boolean darkMode,
      @NonNull GraphUIThemeConfig primaryConfig,
      @NonNull GraphUIThemeConfig secondaryConfig) {
    this.darkMode = darkMode;
    this.primaryConfig = primaryConfig;
    this.secondaryConfig = secondaryConfig;
  }

  @Override
  public final boolean getDarkMode() {
    return darkMode;
  }

  @NonNull
  @Override
  public final GraphUIThemeConfig getPrimaryConfig() {
    return primaryConfig;
  }

  @NonNull
  @Override
  public final GraphUIThemeConfig getSecondaryConfig() {
    return secondaryConfig;
  }

  @Override
  public final String toString() {
    return "GraphUITheme{"
        + "darkMode=" + darkMode + ", "
        + "primaryConfig=" + primaryConfig + ", "
        + "secondaryConfig=" + secondaryConfig
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GraphUITheme) {
      GraphUITheme that = (GraphUITheme) o;
      return (this.darkMode == that.getDarkMode())
           && (this.primaryConfig.equals(that.getPrimaryConfig()))
           && (this.secondaryConfig.equals(that.getSecondaryConfig()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.darkMode ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.primaryConfig.hashCode();
    h$ *= 1000003;
    h$ ^= this.secondaryConfig.hashCode();
    return h$;
  }

  public static final class Builder extends GraphUITheme.Builder {
    public boolean darkMode;
    public GraphUIThemeConfig primaryConfig = GraphUIThemeConfig.builder().build();
    public GraphUIThemeConfig secondaryConfig = GraphUIThemeConfig.builder().build();

    @NonNull
    @Override
    public final GraphUITheme.Builder setDarkMode(boolean darkMode) {
      this.darkMode = darkMode;
      return this;
    }

    @NonNull
    @Override
    public final GraphUITheme.Builder setPrimaryConfig(@NonNull GraphUIThemeConfig primaryConfig) {
      if (primaryConfig == null) {
        throw new NullPointerException("Null primaryConfig");
      }
      this.primaryConfig = primaryConfig;
      return this;
    }

    @NonNull
    @Override
    public final GraphUITheme.Builder setSecondaryConfig(@NonNull GraphUIThemeConfig secondaryConfig) {
      if (secondaryConfig == null) {
        throw new NullPointerException("Null secondaryConfig");
      }
      this.secondaryConfig = secondaryConfig;
      return this;
    }

    @NonNull
    @Override
    public final GraphUITheme build() {
      return new AutoValue_GraphUITheme(this.darkMode, this.primaryConfig, this.secondaryConfig);
    }
  }

}
