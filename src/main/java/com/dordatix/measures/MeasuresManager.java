package com.dordatix.measures;

import androidx.annotation.NonNull;

import com.dordatix.api.error.RequestError;
import com.dordatix.measures.home.HomeMeasureKey;
import com.dordatix.measures.home.response.HomeMeasureResponse;

import java.util.List;

/**
 * Manage the service to load measures.
 */
public interface MeasuresManager {


    /**
     * Clear the measures requests and cache.
     */
    public void clear();


    /**
     * Get measures for a given measure key.
     */
    public boolean getHomeMeasures(@NonNull final HomeMeasureKey key, @NonNull final HomeMeasuresListener listener);
    /**
     * Room counterpart of getHomeMeasures; it takes the same HomeMeasureKey type and
     * HomeMeasuresListener.
     */
    public boolean getRoomMeasures(@NonNull final HomeMeasureKey key, @NonNull final HomeMeasuresListener listener);


    /**
     * Get measures for a given key, optionally waiting for a request already in progress.
     */
    public boolean getHomeMeasures(
            @NonNull final HomeMeasureKey key,
            @NonNull final HomeMeasuresListener listener,
            final boolean waitForInProgressRequest);

    /**
     * Room counterpart of the three-argument getHomeMeasures, with the same meaning for
     * waitForInProgressRequest.
     */
    public boolean getRoomMeasures(
            @NonNull final HomeMeasureKey key,
            @NonNull final HomeMeasuresListener listener,
            final boolean waitForInProgressRequest);
    /**
     * Get measures for a given measure key.
     */
    @Deprecated
    public boolean getMeasures(@NonNull final MeasureKey key, @NonNull final MeasuresListener listener);


    /**
     * Get measures for a given key, optionally waiting for a request already in progress.
     */
    @Deprecated
    public boolean getMeasures(
            @NonNull final MeasureKey key,
            @NonNull final MeasuresListener listener,
            final boolean waitForInProgressRequest);

    /**
     * Callbacks for getHomeMeasures and getRoomMeasures. Each is given a HomeMeasureKey, so one
     * listener can tell apart the requests it serves.
     */
    public interface HomeMeasuresListener {
        public void onMeasureError(@NonNull final HomeMeasureKey key, @NonNull final RequestError error);

        public void onMeasureReady(@NonNull final HomeMeasureKey key, @NonNull final HomeMeasureResponse response);
    }

    /**
     * Interface must be implemented and set as the measure call-back via {@link MeasuresManager#getMeasures}.
     */
    @Deprecated
    public interface MeasuresListener {
        /**
         * Deprecated counterpart of HomeMeasuresListener; it works with the old MeasureKey.
         */
        public void onMeasureError(@NonNull final MeasureKey key, @NonNull final RequestError error);


        /**
         * measures is non-null; an empty list is allowed.
         */
        public void onMeasureReady(@NonNull final MeasureKey key, @NonNull final List<Measure> measures);
    }
}
