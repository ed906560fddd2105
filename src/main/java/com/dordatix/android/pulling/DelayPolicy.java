package com.dordatix.android.pulling;

public interface DelayPolicy {
    /**
     * Returns the wait before the next pull, given the request's state so far.
     */
    public interface Delay {
        int computeDelay(final PullingState pullingState);
    }
}
