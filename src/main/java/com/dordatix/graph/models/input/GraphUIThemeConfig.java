package com.dordatix.graph.models.input;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

/**
 * Colour and opacity of the graph's chrome in one theme. Built through the generated AutoValue
 * builder.
 */
public abstract class GraphUIThemeConfig {

    @ColorRes
    public abstract int getColor();

    public abstract float getAlpha();

    @NonNull
    public static Builder builder() {
        return new AutoValue_GraphUIThemeConfig.Builder();
    }

    public static abstract class Builder {
        @NonNull
        public abstract Builder setColor(@ColorRes int color);

        @NonNull
        public abstract Builder setAlpha(float alpha);

        @NonNull
        public abstract GraphUIThemeConfig build();
    }
}
