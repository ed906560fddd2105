package com.dordatix.graph.models.input;

import androidx.annotation.NonNull;

/**
 * Light or dark look of the graph: the primary config is used in dark mode, the secondary one in
 * light mode. Built through the generated AutoValue builder.
 */
public abstract class GraphUITheme {

    public abstract boolean getDarkMode();

    @NonNull
    public abstract GraphUIThemeConfig getPrimaryConfig();

    @NonNull
    public abstract GraphUIThemeConfig getSecondaryConfig();

    @NonNull
    public static Builder builder() {
        return new AutoValue_GraphUITheme.Builder();
    }

    public static abstract class Builder {
        @NonNull
        public abstract Builder setDarkMode(boolean darkMode);

        @NonNull
        public abstract Builder setPrimaryConfig(@NonNull GraphUIThemeConfig primaryConfig);

        @NonNull
        public abstract Builder setSecondaryConfig(@NonNull GraphUIThemeConfig secondaryConfig);

        @NonNull
        public abstract GraphUITheme build();
    }
}
