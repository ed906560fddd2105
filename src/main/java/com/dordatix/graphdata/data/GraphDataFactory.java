package com.dordatix.graphdata.data;

import com.dordatix.measures.Measure;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * Graph data factory
 */

public final class GraphDataFactory {

    /**
     * Build datameasures according measures, measure names & timestamps
     *
     * @param measures    : The list of measures
     * @param measureName : The names under which each value of the measures is indexed
     * @param timestamps  : The requested timestamps in milliseconds
     * @return the data measure
     */
    public static DataMeasure buildDataMeasure(ImmutableList measures, List<String> measureName, long[] timestamps) {
        /*
         * Requested data
         */
        List<List<MeasureWithTimestamp>> measuresWrapper = new ArrayList<>();

        /*
         * Initialization of each list
         */
        for (int index = 0; index < measureName.size(); index++) {
            // Each requested timestamp adds exactly one entry to every list, so all lists end with
            // timestamps.length entries. Measures must be in ascending time order, and at most one
            // is consumed per requested timestamp. Example: timestamps 0, 300000, 600000 ms with
            // measures at 0 s and 650 s give entries at 0, 650000 and 650000 ms. The second entry
            // is NaN, because 650000 is past 600000, and the last requested timestamp always
            // consumes the pending measure.
            measuresWrapper.add(new ArrayList<MeasureWithTimestamp>());
        }

        /*
         * Set the value of each item of each list, according content of provided list
         */
        int providedIndex = 0;
        /*
         * Loop on each timestamp
         */
        for (int requestedIndex = 0; requestedIndex < timestamps.length; requestedIndex++) {
            /*
             * Check if provided measures are not exhausted yet
             */
            if (measures.size() > providedIndex) {
                /*
                 * Get current measure in the list
                 */
                Measure measure = (Measure) measures.get(providedIndex);
                /*
                 * Set timestamp in millisec of current measure
                 */
                long timestamp = measure.time() * 1000L;
                /*
                 * Check validity of measure vs current requested timestamp
                 * Measure is after the next requested timestamp, so add NaN values
                 */
                if (requestedIndex + 1 != timestamps.length && timestamp > timestamps[requestedIndex + 1]) {
                    // A measure beyond the next requested timestamp stays pending. The NaN entries
                    // carry the measure's own timestamp, not the requested one.
                    for (int requestedDataIndex = 0; requestedDataIndex < measureName.size(); requestedDataIndex++) {
                        measuresWrapper.get(requestedDataIndex).add(new MeasureWithTimestamp(timestamp, Float.NaN));
                    }
                } else {
                    /*
                     * Else store real data
                     */
                    for (int measuresIndex = 0; measuresIndex < measureName.size(); measuresIndex++) {
                        /*
                         * Check if measure is in range of number of retrieved values, example
                         * measure can be distributed on 3 values, requested values can be 4
                         */
                        if (measure.values().size() > measuresIndex) {
                            // Extra names beyond the measure's value count get NaN; extra values
                            // beyond the name count are ignored.
                            measuresWrapper.get(measuresIndex).add(new MeasureWithTimestamp(timestamp,
                                    measure.values().get(measuresIndex)));
                        } else {
                            measuresWrapper.get(measuresIndex).add(new MeasureWithTimestamp(timestamp,
                                    Float.NaN));
                        }
                    }
                    /*
                     * Valid measure provided, so increment
                     */
                    providedIndex++;
                }
            } else {
                /*
                 * Measure & content is out of available measures, so fill all lists with NaN value this current timestamp
                 */
                for (int measuresIndex = 0; measuresIndex < measureName.size(); measuresIndex++) {
                    // Once the measures are exhausted, the requested timestamp is used, unlike the
                    // gap entries above.
                    measuresWrapper.get(measuresIndex).add(new MeasureWithTimestamp(timestamps[requestedIndex],
                            Float.NaN));
                }
            }
        }

        /*
         * Build return & set measures
         */
        DataMeasure data = new DataMeasure();
        for (int measuresIndex = 0; measuresIndex < measureName.size(); measuresIndex++) {
            // With duplicate names, the later list replaces the earlier one under that key.
            data.measuresByName.put(measureName.get(measuresIndex), measuresWrapper.get(measuresIndex));
        }

        return data;
    }

}
