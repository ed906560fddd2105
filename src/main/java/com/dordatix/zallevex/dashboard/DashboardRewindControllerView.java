/*
 * Drives a bottom panel that slides up over the dashboard, loads a room's past hourly readings and
 * lets the user scroll through them one hour page at a time. loadRoomRewind slides the panel in
 * with a loading view, then either reuses a cached rewind or asks the interactor for measures,
 * which come back through onMeasuresLoaded or onError and end in showRewind or showNoRewind. A
 * RecyclerView holds one page per hour, starting at the newest. HoursScrollListener turns the
 * summed horizontal scroll into currentIndex, reports hour changes to the Listener and scales the
 * centred page. exitRewindMode scrolls back to the newest hour before sliding out, so
 * scrollOffset, currentIndex, waitingForScrollEnd and scrollEnabler.scrollLocked are shared
 * between this view and its nested listeners.
 */
package com.dordatix.zallevex.dashboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.kit.zallevex.api.models.Room;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.graph.BaseGraphContract;
import com.dordatix.graph.GraphMeasuresContract;
import com.dordatix.graph.models.GraphMeasures;
import com.dordatix.zallevex.R;
import com.dordatix.zallevex.tracking.Tracker;
import com.dordatix.zallevex.ui.HardwareLayerEnablerAnimatorListener;
import com.dordatix.zallevex.ui.RecyclerViewScrollEnabler;

import java.util.ArrayList;
import java.util.Set;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Implements the graph view contract so that the graph interactor it attaches to in the
 * constructor delivers measures and errors here; Hilt fills the injected fields before the
 * constructor uses them.
 */
public class DashboardRewindControllerView extends Hilt_DashboardRewindControllerView implements BaseGraphContract.View
{
    public final ArrayList<DashboardRewindHour> hours;
    public final RecyclerViewScrollEnabler scrollEnabler;
    public final DashboardRewindHoursAdapter hoursAdapter;
    /**
     * Width of one hour page in pixels, read from the same dimension that the hour views force as
     * their own width; the centering padding, the index arithmetic in onScrolled and the tap
     * scrolling all assume every page is exactly this wide.
     */
    public final int pageWidth;
    public final int animDuration;
    public final DecelerateInterpolator decelerateInterpolator;
    public final LinearInterpolator linearInterpolator;
    /**
     * Main-looper handler used to delay showing the result of a measures load.
     */
    public final Handler handler;

    @SuppressWarnings("FieldCanBeLocal")
    public View shadowView;
    /**
     * The hour view currently scaled up under the centre, or null; whoever replaces it first
     * animates the old one back to scale 1 and clears this field.
     */
    public View scaledHourView;
    public final View loadingView;
    public final View noRewindView;
    public final RecyclerView recyclerView;

    public DashboardRewind rewind;
    /**
     * Net horizontal scroll in pixels since the newest hour was centred, summed from onScrolled
     * deltas; 0 means the newest hour is in the middle, and scrolling toward older hours moves it
     * away from 0 in either sign, since only its absolute value picks the page.
     */
    public int scrollOffset;
    /**
     * Position in hours of the centred hour; set to the last position by each showRewind and
     * recomputed from scrollOffset on every scroll event.
     */
    public int currentIndex;
    public Listener listener;
    /**
     * Set when leaving rewind mode while scrolled away from the newest hour; onScrolled clears it
     * and slides the panel out once scrollOffset returns to 0.
     */
    public boolean waitingForScrollEnd;
    public long requestTime;

    @Inject public TimeServer timeServer;
    @Inject public DashboardRewindInteractor interactor;
    @Inject public GraphMeasuresContract.Interactor graphInteractor;

    public Room room;
    /**
     * True only while the slide-in animation started by setRewindMode(true) runs; showRewind then
     * swaps the data in at once instead of fading the loading view out first.
     */
    public boolean rewindModeActive;
    public boolean hasLoaded;

    /**
     * The dashboard view passes itself through an anonymous listener.
     */
    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    public DashboardRewindControllerView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DashboardRewindControllerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // Injection runs once per instance and is skipped in the layout editor; graphInteractor
        // and interactor are used further down in this constructor, so this must come first.
        if (!isInEditMode() && !injected)
        {
            injected = true;
            ((DashboardRewindControllerView_GeneratedInjector) generatedComponent()).inject(this);
        }

        hasLoaded = false;

        DashboardRewindInteractor.NetworkListener networkListener = new DashboardRewindInteractor.NetworkListener()
        {
        };

        // Inflates the children into this view; every findViewById below depends on it.
        LayoutInflater.from(context).inflate(R.layout.dashboard_rewind_view, this);

        ViewCompat.setOnApplyWindowInsetsListener(this, new androidx.core.view.OnApplyWindowInsetsListener() {
            // Only bottom padding is set, from the system bars; the insets are returned unchanged.
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                DashboardRewindControllerView.this.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            }
        });

        waitingForScrollEnd = false;
        scrollOffset = 0;
        currentIndex = 0;

        handler = new Handler(context.getMainLooper());

        // Registers this view with both interactors, so loads report back here and the cached path
        // in loadRoomRewind can reach this view through controllerView.
        graphInteractor.attachView(this);
        ((DashboardRewindInteractorImpl) interactor).controllerView = this;
        ((DashboardRewindInteractorImpl) interactor).networkListener = networkListener;

        animDuration = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
        decelerateInterpolator = new DecelerateInterpolator();
        linearInterpolator = new LinearInterpolator();

        shadowView = findViewById(R.id.dashboard_rewind_controller_view_shadow);
        loadingView = findViewById(R.id.dashboard_rewind_view_loading);
        noRewindView = findViewById(R.id.dashboard_rewind_view_no_rewind);

        shadowView = findViewById(R.id.dashboard_rewind_controller_view_shadow);

        setBackground(AppCompatResources.getDrawable(context, R.drawable.controller_view_background));

        recyclerView = findViewById(R.id.dashboard_rewind_controller_view_recycler);

        hours = new ArrayList<>();
        hoursAdapter = new DashboardRewindHoursAdapter(hours);
        recyclerView.setAdapter(hoursAdapter);

        HoursScrollListener scrollListener = new HoursScrollListener(this);
        hoursAdapter.listener = new HourSelectedListener(this);

        recyclerView.addOnScrollListener(scrollListener);
        scrollEnabler = new RecyclerViewScrollEnabler();
        // scrollLocked starts true; loadRoomRewind clears it, showRewind sets it again once data
        // is in place, and leaving rewind mode clears it for the scroll back.
        scrollEnabler.scrollLocked = true;
        recyclerView.addOnItemTouchListener(scrollEnabler);
        pageWidth = context.getResources().getDimensionPixelOffset(R.dimen.dashboard_rewind_controller_view_pager_page_view_width);

        // The horizontal padding needs the recycler's measured width, so it is applied once, on
        // the first pre-draw after layout.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new CenteringPaddingPreDrawListener(this));

        View maskView = findViewById(R.id.dashboard_rewind_controller_view_white_mask);

        int colorTransparent100 = ContextCompat.getColor(context, R.color.rewind_transparent_mask_1);
        int colorTransparent90 = ContextCompat.getColor(context, R.color.rewind_transparent_mask_2);
        int colorTransparent70 = ContextCompat.getColor(context, R.color.rewind_transparent_mask_3);
        int colorTransparent20 = ContextCompat.getColor(context, R.color.rewind_transparent_mask_4);

        // Seven stops mirrored around the middle one, so both edges of the mask fade the same way
        // toward the centre page.
        GradientDrawable whiteMarkDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] {
                colorTransparent100,
                colorTransparent90,
                colorTransparent70,
                colorTransparent20,
                colorTransparent70,
                colorTransparent90,
                colorTransparent100
        });

        maskView.setBackground(whiteMarkDrawable);

        // Moves the panel below its laid-out position before its first frame, so it starts hidden
        // until setRewindMode(true) slides it up.
        getViewTreeObserver().addOnPreDrawListener(new InitialPositionPreDrawListener(this));
    }

    /**
     * Entering resets the panel to its loading state and slides it up; leaving either slides out
     * at once or first scrolls back to the newest hour.
     */
    private void setRewindMode(boolean active)
    {
        if (active)
        {
            Tracker.getInstance();

            loadingView.setAlpha(1f);
            loadingView.setVisibility(View.VISIBLE);
            noRewindView.setVisibility(View.INVISIBLE);
            recyclerView.setAlpha(0f);

            rewindModeActive = true;

            // Slides up to translationY 0 from the offset set by InitialPositionPreDrawListener or
            // a previous slideOut.
            animate().translationY(0)
                    .setStartDelay(0)
                    .setDuration(animDuration)
                    .setInterpolator(decelerateInterpolator)
                    .setListener(new AnimatorListenerAdapter()
                    {
                        @Override
                        public void onAnimationEnd(Animator animation)
                        {
                            rewindModeActive = false;
                        }
                    });
            if (listener != null)
                listener.onRewindToggled(true);
        }
        else
        {
            Tracker.getInstance();
            // With scrollOffset at 0 the newest hour is already centred, so the panel can go at
            // once. Otherwise scrolling by -scrollOffset returns to it, e.g. an offset of -250
            // scrolls by 250, and onScrolled calls slideOut when the sum reaches 0.
            if (scrollOffset == 0)
                slideOut();
            else
            {
                scrollEnabler.scrollLocked = false;
                recyclerView.smoothScrollBy(-scrollOffset, 0);
                waitingForScrollEnd = true;
            }
        }
    }

    /**
     * With true, waits for the recycler's next pre-draw so that a scroll just requested has been
     * laid out, then runs itself with false; returning false skips that one frame. With false,
     * shrinks the previously highlighted view back to scale 1 and scales the child found at half
     * this view's width and height to 1.3.
     */
    public final void highlightHour(final boolean relocatePageIndicator)
    {
        if (relocatePageIndicator)
        {
            recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
            {
                @Override
                public boolean onPreDraw()
                {
                    recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);

                    highlightHour(false);
                    return false;
                }
            });
        }
        else
        {
            if (scaledHourView != null)
            {
                scaledHourView.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(300)
                        .setListener(new HardwareLayerEnablerAnimatorListener(scaledHourView));
                scaledHourView = null;
            }

            scaledHourView = recyclerView.findChildViewUnder((getWidth() / 2f), (getHeight() / 2f));
            if (scaledHourView != null)
            {
                scaledHourView.animate()
                        .scaleX(1.3f)
                        .scaleY(1.3f)
                        .setDuration(300)
                        .setListener(new HardwareLayerEnablerAnimatorListener(scaledHourView));
            }
        }
    }

    /**
     * Slides in the loading panel and unlocks scrolling before choosing between cached data and a
     * new request.
     */
    public final void loadRoomRewind(Room newRoom)
    {
        setRewindMode(true);

        scrollEnabler.scrollLocked = false;

        // reuse the cached rewind when the refreshed last hour still follows the previous one for the same room
        DashboardRewindInteractorImpl interactorImpl = (DashboardRewindInteractorImpl) interactor;
        // The cache is keyed by the room's stationId.
        DashboardRewind cachedRewind = interactorImpl.rewindCache.rewinds.get(newRoom.stationId);
        if (cachedRewind != null)
        {
            // The cached list is changed in place: its last hour is removed and replaced by a
            // fresh hour built from newRoom, so the cache ends at the current reading even when a
            // request follows.
            DashboardRewindHour currentHour = DashboardFactory.createRewindHour(interactorImpl.context, newRoom, interactorImpl.timeServer);
            ArrayList<DashboardRewindHour> cachedHours = cachedRewind.hours;
            DashboardRewindHour removedHour = cachedHours.remove(cachedHours.size() - 1);
            cachedHours.add(currentHour);
            DashboardRewindHour lastHour = cachedHours.get(cachedHours.size() - 1);
            DashboardRewindHour previousHour = cachedHours.get(cachedHours.size() - 2);
            // Date.getTime values are in milliseconds: if the new last hour is 3600000 ms after
            // the one before it and has the roomId of the removed hour, the cache is shown; a gap
            // of 7260000 ms or more, or another room, leads to a new request.
            if (lastHour.date.getTime() - previousHour.date.getTime() < 7260000L && removedHour.roomId.equals(lastHour.roomId))
            {
                DashboardRewindControllerView controllerView = interactorImpl.controllerView;
                if (controllerView != null)
                    controllerView.showRewind(cachedRewind);
            }
            else
                interactorImpl.requestRewind(newRoom);
        }
        else
            interactorImpl.requestRewind(newRoom);
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    /**
     * Recycler height less the shadow view's height; both are 0 before the first layout.
     */
    public int getControllerHeight()
    {
        return recyclerView.getHeight() - shadowView.getHeight();
    }

    /**
     * Slides down by the panel's own height after a quarter of animDuration and tells the listener
     * rewind mode is off; setListener(null) drops the slide-in's end listener, which this view's
     * animator would otherwise reuse and so reset rewindModeActive again.
     */
    public final void slideOut()
    {
        scrollEnabler.scrollLocked = false;

        animate().translationY(getHeight())
                .setStartDelay(animDuration / 4)
                .setDuration(animDuration)
                .setInterpolator(linearInterpolator)
                .setListener(null);

        if (listener != null)
            listener.onRewindToggled(false);
    }

    @Override
    public final void onMeasuresLoaded(Set<GraphMeasures> measuresSet)
    {
        // Builds the rewind for the room field from the loaded measures; with one hour or fewer
        // there is nothing to scroll through, so the no-rewind view is shown instead.
        final DashboardRewind rewind = DashboardFactory.createRewind(getContext(), timeServer, room, measuresSet);

        if (rewind.hours.size() > 1)
        {
            // Both results are held back until 1500 ms have passed since requestTime: a request
            // made 400 ms ago waits 1100 ms, and one made 2000 ms ago runs at once because the
            // delay is clamped to 0.
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    showRewind(rewind);
                }
            }, Math.max(1500 - (System.currentTimeMillis() - requestTime), 0));
        }
        else
        {
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    showNoRewind();
                }
            }, Math.max(1500 - (System.currentTimeMillis() - requestTime), 0));
        }
    }

    /**
     * Replaces the shown hours with the new rewind, centres the newest hour and reports it to the
     * listener. While the slide-in still runs this happens at once; otherwise the loading view
     * fades out first and the recycler fades in after the swap.
     */
    public final void showRewind(DashboardRewind newRewind)
    {
        Tracker.getInstance();

        if (rewindModeActive)
        {
            rewind = newRewind;
            hours.clear();
            hours.addAll(rewind.hours);
            hoursAdapter.notifyDataSetChanged();
            // Starts at the newest hour, the last position, which is where scrollOffset counts
            // from.
            currentIndex = hoursAdapter.hours.size() - 1;
            recyclerView.scrollToPosition(currentIndex);
            highlightHour(true);

            recyclerView.setAlpha(1f);
            loadingView.setVisibility(View.INVISIBLE);
            scrollEnabler.scrollLocked = true;

            if (listener != null)
            {
                // The listener receives the newest hour as the first hour change of this rewind.
                final DashboardRewindHour hour = hours.get(currentIndex);
                listener.onHourChanged(hour);
            }
        }
        else
        {
            loadingView.animate().alpha(0f).setStartDelay(0).setDuration(animDuration).setInterpolator(decelerateInterpolator).setListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    loadingView.setVisibility(View.INVISIBLE);

                    rewind = newRewind;
                    hours.clear();
                    hours.addAll(rewind.hours);
                    hoursAdapter.notifyDataSetChanged();
                    currentIndex = hoursAdapter.hours.size() - 1;
                    recyclerView.scrollToPosition(currentIndex);
                    highlightHour(true);

                    // Fades the recycler in from the alpha 0 that setRewindMode(true) gave it.
                    recyclerView.animate().alpha(1f).setStartDelay(0).setDuration(animDuration).setInterpolator(decelerateInterpolator).setListener(null);
                    scrollEnabler.scrollLocked = true;

                    if (listener != null)
                    {
                        final DashboardRewindHour hour = hours.get(currentIndex);
                        listener.onHourChanged(hour);
                    }
                }
            });
        }
    }

    public final void exitRewindMode()
    {
        setRewindMode(false);
    }

    @Override
    public final void onError(String stage, int progress, long totalSteps)
    {
        // hasLoaded is set only here and reset by each requestRewind, so at most one error per
        // load leads to showNoRewind.
        if (!hasLoaded)
        {
            hasLoaded = true;
            showNoRewind();
        }
    }

    /**
     * Returning false lets alpha changes draw the children directly, without an offscreen layer.
     */
    @Override
    public final boolean hasOverlappingRendering()
    {
        return false;
    }

    /**
     * Fades the loading view out, then fades the no-rewind view in from alpha 0; the hours
     * recycler keeps the alpha it had.
     */
    public final void showNoRewind()
    {
        loadingView.animate().alpha(0f).setStartDelay(0).setDuration(animDuration).setInterpolator(decelerateInterpolator).setListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                loadingView.setVisibility(View.INVISIBLE);

                noRewindView.setAlpha(0f);
                noRewindView.setVisibility(View.VISIBLE);
                noRewindView.animate().alpha(1f).setStartDelay(0).setDuration(animDuration).setInterpolator(decelerateInterpolator).setListener(null);
            }
        });
    }

    @Override
    public final void setTimeZone(TimeZone zone)
    {

    }

    /**
     * Callbacks to the dashboard: onRewindToggled(true) when sliding in and false when sliding
     * out, and onHourChanged with each newly centred hour.
     */
    public interface Listener
    {
        void onRewindToggled(boolean enabled);

        void onHourChanged(DashboardRewindHour hour);
    }

    /**
     * Sets the initial position of the rewind controller
     */
    @SuppressWarnings("Convert2Lambda")
    static class InitialPositionPreDrawListener implements ViewTreeObserver.OnPreDrawListener
    {
        public final DashboardRewindControllerView controller;

        public InitialPositionPreDrawListener(DashboardRewindControllerView controller)
        {
            this.controller = controller;
        }

        @Override
        public final boolean onPreDraw()
        {
            // Removed on the first call so the offset is applied only once, and returning false
            // cancels that frame so the panel is never drawn at its laid-out position.
            controller.getViewTreeObserver().removeOnPreDrawListener(this);
            controller.setTranslationY(controller.getHeight()); // shift down by its own height, out of sight

            return false;
        }
    }

    /**
     * sets the padding on the recycler view so that the first and last hour pages can be centered
     */
    @SuppressWarnings("Convert2Lambda")
    static class CenteringPaddingPreDrawListener implements ViewTreeObserver.OnPreDrawListener
    {
        public final DashboardRewindControllerView controller;

        public CenteringPaddingPreDrawListener(DashboardRewindControllerView controller)
        {
            this.controller = controller;
        }

        @Override
        public final boolean onPreDraw()
        {
            controller.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
            // Lets a page at either end sit in the middle: a 1080 px wide recycler with 200 px
            // pages gets 440 px of padding on each side.
            int padding = (int) (controller.recyclerView.getWidth() / 2f - controller.pageWidth / 2f);
            controller.recyclerView.setPadding(padding, controller.recyclerView.getPaddingTop(), padding, controller.recyclerView.getPaddingBottom());

            return false;
        }
    }

    @SuppressWarnings("Convert2Lambda")
    static class HoursScrollListener extends RecyclerView.OnScrollListener
    {
        public final DashboardRewindControllerView controller;

        public HoursScrollListener(DashboardRewindControllerView controller)
        {
            this.controller = controller;
        }

        /**
         * On idle, relocks scrolling if needed and scales up the page under the centre; any other
         * state shrinks the current highlight back to scale 1.
         */
        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
            // Relocks only when scrolling was unlocked and came to rest away from offset 0, which
            // also clears a pending slide-out.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !controller.scrollEnabler.scrollLocked && controller.scrollOffset != 0)
            {
                controller.waitingForScrollEnd = false;
                controller.scrollEnabler.scrollLocked = true;
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE)
            {
                DashboardRewindHour hour = controller.hours.get(controller.currentIndex);

                if (controller.currentIndex != (controller.hoursAdapter.hours.size() - 1))
                    Tracker.getInstance();

                controller.scaledHourView = recyclerView.findChildViewUnder(controller.getWidth() / 2f, controller.getHeight() / 2f);
                if (controller.scaledHourView != null)
                {
                    controller.scaledHourView.animate()
                            .scaleX(1.3f)
                            .scaleY(1.3f)
                            .setDuration(300)
                            .setListener(new HardwareLayerEnablerAnimatorListener(controller.scaledHourView));
                }
            }
            else
            {
                if (controller.scaledHourView != null)
                {
                    controller.scaledHourView.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(300)
                            .setListener(new HardwareLayerEnablerAnimatorListener(controller.scaledHourView));

                    controller.scaledHourView = null;
                }
            }
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            // Sums every delta, so scrollOffset stays correct only if every scroll of the recycler
            // passes through this listener.
            controller.scrollOffset += dx;

            // Completes the exit started in setRewindMode(false) once the scroll back reaches the
            // newest hour.
            if (controller.waitingForScrollEnd && controller.scrollOffset == 0)
            {
                controller.waitingForScrollEnd = false;
                controller.slideOut();
            }

            // Rounds to the nearest page: with 24 hours, pageWidth 100 and scrollOffset -250, (50
            // + 250) / 100 = 3, so index is 20; at -249 the quotient is 2 and index is 21.
            int index = controller.hours.size() - 1 - (controller.pageWidth / 2 + Math.abs(controller.scrollOffset)) / controller.pageWidth;
            if (controller.currentIndex != index)
            {
                controller.currentIndex = index;
                DashboardRewindHour hour = controller.hours.get(controller.currentIndex);
                if (controller.listener != null)
                    controller.listener.onHourChanged(hour);
            }
            // The wave header only moves when scrollOffset is not a multiple of 10.
            if (controller.listener != null && controller.scrollOffset % 10 != 0)
            {
                float progress = Math.abs(controller.scrollOffset / (float) controller.pageWidth);
                // The controller is a direct child of the DashboardView that listens to it.
                DashboardView dashboardView = (DashboardView) controller.getParent();
                if (dashboardView.rewindMode)
                {
                    // move the wave header along with the scrolled hours
                    WaveHeaderView waveHeaderView = dashboardView.waveHeader;
                    int currentItem = dashboardView.viewPager.getCurrentItem();
                    float pageOffset = dashboardView.waveHeader.getWidth() * currentItem;
                    // Moves the header left by half the progress in header widths plus the current
                    // page's offset: progress 1.5, header width 400 and item 2 give -(300 + 800) =
                    // -1100.
                    waveHeaderView.setTranslationX((progress / 2f * dashboardView.waveHeader.getWidth() + pageOffset) * -1f);
                }
            }
        }
    }

    @SuppressWarnings("Convert2Lambda")
    static class HourSelectedListener implements DashboardRewindHoursAdapter.Listener
    {
        public final DashboardRewindControllerView controller;

        public HourSelectedListener(DashboardRewindControllerView controller)
        {
            this.controller = controller;
        }

        /**
         * Scrolls by whole pages so the tapped hour comes under the centre, where the scroll listener
         * selects it.
         */
        @Override
        public final void onItemSelected(final int position)
        {
            // E.g. tapping position 20 while currentIndex is 23 with 100 px pages scrolls by -300.
            controller.recyclerView.smoothScrollBy((position - controller.currentIndex) * controller.pageWidth, 0);
        }
    }
}
