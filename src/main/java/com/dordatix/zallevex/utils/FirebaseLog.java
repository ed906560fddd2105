/*
 * Log consumer that forwards messages with priority 4 or higher to the Crashlytics log and the
 * Fabric logger and drops lower priorities. At priority exactly 6 it also records a non-fatal
 * exception. That exception carries the message, has the given throwable as its cause, and has a
 * stack trace trimmed to start after the Logger frame.
 */
package com.dordatix.zallevex.utils;

import com.crashlytics.android.Crashlytics;
import com.dordatix.logger.LogConsumer;
import com.dordatix.logger.Logger;

import io.fabric.sdk.android.Fabric;

import java.util.Arrays;

public class FirebaseLog extends LogConsumer {
    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {
        if (priority >= 4) {
            // Checked before each use of the Crashlytics instance below.
            Crashlytics.checkInitialized();
            Crashlytics.getInstance().core.doLog(priority, tag, message);
            // Concatenating with "" turns a null tag or message into the text "null".
            Fabric.getLogger().log(priority, "" + tag, "" + message, true);
            if (priority == 6) {
                try {
                    // Created here so its stack trace is the current logging call path, with the
                    // original throwable kept as the cause.
                    Exception exception = new Exception(message, throwable);
                    StackTraceElement[] stackTrace = exception.getStackTrace();
                    String loggerName = Logger.class.getName();
                    int index = 0;
                    int notFound = -1;
                    // Finds the first frame whose class is Logger, leaving index at -1 when there
                    // is none. For frames [FirebaseLog.log, Logger.e, Caller.run], index becomes
                    // 1.
                    while(true) {
                        if (index >= stackTrace.length) {
                            index = notFound;
                            break;
                        }

                        if (loggerName.equals(stackTrace[index].getClassName())) {
                            break;
                        }

                        ++index;
                    }

                    // Drop the frames up to the logger so the report starts at the caller.
                    if (index != -1 && index + 1 < stackTrace.length) {
                        exception.setStackTrace(Arrays.copyOfRange(stackTrace, index + 1, stackTrace.length));
                    }

                    Crashlytics.logException(exception);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }

        }
    }
}
