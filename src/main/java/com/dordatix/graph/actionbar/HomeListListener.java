/*
 * Connects the home adapter to its action bar view, which the posted tasks and the selection
 * listeners reach through view.
 */
package com.dordatix.graph.actionbar;

import com.dordatix.graph.GraphHomeListAdapter;

class HomeListListener implements GraphHomeListAdapter.Listener {

    public final GraphActionBarView view;

    public HomeListListener(GraphActionBarView view) {
        this.view = view;
    }
}
