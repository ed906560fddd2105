/*
 * Runnable posted on the action bar's handler that binds one spinner to its adapter and moves it
 * to the position matching the listener's current selection. kind chooses the branch, and invoker
 * and adapter must fit that branch: kind 0 needs a SensorListListener and a
 * GraphSensorListAdapter, and any other kind needs a HomeListListener and a GraphHomeListAdapter.
 * Otherwise the casts throw ClassCastException.
 */
package com.dordatix.graph.actionbar;

import android.view.View;
import android.widget.BaseAdapter;

import com.dordatix.graph.GraphHomeListAdapter;
import com.dordatix.graph.GraphSensorListAdapter;
import com.dordatix.graph.models.GraphSelection;
import com.dordatix.graph.models.input.GraphDataType;

public final class SpinnerUpdateTask implements Runnable {
    // 0: sensor spinner set-up, otherwise: home spinner set-up
    public final int kind;
    public final Object invoker;
    public final BaseAdapter adapter;

    public SpinnerUpdateTask(Object invoker, BaseAdapter spinnerAdapter, int kind) {
        this.kind = kind;
        this.invoker = invoker;
        this.adapter = spinnerAdapter;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0: {
                GraphActionBarView view = ((SensorListListener) invoker).view;
                view.typeSpinner.setAdapter(view.sensorAdapter);
                view.typeSpinner.setVisibility(View.VISIBLE);
                view.typeSpinner.setEnabled(view.sensorAdapter.getCount() > 1);

                String modId = GraphActionBarView.getModuleIdOf(view);
                GraphDataType type = GraphActionBarView.getMeasureTypeOf(view);
                // The index is looked up in the adapter passed in, while the spinner is bound to
                // the view's own sensorAdapter.
                int newPos = ((GraphSensorListAdapter) adapter).indexOfItem(type, modId);

                if (view.typeSpinner.getSelectedItemPosition() != newPos) {
                    // The spinner position and the adapter's selectedPosition change together, and
                    // spinnerReady is set whether or not a move was needed.
                    view.typeSpinner.setSelection(newPos);
                    view.sensorAdapter.selectedPosition = newPos;
                }

                view.spinnerReady = true;
                break;
            }
            default: {
                HomeListListener owner = (HomeListListener) invoker;
                GraphActionBarView view = owner.view;
                view.homeSpinner.setAdapter(view.homeAdapter);
                // This branch installs the item-selected listener, so later home picks reach
                // HomeItemSelectedListener.
                view.homeSpinner.setOnItemSelectedListener(new HomeItemSelectedListener(owner));

                // This branch only shows the spinner; hiding it for a single home is left to
                // setHomeItems.
                if (view.homeAdapter.getCount() > 1) {
                    view.homeSpinner.setVisibility(View.VISIBLE);
                }

                if (view.listener != null) {
                    GraphSelection select = view.listener.getSelection();
                    // Without a listener or a selection, the spinner keeps its current position.
                    if (select != null) {
                        int newPos = ((GraphHomeListAdapter) adapter).indexOfHome(select.homeId);

                        if (view.homeSpinner.getSelectedItemPosition() != newPos) {
                            view.homeSpinner.setSelection(newPos);
                        }
                    }
                }
                break;
            }
        }
    }
}
