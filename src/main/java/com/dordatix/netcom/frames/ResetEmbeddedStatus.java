package com.dordatix.netcom.frames;

/**
 * Result of an embedded reset request.
 */
public enum ResetEmbeddedStatus {
    ERROR_OK, ERROR_DURATION, ERROR_TIMEOUT, REFUSED, ERROR_INTERNAL
}
