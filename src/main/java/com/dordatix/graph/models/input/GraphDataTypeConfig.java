package com.dordatix.graph.models.input;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;

/**
 * How one data type is drawn: style, legend, colour and the extra series shown with it. Built
 * through the generated AutoValue builder.
 */
public abstract class GraphDataTypeConfig {

    @NonNull
    public abstract GraphVisualizationType getVisualizationType();

    public abstract int getLegend();

    @ColorInt
    public abstract int getColor();

    @Nullable
    public abstract ImmutableList<GraphExtraDataType> getExtraDataTypes();

    @NonNull
    public abstract Boolean getPerformRequestOnModuleInRoom();

    /**
     * Defaults: drawn as a line, no legend, requests on the holder itself.
     */
    @NonNull
    public static Builder builder() {
        AutoValue_GraphDataTypeConfig.Builder builder = new AutoValue_GraphDataTypeConfig.Builder();
        builder.visualizationType = GraphVisualizationType.Line;
        builder.legend = 0;
        builder.initBits |= (1 << 0);
        builder.performRequestOnModuleInRoom = false;
        return builder;
    }

    public static abstract class Builder {
        @NonNull
        public abstract Builder setExtraDataTypes(@Nullable ImmutableList<GraphExtraDataType> extraDataTypes);

        public abstract Builder setColor(@ColorInt int color);

        @NonNull
        public abstract GraphDataTypeConfig build();
    }
}
