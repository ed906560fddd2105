/*
 * Immutable value object that holds two integer pairs, one for bottom textures and one for top
 * textures, for a piled bar. equals and hashCode depend on both pairs.
 */
package com.dordatix.graph.models.input;

import android.util.Pair;

import androidx.annotation.NonNull;

final class AutoValue_GraphPiledBarResource extends GraphPiledBarResource {

  public final @NonNull Pair<Integer, Integer> bottomTextures;

  public final @NonNull Pair<Integer, Integer> topTextures;

  public AutoValue_GraphPiledBarResource(
      @NonNull Pair<Integer, Integer> bottomTextures,
      @NonNull Pair<Integer, Integer> topTextures) {
    this.bottomTextures = bottomTextures;
    this.topTextures = topTextures;
  }

  @NonNull
  @Override
  public final Pair<Integer, Integer> getBottomTextures() {
    return bottomTextures;
  }

  @NonNull
  @Override
  public final Pair<Integer, Integer> getTopTextures() {
    return topTextures;
  }

  @Override
  public final String toString() {
    return "GraphPiledBarResource{"
        + "bottomTextures=" + bottomTextures + ", "
        + "topTextures=" + topTextures
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any GraphPiledBarResource and compares both pairs through getters; Pair.equals
    // matches the first and second values, so pairs holding equal boxed Integers match.
    if (o instanceof GraphPiledBarResource) {
      GraphPiledBarResource that = (GraphPiledBarResource) o;
      return (this.bottomTextures.equals(that.getBottomTextures()))
           && (this.topTextures.equals(that.getTopTextures()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.bottomTextures.hashCode();
    h$ *= 1000003;
    h$ ^= this.topTextures.hashCode();
    return h$;
  }

  /**
   * Holds the two pairs as public fields and declares no setters or build method in this class.
   */
  public static final class Builder extends GraphPiledBarResource.Builder {
    public Pair<Integer, Integer> bottomTextures;
    public Pair<Integer, Integer> topTextures;
  }

}
