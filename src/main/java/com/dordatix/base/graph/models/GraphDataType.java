package com.dordatix.base.graph.models;

/**
 * Measure types of the measures API. toString() gives the API name, so a list of types joins into
 * the request's "type" field.
 */
public enum GraphDataType {
    Temperature("temperature"),
    Humidity("humidity"),
    CO2("co2"),
    Noise("noise"),
    Pressure("pressure"),
    Rain("rain"),
    WindStrength("windStrength"),
    WindAngle("windAngle"),
    GustStrength("gustStrength"),
    GustAngle("gustAngle"),
    HealthIndex("health_idx");

    private final String value;

    GraphDataType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
