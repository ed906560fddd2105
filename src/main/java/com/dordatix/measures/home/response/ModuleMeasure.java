package com.dordatix.measures.home.response;

import com.dordatix.measures.Measure;
import com.google.common.collect.ImmutableList;

/**
 * The measures of one module in a home measure answer: its id, the bridge it is reached
 * through, and its measures in time order.
 */
public abstract class ModuleMeasure {

    public abstract String id();

    public abstract String bridgeId();

    public abstract ImmutableList<Measure> measures();

    public static Builder builder() {
        return new AutoValue_ModuleMeasure.Builder();
    }

    public abstract static class Builder {

        public abstract Builder id(String id);

        public abstract Builder bridgeId(String bridgeId);

        public abstract Builder measures(ImmutableList<Measure> measures);

        public abstract ModuleMeasure build();
    }
}
