package com.dordatix.base.model.home;

import com.dordatix.base.model.Data;
import com.dordatix.base.model.attachment.Attachment;
import com.dordatix.base.model.capability.Capability;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.user.User;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

/**
 * The value class behind Home: holds the fields, compares and hashes on all of them. Home.Builder
 * checks the required ones (id, data, config) before building one.
 */
final class AutoValue_Home extends Home {
    private final String homeId;
    private final String name;
    private final Integer version;
    private final ImmutableList<Double> scores;
    private final String address;
    private final String ownerId;
    private final TimeZone timeZone;
    private final ImmutableList<Room> rooms;
    private final ImmutableList<User> users;
    private final ImmutableList<Attachment> attachments;
    private final ImmutableList<Capability> capabilities;
    private final ImmutableList<Module> modules;
    private final List<String> tags;
    private final DataVersions dataVersions;
    private final Data data;
    private final Data config;
    private final List<String> roomIdsOrder;

    AutoValue_Home(
            String homeId,
            String name,
            Integer version,
            ImmutableList<Double> scores,
            String address,
            String ownerId,
            TimeZone timeZone,
            ImmutableList<Room> rooms,
            ImmutableList<User> users,
            ImmutableList<Attachment> attachments,
            ImmutableList<Capability> capabilities,
            ImmutableList<Module> modules,
            List<String> tags,
            DataVersions dataVersions,
            Data data,
            Data config,
            List<String> roomIdsOrder) {
        this.homeId = homeId;
        this.name = name;
        this.version = version;
        this.scores = scores;
        this.address = address;
        this.ownerId = ownerId;
        this.timeZone = timeZone;
        this.rooms = rooms;
        this.users = users;
        this.attachments = attachments;
        this.capabilities = capabilities;
        this.modules = modules;
        this.tags = tags;
        this.dataVersions = dataVersions;
        this.data = data;
        this.config = config;
        this.roomIdsOrder = roomIdsOrder;
    }

    @Override
    public String homeId() {
        return homeId;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public Integer version() {
        return version;
    }

    @Override
    public ImmutableList<Double> scores() {
        return scores;
    }

    @Override
    public String address() {
        return address;
    }

    @Override
    public String ownerId() {
        return ownerId;
    }

    @Override
    public TimeZone timeZone() {
        return timeZone;
    }

    @Override
    public ImmutableList<Room> rooms() {
        return rooms;
    }

    @Override
    public ImmutableList<User> users() {
        return users;
    }

    @Override
    public ImmutableList<Attachment> attachments() {
        return attachments;
    }

    @Override
    public ImmutableList<Capability> capabilities() {
        return capabilities;
    }

    @Override
    public ImmutableList<Module> modules() {
        return modules;
    }

    @Override
    public List<String> tags() {
        return tags;
    }

    @Override
    public DataVersions dataVersions() {
        return dataVersions;
    }

    @Override
    public Data data() {
        return data;
    }

    @Override
    public Data config() {
        return config;
    }

    @Override
    public List<String> roomIdsOrder() {
        return roomIdsOrder;
    }

    @Override
    public Home.Builder toBuilder() {
        Builder builder = new Builder();
        builder.homeId = homeId;
        builder.name = name;
        builder.version = version;
        builder.scores = scores;
        builder.address = address;
        builder.ownerId = ownerId;
        builder.timeZone = timeZone;
        builder.rooms = rooms;
        builder.users = users;
        builder.attachments = attachments;
        builder.capabilities = capabilities;
        builder.modules = modules;
        builder.tags = tags;
        builder.dataVersions = dataVersions;
        builder.data = data;
        builder.config = config;
        builder.roomIdsOrder = roomIdsOrder;
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Home)) {
            return false;
        }
        Home that = (Home) o;
        return Objects.equals(homeId, that.homeId()) && Objects.equals(name, that.name()) && Objects.equals(version, that.version()) && Objects.equals(scores, that.scores()) && Objects.equals(address, that.address()) && Objects.equals(ownerId, that.ownerId()) && Objects.equals(timeZone, that.timeZone()) && Objects.equals(rooms, that.rooms()) && Objects.equals(users, that.users()) && Objects.equals(attachments, that.attachments()) && Objects.equals(capabilities, that.capabilities()) && Objects.equals(modules, that.modules()) && Objects.equals(tags, that.tags()) && Objects.equals(dataVersions, that.dataVersions()) && Objects.equals(data, that.data()) && Objects.equals(config, that.config()) && Objects.equals(roomIdsOrder, that.roomIdsOrder());
    }

    @Override
    public int hashCode() {
        return Objects.hash(homeId, name, version, scores, address, ownerId, timeZone, rooms, users, attachments, capabilities, modules, tags, dataVersions, data, config, roomIdsOrder);
    }

    @Override
    public String toString() {
        return "Home{homeId=" + homeId + ", name=" + name + ", version=" + version + ", scores=" + scores + ", address=" + address + ", ownerId=" + ownerId + ", timeZone=" + timeZone + ", rooms=" + rooms + ", users=" + users + ", attachments=" + attachments + ", capabilities=" + capabilities + ", modules=" + modules + ", tags=" + tags + ", dataVersions=" + dataVersions + ", data=" + data + ", config=" + config + ", roomIdsOrder=" + roomIdsOrder + "}";
    }

    static final class Builder extends Home.Builder {
        String homeId;
        String name;
        Integer version;
        ImmutableList<Double> scores;
        String address;
        String ownerId;
        TimeZone timeZone;
        ImmutableList<Room> rooms;
        ImmutableList<User> users;
        ImmutableList<Attachment> attachments;
        ImmutableList<Capability> capabilities;
        ImmutableList<Module> modules;
        List<String> tags;
        DataVersions dataVersions;
        Data data;
        Data config;
        List<String> roomIdsOrder;

        Builder() {
        }

        @Override
        public Home.Builder setHomeId(String homeId) {
            this.homeId = homeId;
            return this;
        }

        @Override
        public Home.Builder setName(String name) {
            this.name = name;
            return this;
        }

        @Override
        public Home.Builder setVersion(Integer version) {
            this.version = version;
            return this;
        }

        @Override
        public Home.Builder setScores(ImmutableList<Double> scores) {
            this.scores = scores;
            return this;
        }

        @Override
        public Home.Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        @Override
        public Home.Builder setOwnerId(String ownerId) {
            this.ownerId = ownerId;
            return this;
        }

        @Override
        public Home.Builder setTimeZone(TimeZone timeZone) {
            this.timeZone = timeZone;
            return this;
        }

        @Override
        public Home.Builder setRooms(ImmutableList<Room> rooms) {
            this.rooms = rooms;
            return this;
        }

        @Override
        public Home.Builder setUsers(ImmutableList<User> users) {
            this.users = users;
            return this;
        }

        @Override
        public Home.Builder setAttachments(ImmutableList<Attachment> attachments) {
            this.attachments = attachments;
            return this;
        }

        @Override
        public Home.Builder setCapabilities(ImmutableList<Capability> capabilities) {
            this.capabilities = capabilities;
            return this;
        }

        @Override
        public Home.Builder setModules(ImmutableList<Module> modules) {
            this.modules = modules;
            return this;
        }

        @Override
        public Home.Builder setTags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        @Override
        public Home.Builder setDataVersions(DataVersions dataVersions) {
            this.dataVersions = dataVersions;
            return this;
        }

        @Override
        public Home.Builder setData(Data data) {
            this.data = data;
            return this;
        }

        @Override
        public Home.Builder setConfig(Data config) {
            this.config = config;
            return this;
        }

        @Override
        public Home.Builder setRoomIdsOrder(List<String> roomIdsOrder) {
            this.roomIdsOrder = roomIdsOrder;
            return this;
        }

        @Override
        public String getHomeId() {
            return homeId;
        }

        @Override
        public ImmutableList<Module> getModules() {
            return modules;
        }

        @Override
        public TimeZone getTimeZone() {
            return timeZone;
        }
    }
}
