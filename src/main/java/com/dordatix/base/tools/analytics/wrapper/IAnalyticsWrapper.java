package com.dordatix.base.tools.analytics.wrapper;

/**
 * Turns analytics collection on or off.
 */
public interface IAnalyticsWrapper {

    void setEnabled(boolean enabled);
}
