/*
 * Builds the graph screen's action bar from an inflated layout: a back button, a home spinner, a
 * measure-type spinner, and date and cursor-value views. Both adapters get listener objects that
 * point back to this view. Those listeners post SpinnerUpdateTask or SensorSpinnerTask runnables
 * on the shared handler, which bind the adapters to the spinners and move each spinner to the
 * selection that ActionBarListener reports. The selected measure is read back from the sensor
 * adapter's selectedPosition.
 */
package com.dordatix.graph.actionbar;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatix.graph.GraphHomeListAdapter;
import com.dordatix.graph.GraphSensorListAdapter;
import com.dordatix.graph.models.GraphHomeListItem;
import com.dordatix.graph.models.GraphSelection;
import com.dordatix.graph.models.GraphTypeListItem;
import com.dordatix.graph.models.input.GraphDataType;
import com.dordatix.zallevex.R;

import java.util.ArrayList;

public class GraphActionBarView extends ConstraintLayout {

    // Views
    public final Spinner typeSpinner;
    public final Spinner homeSpinner;
    public final GraphSensorListAdapter sensorAdapter;
    public final GraphHomeListAdapter homeAdapter;
    public final ViewGroup cursorValueContainer;
    public final TextView topDateText;
    public final TextView bottomDateText;

    // Process
    public final Handler handler;
    public ActionBarListener listener;
    /**
     * Starts false and is set to true by SpinnerUpdateTask once the type spinner has been bound.
     */
    public boolean spinnerReady;

    public GraphActionBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GraphActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Views
        LayoutInflater.from(context).inflate(R.layout.grp_action_bar_view, this);
        typeSpinner = this.findViewById(R.id.graph_type_spinner);
        homeSpinner = this.findViewById(R.id.graph_home_spinner);
        topDateText = this.findViewById(R.id.graph_top_date_text);
        bottomDateText = this.findViewById(R.id.graph_bottom_date_text);
        cursorValueContainer = this.findViewById(R.id.graph_cursor_value_container);

        // Process
        handler = new Handler();
        spinnerReady = false;

        // Listener
        View backBtn = findViewById(R.id.back_button);
        // Clicks do nothing while no listener is set.
        backBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackPressed();
            }
        });

        // Adapters
        homeAdapter = new GraphHomeListAdapter();
        // Both adapters start at position 0; the posted tasks later cast these listeners back to
        // HomeListListener and SensorListListener.
        homeAdapter.selectedPosition = 0;
        homeAdapter.listener = new HomeListListener(this);

        sensorAdapter = new GraphSensorListAdapter();
        sensorAdapter.selectedPosition = 0;
        sensorAdapter.listener = new SensorListListener(this);
    }

    /**
     * Static accessors the posted tasks use; both return null when there is no listener, no
     * selection or no measure holder.
     */
    public static GraphDataType getMeasureTypeOf(GraphActionBarView view) {
        return view.getCurrentMeasureType();
    }

    public static String getModuleIdOf(GraphActionBarView view) {
        return view.getCurrentModuleId();
    }

    private GraphDataType getCurrentMeasureType() {
        if (listener != null) {
            GraphSelection s = listener.getSelection();
            if (s != null) {
                GraphSelection.MeasureHolder m = s.measureHolder;
                if (m != null) {
                    return m.dataType;
                }
            }
        }
        return null;
    }

    private String getCurrentModuleId() {
        if (listener != null) {
            GraphSelection s = listener.getSelection();
            if (s != null) {
                GraphSelection.MeasureHolder m = s.measureHolder;
                if (m != null) {
                    return m.id;
                }
            }
        }
        return null;
    }

    public final void setHomeItems(ArrayList<GraphHomeListItem> homeItems) {
        // An empty list is ignored, so the previous items and the spinner's visibility stay as
        // they were.
        if (homeItems.size() == 0) return;

        // True only when no list was set before, so the home set-up task is posted once, on the
        // first non-empty list; later calls only replace the items.
        boolean skipUpdater = homeAdapter.items == null;
        homeAdapter.items = homeItems;

        if (homeAdapter.listener != null && skipUpdater) {
            // The cast holds because the constructor installs a HomeListListener; kind 1 selects
            // the home branch of SpinnerUpdateTask.
            HomeListListener owner = (HomeListListener) homeAdapter.listener;
            owner.view.handler.post(new SpinnerUpdateTask(owner, homeAdapter, 1));
        }

        // A single home hides the spinner with INVISIBLE, which keeps its layout space; two or
        // more homes show it.
        if (homeItems.size() == 1) {
            homeSpinner.setVisibility(INVISIBLE);
        } else {
            homeSpinner.setVisibility(VISIBLE);
        }
    }

    @Nullable
    public String getSelectedMeasureHolderId() {
        // Returns null when no items are set or the position is past the end, for example position
        // 3 with three items; getSelectedMeasureType applies the same bounds.
        if (sensorAdapter.items != null) {
            if (sensorAdapter.selectedPosition < sensorAdapter.items.size()) {
                return ((GraphTypeListItem) sensorAdapter.items.get(sensorAdapter.selectedPosition)).id;
            }
        }

        return null;
    }

    @Nullable
    public GraphDataType getSelectedMeasureType() {
        if (sensorAdapter.items != null) {
            if (sensorAdapter.selectedPosition < sensorAdapter.items.size()) {
                return ((GraphTypeListItem) sensorAdapter.items.get(sensorAdapter.selectedPosition)).dataType;
            }
        }

        return null;
    }

    public void setHomeSelection(String homeId) {
        if (homeSpinner != null && homeAdapter != null) {
            // Calls setSelection only when the home's index differs from the position the spinner
            // already shows.
            int pos = homeAdapter.indexOfHome(homeId);
            if (pos != homeSpinner.getSelectedItemPosition()) {
                homeSpinner.setSelection(pos);
            }
        }
    }

    public void setListener(ActionBarListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks the host supplies: back press, the current selection the tasks read, a gate on
     * measure picks, and notices of home and measure changes.
     */
    public interface ActionBarListener {
        void onBackPressed();

        GraphSelection getSelection();

        boolean canSelectMeasure();

        void onHomeSelected(@NonNull String homeId);

        void onMeasureSelected();
    }
}
