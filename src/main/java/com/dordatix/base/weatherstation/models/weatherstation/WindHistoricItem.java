/*
 * An immutable, serializable wind reading built by AutoValue, with three nullable fields read from
 * the keys time_utc, WindAngle and WindStrength through the generated builder.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.auto.value.AutoValue;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@AutoValue
@MapperDeserialize(builder = AutoValue_WindHistoricItem.Builder.class)
public abstract class WindHistoricItem implements Serializable {

    public static Builder builder() {
        return new AutoValue_WindHistoricItem.Builder();
    }

    public abstract Builder toBuilder();

    /**
     * Every field is nullable, so a reading that lacks a key still builds; callers must check each
     * value for null before unboxing it.
     */
    @Nullable
    @MapperProperty("time_utc")public abstract Long timestamp();

    @Nullable
    @MapperProperty("WindAngle")public abstract Integer windAngle();

    @Nullable
    @MapperProperty("WindStrength")public abstract Integer windStrength();

    /**
     * An empty prefix tells Jackson that the setters are named after the fields, such as
     * windAngle(...), not withWindAngle(...).
     */
    @AutoValue.Builder
    @JsonPOJOBuilder(withPrefix = "")
    public abstract static class Builder {

        public abstract WindHistoricItem build();

        @MapperProperty("time_utc")
        public abstract Builder timestamp(Long timestamp);

        @MapperProperty("WindAngle")
        public abstract Builder windAngle(Integer windAngle);

        @MapperProperty("WindStrength")
        public abstract Builder windStrength(Integer windStrength);
    }
}
