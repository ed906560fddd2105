/*
 * Error raised for misconfigured pulling requests, such as unknown or repeated behaviors.
 */
package com.dordatix.android.pulling;

class PullingRequestError extends Error {

    public PullingRequestError(final String message) {
        super(message);
    }
}
