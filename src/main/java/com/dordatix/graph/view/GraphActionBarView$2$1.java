/*
 * Handles a selection in the home spinner. It records the position, syncs the spinner to the
 * item's home, and tells the graph view's listener that the measure holder changed and loading
 * finished.
 */
package com.dordatix.graph.view;

import android.view.View;
import android.widget.AdapterView;

import com.dordatix.graph.models.GraphHomeListItem;
import com.dordatix.logger.Logger;

class GraphActionBarView$2$1
  implements AdapterView.OnItemSelectedListener
{
  public final GraphActionBarView$2 homeListListener;

  public GraphActionBarView$2$1(GraphActionBarView$2 homeListListener)
  {
    this.homeListListener = homeListListener;
  }
  
  @Override
  public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
  {
    // Rejects any position at or past the adapter's item count before the item is fetched.
    if (position >= adapterView.getAdapter().getCount())
    {
      Logger.warn("position is under adapter.count, skip action!");
      return;
    }
    // The position is stored even when the later checks fail, so the adapter's selection follows
    // the spinner regardless.
    this.homeListListener.actionBarView.homeListAdapter.selectedPosition = position;
    GraphHomeListItem item = (GraphHomeListItem)adapterView.getAdapter().getItem(position);
    if ((item == null) || (this.homeListListener.actionBarView.listener == null))
    {
      Logger.warn("item is empty, skip action!");
      return;
    }
    // setHomeSelection calls setSelection only when the position differs. Because of that, this
    // call does not repeatedly re-select the item the spinner already shows.
    this.homeListListener.actionBarView.setHomeSelection(item.homeId);
    GraphActionBarView.ActionBarListener listener = this.homeListListener.actionBarView.listener;
    String homeId = item.homeId;
    GraphView graphView = ((GraphView$3)listener).graphView;
    // A null homeId, or a graph view without a listener, ends the handling after the spinner sync,
    // and nothing is reported.
    if (homeId != null)
    {
      GraphView.Listener graphListener = graphView.listener;
      if (graphListener != null)
      {
        // The holder change is reported before onLoadFinished, and both calls go to the same graph
        // listener.
        graphListener.onMeasureHolderChanged(homeId);
        graphView.listener.onLoadFinished();
      }
    }
  }
  
  @Override
  public final void onNothingSelected(AdapterView<?> adapterView) {}
}
