package com.dordatix.base.graph.models;

/**
 * Time resolution of a measures request; value() is the name the measures API takes.
 */
public enum ScaleLevel {
    ScaleMax("max"),
    Scale30min("30min"),
    Scale1hour("1hour"),
    Scale3hours("3hours"),
    Scale1day("1day"),
    Scale1week("1week"),
    Scale1month("1month");

    private final String value;

    ScaleLevel(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
