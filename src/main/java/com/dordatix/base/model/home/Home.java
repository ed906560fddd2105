/*
 * Holds one home's description as an immutable value: its identity, data and config maps, modules,
 * rooms, users and other lists, made through Builder. Before constructing, build normalizes the
 * builder's contents. It fills a missing time zone, copies the home id onto every module and room,
 * and marks modules behind an unreachable bridge as unreachable. It also trims each room's module
 * ids to modules that exist and sorts the rooms. Builder reads and writes the fields of
 * AutoValue_Home.Builder directly, so every Builder instance must be that subclass; the
 * get-prefixed and id accessors only forward to the abstract ones.
 */
package com.dordatix.base.model.home;

import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.attachment.Attachment;
import com.dordatix.base.model.capability.Capability;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.user.User;
import com.dordatix.mapper.BooleanMapper;
import com.dordatix.mapper.MapperKey;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;


public abstract class Home {

    /**
     * Key for the reachability flag kept in a module's data; build reads it with a default of
     * true, so a bridge whose data lacks the key counts as reachable.
     */
    public static final MapperKey<Boolean> REACHABLE =
            new MapperKey<>("reachable", BooleanMapper.INSTANCE);

    public abstract String homeId();

    public abstract Integer version();

    public abstract ImmutableList<Attachment> attachments();

    public abstract ImmutableList<Capability> capabilities();

    public abstract ImmutableList<Double> scores();

    public abstract Data data();

    public abstract String address();

    public abstract String ownerId();

    public abstract Data config();

    public abstract DataVersions dataVersions();

    public abstract String name();

    public abstract ImmutableList<Module> modules();

    public abstract ImmutableList<Room> rooms();

    public abstract List<String> tags();

    public abstract TimeZone timeZone();

    public abstract ImmutableList<User> users();

    /**
     * The user's order of the room ids; null until loaded from the preferences.
     */
    public abstract List<String> roomIdsOrder();

    public abstract Builder toBuilder();

    // The names below are the ones the rest of the app reads these values under.

    public final String id() {
        return homeId();
    }

    public final String getId() {
        return homeId();
    }

    public final String getName() {
        return name();
    }

    public final ImmutableList<Module> getModules() {
        return modules();
    }

    public final ImmutableList<Room> getRooms() {
        return rooms();
    }

    public final Data getData() {
        return data();
    }

    public final List<String> getRoomIdsOrder() {
        return roomIdsOrder();
    }

    /**
     * The home of the devices that belong to no home (the top-level modules of the homes data and
     * the read-only devices), under the read-only home id.
     */
    public static Builder newBuilder() {
        // Returns the same pre-set builder as readOnlyBuilder, not the blank one that builder()
        // gives.
        return readOnlyBuilder();
    }

    public static Builder builder() {
        // A plain builder: its constructor leaves the home id empty and sets data and config to
        // empty Data.
        return new AutoValue_Home.Builder();
    }

    public static Builder readOnlyBuilder() {
        AutoValue_Home.Builder builder = new AutoValue_Home.Builder();
        // Written straight into the field after the constructor has set the id to an empty string,
        // so this value replaces that default.
        builder.homeId = "read_only_home_id";
        return builder;
    }

    /**
     * Each cast in this class assumes the concrete builder is AutoValue_Home.Builder, which both
     * factories create; any other subclass would fail with a ClassCastException.
     */
    public abstract static class Builder {
        public abstract Builder setHomeId(String homeId);

        public final Builder setId(String id) {
            return setHomeId(id);
        }

        public abstract Builder setVersion(Integer version);

        public abstract Builder setAttachments(ImmutableList<Attachment> attachments);

        public abstract Builder setCapabilities(ImmutableList<Capability> capabilities);

        public abstract Builder setScores(ImmutableList<Double> scores);

        public abstract Builder setData(Data data);

        public abstract Builder setAddress(String address);

        public abstract Builder setOwnerId(String ownerId);

        public abstract Builder setConfig(Data config);

        public abstract Builder setDataVersions(DataVersions dataVersions);

        public abstract Builder setName(String name);

        public abstract Builder setModules(ImmutableList<Module> modules);

        public abstract String getHomeId();

        public abstract ImmutableList<Module> getModules();

        public abstract Builder setRooms(ImmutableList<Room> rooms);

        public abstract Builder setTags(List<String> tags);

        public abstract Builder setTimeZone(TimeZone timeZone);

        public abstract TimeZone getTimeZone();

        public abstract Builder setUsers(ImmutableList<User> users);

        /**
         * The home's place, [longitude, latitude], goes into its data under the coordinates key,
         * where the homes data puts it.
         */
        public final Builder setLocation(ImmutableList<Double> location) {
            AutoValue_Home.Builder autoValueBuilder = (AutoValue_Home.Builder) this;
            // Starts from the builder's current data, so earlier entries stay and only the
            // coordinates entry is replaced; data must be non-null here, which the constructor
            // ensures unless a caller cleared it.
            return setData(autoValueBuilder.data.toBuilder().put(MapperKeys.COORDINATES, location).build());
        }

        public abstract Builder setRoomIdsOrder(List<String> roomIdsOrder);

        public Builder() {
            // Gives the three required properties non-null defaults, so a builder used with no
            // setters still passes the required-property check at the end of build.
            setHomeId("");
            AutoValue_Home.Builder autoValueBuilder = (AutoValue_Home.Builder) this;
            autoValueBuilder.data = Data.builder().build();
            autoValueBuilder.config = Data.builder().build();
        }

        public final Home build() {
            // build changes the builder itself: time zone, modules and rooms keep their normalized
            // values afterwards, and a missing time zone becomes the JVM default.
            if (getTimeZone() == null) {
                setTimeZone(TimeZone.getDefault());
            }

            // set the home id on every module and mark modules behind an unreachable bridge as unreachable
            ImmutableList<Module> modules = getModules();
            String homeId = getHomeId();
            if (modules != null && !modules.isEmpty()) {
                // The first pass collects the ids of bridges (modules with no bridge of their own
                // but a bridged list) whose reachable flag is false; a separate pass is needed
                // because a bridged module may come before its bridge in the list.
                List<String> disconnectedBridges = new ArrayList<>();
                for (Module m : modules) {
                    if (m.bridge() == null && m.modulesBridged() != null) {
                        Boolean bridgeDisconnected = !m.data().get(Home.REACHABLE, Boolean.TRUE);
                        if (bridgeDisconnected) {
                            disconnectedBridges.add(m.id());
                        }
                    }
                }

                ImmutableList.Builder<Module> builder = ImmutableList.builder();
                for (Module m : modules) {
                    Module.Builder moduleBuilder = m.toBuilder();
                    moduleBuilder.setHomeId(homeId);

                    // Example: bridge B with reachable false and module M whose bridge is B gives
                    // M a reachable entry of false; B itself has a null bridge, so it is never
                    // matched here and keeps its own data.
                    if (disconnectedBridges.contains(m.bridge())) {
                        Data.Builder dataBuilder = m.data().toBuilder();
                        dataBuilder.put(Home.REACHABLE, false);
                        moduleBuilder.setData(dataBuilder.build());
                    }

                    builder.add(moduleBuilder.build());
                }

                modules = builder.build();
            }
            // A null or empty module list is written back unchanged.
            setModules(modules);

            // set the home id on rooms, keep only the module ids of known modules, and sort rooms
            AutoValue_Home.Builder autoValueBuilder = (AutoValue_Home.Builder) this;
            ImmutableList<Room> rooms = autoValueBuilder.rooms;

            if (rooms != null && !rooms.isEmpty()) {
                ImmutableList<Module> roomModules = autoValueBuilder.modules;
                Collection mappedModules = null;
                if (roomModules != null) {
                    // mappedModules is a live view of module ids, and each contains call on it
                    // scans every module.
                    mappedModules = Collections2.transform(roomModules, Module::id);
                }

                String roomHomeId = getHomeId();
                List<Room> roomList = new ArrayList<>(rooms.size());
                for (Room r : rooms) {
                    ImmutableList<String> ids = null;
                    // Example: room ids [a, x] with modules a and b keep [a]; when the room has no
                    // id list or the home has no module list, the room's list is set to null.
                    if (r.moduleIdList() != null && mappedModules != null) {
                        ids = ImmutableList.copyOf(
                                Collections2.filter(r.moduleIdList(), mappedModules::contains));
                    }

                    Room.Builder builder = r.toBuilder();
                    builder.setHomeId(roomHomeId);
                    builder.setModuleIdList(ids);
                    roomList.add(builder.build());
                }

                // Rooms are ordered by the Room.cache comparator before being frozen into an
                // immutable list.
                Collections.sort(roomList, Room.cache);
                rooms = ImmutableList.copyOf(roomList);
            }

            autoValueBuilder.rooms = rooms;

            // Constructor arguments are positional, so this order must match AutoValue_Home's
            // constructor exactly.
            if (autoValueBuilder.homeId != null && autoValueBuilder.data != null && autoValueBuilder.config != null) {
                return new AutoValue_Home(autoValueBuilder.homeId, autoValueBuilder.name, autoValueBuilder.version,
                        autoValueBuilder.scores, autoValueBuilder.address, autoValueBuilder.ownerId,
                        autoValueBuilder.timeZone, autoValueBuilder.rooms, autoValueBuilder.users,
                        autoValueBuilder.attachments, autoValueBuilder.capabilities, autoValueBuilder.modules,
                        autoValueBuilder.tags, autoValueBuilder.dataVersions, autoValueBuilder.data,
                        autoValueBuilder.config, autoValueBuilder.roomIdsOrder);
            }
            // Names every missing property; for example, null data and config give "Missing
            // required properties: data config".
            StringBuilder missing = new StringBuilder();
            if (autoValueBuilder.homeId == null) {
                missing.append(" id");
            }
            if (autoValueBuilder.data == null) {
                missing.append(" data");
            }
            if (autoValueBuilder.config == null) {
                missing.append(" config");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }
}
