/*
 * Estimates the server clock in Unix seconds by pairing the last server time received from the API
 * layer with the local time at which it arrived, then adding the local time elapsed since. The
 * constructor registers a listener with BaseApiImpl that updates both fields under the instance
 * lock, and getServerTime reads them under that same lock. Until a server time arrives, the device
 * clock is taken as the baseline.
 */
package com.dordatix.base.tools.impl;

import com.dordatix.base.request.api.impl.BaseApiImpl;
import com.dordatix.base.tools.TimeServer;

import java.util.Calendar;
import java.util.Date;

public class TimeServerImpl implements TimeServer {

    // ##################################################### //
    // ############# VARIABLES ############################# //
    // ##################################################### //

    public long serverTime = 0;
    /**
     * Local Unix seconds when serverTime was last set; zero means not yet set.
     */
    public long localTimeAtSync = 0;

    // ##################################################### //
    // ############# CONSTRUCTOR ########################### //
    // ##################################################### //


    public TimeServerImpl()
    {
        // Add listener to be aware of time changes
        BaseApiImpl.setTimerListener(new TimeServerListener() {
            @Override
            public final void onTimeReceived(Long timeUnix) {
                synchronized (TimeServerImpl.this)
                {
                    serverTime = timeUnix;
                    // Taken right after the server value is stored, so elapsed time is measured
                    // from the moment of receipt.
                    localTimeAtSync = currentUnixTime();
                }
            }
        });
    }

    // ##################################################### //
    // ############# UTILS ################################# //
    // ##################################################### //

    public static long currentUnixTime()
    {
        // Dividing milliseconds by 1000 truncates to whole seconds, e.g. 1500 ms gives 1.
        return new Date().getTime()/1000;
    }

    // ##################################################### //
    // ############# GETTER #############################  //
    // ##################################################### //

    @Override
    public final long getServerTime()
    {
        synchronized (this)
        {
            if(serverTime == 0)
            {
                // Server time not yet synchronized, use local
                long local = currentUnixTime();
                synchronized (this)
                {
                    serverTime = local;
                    localTimeAtSync = currentUnixTime();
                }
            }

            if(localTimeAtSync == 0)
            {
                // Local sync time not set yet, set it now
                localTimeAtSync = currentUnixTime();
            }

            // Example: serverTime 1000 synced at local 900, with local now 960, gives 1000 + 60 =
            // 1060.
            long deviceTimeDiff = currentUnixTime() - localTimeAtSync;
            return serverTime + deviceTimeDiff;
        }
    }

    @Override
    public final Calendar getCalendar()
    {
        Calendar calendar = Calendar.getInstance();
        // Multiplies seconds back to milliseconds, which Calendar expects.
        calendar.setTimeInMillis(getServerTime() * 1000);
        return calendar;
    }

    // ##################################################### //
    // ############# STATIC #############################  //
    // ##################################################### //

    public interface TimeServerListener {
        void onTimeReceived(Long unixTimeSeconds);
    }
}
