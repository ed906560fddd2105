package com.dordatix.graph.models.input;

import android.util.Pair;

import androidx.annotation.NonNull;

/**
 * Texture resources of a piled bar: the bottom and the top pair.
 */
public abstract class GraphPiledBarResource {

    @NonNull
    public abstract Pair<Integer, Integer> getBottomTextures();

    @NonNull
    public abstract Pair<Integer, Integer> getTopTextures();

    public static abstract class Builder {
    }
}
