/*
 * Defines the module value type: abstract accessors for each property, a toBuilder for changed
 * copies, and final alias methods that forward to them under the other names the app uses. Builder
 * declares the setters. Its constructor gives id, home id, data, config, errors and action errors
 * non-null defaults, so a module built with no setters still passes the required-property check.
 * parentId derives a parent module id from a child id that carries a trailing '#' suffix.
 */
package com.dordatix.base.model.module;

import com.dordatix.base.model.Data;
import com.dordatix.base.model.attachment.LinkedAttachment;
import com.dordatix.base.model.capability.Capability;
import com.dordatix.base.model.specification.Specifications;
import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.regex.Pattern;

public abstract class Module {

    /**
     * Matches a whole id ending in '#' followed by any number of digits, including none, so "m1#2"
     * and "m1#" both match and "m1" does not. CHILD_ID_PATTERN copies this field, so it must stay
     * declared after it; otherwise static initialization would leave it null.
     */
    public static final Pattern SUFFIX_PATTERN = Pattern.compile(".*#\\d*$");

    public abstract String id();

    public abstract String homeId();

    public abstract String bridge();

    public abstract ImmutableList<String> modulesBridged();

    public abstract ModuleType type();

    public abstract ModuleSubType subType();

    public abstract ModuleApplianceType applianceType();

    public abstract ModulePackaging packaging();

    public abstract ModuleSourceType sourceType();

    public abstract String name();

    public abstract String roomId();

    public abstract Long setupDate();

    public abstract ImmutableList<StatusError> errors();

    public abstract ImmutableSet<StatusError> actionErrors();

    public abstract ImmutableList<Capability> capabilities();

    public abstract Integer maxModulesNb();

    public abstract ImmutableList<LinkedAttachment> linkedAttachments();

    public abstract Data data();

    public abstract Data config();

    public abstract Specifications specifications();

    public abstract GroupId groupId();

    public abstract ImmutableList<Module> multiModuleChildren();

    public abstract Builder toBuilder();

    /** Same as SUFFIX_PATTERN: the id of a child module ends with "#" and a number. */
    public static final Pattern CHILD_ID_PATTERN = SUFFIX_PATTERN;

    // The names below are the ones the rest of the app reads these values under.

    public final String getId() {
        return id();
    }

    public final String getName() {
        return name();
    }

    public final ModuleType getType() {
        return type();
    }

    public final ModuleType getModuleType() {
        return type();
    }

    public final String getBridge() {
        return bridge();
    }

    public final String getBridgeId() {
        return bridge();
    }

    /** The device a module is reached through: its bridge. */
    public final String deviceId() {
        return bridge();
    }

    /** The id of the module a child module was split from, or null for a module that is no child. */
    public final String parentId() {
        String id = id();
        // Cuts at the last '#', so "m1#2" gives "m1", "a#b#3" gives "a#b" and "m1#" gives "m1"; a
        // null or non-matching id gives null.
        return id != null && CHILD_ID_PATTERN.matcher(id).matches() ? id.substring(0, id.lastIndexOf('#')) : null;
    }

    /**
     * modules and getModules return this module's nested child modules, not the modules of a home.
     */
    public final ImmutableList<Module> modules() {
        return multiModuleChildren();
    }

    public final ImmutableList<Module> getModules() {
        return multiModuleChildren();
    }

    public final ImmutableList<StatusError> getErrors() {
        return errors();
    }

    /**
     * selfErrors forwards to actionErrors, the set, not to the errors list.
     */
    public final ImmutableSet<StatusError> selfErrors() {
        return actionErrors();
    }

    public final Data getData() {
        return data();
    }

    /**
     * primaryData and secondaryData are aliases for data and config, matching the builder's
     * primaryData and secondaryData setters.
     */
    public final Data primaryData() {
        return data();
    }

    public final Data secondaryData() {
        return config();
    }

    public static Builder builder() {
        // The concrete builder's superclass constructor has already applied the defaults when this
        // returns.
        return new AutoValue_Module.Builder();
    }

    public abstract static class Builder {

        public Builder() {
            // Runs before the subclass's own constructor body, so the overriding setters must not
            // depend on state set there; the chain needs each setter to return a non-null builder.
            setId("")
                    .setHomeId("")
                    .setData(Data.builder().build())
                    .setConfig(Data.builder().build())
                    .setErrors(ImmutableList.<StatusError>of())
                    .setActionErrors(ImmutableSet.<StatusError>of());
        }

        public abstract Builder setId(String id);

        public abstract Builder setHomeId(String homeId);

        public abstract Builder setBridge(String bridge);

        public abstract Builder setModulesBridged(ImmutableList<String> modulesBridged);

        public abstract Builder setType(ModuleType type);

        public abstract Builder setSubType(ModuleSubType subType);

        public abstract Builder setApplianceType(ModuleApplianceType applianceType);

        public abstract Builder setPackaging(ModulePackaging packaging);

        public abstract Builder setSourceType(ModuleSourceType sourceType);

        public abstract Builder setName(String name);

        public abstract Builder setRoomId(String roomId);

        public abstract Builder setSetupDate(Long setupDate);

        public abstract Builder setErrors(ImmutableList<StatusError> errors);

        public abstract Builder setActionErrors(ImmutableSet<StatusError> actionErrors);

        public abstract Builder setCapabilities(ImmutableList<Capability> capabilities);

        public abstract Builder setMaxModulesNb(Integer maxModulesNb);

        public abstract Builder setLinkedAttachments(ImmutableList<LinkedAttachment> linkedAttachments);

        public abstract Builder setData(Data data);

        public abstract Builder setConfig(Data config);

        public abstract Builder setSpecifications(Specifications specifications);

        public abstract Builder setGroupId(GroupId groupId);

        public abstract Builder setMultiModuleChildren(ImmutableList<Module> multiModuleChildren);

        public final Builder id(String id) {
            return setId(id);
        }

        public final Builder name(String name) {
            return setName(name);
        }

        public final Builder roomId(String roomId) {
            return setRoomId(roomId);
        }

        public final Builder data(Data data) {
            return setData(data);
        }

        public final Builder config(Data config) {
            return setConfig(config);
        }

        public final Builder primaryData(Data data) {
            return setData(data);
        }

        public final Builder secondaryData(Data config) {
            return setConfig(config);
        }

        public final Builder modules(ImmutableList<Module> modules) {
            return setMultiModuleChildren(modules);
        }

        /**
         * setModules sets the nested child modules, the same as modules and
         * setMultiModuleChildren.
         */
        public final Builder setModules(ImmutableList<Module> modules) {
            return setMultiModuleChildren(modules);
        }

        /**
         * setSelfErrors replaces the action error set, not the errors list.
         */
        public final Builder setSelfErrors(ImmutableSet<StatusError> errors) {
            return setActionErrors(errors);
        }

        /**
         * AutoValue_Module.Builder implements this and throws IllegalStateException when a
         * required property is null.
         */
        public abstract Module build();
    }
}
