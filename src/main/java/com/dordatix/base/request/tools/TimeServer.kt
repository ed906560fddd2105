package com.dordatix.base.request.tools

import java.util.Calendar

/**
 * This interface defines methods needed to keep a synchronized server time
 *
 */
interface TimeServer {

    /**
     * The current server timestamp in unix second
     */
    fun getServerTime(): Long

    /**
     * The Server Calendar
     */
    fun getCalendar(): Calendar
}
