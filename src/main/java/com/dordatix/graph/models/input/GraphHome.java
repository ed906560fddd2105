package com.dordatix.graph.models.input;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.TimeZone;

/**
 * A home and the modules or rooms whose measures can be graphed. Built through the generated
 * AutoValue builder.
 */
public abstract class GraphHome {

    @NonNull
    public abstract String getId();

    @NonNull
    public abstract String getName();

    @DrawableRes
    public abstract int getDrawableIcon();

    @NonNull
    public abstract TimeZone getTimeZone();

    @NonNull
    public abstract ImmutableList<? extends GraphMeasureHolder> getGraphMeasureHolders();

    /**
     * The icon is optional for callers: it starts as 0 (no icon).
     */
    @NonNull
    public static Builder builder() {
        AutoValue_GraphHome.Builder builder = new AutoValue_GraphHome.Builder();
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
        public abstract Builder setTimeZone(@NonNull TimeZone timeZone);

        @NonNull
        public abstract Builder setGraphMeasureHolders(@NonNull List<? extends GraphMeasureHolder> graphMeasureHolders);

        @NonNull
        public Builder setModules(@NonNull List<? extends GraphMeasureHolder> modules) {
            return setGraphMeasureHolders(modules);
        }

        @NonNull
        public abstract GraphHome build();
    }
}
