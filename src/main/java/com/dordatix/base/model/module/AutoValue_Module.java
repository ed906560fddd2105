/*
 * Concrete immutable Module that stores every property in a final field and returns it from the
 * matching accessor. Instances come from the nested Builder, whose build rejects a missing id,
 * home id, errors, action errors, data or config, so those six fields are non-null afterwards.
 * equals and hashCode are value based: equals compares against any Module through its accessors,
 * and hashCode mixes each field in declaration order. toBuilder copies each field back into a new
 * Builder so that a changed copy can be built.
 */
package com.dordatix.base.model.module;

import com.dordatix.base.model.Data;
import com.dordatix.base.model.attachment.LinkedAttachment;
import com.dordatix.base.model.capability.Capability;
import com.dordatix.base.model.specification.Specifications;
import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

final class AutoValue_Module extends Module {
    /**
     * id and homeId are non-null for any module made by Builder.build, which is why equals and
     * hashCode use them without null checks.
     */
    public final String id;
    public final String homeId;
    /**
     * Null for a module not reached through another; Home's build treats a module with a null
     * bridge and a non-null modulesBridged as a bridge.
     */
    public final String bridge;
    public final ImmutableList<String> modulesBridged;
    public final ModuleType type;
    public final ModuleSubType subType;
    public final ModuleApplianceType applianceType;
    public final ModulePackaging packaging;
    public final ModuleSourceType sourceType;
    public final String name;
    public final String roomId;
    /**
     * setupDate is a boxed Long that may be null; equals compares its value, not the reference.
     */
    public final Long setupDate;
    /**
     * errors and actionErrors are required and default to empty collections in Module.Builder, so
     * they may be empty but not null.
     */
    public final ImmutableList<StatusError> errors;
    /**
     * actionErrors is a set, so equals ignores its order, while errors is a list compared element
     * by element in order.
     */
    public final ImmutableSet<StatusError> actionErrors;
    public final ImmutableList<Capability> capabilities;
    /**
     * maxModulesNb is a boxed Integer; null means absent and is distinct from zero in equals.
     */
    public final Integer maxModulesNb;
    public final ImmutableList<LinkedAttachment> linkedAttachments;
    /**
     * data and config are likewise required and default to empty Data.
     */
    public final Data data;
    public final Data config;
    public final Specifications specifications;
    public final GroupId groupId;
    /**
     * Nested modules of this module; may be null, which equals and hashCode treat as an absent
     * value.
     */
    public final ImmutableList<Module> multiModuleChildren;

    /**
     * Stores the arguments without checks; callers must pass non-null id, homeId, errors,
     * actionErrors, data and config, as Builder.build does, because equals and hashCode
     * dereference them.
     */
    public AutoValue_Module(
            final String id,
            final String homeId,
            final String bridge,
            final ImmutableList<String> modulesBridged,
            final ModuleType type,
            final ModuleSubType subType,
            final ModuleApplianceType applianceType,
            final ModulePackaging packaging,
            final ModuleSourceType sourceType,
            final String name,
            final String roomId,
            final Long setupDate,
            final ImmutableList<StatusError> errors,
            final ImmutableSet<StatusError> actionErrors,
            final ImmutableList<Capability> capabilities,
            final Integer maxModulesNb,
            final ImmutableList<LinkedAttachment> linkedAttachments,
            final Data data,
            final Data config,
            final Specifications specifications,
            final GroupId groupId,
            final ImmutableList<Module> multiModuleChildren) {
        this.id = id;
        this.homeId = homeId;
        this.bridge = bridge;
        this.modulesBridged = modulesBridged;
        this.type = type;
        this.subType = subType;
        this.applianceType = applianceType;
        this.packaging = packaging;
        this.sourceType = sourceType;
        this.name = name;
        this.roomId = roomId;
        this.setupDate = setupDate;
        this.errors = errors;
        this.actionErrors = actionErrors;
        this.capabilities = capabilities;
        this.maxModulesNb = maxModulesNb;
        this.linkedAttachments = linkedAttachments;
        this.data = data;
        this.config = config;
        this.specifications = specifications;
        this.groupId = groupId;
        this.multiModuleChildren = multiModuleChildren;
    }

    @Override
    public final ImmutableSet<StatusError> actionErrors() {
        return this.actionErrors;
    }

    @Override
    public final ModuleApplianceType applianceType() {
        return this.applianceType;
    }

    @Override
    public final String bridge() {
        return this.bridge;
    }

    @Override
    public final ImmutableList<Capability> capabilities() {
        return this.capabilities;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Module, not only this class, and reads the other side through accessors;
        // nullable fields match when both are null or equal, and required ones are compared
        // directly.
        if (o instanceof Module) {
            final Module that = (Module) o;
            return this.id.equals(that.id())
                    && this.homeId.equals(that.homeId())
                    && (this.bridge == null ? that.bridge() == null : this.bridge.equals(that.bridge()))
                    && (this.modulesBridged == null
                            ? that.modulesBridged() == null
                            : this.modulesBridged.equals(that.modulesBridged()))
                    && (this.type == null ? that.type() == null : this.type.equals(that.type()))
                    && (this.subType == null ? that.subType() == null : this.subType.equals(that.subType()))
                    && (this.applianceType == null
                            ? that.applianceType() == null
                            : this.applianceType.equals(that.applianceType()))
                    && (this.packaging == null ? that.packaging() == null : this.packaging.equals(that.packaging()))
                    && (this.sourceType == null
                            ? that.sourceType() == null
                            : this.sourceType.equals(that.sourceType()))
                    && (this.name == null ? that.name() == null : this.name.equals(that.name()))
                    && (this.roomId == null ? that.roomId() == null : this.roomId.equals(that.roomId()))
                    && (this.setupDate == null ? that.setupDate() == null : this.setupDate.equals(that.setupDate()))
                    && this.errors.equals(that.errors())
                    && this.actionErrors.equals(that.actionErrors())
                    && (this.capabilities == null
                            ? that.capabilities() == null
                            : this.capabilities.equals(that.capabilities()))
                    && (this.maxModulesNb == null
                            ? that.maxModulesNb() == null
                            : this.maxModulesNb.equals(that.maxModulesNb()))
                    && (this.linkedAttachments == null
                            ? that.linkedAttachments() == null
                            : this.linkedAttachments.equals(that.linkedAttachments()))
                    && this.data.equals(that.data())
                    && this.config.equals(that.config())
                    && (this.specifications == null
                            ? that.specifications() == null
                            : this.specifications.equals(that.specifications()))
                    && (this.groupId == null ? that.groupId() == null : this.groupId.equals(that.groupId()))
                    && (this.multiModuleChildren == null
                            ? that.multiModuleChildren() == null
                            : this.multiModuleChildren.equals(that.multiModuleChildren()));
        }
        // Any object that is not a Module, including null, is unequal.
        return false;
    }

    @Override
    public final Data config() {
        return this.config;
    }

    @Override
    public final Data data() {
        return this.data;
    }

    @Override
    public final ImmutableList<StatusError> errors() {
        return this.errors;
    }

    @Override
    public final int hashCode() {
        // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs the
        // field's hash, with null counting as 0; int overflow wraps. Example: an id of "a" (hash
        // 97) gives 1 * 1000003 = 1000003, then 1000003 ^ 97 = 999970 before the home id step.
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.homeId.hashCode();
        h *= 1000003;
        h ^= (this.bridge == null) ? 0 : this.bridge.hashCode();
        h *= 1000003;
        h ^= (this.modulesBridged == null) ? 0 : this.modulesBridged.hashCode();
        h *= 1000003;
        h ^= (this.type == null) ? 0 : this.type.hashCode();
        h *= 1000003;
        h ^= (this.subType == null) ? 0 : this.subType.hashCode();
        h *= 1000003;
        h ^= (this.applianceType == null) ? 0 : this.applianceType.hashCode();
        h *= 1000003;
        h ^= (this.packaging == null) ? 0 : this.packaging.hashCode();
        h *= 1000003;
        h ^= (this.sourceType == null) ? 0 : this.sourceType.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.roomId == null) ? 0 : this.roomId.hashCode();
        h *= 1000003;
        h ^= (this.setupDate == null) ? 0 : this.setupDate.hashCode();
        h *= 1000003;
        h ^= this.errors.hashCode();
        h *= 1000003;
        h ^= this.actionErrors.hashCode();
        h *= 1000003;
        h ^= (this.capabilities == null) ? 0 : this.capabilities.hashCode();
        h *= 1000003;
        h ^= (this.maxModulesNb == null) ? 0 : this.maxModulesNb.hashCode();
        h *= 1000003;
        h ^= (this.linkedAttachments == null) ? 0 : this.linkedAttachments.hashCode();
        h *= 1000003;
        // data and config are hashed through their stored values
        h ^= this.data.values.hashCode();
        h *= 1000003;
        h ^= this.config.values.hashCode();
        h *= 1000003;
        h ^= (this.specifications == null) ? 0 : this.specifications.hashCode();
        h *= 1000003;
        h ^= (this.groupId == null) ? 0 : this.groupId.hashCode();
        h *= 1000003;
        // Any field added to equals needs the same multiply-and-XOR step here, or equal modules
        // could hash differently.
        h ^= (this.multiModuleChildren == null) ? 0 : this.multiModuleChildren.hashCode();
        return h;
    }

    @Override
    public final GroupId groupId() {
        return this.groupId;
    }

    @Override
    public final String homeId() {
        return this.homeId;
    }

    @Override
    public final String id() {
        return this.id;
    }

    @Override
    public final ImmutableList<LinkedAttachment> linkedAttachments() {
        return this.linkedAttachments;
    }

    @Override
    public final Integer maxModulesNb() {
        return this.maxModulesNb;
    }

    @Override
    public final ImmutableList<String> modulesBridged() {
        return this.modulesBridged;
    }

    @Override
    public final ImmutableList<Module> multiModuleChildren() {
        return this.multiModuleChildren;
    }

    @Override
    public final String name() {
        return this.name;
    }

    @Override
    public final ModulePackaging packaging() {
        return this.packaging;
    }

    @Override
    public final String roomId() {
        return this.roomId;
    }

    @Override
    public final Long setupDate() {
        return this.setupDate;
    }

    @Override
    public final ModuleSourceType sourceType() {
        return this.sourceType;
    }

    @Override
    public final String toString() {
        // Prints every field by name in declaration order, with nested lists and Data using their
        // own toString.
        return "Module{id=" + id + ", homeId=" + homeId + ", bridge=" + bridge + ", modulesBridged=" + modulesBridged
                + ", type=" + type + ", subType=" + subType + ", applianceType=" + applianceType + ", packaging="
                + packaging + ", sourceType=" + sourceType + ", name=" + name + ", roomId=" + roomId + ", setupDate="
                + setupDate + ", errors=" + errors + ", actionErrors=" + actionErrors + ", capabilities="
                + capabilities + ", maxModulesNb=" + maxModulesNb + ", linkedAttachments=" + linkedAttachments
                + ", data=" + data + ", config=" + config + ", specifications=" + specifications + ", groupId="
                + groupId + ", multiModuleChildren=" + multiModuleChildren + "}";
    }

    @Override
    public final Specifications specifications() {
        return this.specifications;
    }

    @Override
    public final ModuleSubType subType() {
        return this.subType;
    }

    @Override
    public final Module.Builder toBuilder() {
        // The Builder's superclass constructor first sets defaults, and the assignments below then
        // overwrite them with this module's values.
        AutoValue_Module.Builder builder = new AutoValue_Module.Builder();
        builder.id = id();
        builder.homeId = homeId();
        builder.bridge = bridge();
        builder.modulesBridged = modulesBridged();
        builder.type = type();
        builder.subType = subType();
        builder.applianceType = applianceType();
        builder.packaging = packaging();
        builder.sourceType = sourceType();
        builder.name = name();
        builder.roomId = roomId();
        builder.setupDate = setupDate();
        builder.errors = errors();
        builder.actionErrors = actionErrors();
        builder.capabilities = capabilities();
        builder.maxModulesNb = maxModulesNb();
        builder.linkedAttachments = linkedAttachments();
        builder.data = data();
        builder.config = config();
        builder.specifications = specifications();
        builder.groupId = groupId();
        // The child list is handed over as the same reference; being an ImmutableList, it cannot
        // be changed through either module.
        builder.multiModuleChildren = multiModuleChildren();
        return builder;
    }

    @Override
    public final ModuleType type() {
        return this.type;
    }

    /**
     * Fields are public and have no initializers: Module.Builder's constructor sets the defaults
     * through these setters before this class's field initialization would run, so adding an
     * initializer such as = null would wipe those defaults.
     */
    public static final class Builder extends Module.Builder {
        public String id;
        public String homeId;
        public String bridge;
        public ImmutableList<String> modulesBridged;
        public ModuleType type;
        public ModuleSubType subType;
        public ModuleApplianceType applianceType;
        public ModulePackaging packaging;
        public ModuleSourceType sourceType;
        public String name;
        public String roomId;
        public Long setupDate;
        public ImmutableList<StatusError> errors;
        public ImmutableSet<StatusError> actionErrors;
        public ImmutableList<Capability> capabilities;
        public Integer maxModulesNb;
        public ImmutableList<LinkedAttachment> linkedAttachments;
        public Data data;
        public Data config;
        public Specifications specifications;
        public GroupId groupId;
        public ImmutableList<Module> multiModuleChildren;

        @Override
        public final Module.Builder setId(final String id) {
            // id, homeId, errors, actionErrors and config reject null at once with a
            // NullPointerException naming the property; the other setters accept null.
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }

        @Override
        public final Module.Builder setHomeId(final String homeId) {
            if (homeId == null) {
                throw new NullPointerException("Null homeId");
            }
            this.homeId = homeId;
            return this;
        }

        @Override
        public final Module.Builder setBridge(final String bridge) {
            this.bridge = bridge;
            return this;
        }

        @Override
        public final Module.Builder setModulesBridged(final ImmutableList<String> modulesBridged) {
            this.modulesBridged = modulesBridged;
            return this;
        }

        @Override
        public final Module.Builder setType(final ModuleType type) {
            this.type = type;
            return this;
        }

        @Override
        public final Module.Builder setSubType(final ModuleSubType subType) {
            this.subType = subType;
            return this;
        }

        @Override
        public final Module.Builder setApplianceType(final ModuleApplianceType applianceType) {
            this.applianceType = applianceType;
            return this;
        }

        @Override
        public final Module.Builder setPackaging(final ModulePackaging packaging) {
            this.packaging = packaging;
            return this;
        }

        @Override
        public final Module.Builder setSourceType(final ModuleSourceType sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        @Override
        public final Module.Builder setName(final String name) {
            this.name = name;
            return this;
        }

        @Override
        public final Module.Builder setRoomId(final String roomId) {
            this.roomId = roomId;
            return this;
        }

        @Override
        public final Module.Builder setSetupDate(final Long setupDate) {
            this.setupDate = setupDate;
            return this;
        }

        /**
         * Module.Builder's constructor supplies an empty list, so callers only need this to report
         * errors.
         */
        @Override
        public final Module.Builder setErrors(final ImmutableList<StatusError> errors) {
            if (errors == null) {
                throw new NullPointerException("Null errors");
            }
            this.errors = errors;
            return this;
        }

        @Override
        public final Module.Builder setActionErrors(final ImmutableSet<StatusError> actionErrors) {
            if (actionErrors == null) {
                throw new NullPointerException("Null actionErrors");
            }
            this.actionErrors = actionErrors;
            return this;
        }

        @Override
        public final Module.Builder setCapabilities(final ImmutableList<Capability> capabilities) {
            this.capabilities = capabilities;
            return this;
        }

        @Override
        public final Module.Builder setMaxModulesNb(final Integer maxModulesNb) {
            this.maxModulesNb = maxModulesNb;
            return this;
        }

        @Override
        public final Module.Builder setLinkedAttachments(final ImmutableList<LinkedAttachment> linkedAttachments) {
            this.linkedAttachments = linkedAttachments;
            return this;
        }

        /**
         * Unlike config, data is not checked here, so a null data is only caught by build.
         */
        @Override
        public final Module.Builder setData(final Data data) {
            this.data = data;
            return this;
        }

        @Override
        public final Module.Builder setConfig(final Data config) {
            if (config == null) {
                throw new NullPointerException("Null config");
            }
            this.config = config;
            return this;
        }

        @Override
        public final Module.Builder setSpecifications(final Specifications specifications) {
            this.specifications = specifications;
            return this;
        }

        @Override
        public final Module.Builder setGroupId(final GroupId groupId) {
            this.groupId = groupId;
            return this;
        }

        @Override
        public final Module.Builder setMultiModuleChildren(final ImmutableList<Module> multiModuleChildren) {
            this.multiModuleChildren = multiModuleChildren;
            return this;
        }

        @Override
        public final Module build() {
            // Also catches required fields set to null by writing the public fields directly,
            // since only some setters check. Example: data set to null with config still set fails
            // with "Missing required properties: data".
            if (this.id == null
                    || this.homeId == null
                    || this.errors == null
                    || this.actionErrors == null
                    || this.data == null
                    || this.config == null) {
                // Each missing name is appended with a leading space, which separates it from the
                // colon in the message.
                final StringBuilder missing = new StringBuilder();
                if (this.id == null) {
                    missing.append(" id");
                }
                if (this.homeId == null) {
                    missing.append(" homeId");
                }
                if (this.errors == null) {
                    missing.append(" errors");
                }
                if (this.actionErrors == null) {
                    missing.append(" actionErrors");
                }
                if (this.data == null) {
                    missing.append(" data");
                }
                if (this.config == null) {
                    missing.append(" config");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Argument order must follow the constructor's parameter order exactly.
            return new AutoValue_Module(
                    this.id,
                    this.homeId,
                    this.bridge,
                    this.modulesBridged,
                    this.type,
                    this.subType,
                    this.applianceType,
                    this.packaging,
                    this.sourceType,
                    this.name,
                    this.roomId,
                    this.setupDate,
                    this.errors,
                    this.actionErrors,
                    this.capabilities,
                    this.maxModulesNb,
                    this.linkedAttachments,
                    this.data,
                    this.config,
                    this.specifications,
                    this.groupId,
                    this.multiModuleChildren);
        }
    }
}
