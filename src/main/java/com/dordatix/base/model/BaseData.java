package com.dordatix.base.model;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.user.User;
import com.google.common.collect.ImmutableList;

/**
 * The account's state as the API gives it: its homes, the user, extra data and the home the app
 * has selected. Immutable: change it through toBuilder().
 */
public final class BaseData {
    private final ImmutableList<Home> homes;
    private final User user;
    private final Data data;
    private final String selectedHomeId;

    private BaseData(Builder builder) {
        this.homes = builder.homes;
        this.user = builder.user;
        this.data = builder.data;
        this.selectedHomeId = builder.selectedHomeId;
    }

    /** An empty list of homes and empty data unless set. */
    public static Builder builder() {
        return new Builder();
    }

    public Builder toBuilder() {
        return new Builder()
                .setHomes(homes)
                .setUser(user)
                .setData(data)
                .setSelectedHomeId(selectedHomeId);
    }

    public ImmutableList<Home> homes() {
        return homes;
    }

    public ImmutableList<Home> getHomes() {
        return homes;
    }

    public ImmutableList<Home> homeList() {
        return homes;
    }

    public User user() {
        return user;
    }

    public User getUser() {
        return user;
    }

    public Data data() {
        return data;
    }

    public Data getData() {
        return data;
    }

    /**
     * The user under the name the updaters read when they carry it into merged data.
     */
    public User info() {
        return user;
    }

    public String getCurrentHomeId() {
        return selectedHomeId;
    }

    public String selectedHomeId() {
        return selectedHomeId;
    }

    public AppState getAppState() {
        return new AppState(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BaseData)) {
            return false;
        }
        BaseData that = (BaseData) o;
        return java.util.Objects.equals(homes, that.homes)
                && java.util.Objects.equals(user, that.user)
                && java.util.Objects.equals(data, that.data)
                && java.util.Objects.equals(selectedHomeId, that.selectedHomeId);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(homes, user, data, selectedHomeId);
    }

    @Override
    public String toString() {
        return "BaseData{homes=" + homes + ", user=" + user + ", data=" + data
                + ", selectedHomeId=" + selectedHomeId + "}";
    }

    /** What the app shows: the selected home, null while none is selected or known. */
    public static final class AppState {
        private final BaseData baseData;

        AppState(BaseData baseData) {
            this.baseData = baseData;
        }

        public Home getSelectedHome() {
            String homeId = baseData.selectedHomeId;
            if (homeId == null || baseData.homes == null) {
                return null;
            }
            for (Home home : baseData.homes) {
                if (homeId.equals(home.id())) {
                    return home;
                }
            }
            return null;
        }
    }

    public static final class Builder {
        ImmutableList<Home> homes = ImmutableList.of();
        User user;
        Data data = Data.builder().build();
        String selectedHomeId;

        Builder() {
        }

        public Builder setHomes(ImmutableList<Home> homes) {
            this.homes = homes;
            return this;
        }

        public Builder homes(ImmutableList<Home> homes) {
            return setHomes(homes);
        }

        public Builder setUser(User user) {
            this.user = user;
            return this;
        }

        public Builder setData(Data data) {
            this.data = data;
            return this;
        }

        public Builder setInfo(User info) {
            this.user = info;
            return this;
        }

        public Builder setSelectedHomeId(String selectedHomeId) {
            this.selectedHomeId = selectedHomeId;
            return this;
        }

        public BaseData build() {
            return new BaseData(this);
        }
    }
}
