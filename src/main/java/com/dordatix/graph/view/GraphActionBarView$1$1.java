/*
 * Handles a selection made in the sensor-type spinner. It forwards the choice to the graph view
 * only when a listener exists, the graph surface is ready and the selected item has a known data
 * type.
 */
package com.dordatix.graph.view;

import android.view.View;
import android.widget.AdapterView;

import com.dordatix.graph.models.GraphTypeListItem;
import com.dordatix.graph.models.input.GraphDataType;

class GraphActionBarView$1$1
  implements AdapterView.OnItemSelectedListener
{
  public final GraphActionBarView$1 sensorListListener;

  public GraphActionBarView$1$1(GraphActionBarView$1 sensorListListener)
  {
    this.sensorListListener = sensorListListener;
  }
  
  @Override
  public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
  {
    GraphTypeListItem item = (GraphTypeListItem)adapterView.getAdapter().getItem(position);
    GraphActionBarView actionBarView = this.sensorListListener.actionBarView;
    GraphActionBarView.ActionBarListener listener = actionBarView.listener;
    // The listener is cast to GraphView$3, so any other ActionBarListener implementation would
    // throw here. If any of the three checks fails, the selected position is not recorded at all.
    if ((listener != null) && (((GraphView$3)listener).graphView.surfaceReady) && (item.dataType != GraphDataType.Unknown))
    {
      // The position is stored before notifying. That way getSelectedMeasureType and
      // getSelectedMeasureHolderId already return the new item when the graph view reacts.
      actionBarView.sensorListAdapter.selectedPosition = position;
      GraphView.notifyMeasureSelected(((GraphView$3)listener).graphView);
    }
  }
  
  @Override
  public final void onNothingSelected(AdapterView<?> adapterView) {}
}
