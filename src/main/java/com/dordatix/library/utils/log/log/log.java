package com.dordatix.library.utils.log.log;

import com.dordatix.logger.Logger;

/**
 * Builds a one-line description of an object for the logs, as "key=value, key=value".
 * {@link #builder} and {@link #text} are the same buffer.
 */
public class log {

    public final StringBuilder builder = new StringBuilder();
    public final StringBuilder text = builder;

    private boolean hasEntry;

    /** Starts an entry with its key. */
    public log key(String key) {
        if (hasEntry) {
            builder.append(", ");
        }
        builder.append(key).append('=');
        hasEntry = true;
        return this;
    }

    /** Same as {@link #key(String)}. */
    public log name(String name) {
        return key(name);
    }

    /** Gives the value of the last key. */
    public log value(Object value) {
        builder.append(value);
        return this;
    }

    /** Sends the description to the log. */
    public void print() {
        Logger.debug("%s", builder);
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
