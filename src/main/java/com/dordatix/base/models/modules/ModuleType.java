package com.dordatix.base.models.modules;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

/**
 * The kind of a module of a station; the value is the type name the API gives it (and the JSON
 * type id of its model class).
 */
public enum ModuleType {
    WeatherStationOutdoor("NAModule1"),
    WeatherStationAnemometer("NAModule2"),
    WeatherStationRainGauge("NAModule3"),
    WeatherStationIndoor("NAModule4");

    private final String value;

    ModuleType(String value) {
        this.value = value;
    }

    @MapperValue
    public String value() {
        return value;
    }

    /** The type named value, or null when none is. */
    @MapperCreator
    public static ModuleType fromValue(String value) {
        for (ModuleType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return value;
    }
}
