package com.dordatix.graph.models.input;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

/**
 * Immutable value of a colour resource and an opacity. A builder left untouched gives colour 0
 * and full opacity.
 */
final class AutoValue_GraphUIThemeConfig extends GraphUIThemeConfig {

  @ColorRes
  public final int color;

  public final float alpha;

  public AutoValue_GraphUIThemeConfig(@ColorRes int color, float alpha) {
    this.color = color;
    this.alpha = alpha;
  }

  @ColorRes
  @Override
  public final int getColor() {
    return color;
  }

  @Override
  public final float getAlpha() {
    return alpha;
  }

  @Override
  public final String toString() {
    return "GraphUIThemeConfig{"
        + "color=" + color + ", "
        + "alpha=" + alpha
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GraphUIThemeConfig) {
      GraphUIThemeConfig that = (GraphUIThemeConfig) o;
      return (this.color == that.getColor())
           && (Float.floatToIntBits(this.alpha) == Float.floatToIntBits(that.getAlpha()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.color;
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(this.alpha);
    return h$;
  }

  public static final class Builder extends GraphUIThemeConfig.Builder {
    public int color;
    public float alpha = 1.0f;

    @NonNull
    @Override
    public final GraphUIThemeConfig.Builder setColor(@ColorRes int color) {
      this.color = color;
      return this;
    }

    @NonNull
    @Override
    public final GraphUIThemeConfig.Builder setAlpha(float alpha) {
      this.alpha = alpha;
      return this;
    }

    @NonNull
    @Override
    public final GraphUIThemeConfig build() {
      return new AutoValue_GraphUIThemeConfig(this.color, this.alpha);
    }
  }

}
