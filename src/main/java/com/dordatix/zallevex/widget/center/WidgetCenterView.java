/*
 * Shows a vertical list of single-data widget configurations and passes each row's configure
 * request on to an outside listener. initialize inflates the layout, attaches a
 * WidgetCenterAdapter to the RecyclerView, and routes the adapter's callback through
 * internalListener. That callback reads the public listener each time it fires, so setListener can
 * be called before or after rows exist. presentData hands new data straight to the adapter.
 */
package com.dordatix.zallevex.widget.center;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.zallevex.R;
import com.dordatix.zallevex.dashboard.Dashboard;
import com.dordatix.zallevex.widget.singledata.SingleDataWidgetConfiguration;

import java.util.ArrayList;

class WidgetCenterView extends FrameLayout {

    private WidgetCenterAdapter widgetCenterAdapter;
    private RecyclerView recyclerView;
    /**
     * This is the adapter-facing callback. The adapter keeps this object for the whole life of the
     * view, so replacing the outer listener never requires rewiring the adapter.
     */
    private WidgetCenterAdapter.Listener internalListener;

    public interface Listener {
        void onConfigureWidgetRequested(SingleDataWidgetConfiguration widgetConfiguration);
    }

    public WidgetCenterView(Context context) {
        this(context, null);
    }

    public WidgetCenterView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WidgetCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private Listener listener;

    private void initialize(Context context) {
        // Inflating with this view as the root has to happen first, because the recycler view
        // looked up on the next line only exists after inflation.
        LayoutInflater.from(context).inflate(R.layout.widget_center_view, this);

        this.recyclerView = (RecyclerView) findViewById(R.id.widget_center_view_recycler_view);
        this.internalListener = new WidgetCenterAdapter.Listener() {
            @Override
            public void onConfigureWidgetRequested(SingleDataWidgetConfiguration widgetConfiguration) {
                // A tap that arrives while no listener is set is dropped silently.
                if (WidgetCenterView.getListener(WidgetCenterView.this) != null) {
                    WidgetCenterView.getListener(WidgetCenterView.this).onConfigureWidgetRequested(widgetConfiguration);
                }
            }
        };

        widgetCenterAdapter = new WidgetCenterAdapter(context);
        widgetCenterAdapter.setListener(internalListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(widgetCenterAdapter);
    }

    /**
     * Static access to the listener field, used by the anonymous adapter callback.
     */
    public static Listener getListener(WidgetCenterView widgetCenterView) {
        return widgetCenterView.listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The list and dashboard are passed to the adapter as they are, so the adapter decides the
     * rows.
     */
    public void presentData(ArrayList<SingleDataWidgetConfiguration> widgetConfigurations, Dashboard dashboard) {
        widgetCenterAdapter.presentWidgets(widgetConfigurations, dashboard);
    }

}
