package com.dordatix.zallevex.tracking;

import java.util.Calendar;

public final class Tracker {

    public static Tracker instance;

    /**
     * Creates the shared instance on first call and returns it afterwards.
     */
    public static Tracker getInstance() {
        if (Tracker.instance == null) {
            Tracker.instance = new Tracker();
            Calendar.getInstance();
        }

        return Tracker.instance;
    }
}
