package com.dordatix.base.application;

import com.dordatix.utils.mapper.MapperCreator;
import com.dordatix.utils.mapper.MapperValue;

/**
 * <p>Enum used to determine the application type.
 */
public enum AppType {
    /**
     * Weather station application
     */
    WeatherStation("app_station"),
    /**
     * Thermostat application
     */
    Thermostat("app_energy"),
    /**
     * Thermostat Vaillant application
     */
    ThermostatVaillant("app_thermostat_vaillant"),
    /**
     * Thermostat SDBG application
     */
    ThermostatSdbg("app_thermostat_sdbg"),
    /**
     * June application
     */
    June("app_june"),
    /**
     * Camera application
     */
    Camera("app_camera"),
    /**
     * Legrand application
     */
    Legrand("app_magellan"),
    /**
     * Zallevex application
     */
    Zallevex("app_zallevex"),
    All("app_all"),
    /**
     * No AppType mapping
     */
    Unknown("");

    private final String value;

    AppType(String value) {
        this.value = value;
    }

    /**
     * Get AppType
     * @param value the AppType value
     * @return AppType
     */
    @MapperCreator
    public static AppType fromValue(String value) {
        for (AppType item : AppType.values()) {
            // Matching ignores case, so "APP_STATION" gives WeatherStation. A null or unmatched
            // value returns Unknown instead of throwing.
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return Unknown;
    }

    /**
     * Checks if app type is Camera
     * @return true if the AppType is Camera
     */
    public boolean isCamera() {
        return this == Camera;
    }

    /**
     * Checks if AppType is Thermostat family
     * @return true if the AppType is Thermostat family
     */
    public boolean isThermostat() {
        // All three thermostat variants count as the thermostat family.
        return this == Thermostat || this == ThermostatVaillant || this == ThermostatSdbg;
    }

    /**
     * Checks if AppType is Weather station
     * @return true if the AppType is Weather station
     */
    public boolean isWeatherStation() {
        return this == WeatherStation;
    }

    @Override
    public String toString() {
        // Returns the wire value, not the constant name, so string concatenation and logs show
        // "app_energy" rather than "Thermostat".
        return value;
    }

    /**
     * Get AppType value
     * @return AppType value
     */
    @MapperValue
    public String value() {
        return value;
    }
}
