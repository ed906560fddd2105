/*
 * Forwards sensor adapter events to the action bar's handler. A selection posts a kind-0
 * SpinnerUpdateTask with the reporting adapter, and closing the list posts a SensorSpinnerTask.
 */
package com.dordatix.graph.actionbar;

import androidx.annotation.NonNull;

import com.dordatix.graph.GraphSensorListAdapter;

class SensorListListener implements GraphSensorListAdapter.Listener {

    public final GraphActionBarView view;

    public SensorListListener(GraphActionBarView view) {
        this.view = view;
    }

    @Override
    public final void onItemSelected(@NonNull GraphSensorListAdapter sensorListAdapter) {
        view.handler.post(new SpinnerUpdateTask(SensorListListener.this, sensorListAdapter, 0));
    }

    @Override
    public final void onClosed() {
        view.handler.post(new SensorSpinnerTask(SensorListListener.this));
    }
}
