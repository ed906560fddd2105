package com.dordatix.graphdata.data;

import com.dordatix.measures.MeasureScale;
import com.dordatix.measures.home.HomeMeasureKey;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Graph data generic key
 */
public class GraphDataGenericKey extends GraphDataKey {

    /**
     * Timezone
     */
    public final TimeZone timeZone;

    /**
     * Constructor
     *
     * @param measureKey : The measure key
     * @param timeZone   : The timezone
     */
    public GraphDataGenericKey(HomeMeasureKey measureKey, TimeZone timeZone) {
        // The time zone is only used for the monthly scale.
        this.measureKey = measureKey;
        this.timeZone = timeZone;
    }

    /**
     * Compute timestamps in milliseconds according scale of the measure key
     *
     * @return the timestamps
     */
    public final long[] computeTimestamps() {
        /*
         * Check key validity
         */
        if (measureKey.timeStart == null || measureKey.timeEnd == null) {
            // A null b or c gives an empty array instead of failing.
            return new long[0];
        }
        /*
         * Set requested number of timestamps
         */
        int size = measureKey.limit == null ? 1024 : measureKey.limit;
        // A null d falls back to 1024 entries. A negative d throws NegativeArraySizeException.
        long[] timestamps = new long[size];
        /*
         * Convert starting timestamp in milliseconds
         */
        long time = measureKey.timeStart * 1000;
        /*
         * For all scales except 1 month, add a fixed step; java Calendar is only used for months
         */
        long scaleSize;
        // e must be non-null, because the switch throws on null. Months vary in length, so only
        // they use the calendar. The other scales add a constant number of milliseconds and ignore
        // timeZone.
        if (measureKey.scale != MeasureScale.Scale1month) {
            for (int index = 0; index < size; index++) {
                // The start time is always the first entry, e.g. Scale1hour from 0 gives 0,
                // 3600000, 7200000.
                timestamps[index] = time;
                /*
                 * For each item of requested array, set the scale according specified scale in key
                 */
                switch (measureKey.scale) {
                    case Scale30min:
                        scaleSize = 30 * 60 * 1000L;
                        break;
                    case Scale1hour:
                        scaleSize = 60 * 60 * 1000L;
                        break;
                    case Scale3hours:
                        scaleSize = 3 * 60 * 60 * 1000L;
                        break;
                    case Scale6hours:
                        scaleSize = 6 * 60 * 60 * 1000L;
                        break;
                    case Scale1day:
                        scaleSize = 24 * 60 * 60 * 1000L;
                        break;
                    case Scale1week:
                        scaleSize = 7 * 24 * 60 * 60 * 1000L;
                        break;
                    // Every other non-monthly scale steps by 5 minutes.
                    default:
                        scaleSize = 5 * 60 * 1000L;
                        break;
                }
                time += scaleSize;
            }
        } else {
            timestamps = new long[size];
            /*
             * Get calendar in the key timezone
             */
            Calendar deviceCalendar = Calendar.getInstance(timeZone);
            // Calendar.add clamps the day to the month's length, and later steps continue from the
            // clamped day. For example, the 31st becomes the 28th in a 28-day month and then stays
            // the 28th.
            deviceCalendar.setTimeInMillis(time);
            /*
             * For each timestamps
             */
            for (int index = 0; index < size; index++) {
                /*
                 * Set time on current calendar element
                 */
                timestamps[index] = deviceCalendar.getTimeInMillis();
                /*
                 * Add one month to calendar
                 */
                deviceCalendar.add(Calendar.MONTH, 1);
            }
        }

        return timestamps;
    }
}
