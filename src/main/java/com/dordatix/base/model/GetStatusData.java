package com.dordatix.base.model;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.collect.ImmutableList;

/**
 * The answer of a home status request: the home with its rooms and modules, the errors the
 * devices report and the device statuses.
 */
public final class GetStatusData {
    private final Home home;
    private final ImmutableList<StatusError> errors;
    private final ImmutableList<DeviceStatus> statuses;
    private final Data data;

    private GetStatusData(Builder builder) {
        this.home = builder.home;
        this.errors = builder.errors;
        this.statuses = builder.statuses;
        this.data = builder.data;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Home home() {
        return home;
    }

    public Home getHome() {
        return home;
    }

    public ImmutableList<StatusError> errors() {
        return errors;
    }

    public ImmutableList<DeviceStatus> getStatuses() {
        return statuses;
    }

    public Data data() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GetStatusData)) {
            return false;
        }
        GetStatusData that = (GetStatusData) o;
        return java.util.Objects.equals(home, that.home) && java.util.Objects.equals(errors, that.errors)
                && java.util.Objects.equals(statuses, that.statuses) && java.util.Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(home, errors, statuses, data);
    }

    public static final class Builder {
        Home home;
        ImmutableList<StatusError> errors;
        ImmutableList<DeviceStatus> statuses;
        Data data;

        Builder() {
        }

        public Builder setHome(Home home) {
            this.home = home;
            return this;
        }

        public Home getHome() {
            return home;
        }

        public Builder setErrors(ImmutableList<StatusError> errors) {
            this.errors = errors;
            return this;
        }

        public ImmutableList<StatusError> getErrors() {
            return errors;
        }

        public Builder setStatuses(ImmutableList<DeviceStatus> statuses) {
            this.statuses = statuses;
            return this;
        }

        public Builder setData(Data data) {
            this.data = data;
            return this;
        }

        public GetStatusData build() {
            return new GetStatusData(this);
        }
    }
}
