package com.dordatix.zallevex.dashboard;

import android.view.animation.Animation;

class DashboardBackgroundViewSwitcher$1
    implements Animation.AnimationListener
{

    public DashboardBackgroundViewSwitcher$1(DashboardBackgroundViewSwitcher switcher)
    {
        this.switcher = switcher;
    }

    /**
     * Hides the view stored as outgoing when the fade-out ends. 4 is View.INVISIBLE, so the view
     * keeps its layout space.
     */
    @Override
    public final void onAnimationEnd(Animation animation)
    {
        if(switcher.outgoingView != null)
            switcher.outgoingView.setVisibility(4);
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
    }

    public final DashboardBackgroundViewSwitcher switcher;
}
