/*
 * Push error whose code is always UNAVAILABLE_GOOGLE_PUSH; the message varies.
 */
package com.dordatix.android.push;

public class PushError extends Error {
    public final String code;

    public PushError(final String message) {
        super(message);
        code = "UNAVAILABLE_GOOGLE_PUSH";
    }
}
