package com.dordatix.api;

import com.dordatix.mapper.EnumValue;

/** Enumeration of the applicationType value for each sdk */
public enum AppType implements EnumValue {
    /**
     * toString() returns apiValue, not the constant name, so name() is needed for the Java
     * identifier.
     */
    WeatherStation("app_station"),
    Thermostat("app_energy"),
    ThermostatVaillant("app_thermostat_vaillant"),
    ThermostatSdbg("app_thermostat_sdbg"),
    June("app_june"),
    Camera("app_camera"),
    Legrand("app_magellan"),
    Zallevex("app_zallevex"),
    Velux("app_velux"),
    Muller("app_muller"),
    All("app_all"),
    /**
     * Unknown's API value is empty, and value() and toString() return it unchanged.
     */
    Unknown("");

    public final String apiValue;

    AppType(String apiValue) {
        this.apiValue = apiValue;
    }

    /** Value getter to implement {@link EnumValue}. */
    @Override
    public final Object value() {
        return apiValue;
    }

    /**  Overridden toString method. */
    @Override
    public final String toString() {
        return apiValue;
    }
}
