package com.dordatix.base.model.module;

import com.dordatix.base.model.Data;
import com.dordatix.base.model.attachment.LinkedAttachment;
import com.dordatix.base.model.capability.Capability;
import com.dordatix.base.model.specification.Specifications;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.nuava.common.collect.ImmutableList;
import com.dordatix.nuava.common.collect.ImmutableSet;

import java.util.regex.Pattern;

public abstract class Module {

    /**
     * Matches text ending in '#' followed by zero or more digits. "a#12" and "a#" match. "a#x" and
     * "a#1b" do not.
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

    /**
     * The returned builder already holds the constructor defaults.
     */
    public static Builder builder() {
        return new AutoValue_Module.Builder();
    }

    public abstract static class Builder {

        /**
         * These defaults let build() succeed with no explicit values: empty ids, empty data and
         * config, and empty error collections. The abstract setters run inside this constructor,
         * before the subclass's field initializers, so an initializer on those fields would
         * overwrite these defaults.
         */
        public Builder() {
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

        public abstract Module build();
    }
}
