package com.dordatix.base.model;

import com.google.common.collect.ImmutableMap;

/**
 * The whole app state: the base data, and the state each kit and kit extension reduced from it,
 * by their class. Immutable: change it through toBuilder().
 */
public final class GlobalData {
    private final BaseData baseData;
    private final ImmutableMap<Class, KitData> kits;
    private final ImmutableMap<Class, ExtensionData> extensions;

    private GlobalData(Builder builder) {
        this.baseData = builder.baseData;
        this.kits = builder.kits;
        this.extensions = builder.extensions;
    }

    /** Empty base data, no kit and no extension unless set. */
    public static Builder builder() {
        return new Builder();
    }

    public Builder toBuilder() {
        return new Builder().setBaseData(baseData).setKits(kits).setExtensions(extensions);
    }

    public BaseData baseData() {
        return baseData;
    }

    public BaseData getBaseData() {
        return baseData;
    }

    public ImmutableMap<Class, KitData> kitData() {
        return kits;
    }

    public ImmutableMap<Class, ExtensionData> extensionData() {
        return extensions;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GlobalData)) {
            return false;
        }
        GlobalData that = (GlobalData) o;
        return baseData.equals(that.baseData) && kits.equals(that.kits) && extensions.equals(that.extensions);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(baseData, kits, extensions);
    }

    public static final class Builder {
        BaseData baseData = BaseData.builder().build();
        ImmutableMap<Class, KitData> kits = ImmutableMap.of();
        ImmutableMap<Class, ExtensionData> extensions = ImmutableMap.of();

        Builder() {
        }

        public Builder setBaseData(BaseData baseData) {
            this.baseData = baseData;
            return this;
        }

        public Builder setKits(ImmutableMap<Class, KitData> kits) {
            this.kits = kits;
            return this;
        }

        public Builder setExtensions(ImmutableMap<Class, ExtensionData> extensions) {
            this.extensions = extensions;
            return this;
        }

        public GlobalData build() {
            return new GlobalData(this);
        }
    }
}
