package com.dordatix.base.model;

import com.dordatix.nuava.common.collect.ImmutableList;

/**
 * The answer of a read-only device status request: the status of each read-only device.
 */
public final class GetReadOnlyDeviceStatusData {
    private final ImmutableList<ReadOnlyDeviceStatus> statuses;

    private GetReadOnlyDeviceStatusData(Builder builder) {
        this.statuses = builder.statuses;
    }

    public static Builder builder() {
        return new Builder();
    }

    public ImmutableList<ReadOnlyDeviceStatus> getStatuses() {
        return statuses;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof GetReadOnlyDeviceStatusData
                && java.util.Objects.equals(statuses, ((GetReadOnlyDeviceStatusData) o).statuses));
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(statuses);
    }

    public static final class Builder {
        ImmutableList<ReadOnlyDeviceStatus> statuses;

        Builder() {
        }

        public Builder setStatuses(ImmutableList<ReadOnlyDeviceStatus> statuses) {
            this.statuses = statuses;
            return this;
        }

        public GetReadOnlyDeviceStatusData build() {
            return new GetReadOnlyDeviceStatusData(this);
        }
    }
}
