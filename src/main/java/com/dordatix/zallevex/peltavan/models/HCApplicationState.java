/*
 * Abstract immutable application state holding only the routing state; newBuilder and toBuilder
 * both give the AutoValue_HCApplicationState builder, which starts from eUnknown.
 */
package com.dordatix.zallevex.peltavan.models;

public abstract class HCApplicationState {
    public abstract RoutingState getRoutingState();

    public abstract Builder toBuilder();

    public static Builder newBuilder() {
        return new AutoValue_HCApplicationState.Builder();
    }

    public static abstract class Builder {
        //The routing state defaults to eUnknown (not initialized)
        public Builder() {
            setRoutingState(RoutingState.eUnknown);
        }
        public abstract Builder setRoutingState(RoutingState iRoutingState);

        public abstract HCApplicationState build();
    }

}
