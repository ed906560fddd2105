package com.dordatix.logger.android;

import android.util.Log;

import com.dordatix.logger.LogConsumer;

import java.util.regex.Matcher;

/**
 * Sends log lines to the Android native log, tagged with the caller's simple class name unless the
 * base class supplies a tag.
 */
public class AndroidLog extends LogConsumer {

    /**
     * @return The tag used in Android native log system.
     */
    @Override
    public final String getTag() {
        final String tag = super.getTag();

        // A tag from the base class always takes precedence over the derived one.
        if (tag != null) {
            return tag;
        }

        StackTraceElement caller = callerElement.get();
        // The caller frame is computed once and stored in callerElement, and later calls reuse it.
        if (null == caller) {
            final StackTraceElement[] syntheticCallStack = new Throwable().getStackTrace();

            // the caller's frame is expected at index 6 of the synthetic stack trace
            if (syntheticCallStack.length <= 6) {
                throw new IllegalStateException("Synthetic stacktrace didn't have enough elements: are you using proguard?");
            }

            caller = syntheticCallStack[6];
            callerElement.set(caller);
        }

        // This removes the anonymous inner-class suffix of the caller's classname and returns a clean Android tag.
        String tagName = caller.getClassName();
        final Matcher m = anonymousClassPattern.matcher(tagName);
        if (m.find()) {
            tagName = m.replaceAll("");
        }
        // Keeps only the simple name: "a.b.Foo" gives "Foo". A name without dots is returned
        // whole, because lastIndexOf yields -1.
        return tagName.substring(tagName.lastIndexOf('.') + 1);
    }

    /**
     * Implementation of one-line log call to Android native log system
     */
    @Override
    public final void printLog(final int logLevel, String tag, String message, Throwable t) {

        // message must not be null. Messages under 4000 characters are logged in one call, with
        // ASSERT routed to Log.wtf.
        if (message.length() < 4000) {
            if (logLevel == Log.ASSERT) {
                Log.wtf(tag, message);
            } else {
                Log.println(logLevel, tag, message);
            }

        } else {
            // split
            int messageSize = message.length();
            int endOfLine;
            int startNewPartIdx = 0;

            // we cut every 4000 chars or every new line (whatever happens first)
            while (startNewPartIdx < messageSize) {

                // Each line is logged in pieces of at most 4000 characters, and its newline is
                // dropped. A 9000-character line gives pieces of 4000, 4000 and 1000. An empty
                // line logs an empty piece, while a trailing newline adds none.
                endOfLine = message.indexOf('\n', startNewPartIdx);
                if (endOfLine == -1) {
                    endOfLine = messageSize;
                }

                boolean complete = false;
                while (!complete) {
                    int endChunkIdx = Math.min(endOfLine, startNewPartIdx + 4000);
                    final String chunkTrace = message.substring(startNewPartIdx, endChunkIdx);
                    if (logLevel == Log.ASSERT) {
                        Log.wtf(tag, chunkTrace);
                    } else {
                        Log.println(logLevel, tag, chunkTrace);
                    }

                    startNewPartIdx = endChunkIdx;
                    if (startNewPartIdx >= endOfLine) {
                        startNewPartIdx += 1; // +1 to skip the new line
                        complete = true;
                    }
                }
            }
        }

    }

}
