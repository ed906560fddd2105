package com.dordatix.graph.models.input;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * Something of a home whose measures can be graphed: a module or a room.
 */
public abstract class GraphMeasureHolder {

    @NonNull
    public abstract String getId();

    @NonNull
    public abstract String getName();

    @DrawableRes
    public abstract int getDrawableIcon();

    @NonNull
    public abstract List<GraphDataType> getDataTypes();
}
