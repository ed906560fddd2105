/*
 * Connects GraphView events to GraphActivity. Most callbacks forward straight to the activity's
 * interactor, onNoData closes the activity, and onReady posts its work to the UI thread.
 */
package com.dordatix.graph;

import com.dordatix.graph.models.GraphRequestIds;
import com.dordatix.graph.models.GraphSelection;
import com.dordatix.graph.models.MeasureType;
import com.dordatix.graph.view.GraphView;

class GraphActivity$2 implements GraphView.Listener {
    public final GraphActivity activity;

    public GraphActivity$2(GraphActivity graphActivity) {
        activity = graphActivity;
    }

    @Override
    public final void onReady() {
        // The ready handling is posted to the activity's UI thread through GraphReadyRunnable
        // rather than run on the calling thread.
        activity.runOnUiThread(new GraphReadyRunnable(this));
    }

    @Override
    public final void onMeasureSelected(MeasureType measureType, String str) {
        activity.interactor.onMeasureSelected(measureType, str);
    }

    @Override
    public final void onLoadRequested() {
        GraphActivity graphActivity = activity;
        // The interactor receives the activity itself along with the load request.
        graphActivity.interactor.onLoadRequested(graphActivity);
    }

    @Override
    public final void onLoadFinished() {
        activity.interactor.onLoadFinished();
    }

    @Override
    public final void onNoData() {
        activity.finish();
    }

    @Override
    public final GraphSelection getSelection() {
        // The selection is read from the interactor on every call, so the view always sees the
        // interactor's current state.
        return activity.interactor.getSelection();
    }

    @Override
    public final void onMeasureHolderChanged(String str) {
        activity.interactor.onMeasureHolderChanged(str);
    }

    @Override
    public final void requestMeasures(GraphRequestIds graphRequestIds, MeasureType measureType, int i, long j, long j2) {
        activity.interactor.requestMeasures(graphRequestIds, measureType, i, j, j2);
    }

    /**
     * Not part of GraphView.Listener; GraphActivity.onResume calls it through a cast before
     * restarting the graph.
     */
    public final void prepareGraph() {
        activity.interactor.prepareGraph();
    }
}
