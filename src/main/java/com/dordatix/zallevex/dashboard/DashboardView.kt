/*
 * Lays out and drives a room dashboard screen. A pager of room pages fills the top 55% of the
 * height over a background switcher, with a wave header and page indicator at its bottom edge.
 * Below sits a container of four measure views, with the rewind controller pinned to the
 * container's bottom. setDashboard fills the pages list that the pager adapter shares and binds
 * the measure views; swipes then rebind them through a page change listener that is registered
 * only while attached. Within this class, rewindMode changes only in the controller's
 * onRewindToggled callback, and while it is set, incoming dashboards wait in pendingDashboard.
 */
package com.dordatix.zallevex.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import com.dordatix.android.kit.zallevex.models.ZalleVexProfile
import com.dordatix.zallevex.HCDashActivity
import com.dordatix.zallevex.R
import com.dordatix.zallevex.ui.EdgeViewPager
import com.dordatix.zallevex.ui.HardwareLayerEnablerAnimatorListener
import com.netcosports.circleindicator.CircleIndicator

/**
 * Children are measured and placed by hand in onMeasure and onLayout, so FrameLayout gravity and
 * layout params have no effect on their positions.
 */
class DashboardView : FrameLayout {

    /**
     * Declares no methods; onPageSelected and onHourChanged cast whatever listener is set to
     * HCDashActivity to reach its toolbar, dashboard and selected room index.
     */
    interface Listener {
    }

    /**
     * Listener of the criteria views; their clicks reach this view and its own listener through
     * it.
     */
    class DataClickListener(@JvmField val dashboardView: DashboardView) : DashboardDataView.Listener

    /**
     * Listener of the page adapter; page clicks reach this view and its own listener through it.
     */
    class PageClickListener(@JvmField val dashboardView: DashboardView) : DashboardPageViewPagerAdapter.Listener

    /**
     * Profile of the room on the current page; null before the first dashboard.
     */
    val currentProfile: ZalleVexProfile?
        get() = dashboard?.getRoom(currentPage)?.profile

    companion object {
        /**
         * Page selected when the first dashboard arrives or when a new dashboard has a different
         * number of rooms.
         */
        const val DEFAULT_INDEX = 0
        // One landscape graph per measure the graph screen shows: temperature, humidity, CO2 and
        // noise.
        const val NUMBER_OF_LANDSCAPE_GRAPHS = 4
    }
    /**
     * While null, page and hour changes skip every toolbar update.
     */
    @JvmField
    var listener: Listener? = null
    /**
     * Null until the first setDashboard; onPageSelected and setRewindMode dereference it with !!,
     * so they need a dashboard to have been set.
     */
    private var dashboard: Dashboard? = null
    /**
     * The same list instance is handed to the pager adapter, so it is cleared and refilled in
     * place rather than replaced.
     */
    private val pages = ArrayList<DashboardPage>()
    /**
     * While true, setDashboard only stores its argument in pendingDashboard instead of applying
     * it.
     */
    @JvmField
    var rewindMode = false
    /**
     * Stays -1 until setDashboard or a page selection assigns it.
     */
    private var currentPage = -1
    /**
     * Holds only the latest dashboard received during rewind; a newer one overwrites an older one.
     */
    private var pendingDashboard: Dashboard? = null

    private val indicatorHeight: Int
    private val waveSize: Int
    /**
     * Share of the height given to the pager and background: a height of 1920 px gives 1056 px on
     * top and 864 px for the criteria container.
     */
    private val topRatio = 0.55f
    /**
     * Starts at the resource dimension and is raised by the bottom system bar inset; onMeasure
     * reads it on every pass.
     */
    @JvmField var rewindViewHeight: Int
    private val animationDuration: Long
    private val decelerateInterpolator = DecelerateInterpolator()
    private val linearInterpolator = LinearInterpolator()

    private val rewindController: DashboardRewindControllerView
    @JvmField
    val viewPager: EdgeViewPager
    private val pagerAdapter: DashboardPageViewPagerAdapter
    private val backgroundSwitcher: DashboardBackgroundViewSwitcher
    private val criteriaContainer: View
    private val soundView: DashboardDataView
    private val airView: DashboardDataView
    private val humidityView: DashboardDataView
    private val temperatureView: DashboardDataView
    @JvmField
    val waveHeader: WaveHeaderView
    private val pageIndicator: CircleIndicator
    /**
     * One instance serves all four measure views.
     */
    private val dataListener: DashboardDataView.Listener

    /**
     * Built once, so the instance added in onAttachedToWindow is the same one removed in
     * onDetachedFromWindow.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener

    // Applies a dashboard that arrived while rewind mode was active
    private val applyPendingDashboard = object : Runnable {
        override fun run() {
            if (pendingDashboard != null) {
                // The field is cleared before setDashboard runs, so a dashboard applied here is
                // not applied a second time later.
                val next = pendingDashboard!!
                pendingDashboard = null
                setDashboard(next)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val resources = context.resources

        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.dashboard_view, this, true)
        indicatorHeight = resources.getDimensionPixelSize(R.dimen.dashboard_pager_indicator_height)
        waveSize = resources.getDimensionPixelSize(R.dimen.wave_size)

        rewindViewHeight = resources.getDimensionPixelSize(R.dimen.dashboard_rewind_view_height)
        rewindController = findViewById(R.id.dashboard_view_rewind_controller_view)
        rewindController.setListener(object : DashboardRewindControllerView.Listener {
            override fun onRewindToggled(enabled: Boolean) {
                rewindMode = enabled
                if (rewindMode) {
                    // Container and wave header slide up by exactly the controller's height.
                    val verticalAmount = rewindController.controllerHeight

                    // Entry animations wait a quarter of the duration; with a 400 ms duration they
                    // would start after 100 ms.
                    criteriaContainer.animate().translationY(-verticalAmount.toFloat())
                            .setDuration(animationDuration)
                            .setInterpolator(decelerateInterpolator)
                            .setStartDelay(animationDuration / 4).setListener(HardwareLayerEnablerAnimatorListener(criteriaContainer))
                    // Passing null clears any listener set by an earlier animation on this view's
                    // reused animator.
                    waveHeader.animate().translationY(-verticalAmount.toFloat())
                            .setDuration(animationDuration)
                            .setInterpolator(decelerateInterpolator)
                            .setStartDelay(animationDuration / 4).setListener(null)
                    pageIndicator.animate().alpha(0f)
                            .setDuration(animationDuration)
                            .setInterpolator(decelerateInterpolator)
                            .setStartDelay(animationDuration / 4).setListener(HardwareLayerEnablerAnimatorListener(pageIndicator))

                    // Sets the pager's touchDisabled flag and hides the adapter subtitles for the
                    // rewind; the else branch reverses both.
                    viewPager.touchDisabled = true
                    pagerAdapter.setSubtitleVisible(false)
                } else {
                    // Sliding back runs linearly with no delay, unlike the decelerating, delayed
                    // entry.
                    criteriaContainer.animate().translationY(0f).setDuration(animationDuration)
                            .setInterpolator(linearInterpolator)
                            .setStartDelay(0).setListener(HardwareLayerEnablerAnimatorListener(criteriaContainer))
                    waveHeader.animate().translationY(0f).setDuration(animationDuration)
                            .setInterpolator(linearInterpolator)
                            .setStartDelay(0).setListener(null)
                    pageIndicator.animate().alpha(1.0f)
                            .setDuration(animationDuration)
                            .setInterpolator(decelerateInterpolator)
                            .setStartDelay(animationDuration / 4).setListener(HardwareLayerEnablerAnimatorListener(pageIndicator))

                    viewPager.touchDisabled = false
                    if (pendingDashboard != null) {
                        // Any earlier post is removed first, so repeated toggles leave a single
                        // scheduled apply. It runs after twice the duration, later than the
                        // slide-back and fade animations, which end by 1.25 durations.
                        removeCallbacks(applyPendingDashboard)
                        postDelayed(applyPendingDashboard, animationDuration * 2)
                    }

                    pagerAdapter.setSubtitleVisible(true)
                    if (pagerAdapter.currentView != null) {
                        // Rebinds the visible page with the adapter's page at currentPosition,
                        // replacing the hour page that onHourChanged may have bound.
                        val newPage = pagerAdapter.pages[pagerAdapter.currentPosition]
                        pagerAdapter.currentPage = newPage
                        pagerAdapter.currentView!!.bind(newPage)
                    }
                }
            }

            // Binds the measure views and background from the rewind hour rather than from the
            // dashboard.
            override fun onHourChanged(roomRewind: DashboardRewindHour) {
                backgroundSwitcher.setBackground(roomRewind.page.background)
                airView.bind(roomRewind.airData)
                soundView.bind(roomRewind.noiseData)
                humidityView.bind(roomRewind.humidityData)
                temperatureView.bind(roomRewind.temperatureData)

                if (pagerAdapter.currentView != null) {
                    val currentPage = pagerAdapter.currentPage
                    // The visible page is rebound only when the hour's page differs, by equals,
                    // from the one already shown.
                    if (roomRewind.page != currentPage) {
                        pagerAdapter.currentPage = roomRewind.page
                        pagerAdapter.currentView!!.bind(roomRewind.page)
                    }
                }

                if (listener != null) {
                    val toolbar = (listener as HCDashActivity).toolbar
                    val currentRoom = toolbar.room
                    if (currentRoom != null) {
                        // Rewrites the text of the current title view in place, with titleIndex %
                        // 2 choosing between two views: titleIndex 3 selects titleViews[1].
                        toolbar.titleViews[toolbar.titleIndex % 2].text = toolbar.formatTitle(roomRewind.roomIndex, currentRoom.name)
                    }
                }
            }
        })

        viewPager = findViewById(R.id.dashboard_view_view_pager)
        pagerAdapter = DashboardPageViewPagerAdapter(pages)
        // The adapter reads the shared pages list filled by setDashboard.
        viewPager.setAdapter(pagerAdapter)

        backgroundSwitcher = findViewById(R.id.dashboard_view_background_switcher)

        criteriaContainer = findViewById(R.id.dashboard_view_criteria_container)
        // Only bottom padding is set, from the system bars; the insets still reach the children.
        ViewCompat.setOnApplyWindowInsetsListener(criteriaContainer) { _, insets ->
            criteriaContainer.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }

        soundView = findViewById(R.id.dashboard_view_criteria_view_sound)
        airView = findViewById(R.id.dashboard_view_criteria_view_air)
        humidityView = findViewById(R.id.dashboard_view_criteria_view_humidity)
        temperatureView = findViewById(R.id.dashboard_view_criteria_view_temperature)
        waveHeader = findViewById(R.id.dashboard_view_delimiter_shadow)

        pageIndicator = findViewById(R.id.dashboard_view_view_pager_indicator)
        // Ties the indicator dots to the pager's pages.
        pageIndicator.setViewPager(viewPager)

        // Platform medium animation time, used for every rewind animation and the
        // pending-dashboard delay.
        animationDuration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()

        dataListener = DataClickListener(this)
        this.soundView.listener = (dataListener)
        this.airView.listener = (dataListener)
        this.humidityView.listener = (dataListener)
        this.temperatureView.listener = (dataListener)

        pageChangeListener = getOnPageChangeListener()

        pagerAdapter.listener = PageClickListener(this)

        // The rewind view grows by the bottom system bar inset, e.g. 120 px plus 48 px gives 168 px.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            rewindViewHeight = resources.getDimensionPixelSize(R.dimen.dashboard_rewind_view_height) + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            insets
        }

    }

    /**
     * The header shifts sideways with the swipe. A page selection updates the background, the
     * toolbar title, the measure views and the controller's room.
     */
    private fun getOnPageChangeListener(): ViewPager.OnPageChangeListener {
        return object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The width is checked because it is 0 before the first layout.
                if (waveHeader.getWidth() > 0) {
                    // Moves the header left by one width per page plus the swiped fraction: with a
                    // width of 1080 px, position 1 and offset 0.5, translationX is -1620.
                    waveHeader.translationX = (-1 * (waveHeader.getWidth() * position + positionOffset * waveHeader.getWidth())).toFloat()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentPage = position
                val page = pages[position]
                backgroundSwitcher.setBackground(page.background)
                if (listener != null) {
                    val newIndex = currentPage
                    val activity = listener as HCDashActivity
                    val room = activity.dashboard!!.getRoom(newIndex)
                    // The title enters from the left when moving to a lower index, for example
                    // from 2 to 1, and from the right otherwise, including the same index.
                    if (newIndex < activity.selectedRoomIndex) {
                        activity.toolbar.setTitleFromLeft(room)
                    } else {
                        activity.toolbar.setTitleFromRight(room)
                    }
                    activity.selectedRoomIndex = newIndex

                }


                // Uses dashboard!!, so a page can only be selected after setDashboard has run.
                airView.bind(dashboard!!.getAirData(currentPage))
                soundView.bind(dashboard!!.getNoiseData(currentPage))
                humidityView.bind(dashboard!!.getHumidityData(currentPage))
                temperatureView.bind(dashboard!!.getTemperatureData(currentPage))
                val room = dashboard!!.getRoom(currentPage)
                // Keeps the rewind controller's room in step with the selected page.
                rewindController.room = room
            }
        }
    }

    /**
     * A dashboard with the same room count keeps the current page and rebinds page views in place.
     * Any other dashboard rebuilds the pager and returns to DEFAULT_INDEX.
     */
    fun setDashboard(newDashboard: Dashboard) {
        // While rewinding, the dashboard waits until rewind ends and applyPendingDashboard runs.
        if (rewindMode) {
            pendingDashboard = newDashboard
            return
        }
        var newCurrentPage: Int

        pages.clear()
        val oldDashboard = dashboard
        // Same room count: the adapter is not notified. Each existing page view is found by a tag
        // equal to its position; views not created yet return null and are skipped.
        if (oldDashboard != null && oldDashboard.rooms.size == newDashboard.rooms.size) {
            newCurrentPage = currentPage
            dashboard = newDashboard
            for (i in 0 until newDashboard.rooms.size) {
                pages.add(newDashboard.getPage(i))

                val pageView = viewPager.findViewWithTag<View>(i) as DashboardPageView?
                if (pageView != null) {
                    pageView.bind(pages[i])
                }
            }
            currentPage = newCurrentPage
            // Switches with setBackground, as page changes do, where the rebuild path uses
            // setCurrentBackground.
            val backgroundResource = pages[newCurrentPage].background
            backgroundSwitcher.setBackground(backgroundResource)
        } else {
            dashboard = newDashboard

            for (i in 0 until newDashboard.rooms.size) {
                pages.add(newDashboard.getPage(i))
            }

            // Rebuild path: the adapter is told that the data changed.
            pagerAdapter.notifyDataSetChanged()
            // Keeps about half the rooms alive offscreen: 5 rooms give a limit of 5 / 2 + 1 = 3,
            // and 1 room gives 1.
            viewPager.setOffscreenPageLimit(newDashboard.rooms.size / 2 + 1)

            newCurrentPage = DEFAULT_INDEX
            currentPage = newCurrentPage

            val room = newDashboard.getRoom(newCurrentPage)
            rewindController.room = room
            viewPager.setCurrentItem(currentPage)
            backgroundSwitcher.setCurrentBackground(pages[currentPage].background)

        }

        // The measure views are bound here in both branches, so they do not rely on onPageSelected
        // firing.
        airView.bind(newDashboard.getAirData(newCurrentPage))
        soundView.bind(newDashboard.getNoiseData(newCurrentPage))
        humidityView.bind(newDashboard.getHumidityData(newCurrentPage))
        temperatureView.bind(newDashboard.getTemperatureData(newCurrentPage))
        // With one room or none, the indicator is hidden but keeps its space.
        if (newDashboard.rooms.size > 1) {
            pageIndicator.visibility = View.VISIBLE
        } else {
            pageIndicator.visibility = View.INVISIBLE
        }
    }

    /**
     * Returning false lets the framework apply alpha to this view without an offscreen buffer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewPager.addOnPageChangeListener(pageChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewPager.removeOnPageChangeListener(pageChangeListener)
        // A scheduled pending dashboard is cancelled on detach; pendingDashboard itself stays set.
        removeCallbacks(applyPendingDashboard)
    }

    /**
     * Ignores the given bounds and places children from their measured sizes, starting at this
     * view's origin.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        backgroundSwitcher.layout(0, 0, viewPager.measuredWidth, viewPager.measuredHeight)
        viewPager.layout(0, 0, viewPager.measuredWidth, viewPager.measuredHeight)

        // The indicator's bottom sits at the wave header's vertical middle: with a 1056 px pager
        // and an 80 px header, its bottom is at 1016.
        pageIndicator.layout(0,
                viewPager.measuredHeight - pageIndicator.measuredHeight - waveHeader.measuredHeight / 2,
                pageIndicator.measuredWidth,
                viewPager.measuredHeight - waveHeader.measuredHeight / 2)
        // The wave header overlaps the pager's bottom edge.
        waveHeader.layout(0,
                viewPager.measuredHeight - waveHeader.measuredHeight,
                waveHeader.measuredWidth,
                viewPager.measuredHeight)

        criteriaContainer.layout(0,
                viewPager.measuredHeight,
                criteriaContainer.measuredWidth,
                viewPager.measuredHeight + criteriaContainer.measuredHeight)

        // The controller is aligned to the bottom of the criteria container.
        rewindController.layout(0,
                viewPager.measuredHeight + criteriaContainer.measuredHeight - rewindController.measuredHeight,
                rewindController.measuredWidth,
                viewPager.measuredHeight + criteriaContainer.measuredHeight)
    }

    /**
     * Only the size of the height spec is used, whatever its mode; the children split that height
     * exactly.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightF = heightSize.toFloat()
        val topHeightF = heightF * topRatio
        val topHeight = topHeightF.toInt()
        backgroundSwitcher.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(topHeight, MeasureSpec.EXACTLY))
        viewPager.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(topHeight, MeasureSpec.EXACTLY))
        // The container gets the rest of the height, for example 1920 - 1056 = 864 px.
        criteriaContainer.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((heightF - topHeightF).toInt(), MeasureSpec.EXACTLY))

        pageIndicator.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(indicatorHeight, MeasureSpec.EXACTLY))
        waveHeader.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(waveSize, MeasureSpec.EXACTLY))
        // Uses the inset-adjusted rewindViewHeight from the latest insets pass.
        rewindController.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rewindViewHeight, MeasureSpec.EXACTLY))
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY))
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * The rewind hour at measureIndex in the controller's hours, that is one row of the room's
     * measures; null while no rewind is loaded or when the index is outside the hours.
     */
    fun getModuleConnection(measureIndex: Int): DashboardRewindHour? {
        return rewindController.hours.getOrNull(measureIndex)
    }

    /**
     * Does nothing when the request matches the current mode. Entering needs a dashboard, because
     * it loads the rewind for the room on currentPage.
     */
    fun setRewindMode(rewindModeRequested: Boolean) {
        if (rewindMode != rewindModeRequested) {
            if (rewindModeRequested) {
                rewindController.loadRoomRewind(dashboard!!.getRoom(currentPage))
            } else {
                rewindController.exitRewindMode()
            }
        }
    }
}
