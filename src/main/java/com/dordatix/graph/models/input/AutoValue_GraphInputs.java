/*
 * Immutable value object that bundles graph inputs: the homes, a legacy-API flag, a demo-mode flag
 * and graph preferences. It is built through the nested Builder, whose build requires all four
 * properties to be non-null before calling the constructor, which checks nothing. Every property
 * is an object, so the Builder uses null to mean unset and keeps no initBits.
 */
package com.dordatix.graph.models.input;

import androidx.annotation.NonNull;

import com.google.common.collect.ImmutableList;

import kotlin.collections.builders.ListBuilder;

final class AutoValue_GraphInputs extends GraphInputs {

  /**
   * Held as an immutable list, which the Builder copies from the list passed to setGraphHomes.
   */
  public final @NonNull ImmutableList<GraphHome> graphHomes;

  public final @NonNull Boolean useLegacyMeasuresApi;

  public final @NonNull Boolean isDemoMode;

  public final @NonNull GraphPreferences graphPreferences;

  public AutoValue_GraphInputs(
      @NonNull ImmutableList<GraphHome> graphHomes,
      @Deprecated @NonNull Boolean useLegacyMeasuresApi,
      @NonNull Boolean isDemoMode,
      @NonNull GraphPreferences graphPreferences) {
    this.graphHomes = graphHomes;
    this.useLegacyMeasuresApi = useLegacyMeasuresApi;
    this.isDemoMode = isDemoMode;
    this.graphPreferences = graphPreferences;
  }

  @NonNull
  @Override
  public final ImmutableList<GraphHome> getGraphHomes() {
    return graphHomes;
  }

  @Deprecated
  @NonNull
  @Override
  public final Boolean getUseLegacyMeasuresApi() {
    return useLegacyMeasuresApi;
  }

  @NonNull
  @Override
  public final Boolean getIsDemoMode() {
    return isDemoMode;
  }

  @NonNull
  @Override
  public final GraphPreferences getGraphPreferences() {
    return graphPreferences;
  }

  @Override
  public final String toString() {
    return "GraphInputs{"
        + "graphHomes=" + graphHomes + ", "
        + "useLegacyMeasuresApi" + "=" + useLegacyMeasuresApi + ", "
        + "isDemoMode=" + isDemoMode + ", "
        + "graphPreferences=" + graphPreferences
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GraphInputs) {
      GraphInputs that = (GraphInputs) o;
      // Compares with any GraphInputs through getters; the Boolean flags use equals, so boxed
      // values compare by value and not by identity.
      return (this.graphHomes.equals(that.getGraphHomes()))
           && (this.useLegacyMeasuresApi.equals(that.getUseLegacyMeasuresApi()))
           && (this.isDemoMode.equals(that.getIsDemoMode()))
           && (this.graphPreferences.equals(that.getGraphPreferences()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.graphHomes.hashCode();
    h$ *= 1000003;
    h$ ^= this.useLegacyMeasuresApi.hashCode();
    h$ *= 1000003;
    h$ ^= this.isDemoMode.hashCode();
    h$ *= 1000003;
    h$ ^= this.graphPreferences.hashCode();
    return h$;
  }

  public static final class Builder extends GraphInputs.Builder {
    public ImmutableList<GraphHome> graphHomes;
    public Boolean useLegacyMeasuresApi;
    public Boolean isDemoMode;
    public GraphPreferences graphPreferences;
    @NonNull
    @Override
    public final GraphInputs.Builder setGraphHomes(@NonNull ListBuilder graphHomes) {
      // Copies the elements of the Kotlin ListBuilder into an ImmutableList, so the stored list
      // stays separate from the caller's builder; a null element throws.
      this.graphHomes = ImmutableList.copyOf(graphHomes);
      return this;
    }

    @Deprecated
    @NonNull
    @Override
    public final GraphInputs.Builder setUseLegacyMeasuresApi() {
      // Can only set the flag to true; build fails while the flag is null, so either this call or
      // a direct write to the field is needed.
      this.useLegacyMeasuresApi = true;
      return this;
    }

    @NonNull
    @Override
    public final GraphInputs.Builder setGraphPreferences(@NonNull GraphPreferences graphPreferences) {
      this.graphPreferences = graphPreferences;
      return this;
    }

    @NonNull
    @Override
    public final GraphInputs build() {
      // All four fields must be non-null; there are no primitive properties, so no bit mask is
      // checked.
      if (this.graphHomes != null
            && this.useLegacyMeasuresApi != null
            && this.isDemoMode != null
            && this.graphPreferences != null) {
        return new AutoValue_GraphInputs(
            this.graphHomes,
            this.useLegacyMeasuresApi,
            this.isDemoMode,
            this.graphPreferences);
      }
      // Names each null field after a space. For example, with homes and preferences set but
      // neither flag, the message is "Missing required properties: useLegacyMeasuresApi
      // isDemoMode".
      StringBuilder sb = new StringBuilder();
      if (this.graphHomes == null) {
        sb.append(" graphHomes");
      }
      if (this.useLegacyMeasuresApi == null) {
        sb.append(" useLegacyMeasuresApi");
      }
      if (this.isDemoMode == null) {
        sb.append(" isDemoMode");
      }
      if (this.graphPreferences == null) {
        sb.append(" graphPreferences");
      }
      throw new IllegalStateException("Missing required properties:" + sb);
    }
  }

}
