/*
 * Receives callbacks from the sensor list adapter and re-posts them on the action bar's handler,
 * so the work runs on the thread that built the view.
 */
package com.dordatix.graph.view;

import com.dordatix.graph.GraphSensorListAdapter;

class GraphActionBarView$1
  implements GraphSensorListAdapter.Listener
{
  public final GraphActionBarView actionBarView;

  public GraphActionBarView$1(GraphActionBarView actionBarView)
  {
    this.actionBarView = actionBarView;
  }
  
  @Override
  public final void onSensorsChanged()
  {
    this.actionBarView.handler.post(new SensorsChangedRunnable(this));
  }
  
  @Override
  public final void onSensorListUpdated(GraphSensorListAdapter adapter)
  {
    // The 0 marks this as the sensor list update. The home list listener posts the same runnable
    // type with 1.
    this.actionBarView.handler.post(new ListUpdateRunnable(0, this, adapter));
  }
}
