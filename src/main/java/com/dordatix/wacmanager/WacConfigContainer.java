/*
 * Declares two runtime configuration values in the WAC group: whether Android Bonjour is used, off
 * by default, and the Bonjour timeout, 60000 ms by default.
 */
package com.dordatix.wacmanager;

import com.dordatix.runtimeconfig.BooleanConfigValue;
import com.dordatix.runtimeconfig.LongConfigValue;
import com.dordatix.runtimeconfig.RuntimeConfigContainer;

public class WacConfigContainer extends RuntimeConfigContainer {

    public static final BooleanConfigValue bonjourEnabled = new BooleanConfigValue("com.dordatix.wacmanager.bonjour", "WAC", "Use Android Bonjour", Boolean.FALSE, false);
    public static final LongConfigValue bonjourTimeout = new LongConfigValue("com.dordatix.wacmanager.bonjour.timeout", "WAC", "Bonjour Timeout (milliseconds)", 60000L, false);
}
