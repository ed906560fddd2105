package com.dordatix.graph.utils;

import com.dordatix.graph.models.input.GraphHome;
import com.google.common.collect.ImmutableList;

import java.util.TimeZone;

/**
 * Timezone utils
 */
public final class TimezoneUtils {

    /**
     * Get the timezone of given home id
     *
     * @param homeId : The home id to search for in homes
     * @return timezone, or the default timezone if home is not found
     */
    public static TimeZone getHomeTimeZone(ImmutableList<GraphHome> homes, String homeId) {
        // The first home whose id matches wins. With no match, the device default timezone is
        // returned. Home ids must be non-null.
        for (GraphHome graphHome : homes) {
            if (graphHome.getId().equals(homeId)) {
                return graphHome.getTimeZone();
            }
        }
        return TimeZone.getDefault();
    }
}
