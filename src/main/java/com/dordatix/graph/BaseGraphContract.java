package com.dordatix.graph;

import com.dordatix.graph.models.GraphMeasures;
import com.dordatix.graph.models.MeasureRequest;

import java.util.ArrayList;
import java.util.Set;
import java.util.TimeZone;

public interface BaseGraphContract {
    /**
     * Common side of the graph interactors: the worker listener that hands loaded measures to the
     * attached view.
     */
    public interface Interactor {
        void requestMeasures(String measureHolderId, ArrayList<MeasureRequest> requests);
    }

    /**
     * What a graph interactor drives: a screen or a view that shows measures of one home. Views that
     * only show the loaded measures keep the defaults of the other callbacks.
     */
    public interface View {

        /**
         * Dates are shown in the time zone of the selected home.
         */
        void setTimeZone(TimeZone timeZone);

        /**
         * Every measure set loaded so far for the current selection.
         */
        default void setMeasures(Set<GraphMeasures> measures) {
            onMeasuresLoaded(measures);
        }

        default void onMeasuresLoaded(Set<GraphMeasures> measures) {
        }

        default void onError(String stage, int progress, long totalSteps) {
        }

        default void loadMeasure(String homeId, int measureType, long timestamp) {
        }
    }
}
