/*
 * Base activity for the graph screen. On phones, onCreate sets up orientation handling and full
 * screen; it then inflates the layout and calls setupViews, which adds the hidden graph view,
 * wires it back through ActivityViewListener and attaches the interactor. GraphContract.View
 * callbacks are forwarded to the view's surface contract or to the action bar adapter. onPause and
 * onResume detach and reattach the interactor and toggle the orientation listener.
 */
package com.dordatix.graph.view

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dordatix.graph.GraphContract
import com.dordatix.graph.GraphInputsManager
import com.dordatix.graph.models.GraphHomeListItem
import com.dordatix.graph.models.GraphMeasures
import com.dordatix.graph.models.GraphTypeListItem
import com.dordatix.graph.models.input.GraphDataType
import com.dordatix.graph.opengl.view.GraphView
import com.dordatix.graph.renderer.GraphRenderer
import com.dordatix.graph.utils.ScreenUtils
import com.dordatix.zallevex.R
import com.dordatix.storage.StorageManager
import java.util.ArrayList
import java.util.TimeZone

abstract class AbstractGraphActivity : AppCompatActivity(), GraphContract.View {

    /**
     * Created only on phones in onCreate; on tablets it stays null, so its enable and disable
     * calls are skipped.
     */
    var orientationListener: OrientationEventListener? = null
    /**
     * Set once the device turns sideways, or at launch when the caller did not pass portrait. The
     * listener finishes the activity only after this flag is set.
     */
    var orientationChanged = false

    lateinit var graphLayout: FrameLayout

    lateinit var graphView: GraphView

    fun getGraphView(): AbstractGraphView = graphView

    abstract var graphInputsManager: GraphInputsManager

    abstract var interactor: GraphContract.Interactor

    abstract var skiaRenderer: GraphRenderer

    abstract var storageManager: StorageManager

    /**
     * Order matters: the listener must exist before setup, because the action bar listener
     * installed there reaches the activity through it. The layout stays invisible until postToUi
     * shows it.
     */
    open fun setupViews() {
        graphLayout.addView(getGraphView())
        graphLayout.visibility = View.INVISIBLE
        getGraphView().setListener(ActivityViewListener(this))
        getGraphView().setup(skiaRenderer)
        interactor.attachActivity(this)
    }

    final override fun setMeasures(measures: Set<GraphMeasures>) {
        getGraphView().surfaceViewContract.setMeasures(measures)
    }

    final override fun setTimeZone(timeZone: TimeZone) {
        getGraphView().surfaceViewContract.setTimeZone(timeZone)
    }

    /**
     * measureType selects an action, not a data type. 1 reloads with the action bar's selected
     * type and does nothing if none is selected, 2 refreshes, and 0 or any other value shows the
     * empty state.
     */
    final override fun loadMeasure(homeId: String, measureType: Int, timestamp: Long) {

        val contract = getGraphView().surfaceViewContract
        when (measureType) {
            0 -> contract.showEmptyState()
            1 -> {
                getGraphView().graphActionBarView.selectedMeasureType?.let {
                    contract.loadMeasure(homeId, it, timestamp)
                }
            }
            2 -> {
                contract.refresh()
            }
            else -> {
                contract.showEmptyState()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra reads as ORIENTATION_UNKNOWN, which is not portrait, so the flag starts
        // set.
        if (intent.getIntExtra("orientation", OrientationEventListener.ORIENTATION_UNKNOWN) != Configuration.ORIENTATION_PORTRAIT) {
            orientationChanged = true
        }

        if (!ScreenUtils.isTablet(this)) {
            val orientation = resources.configuration.orientation
            if (isLandscape(orientation)) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }

        if (!ScreenUtils.isTablet(applicationContext)) {
            orientationListener = object : OrientationEventListener(this) {
                override fun onOrientationChanged(degrees: Int) {
                    with(this@AbstractGraphActivity) {
                        val isLandscape = isLandscape(degrees)
                        // Example: readings of 90 and then 5 degrees set the flag on the first. On
                        // the second, with system auto-rotate on, the activity finishes.
                        if (!isLandscape &&
                            ((degrees in 80..100) || (degrees in 260..280)) &&
                            !orientationChanged
                        ) {
                            orientationChanged = true
                        }

                        if (isLandscape && orientationChanged &&
                            Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                            finish()
                        }
                    }
                }
            }
        }

        setContentView(R.layout.grp_activity_graph)
        graphLayout = findViewById(R.id.graph_layout)
        if (!ScreenUtils.isTablet(applicationContext)) {
            //Show the activity in full screen mode without status bar
            if (!ScreenUtils.isTablet(applicationContext)) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)

                val decorView = window.decorView
                val flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN
                decorView.systemUiVisibility = flags
            }
        }

        setupViews()

        // This runs after setupViews because setupWithHomeId needs the listener set there; without
        // a listener, each of its calls would be skipped.
        intent.getStringExtra("homeId")?.let {
            getGraphView().setupWithHomeId(it)
        }
    }

    /**
     * Starts the graph load, marks a home as chosen and clears the surface, then selects the home
     * and refreshes through the listener in that order.
     */
    fun AbstractGraphView.setupWithHomeId(homeId: String) {
        listener?.prepareData()
        homeSelected = true
        surfaceViewContract.resetView()
        listener?.onHomeSelected(homeId)
        listener?.reset()
    }

    override fun onDestroy() {
        super.onDestroy()
        getGraphView().surfaceViewContract
    }

    final override fun onPause() {
        super.onPause()
        orientationListener?.disable()
        interactor.detachActivity(this)
    }

    final override fun onResume() {
        super.onResume()
        orientationListener?.enable()
        interactor.attachActivity(this)
    }

    final override fun showHomes(homes: ArrayList<GraphHomeListItem>) {
        getGraphView().graphActionBarView.setHomeItems(homes)
    }

    final override fun showTypes(itemList: ArrayList<GraphTypeListItem>) {
        val view = getGraphView()
        val manager = graphInputsManager
        val graphActionBarView = view.graphActionBarView
        // True when the saved unit preference is Imperial; it is passed to the adapter in both
        // display modes.
        val currentUserCantUseMetric = manager.inputs.graphPreferences.unit == com.dordatix.base.model.user.Unit.Imperial

        // Items are paired (header, type) unless two typed items follow each other
        var consecutiveTypes = 0
        var canGroup = true
        for (index in itemList.indices) {
            if (itemList[index].dataType is GraphDataType.Unknown) {
                if (consecutiveTypes > 1) {
                    canGroup = false
                    break
                }
                consecutiveTypes = 0
            } else {
                consecutiveTypes++
                if (index == itemList.size - 1 && consecutiveTypes > 1) {
                    canGroup = false
                    break
                }
            }
        }

        val adapter = graphActionBarView.sensorAdapter
        // Grouping also needs an even count of at least two. Each pair becomes one item that keeps
        // the typed item's id, icon, type and module but takes the header's name, and sections are
        // hidden.
        if (canGroup && itemList.size >= 2 && itemList.size % 2 == 0) {
            val groupedItems = ArrayList<GraphTypeListItem>()
            for (index in 0 until itemList.size step 2) {
                val header = itemList[index]
                val item = itemList[index + 1]
                groupedItems.add(GraphTypeListItem(item.id, header.name, item.icon, item.dataType, item.moduleName))
            }
            // Read before the items are replaced, so onItemSelected fires only for the first list
            // the adapter receives.
            val firstItems = adapter.items == null
            adapter.items = groupedItems
            adapter.showSection = false
            adapter.currentUserCantUseMetric = currentUserCantUseMetric
            adapter.notifyDataSetChanged()
            adapter.listener?.let {
                if (firstItems) {
                    it.onItemSelected(adapter)
                }
            }
            return
        }

        // Fallback: the list is shown as given, with section headers on.
        val firstItems = adapter.items == null
        adapter.items = itemList
        adapter.showSection = true
        adapter.currentUserCantUseMetric = currentUserCantUseMetric
        adapter.notifyDataSetChanged()
        adapter.listener?.let {
            if (firstItems) {
                it.onItemSelected(adapter)
            }
        }
    }

    companion object {
        const val UNSET = 0

        @JvmStatic
        fun isLandscape(orientation: Int): Boolean {
            return (orientation in 350..360) ||
                   (orientation in 0..10) ||
                   (orientation in 170..190)
        }
    }
}
