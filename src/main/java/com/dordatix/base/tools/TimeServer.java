/*
 * Supplies a current server time, both as a raw long and as a Calendar.
 */
package com.dordatix.base.tools;

import java.util.Calendar;

public interface TimeServer {
    long getServerTime();

    Calendar getCalendar();
}
