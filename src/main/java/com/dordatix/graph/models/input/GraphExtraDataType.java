package com.dordatix.graph.models.input;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.measures.MeasureScale;

/**
 * A series drawn beside a data type (e.g. its min and max) between two scales. Built through the
 * generated AutoValue builder.
 */
public abstract class GraphExtraDataType {

    @NonNull
    public abstract GraphDataType getMeasureType();

    @Nullable
    public abstract GraphDataType getSecondaryMeasureType();

    @NonNull
    public abstract MeasureScale getFromScale();

    @NonNull
    public abstract MeasureScale getUntilScale();

    public abstract boolean isHideBaseType();

    @NonNull
    public abstract Boolean getPerformRequestOnModuleInRoom();

    @NonNull
    public static Builder builder() {
        AutoValue_GraphExtraDataType.Builder builder = new AutoValue_GraphExtraDataType.Builder();
        builder.performRequestOnModuleInRoom = false;
        return builder;
    }

    public static abstract class Builder {
        @NonNull
        public abstract Builder setMeasureType(@NonNull GraphDataType measureType);

        @NonNull
        public abstract Builder setFromScale(@NonNull MeasureScale fromScale);

        @NonNull
        public abstract Builder setUntilScale(@NonNull MeasureScale untilScale);

        public abstract Builder setHideBaseType();

        @NonNull
        public abstract GraphExtraDataType build();

        @NonNull
        public Builder setDataType(@NonNull GraphDataType dataType) {
            return setMeasureType(dataType);
        }

        @NonNull
        public Builder setMinScale(@NonNull MeasureScale scale) {
            return setFromScale(scale);
        }

        @NonNull
        public Builder setMaxScale(@NonNull MeasureScale scale) {
            return setUntilScale(scale);
        }

        /**
         * Shows the extra series in place of the base one.
         */
        public Builder enable() {
            return setHideBaseType();
        }
    }
}
