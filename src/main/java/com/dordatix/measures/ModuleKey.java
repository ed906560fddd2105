package com.dordatix.measures;

import androidx.annotation.NonNull;

/**
 * Module identifier
 */
public class ModuleKey {

    @NonNull
    public final String deviceId;
    @NonNull
    public final String moduleId;


    /**
     * Constructor
     *
     * @param deviceId The id of the device owning the module.
     * @param moduleId The id of the module.
     */
    public ModuleKey(@NonNull String deviceId, @NonNull String moduleId) {
        this.deviceId = deviceId;
        this.moduleId = moduleId;
    }


    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param o the object to compare with this instance.
     * @return {@code true} if the specified object is equal to this {@code Object}; {@code false} otherwise.
     */
    @Override
    public final boolean equals(Object o) {
        // Both ids must be non-null, because equals and hashCode call methods on them without null
        // checks.
        if (o instanceof ModuleKey) {
            ModuleKey measureKey = (ModuleKey) o;
            return deviceId.equals(measureKey.deviceId) && moduleId.equals(measureKey.moduleId);
        }
        return false;
    }


    /**
     * Returns a hash code value for the object.
     *
     * @return A hash code for this object.
     */
    @Override
    public final int hashCode() {
        // 31-multiplier combination of the two ids; swapping deviceId and moduleId gives a
        // different hash. MeasureKey's hashCode builds on this value.
        int result = deviceId.hashCode();
        result = 31 * result + moduleId.hashCode();
        return result;
    }


    /**
     * Returns a string representation of the object.
     *
     * @return A string representation of the object.
     */
    @Override
    public final String toString() {
        // The printed prefix is "MeasureKey", not "ModuleKey", so the two read alike in logs.
        return new StringBuilder("MeasureKey{deviceId='")
                .append(deviceId)
                .append("', moduleId='")
                .append(moduleId)
                .append("'}")
                .toString();
    }
}
