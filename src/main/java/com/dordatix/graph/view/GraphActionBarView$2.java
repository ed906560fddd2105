/*
 * Receives home list changes from the home adapter and posts them to the action bar's handler as a
 * list update marked 1.
 */
package com.dordatix.graph.view;

import com.dordatix.graph.GraphHomeListAdapter;

class GraphActionBarView$2
  implements GraphHomeListAdapter.Listener
{
  public final GraphActionBarView actionBarView;

  public GraphActionBarView$2(GraphActionBarView actionBarView)
  {
    this.actionBarView = actionBarView;
  }
  
  public final void onHomesChanged(GraphHomeListAdapter adapter)
  {
    this.actionBarView.handler.post(new ListUpdateRunnable(1, this, adapter));
  }
}
