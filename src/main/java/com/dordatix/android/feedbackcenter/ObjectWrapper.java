package com.dordatix.android.feedbackcenter;

import androidx.annotation.NonNull;

/**
 * Class that wraps an object
 */
public final class ObjectWrapper {
    // Final member
    @NonNull
    public final Object value;

    /**
     * Instantiate a new {@link ObjectWrapper}
     */
    public ObjectWrapper(@NonNull Object value) {
        //
        this.value = value;
    }
}
