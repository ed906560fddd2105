/*
 * Handles a pick in the home spinner. It stores the position in the home adapter, then passes the
 * picked home's id to the action bar listener and realigns the spinner to that id.
 */
package com.dordatix.graph.actionbar;

import android.view.View;
import android.widget.AdapterView;

import com.dordatix.graph.GraphHomeListAdapter;
import com.dordatix.graph.models.GraphHomeListItem;
import com.dordatix.logger.Logger;

class HomeItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final HomeListListener owner;

    public HomeItemSelectedListener(HomeListListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View itemView, int pos, long id) {
        // A position at or past the adapter's count is logged and skipped.
        if (pos < adapterView.getAdapter().getCount()) {
            GraphHomeListAdapter adapter = owner.view.homeAdapter;
            adapter.selectedPosition = pos;

            GraphHomeListItem item = (GraphHomeListItem) adapterView.getAdapter().getItem(pos);
            if (item != null && owner.view.listener != null) {
                // The listener is told about the new home before setHomeSelection runs, and
                // setHomeSelection leaves the spinner as it is when it already shows that index.
                owner.view.listener.onHomeSelected(item.homeId);
                owner.view.setHomeSelection(item.homeId);
            } else {
                Logger.l("item is empty, skip action!");
            }
        } else {
            Logger.l("position is under adapter.count, skip action!");
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
