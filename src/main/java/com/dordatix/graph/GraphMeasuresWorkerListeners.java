/*
 * Adapts measure callbacks from MeasuresManager to simpler graph-side listeners. Each factory
 * wraps a listener in an anonymous MeasuresManager listener. Ready results are forwarded
 * unchanged, and errors are reported with the key alone, dropping the RequestError. One pair
 * serves home measures keyed by HomeMeasureKey; the deprecated pair serves the older API, with a
 * MeasureKey and a plain list of Measure values.
 */
package com.dordatix.graph;

import com.dordatix.api.error.RequestError;
import com.dordatix.measures.Measure;
import com.dordatix.measures.MeasureKey;
import com.dordatix.measures.MeasuresManager;
import com.dordatix.measures.home.HomeMeasureKey;
import com.dordatix.measures.home.response.HomeMeasureResponse;

import java.util.List;

public final class GraphMeasuresWorkerListeners {


    public interface GraphMeasureWorkerListener {

        void onMeasureReady(HomeMeasureKey homeMeasureKey, HomeMeasureResponse homeMeasureResponse);

        void onMeasureError(HomeMeasureKey homeMeasureKey);
    }

    public static MeasuresManager.HomeMeasuresListener homeListenerFor(final GraphMeasureWorkerListener listener) {
        return new MeasuresManager.HomeMeasuresListener() {
            @Override
            public void onMeasureError(final HomeMeasureKey homeMeasureKey, final RequestError requestError) {
                // The RequestError is not passed on, so graph listeners can only tell which key
                // failed, not why.
                listener.onMeasureError(homeMeasureKey);
            }

            @Override
            public void onMeasureReady(final HomeMeasureKey homeMeasureKey, final HomeMeasureResponse homeMeasureResponse) {
                listener.onMeasureReady(homeMeasureKey, homeMeasureResponse);
            }

        };
    }

    @Deprecated
    public interface GraphMeasureWorkerListenerLegacyApi {
        void onMeasureReady(MeasureKey measureKey, List<Measure> measureResponse);

        void onMeasureError(MeasureKey measureKey);
    }

    @Deprecated
    public static MeasuresManager.MeasuresListener legacyListenerFor(final GraphMeasureWorkerListenerLegacyApi listener) {
        return new MeasuresManager.MeasuresListener() {
            @Override
            public void onMeasureError(final MeasureKey measureKey, final RequestError requestError) {
                // As with the home adapter, the error detail stops here and only the key reaches
                // the listener.
                listener.onMeasureError(measureKey);
            }

            @Override
            public void onMeasureReady(final MeasureKey measureKey, final List<Measure> measureResponse) {
                listener.onMeasureReady(measureKey, measureResponse);
            }
        };
    }
}
