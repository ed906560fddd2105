package com.dordatix.graph.models.input;

import android.util.Pair;

import androidx.annotation.NonNull;

/**
 * Textures the host app may put in place of the graph's own, each as a (phone, tablet) pair of
 * drawable ids; 0 keeps the graph's own.
 */
public abstract class GraphResourcesOverride {

    @NonNull
    public abstract Pair<Integer, Integer> getBarTextures();

    @NonNull
    public abstract Pair<Integer, Integer> getBackgroundTextures();

    @NonNull
    public abstract Pair<Integer, Integer> getSurfaceTextures();

    @NonNull
    public abstract Pair<Integer, Integer> getNoDataIndicators();

    @NonNull
    public abstract Pair<Integer, Integer> getNoNetworkIndicators();

    @NonNull
    public abstract Pair<Integer, Integer> getProgressIndicators();

    /**
     * Bottom and top textures of the piled bars.
     */
    @NonNull
    public abstract GraphPiledBarResource getEdgeTextures();
}
