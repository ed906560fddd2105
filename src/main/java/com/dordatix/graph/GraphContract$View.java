package com.dordatix.graph;

import com.dordatix.graph.models.GraphHomeListItem;
import com.dordatix.graph.models.GraphTypeListItem;

import java.util.ArrayList;

/**
 * Both methods take an ArrayList, the same type as the homes adapter's items field.
 */
public interface GraphContract$View extends BaseGraphContract$View {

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
