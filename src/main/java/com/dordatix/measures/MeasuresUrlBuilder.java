package com.dordatix.measures;

/**
 * The addresses of the measure endpoints: module, room, home and appliance measures.
 */
public interface MeasuresUrlBuilder {

    String getAppliancesMeasuresUrl();

    String getHomeMeasureUrl();

    String getMeasuresUrl();

    String getRoomMeasureUrl();
}
