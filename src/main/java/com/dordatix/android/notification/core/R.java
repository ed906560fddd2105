package com.dordatix.android.notification.core;

/**
 * R class for auto generated resources ids.
 */
public final class R {

    private R() { }

    /**
     * String resources.
     */
    public static final class string {

        private string() { }

        public static int app_name = 2131954464;
    }
}
