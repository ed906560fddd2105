/*
 * Implements the analytics wrapper with an empty setEnabled, so enabling or disabling through it
 * has no effect.
 */
package com.dordatix.base.tools.analytics.wrapper.impl;

import com.dordatix.base.tools.analytics.wrapper.IAnalyticsWrapper;

public class StandartAnalyticsWrapper implements IAnalyticsWrapper
{
    // ##################################################### //
    // ###################### ANALYTICS WRAPPER ############ //
    // ##################################################### //

    @Override
    public final void setEnabled(boolean enabled) {
    }

}
