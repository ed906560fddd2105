package com.dordatix.graphdata.data;

/**
 * Measure with timestamp
 */
public class MeasureWithTimestamp {

    /**
     * Timestamp
     */
    public final Long timestamp;

    /**
     * Value
     */
    public final Float value;

    /**
     * Constructor
     *
     * @param timestamp : The timestamp in milliseconds
     * @param value     : The value of measure
     */
    public MeasureWithTimestamp(Long timestamp, Float value) {
        // The boxed fields accept null, but GraphDataFactory stores Float.NaN for missing values.
        this.timestamp = timestamp;
        this.value = value;
    }
}
