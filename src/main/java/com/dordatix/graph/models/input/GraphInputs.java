package com.dordatix.graph.models.input;

import androidx.annotation.NonNull;

import com.google.common.collect.ImmutableList;

import java.util.List;

import kotlin.collections.builders.ListBuilder;

/**
 * Everything the graph screens need from the host app: homes, preferences and flags. Built through
 * the generated AutoValue builder.
 */
public abstract class GraphInputs {

    @NonNull
    public abstract ImmutableList<GraphHome> getGraphHomes();

    @Deprecated
    @NonNull
    public abstract Boolean getUseLegacyMeasuresApi();

    @NonNull
    public abstract Boolean getIsDemoMode();

    @NonNull
    public abstract GraphPreferences getGraphPreferences();

    @NonNull
    public static Builder builder() {
        return new AutoValue_GraphInputs.Builder();
    }

    public static abstract class Builder {
        @NonNull
        public abstract Builder setGraphHomes(@NonNull ListBuilder graphHomes);

        @Deprecated
        @NonNull
        public abstract Builder setUseLegacyMeasuresApi();

        @NonNull
        public abstract Builder setGraphPreferences(@NonNull GraphPreferences graphPreferences);

        @NonNull
        public abstract GraphInputs build();

        /**
         * Not demo mode, current measures API.
         */
        @NonNull
        public Builder applyDefaults() {
            AutoValue_GraphInputs.Builder builder = (AutoValue_GraphInputs.Builder) this;
            builder.isDemoMode = false;
            builder.useLegacyMeasuresApi = false;
            return this;
        }

        @NonNull
        public Builder setHomes(@NonNull List<? extends GraphHome> homes) {
            ListBuilder<GraphHome> list = new ListBuilder<>();
            list.addAll(homes);
            return setGraphHomes(list);
        }

        @NonNull
        public Builder setPreferences(@NonNull GraphPreferences preferences) {
            return setGraphPreferences(preferences);
        }
    }
}
