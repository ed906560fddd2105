/*
 * Binds the sensor adapter to the type spinner again, shows the spinner and installs the selection
 * listener. It then moves the spinner to the index of the listener's current type and module id
 * when that index differs.
 */
package com.dordatix.graph.actionbar;

import android.view.View;

import com.dordatix.graph.models.input.GraphDataType;

public final class SensorSpinnerTask implements Runnable {
    public final SensorListListener sensorListener;

    public SensorSpinnerTask(SensorListListener listener) {
        this.sensorListener = listener;
    }

    @Override
    public final void run() {
        SensorListListener owner = sensorListener;
        GraphActionBarView view = owner.view;
        view.typeSpinner.setAdapter(view.sensorAdapter);
        view.typeSpinner.setVisibility(View.VISIBLE);
        // With a single type the spinner stays visible but disabled.
        view.typeSpinner.setEnabled(view.sensorAdapter.getCount() > 1);
        view.typeSpinner.setOnItemSelectedListener(new SensorItemSelectedListener(owner));

        GraphDataType type = GraphActionBarView.getMeasureTypeOf(view);
        int newPos = view.sensorAdapter.indexOfItem(type, GraphActionBarView.getModuleIdOf(view));

        if (view.typeSpinner.getSelectedItemPosition() != newPos) {
            view.typeSpinner.setSelection(newPos);
        }
    }
}
