package com.dordatix.zallevex.dashboard;

import android.view.animation.Animation;

class DashboardBackgroundViewSwitcher$2
    implements Animation.AnimationListener
{

    public DashboardBackgroundViewSwitcher$2(DashboardBackgroundViewSwitcher switcher)
    {
        this.switcher = switcher;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    /**
     * Shows the incoming view as soon as the fade-in starts. 0 is View.VISIBLE, so the view fades
     * in from hidden.
     */
    @Override
    public final void onAnimationStart(Animation animation)
    {
        if(switcher.incomingView != null)
            switcher.incomingView.setVisibility(0);
    }

    public final DashboardBackgroundViewSwitcher switcher;
}
