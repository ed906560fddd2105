package com.dordatix.graph.actionbar;

import com.dordatix.graph.models.input.GraphDataType;

/**
 * Sets up the sensor spinner once the list closes. Unlike kind 0 of SpinnerUpdateTask, it attaches
 * the item listener and leaves the stored position and spinnerReady unchanged.
 */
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
        // 0 is View.VISIBLE.
        view.typeSpinner.setVisibility(0);
        view.typeSpinner.setEnabled(view.sensorAdapter.getCount() > 1);
        view.typeSpinner.setOnItemSelectedListener(new SensorItemSelectedListener(owner));

        GraphDataType type = GraphActionBarView.getMeasureTypeOf(view);
        int newPos = view.sensorAdapter.indexOfItem(type, GraphActionBarView.getModuleIdOf(view));

        if (view.typeSpinner.getSelectedItemPosition() != newPos) {
            view.typeSpinner.setSelection(newPos);
        }
    }
}
