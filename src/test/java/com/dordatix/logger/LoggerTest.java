package com.dordatix.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.dordatix.logger.android.AndroidLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The log facade every part calls: lines reach the Android log formatted, at their level, and
 * tagged with the calling class (AndroidLog finds the caller at a fixed stack depth).
 */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    private final AndroidLog androidLog = new AndroidLog();

    @Before
    public void setUp() {
        ShadowLog.clear();
        Logger.addLog(androidLog);
    }

    @After
    public void tearDown() {
        Logger.removeLog(androidLog);
    }

    @Test
    public void formatsTheLineAndTagsItWithTheCaller() {
        Logger.warn("retry %d of %d", 2, 5);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        assertEquals(1, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("LoggerTest", logs.get(0).tag);
        assertEquals("retry 2 of 5", logs.get(0).msg);
    }

    @Test
    public void anExceptionIsLoggedAsErrorWithItsStackTrace() {
        Logger.logException(new IllegalStateException("boom"));

        ShadowLog.LogItem item = ShadowLog.getLogs().get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("LoggerTest", item.tag);
        assertTrue(item.msg.contains("IllegalStateException: boom"));
    }
}
