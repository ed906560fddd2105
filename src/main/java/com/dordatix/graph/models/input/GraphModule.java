package com.dordatix.graph.models.input;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A module of a home and the data types it measures. Built through the generated AutoValue builder.
 */
public abstract class GraphModule extends GraphMeasureHolder {

    @Nullable
    public abstract String getBridgeId();

    /**
     * The icon is optional for callers: it starts as 0 (no icon).
     */
    @NonNull
    public static Builder builder() {
        AutoValue_GraphModule.Builder builder = new AutoValue_GraphModule.Builder();
        builder.drawableIcon = 0;
        builder.initBits |= (1 << 0);
        return builder;
    }

    public static abstract class Builder {
        @NonNull
        public abstract Builder setId(@NonNull String id);

        @NonNull
        public abstract Builder setName(@Nullable String name);

        @NonNull
        public abstract Builder setDataTypes(@NonNull List<GraphDataType> dataTypes);

        @NonNull
        public abstract GraphModule build();
    }
}
