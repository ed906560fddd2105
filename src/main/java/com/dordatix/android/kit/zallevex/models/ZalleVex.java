package com.dordatix.android.kit.zallevex.models;

import com.dordatix.base.model.module.ModuleType;

import java.io.Serializable;
import java.util.EnumSet;

/**
 * Dordatix ZalleVex model API
 */
abstract public class ZalleVex implements Serializable {

    /**
     * Returns the ZalleVex Id
     * @return ZalleVex Id
     */
    abstract public String getId();

    /**
     * Returns the type of the ZalleVex
     * @return Type of the ZalleVex
     */
    abstract public ModuleType getType();

    /**
     * Returns if a new feature is available
     * @return True if a feature is available
     */
    abstract public Boolean getNewFeatureAvailable();

    /**
     * Returns if the ZalleVex is reachable
     * @return True if the ZalleVex is reachable
     */
    abstract public Boolean getReachable();

    /**
     * Returns the name of the ZalleVex
     * @return Name of the ZalleVex
     */
    abstract public String getName();

    /**
     * Returns the last time the ZalleVex stored a status
     * @return The last time the ZalleVex stored a status
     */
    abstract public Long getLastStatusStoreAt();

    /**
     * Returns the data types of the ZalleVex
     * @return The data types of the ZalleVex
     */
    abstract public EnumSet getDataTypes();

    /**
     * Returns a subset of data stored by the ZalleVex
     * @return A subset of data stored by the ZalleVex
     */
    abstract public DashboardDataZalleVex getDashboardData();

    /**
     * Returns the last setup of the ZalleVex
     * @return The last ZalleVex setup
     */
    abstract public Long getLastSetup();

    /**
     * Returns the setup date of the ZalleVex
     * @return The setup date of the ZalleVex
     */
    abstract public Long getSetupDate();

    /**
     * Returns the advice of the ZalleVex
     * @return The advice of the ZalleVex
     */
    abstract public String getAdvice();

    /**
     * Returns the health profile of the ZalleVex
     * @return Health profile of the ZalleVex
     */
    abstract public ZalleVexProfile getProfile();

    /**
     * The constructor presets id, type and profile, the three properties build() requires. A
     * builder fresh from builder() therefore builds without further calls.
     */
    public static abstract class Builder {
        public Builder() {
            // These calls run the subclass setters before the subclass constructor finishes. The
            // presets survive only because the subclass builder fields have no initializers.
            this.setId("");
            this.setType(ModuleType.ZalleVex);
            this.setProfile(ZalleVexProfile.ALL);
        }

        public abstract Builder setId(String id);

        public abstract Builder setType(ModuleType type);

        public abstract Builder setName(String name);

        public abstract Builder setDashboardData(DashboardDataZalleVex dashboardData);

        public abstract Builder setAdvice(String advice);

        public abstract Builder setProfile(ZalleVexProfile profile);

        public abstract ZalleVex build();
    }

    /**
     * Each call returns a new builder with the presets above.
     */
    public static Builder builder() {
        return new AutoValue_ZalleVex.Builder();
    }

    /**
     * Converts this `ZalleVex` into a `ZalleVex.Builder`
     *
     * @return The ZalleVex.Builder model
     */
    abstract public Builder toBuilder();
}
