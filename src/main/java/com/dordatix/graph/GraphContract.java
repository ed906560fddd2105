package com.dordatix.graph;

import android.app.Activity;

import com.dordatix.graph.models.GraphHomeListItem;
import com.dordatix.graph.models.GraphSelection;
import com.dordatix.graph.models.GraphTypeListItem;
import com.dordatix.graph.models.input.GraphDataType;
import com.dordatix.graph.view.AbstractGraphActivity;

import java.util.ArrayList;

public interface GraphContract {
    /**
     * Adds home and type selection to the base interactor. The home is passed by id in selectType.
     */
    public interface Interactor extends BaseGraphContract.Interactor {
        GraphSelection getSelection();

        public void refresh();

        void loadGraph();

        void attachActivity(AbstractGraphActivity abstractGraphActivity);

        void onActivityAttached(Activity activity);

        void detachActivity(AbstractGraphActivity abstractGraphActivity);

        void selectType(GraphDataType graphDataType, String homeId);

        void selectHome(String homeId);
    }

    /**
     * Both methods take an ArrayList, the same type as the homes adapter's items field.
     */
    public interface View extends BaseGraphContract.View {

        /**
         *  Update the home selection spinner
         * @param items - List of homes
         */
        void showHomes(final ArrayList<GraphHomeListItem> items);
        /**
         *  Update the type selection spinner
         * @param items - List of types
         */
        void showTypes(final ArrayList<GraphTypeListItem> items);
    }
}
