package com.dordatix.graph.models.input;

import android.util.Pair;

import androidx.annotation.NonNull;

/**
 * Immutable value of six texture pairs and the piled bar textures. A builder starts with (0, 0)
 * pairs, which keep the graph's own textures.
 */
final class AutoValue_GraphResourcesOverride extends GraphResourcesOverride {

  public final @NonNull Pair<Integer, Integer> barTextures;

  public final @NonNull Pair<Integer, Integer> backgroundTextures;

  public final @NonNull Pair<Integer, Integer> surfaceTextures;

  public final @NonNull Pair<Integer, Integer> noDataIndicators;

  public final @NonNull Pair<Integer, Integer> noNetworkIndicators;

  public final @NonNull Pair<Integer, Integer> progressIndicators;

  public final @NonNull GraphPiledBarResource edgeTextures;

  public AutoValue_GraphResourcesOverride(
      @NonNull Pair<Integer, Integer> barTextures,
      @NonNull Pair<Integer, Integer> backgroundTextures,
      @NonNull Pair<Integer, Integer> surfaceTextures,
      @NonNull Pair<Integer, Integer> noDataIndicators,
      @NonNull Pair<Integer, Integer> noNetworkIndicators,
      @NonNull Pair<Integer, Integer> progressIndicators,
      @NonNull GraphPiledBarResource edgeTextures) {
    this.barTextures = barTextures;
    this.backgroundTextures = backgroundTextures;
    this.surfaceTextures = surfaceTextures;
    this.noDataIndicators = noDataIndicators;
    this.noNetworkIndicators = noNetworkIndicators;
    this.progressIndicators = progressIndicators;
    this.edgeTextures = edgeTextures;
  }

  @NonNull
  @Override
  public final Pair<Integer, Integer> getBarTextures() {
    return barTextures;
  }

  @NonNull
  @Override
  public final Pair<Integer, Integer> getBackgroundTextures() {
    return backgroundTextures;
  }

  @NonNull
  @Override
  public final Pair<Integer, Integer> getSurfaceTextures() {
    return surfaceTextures;
  }

  @NonNull
  @Override
  public final Pair<Integer, Integer> getNoDataIndicators() {
    return noDataIndicators;
  }

  @NonNull
  @Override
  public final Pair<Integer, Integer> getNoNetworkIndicators() {
    return noNetworkIndicators;
  }

  @NonNull
  @Override
  public final Pair<Integer, Integer> getProgressIndicators() {
    return progressIndicators;
  }

  @NonNull
  @Override
  public final GraphPiledBarResource getEdgeTextures() {
    return edgeTextures;
  }

  @Override
  public final String toString() {
    return "GraphResourcesOverride{"
        + "barTextures=" + barTextures + ", "
        + "backgroundTextures=" + backgroundTextures + ", "
        + "surfaceTextures=" + surfaceTextures + ", "
        + "noDataIndicators=" + noDataIndicators + ", "
        + "noNetworkIndicators=" + noNetworkIndicators + ", "
        + "progressIndicators=" + progressIndicators + ", "
        + "edgeTextures=" + edgeTextures
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GraphResourcesOverride) {
      GraphResourcesOverride that = (GraphResourcesOverride) o;
      return (this.barTextures.equals(that.getBarTextures()))
           && (this.backgroundTextures.equals(that.getBackgroundTextures()))
           && (this.surfaceTextures.equals(that.getSurfaceTextures()))
           && (this.noDataIndicators.equals(that.getNoDataIndicators()))
           && (this.noNetworkIndicators.equals(that.getNoNetworkIndicators()))
           && (this.progressIndicators.equals(that.getProgressIndicators()))
           && (this.edgeTextures.equals(that.getEdgeTextures()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.barTextures.hashCode();
    h$ *= 1000003;
    h$ ^= this.backgroundTextures.hashCode();
    h$ *= 1000003;
    h$ ^= this.surfaceTextures.hashCode();
    h$ *= 1000003;
    h$ ^= this.noDataIndicators.hashCode();
    h$ *= 1000003;
    h$ ^= this.noNetworkIndicators.hashCode();
    h$ *= 1000003;
    h$ ^= this.progressIndicators.hashCode();
    h$ *= 1000003;
    h$ ^= this.edgeTextures.hashCode();
    return h$;
  }

  public static final class Builder {
    public Pair<Integer, Integer> barTextures = Pair.create(0, 0);
    public Pair<Integer, Integer> backgroundTextures = Pair.create(0, 0);
    public Pair<Integer, Integer> surfaceTextures = Pair.create(0, 0);
    public Pair<Integer, Integer> noDataIndicators = Pair.create(0, 0);
    public Pair<Integer, Integer> noNetworkIndicators = Pair.create(0, 0);
    public Pair<Integer, Integer> progressIndicators = Pair.create(0, 0);
    public GraphPiledBarResource edgeTextures = new AutoValue_GraphPiledBarResource(Pair.create(0, 0), Pair.create(0, 0));
  }

}
