/*
 * Holds one shared instance that stores the enabled flag and forwards each change to a delegate
 * whenever one is set.
 */
package com.dordatix.base.tools.analytics.wrapper;

public class AnalyticsWrapper implements IAnalyticsWrapper
{
    // ##################################################### //
    // ####################### SINGLETON ################### //
    // ##################################################### //

    public static AnalyticsWrapper sharedInstance = new AnalyticsWrapper();
    /**
     * May be null, in which case setEnabled only records the flag locally.
     */
    public IAnalyticsWrapper delegate;

    /**
     * Boxed, so it stays null until setEnabled is first called.
     */
    public Boolean enabled;

    // ##################################################### //
    // ###################### ANALYTICS WRAPPER ############ //
    // ##################################################### //

    @Override
    public final void setEnabled(boolean enabled)
    {
        this.enabled = enabled;

        // Forward to the delegate
        if (delegate != null) {
            delegate.setEnabled(enabled);
        }
    }

}
