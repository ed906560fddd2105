/*
 * Composite map key made of a home id and a module id, which can be written to and read from an
 * Android Parcel. Equality and hashing use both ids. The Parcel constructor reads the strings in
 * the same order writeToParcel writes them, which the CREATOR relies on.
 */
package com.dordatix.base.peltavan.notifier;

import android.os.Parcel;
import android.os.Parcelable;

public class ModuleKey implements Parcelable {

    public final String homeId;
    public final String moduleId;

    public ModuleKey(String homeId, String moduleId) {
        this.homeId = homeId;
        this.moduleId = moduleId;
    }

    public ModuleKey(Parcel in) {
        homeId = in.readString();
        moduleId = in.readString();
    }

    @Override
    public final boolean equals(Object o) {
        // equals and hashCode dereference both ids, so neither may be null once the key is
        // compared or hashed.
        if (this == o) {
            return true;
        }
        // getClass, rather than instanceof, means a subclass instance never equals a ModuleKey.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ModuleKey that = (ModuleKey) o;

        if (!homeId.equals(that.homeId)) {
            return false;
        }
        return moduleId.equals(that.moduleId);
    }

    @Override
    public final int hashCode() {
        int result = homeId.hashCode();
        // For example, homeId "a" (hash 97) and moduleId "b" (hash 98) give 31 * 97 + 98 = 3105.
        result = 31 * result + moduleId.hashCode();
        return result;
    }

    @Override
    public final int describeContents() {
        // Zero marks that no special objects such as file descriptors are in the parcel.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in ModuleKey(Parcel), or the ids swap.
        dest.writeString(this.homeId);
        dest.writeString(this.moduleId);
    }

    public static final Creator<ModuleKey> CREATOR = new Creator<ModuleKey>() {
        @Override
        public ModuleKey createFromParcel(Parcel source) {
            return new ModuleKey(source);
        }

        @Override
        public ModuleKey[] newArray(int size) {
            return new ModuleKey[size];
        }
    };
}
