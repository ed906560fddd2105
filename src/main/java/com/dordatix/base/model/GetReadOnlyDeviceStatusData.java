package com.dordatix.base.model;

import com.dordatix.base.model.module.Module;
import com.google.common.collect.ImmutableList;

/**
 * The answer of a read-only device status request: the status of each read-only device.
 */
public final class GetReadOnlyDeviceStatusData {
    private final ImmutableList<ReadOnlyDeviceStatus> statuses;
    private final ImmutableList<Module> modules;

    private GetReadOnlyDeviceStatusData(Builder builder) {
        this.statuses = builder.statuses;
        this.modules = builder.modules;
    }

    public static Builder builder() {
        return new Builder();
    }

    public ImmutableList<ReadOnlyDeviceStatus> getStatuses() {
        return statuses;
    }

    /**
     * The read-only devices with their current state, as modules of the read-only home.
     */
    public ImmutableList<Module> modules() {
        return modules;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof GetReadOnlyDeviceStatusData
                && java.util.Objects.equals(statuses, ((GetReadOnlyDeviceStatusData) o).statuses)
                && java.util.Objects.equals(modules, ((GetReadOnlyDeviceStatusData) o).modules));
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(statuses, modules);
    }

    public static final class Builder {
        ImmutableList<ReadOnlyDeviceStatus> statuses;
        ImmutableList<Module> modules;

        Builder() {
        }

        public Builder setStatuses(ImmutableList<ReadOnlyDeviceStatus> statuses) {
            this.statuses = statuses;
            return this;
        }

        public Builder setModules(ImmutableList<Module> modules) {
            this.modules = modules;
            return this;
        }

        public GetReadOnlyDeviceStatusData build() {
            return new GetReadOnlyDeviceStatusData(this);
        }
    }
}
