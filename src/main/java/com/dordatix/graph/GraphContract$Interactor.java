package com.dordatix.graph;

import android.app.Activity;

import com.dordatix.graph.models.GraphSelection;
import com.dordatix.graph.models.input.GraphDataType;
import com.dordatix.graph.view.AbstractGraphActivity;

/**
 * Adds home and type selection to the base interactor. The home is passed by id in selectType.
 */
public interface GraphContract$Interactor extends BaseGraphContract$Interactor {
    GraphSelection getSelection();

    public void refresh();

    void loadGraph();

    void attachActivity(AbstractGraphActivity abstractGraphActivity);

    void onActivityAttached(Activity activity);

    void detachActivity(AbstractGraphActivity abstractGraphActivity);

    void selectType(GraphDataType graphDataType, String homeId);

    void selectHome(String homeId);
}
