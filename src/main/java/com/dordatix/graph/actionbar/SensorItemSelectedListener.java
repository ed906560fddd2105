/*
 * Reacts to a pick in the measure-type spinner and accepts it only when the action bar listener
 * allows measure selection and the item's data type is not Unknown.
 */
package com.dordatix.graph.actionbar;

import android.view.View;
import android.widget.AdapterView;

import com.dordatix.graph.models.GraphTypeListItem;
import com.dordatix.graph.models.input.GraphDataType;

class SensorItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final SensorListListener owner;

    public SensorItemSelectedListener(SensorListListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View itemView, int pos, long id) {
        GraphTypeListItem item = (GraphTypeListItem) adapterView.getAdapter().getItem(pos);

        GraphActionBarView.ActionBarListener listener = owner.view.listener;
        if (listener != null) {
            // A rejected pick leaves selectedPosition unchanged. An accepted pick stores the
            // position before onMeasureSelected runs, so the listener can read it through
            // getSelectedMeasureType.
            if (listener.canSelectMeasure() && !(item.dataType instanceof GraphDataType.Unknown)) {
                owner.view.sensorAdapter.selectedPosition = pos;
                owner.view.listener.onMeasureSelected();
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
