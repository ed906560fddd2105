package com.dordatix.android.pulling;

/**
 * Returns the wait before the next pull, given the request's state so far.
 */
public interface DelayPolicy$Delay {
    int computeDelay(final PullingState pullingState);
}
