package com.dordatix.zallevex.dashboard;

import java.util.ArrayList;

/**
 * A class that represent dashboard rewind model
 */
public class DashboardRewind {
    //-------------------------------------------------------------------------
    // region Fields
    //-------------------------------------------------------------------------
    public final ArrayList<DashboardRewindHour> hours;
    // endregion

    // region Constructor

    /**
     * Rewind hours constructor
     */
    public DashboardRewind() {
        // Starts empty. The field is final, so hours are added to this list rather than the list
        // being replaced.
        this.hours = new ArrayList<>();
    }
    // endregion
}
