/*
 * Route to module management for a given room and module. Both ids are parceled as strings after
 * the base Route fields, room first and then module. Equality and hashing use only these two ids,
 * and two null ids count as equal.
 */
package com.dordatix.base.kit.routing;

import android.os.Parcel;
import android.os.Parcelable;

public final class ModuleManagementRoute extends Route {
    public static final Parcelable.Creator<ModuleManagementRoute> CREATOR = new Parcelable.Creator<ModuleManagementRoute>() {
        public ModuleManagementRoute createFromParcel(Parcel parcel) {
            return new ModuleManagementRoute(parcel);
        }

        public ModuleManagementRoute[] newArray(int size) {
            return new ModuleManagementRoute[size];
        }
    };

    public final String roomId;
    public final String moduleId;

    public int describeContents() {
        return 0;
    }

    public ModuleManagementRoute(Parcel parcel) {
        super(parcel);
        this.roomId = parcel.readString();
        this.moduleId = parcel.readString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            ModuleManagementRoute other = (ModuleManagementRoute) obj;
            // Null-aware comparison: two null ids match, while a null id and a non-null id never
            // do.
            return (this.moduleId != null ? this.moduleId.equals(other.moduleId) : other.moduleId == null)
                    && (this.roomId != null ? this.roomId.equals(other.roomId) : other.roomId == null);
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Example: roomId "a" (hash 97) and a null moduleId give 31*97+0 = 3007; both ids feed the
        // hash, just as both are compared in equals.
        return 31 * (this.roomId != null ? this.roomId.hashCode() : 0) + (this.moduleId != null ? this.moduleId.hashCode() : 0);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The write order, room then module, must match the parcel constructor.
        parcel.writeString(this.roomId);
        parcel.writeString(this.moduleId);
    }
}
