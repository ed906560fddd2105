/*
 * Abstract value type for one public station read from the server, tagged with the mapper type
 * name NAMain and deserialized through AutoValue_PublicData.Builder. Instances are created through
 * builder() or toBuilder(); properties are set on the Builder and build() finishes the value. Each
 * accessor and its matching setter carry the same mapper key, so reading and writing use the same
 * names.
 */
package com.dordatix.base.weatherstation.api.models.wmap;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.base.models.common.Place;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;
import com.dordatix.utils.mapper.MapperTypeName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@MapperTypeName("NAMain")
@MapperDeserialize(builder = AutoValue_PublicData.Builder.class)
public abstract class PublicData implements Serializable {

    @MapperProperty("_id")
    public abstract String id();

    @MapperProperty("place")
    public abstract Place place();

    @MapperProperty("measures")
    public abstract Map<String, MeasurePublic> measures();

    @MapperProperty("modules")
    public abstract List<String> modules();

    public abstract Builder toBuilder();

    public static Builder builder() {
        return new AutoValue_PublicData.Builder();
    }

    /**
     * An empty prefix lets Jackson match setters named id, place and so on, rather than withId.
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static abstract class Builder {

        /**
         * Seeds id with an empty string through the subclass setter, so a builder that never
         * receives an id still passes the required check in build().
         */
        public Builder() {
            id("");
        }

        @MapperProperty("_id")
        public abstract Builder id(String id);

        @MapperProperty("place")
        public abstract Builder place(Place place);

        @MapperProperty("measures")
        public abstract Builder measures(Map<String, MeasurePublic> measures);

        @MapperProperty("modules")
        public abstract Builder modules(List<String> modules);

        public abstract PublicData build();

    }

}
