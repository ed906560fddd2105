/*
 * Cross-fades between two stacked DashboardBackgroundView children to change the background.
 * currentIndex counts switches, and its parity picks the view that is shown. setBackground
 * prepares the hidden view, fades the shown one out and the hidden one in, and then advances the
 * index. Two listener classes make the incoming view visible when its fade starts and hide the
 * outgoing view when its fade ends. setCurrentBackground repaints the shown view without any
 * animation. Both methods ignore a background equal to the last one set.
 */
package com.dordatix.zallevex.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

public class DashboardBackgroundViewSwitcher extends FrameLayout {

    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;

    public View outgoingView;
    public View incomingView;

    public DashboardBackgroundView[] views;
    public int currentIndex;
    public DashboardBackground background;

    public DashboardBackgroundViewSwitcher(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);

        // In the layout editor no children or animations are created, so views and both animations
        // stay null there.
        if (!isInEditMode()) {

            views = new DashboardBackgroundView[2];

            views[0] = new DashboardBackgroundView(context, null);
            views[1] = new DashboardBackgroundView(context, null);

            // These calls go through the overridden addView, which accepts at most two children,
            // so the switcher is full once construction ends.
            addView(views[0]);
            addView(views[1]);

            currentIndex = 0;

            views[0].setVisibility(View.VISIBLE);
            // Only one view is visible at rest; the other stays hidden until the fade-in listener
            // shows it.
            views[1].setVisibility(View.INVISIBLE);

            fadeInAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
            fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);

            // The listeners read outgoingView and incomingView, which setBackground assigns before
            // it starts either animation.
            fadeOutAnimation.setAnimationListener(new HideOutgoingOnFadeOutEnd(this));

            fadeInAnimation.setAnimationListener(new ShowIncomingOnFadeInStart(this));
        }
    }

    public DashboardBackgroundView getCurrentView() {
        // For example, after three switches currentIndex is 3, so views[1] is shown and views[0]
        // is next.
        return views[currentIndex % 2];
    }

    public DashboardBackgroundView getNextView() {
        return views[(currentIndex + 1) % 2];
    }

    @Override
    public final void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
        if (child instanceof DashboardBackgroundView) {
            // The check runs before super.addView, so a third child throws and is never attached.
            if (getChildCount() == 2) {
                throw new IllegalStateException("Can't have more than 2 children.");
            }

            super.addView(child, index, params);
        } else {
            throw new IllegalArgumentException("DashboardBackgroundViewSwitcher children must be instances of DashboardBackgroundView");
        }
    }

    public void setBackground(final DashboardBackground dashBoardBackground) {

        // equals compares only the colors, so a background with the same colors starts no fade. A
        // null argument throws NullPointerException here, while a null current background simply
        // counts as different.
        if(!dashBoardBackground.equals(background)) {
            background = dashBoardBackground;

            DashboardBackgroundView nextView = getNextView();

            nextView.background = dashBoardBackground.drawable;
            // SRC_IN keeps only the bitmap's alpha and fills it with white at the background's
            // alpha of 130 out of 255.
            nextView.paint.setColorFilter(new PorterDuffColorFilter(Color.argb(dashBoardBackground.alpha, 255, 255, 255), PorterDuff.Mode.SRC_IN));

            // Cancels any cross-fade still running before the outgoing and incoming fields are
            // reassigned, because the same two Animation objects are reused for every switch.
            fadeInAnimation.cancel();
            fadeOutAnimation.cancel();

            // Cross-fade from the current view to the next one.
            outgoingView = views[currentIndex % 2];
            incomingView = views[(currentIndex + 1) % 2];

            outgoingView.startAnimation(fadeOutAnimation);
            incomingView.startAnimation(fadeInAnimation);

            // Advancing the index flips its parity, so getCurrentView now returns the view that is
            // fading in.
            ++currentIndex;
        }
    }

    public void setCurrentBackground(final DashboardBackground dashBoardBackground) {

        if(!dashBoardBackground.equals(background)) {
            background = dashBoardBackground;

            // The index does not change and nothing animates: the shown view gets the new gradient
            // and filter and is redrawn at once.
            DashboardBackgroundView currentView = getCurrentView();

            currentView.background = dashBoardBackground.drawable;
            currentView.paint.setColorFilter(new PorterDuffColorFilter(Color.argb(dashBoardBackground.alpha, 255, 255, 255), PorterDuff.Mode.SRC_IN));
            currentView.invalidate();

        }
    }

    static class HideOutgoingOnFadeOutEnd
        implements Animation.AnimationListener
    {

        public HideOutgoingOnFadeOutEnd(DashboardBackgroundViewSwitcher switcher)
        {
            this.switcher = switcher;
        }

        /**
         * Hides the view stored as outgoing when the fade-out ends. INVISIBLE keeps its layout
         * space.
         */
        @Override
        public final void onAnimationEnd(Animation animation)
        {
            if(switcher.outgoingView != null)
                switcher.outgoingView.setVisibility(View.INVISIBLE);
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

    static class ShowIncomingOnFadeInStart
        implements Animation.AnimationListener
    {

        public ShowIncomingOnFadeInStart(DashboardBackgroundViewSwitcher switcher)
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
         * Shows the incoming view as soon as the fade-in starts, so the view fades in from hidden.
         */
        @Override
        public final void onAnimationStart(Animation animation)
        {
            // The view must be visible while the fade runs, otherwise the fade-in would play on a
            // hidden view.
            if(switcher.incomingView != null)
                switcher.incomingView.setVisibility(View.VISIBLE);
        }

        public final DashboardBackgroundViewSwitcher switcher;
    }
}
