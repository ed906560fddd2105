/*
 * Holds DashboardRewind objects in a mutable map keyed by string.
 */
package com.dordatix.zallevex.dashboard;

import java.util.HashMap;

public class RewindCache {
    final public HashMap<String, DashboardRewind> rewinds;

    public RewindCache() {
        rewinds = new HashMap<>();
    }
}
