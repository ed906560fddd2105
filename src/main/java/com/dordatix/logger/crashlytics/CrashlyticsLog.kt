package com.dordatix.logger.crashlytics

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dordatix.logger.ObfuscateUtils
import com.dordatix.logger.StackTraceConsumer

/**
 * Send crashs and logs to Crashlytics.
 *
 */
class CrashlyticsLog : StackTraceConsumer() {

    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    override fun log(
        priority: Int,
        tag: String?,
        message: String?,
        throwable: Throwable?,
    ) {
        if (priority == Log.ERROR) {
            @Suppress("TooGenericExceptionCaught")
            val trimmedException = try {
                val exception = Exception(message, throwable)
                val strackTrace = exception.stackTrace
                // Scanning the reversed trace finds the outermost frame whose class starts with
                // the Logger class name, so the kept frames are that frame's callers. For example,
                // with 6 frames and a Logger frame at position 2, reversed index 3 keeps positions
                // 3 to 5. If no Logger frame is found, the full trace is kept.
                for ((index, element) in strackTrace.reversed().withIndex()) {
                    if (element.className.contains(loggerClassRegex)) {
                        exception.stackTrace = strackTrace.copyOfRange(strackTrace.size - index, strackTrace.size)
                        break
                    }
                }
                exception
            } catch (e: Exception) {
                // Fallback in case we fail to trim the exception
                e
            }
            crashlytics.recordException(Exception(ObfuscateUtils.obfuscate(trimmedException.message), trimmedException))
        }
        if (priority >= Log.INFO) {
            val logLevel: String = when (priority) {
                Log.VERBOSE -> "V"
                Log.DEBUG -> "D"
                Log.INFO -> "I"
                Log.WARN -> "W"
                Log.ERROR -> "E"
                Log.ASSERT -> "A"
                else -> "?"
            }
            crashlytics.log("$logLevel/$tag: ${ObfuscateUtils.obfuscate(message)}")
        }
    }
}
