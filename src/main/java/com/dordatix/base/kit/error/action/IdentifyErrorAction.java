/*
 * Carries the home and module ids that an identify request needs, on top of the base error-action
 * fields, and moves them through a Parcel. The parcel constructor and writeToParcel use one order:
 * base fields, then homeId, then moduleId. Equality and hashing use only the two ids.
 */
package com.dordatix.base.kit.error.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.model.error.FormattedErrorAction;

public class IdentifyErrorAction extends FormattedErrorAction {
    public static final Parcelable.Creator<IdentifyErrorAction> CREATOR = new Parcelable.Creator<IdentifyErrorAction>() {
        @Override
        public final IdentifyErrorAction createFromParcel(Parcel parcel) {
            return new IdentifyErrorAction(parcel);
        }

        @Override
        public final IdentifyErrorAction[] newArray(int size) {
            return new IdentifyErrorAction[size];
        }
    };
    public final String homeId;
    public final String moduleId;

    /**
     * Reading must mirror writeToParcel: the base class reads its own fields first, then the two
     * strings in written order. Swapping the reads would exchange homeId and moduleId.
     */
    public IdentifyErrorAction(Parcel parcel) {
        super(parcel);
        this.homeId = parcel.readString();
        this.moduleId = parcel.readString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IdentifyErrorAction identifyErrorAction = (IdentifyErrorAction) o;
        if (!this.homeId.equals(identifyErrorAction.homeId)) {
            return false;
        }
        return this.moduleId.equals(identifyErrorAction.moduleId);
    }

    @Override
    public final int hashCode() {
        // Combines the two id hashes with the multiplier 31. For homeId "a" (97) and moduleId "b"
        // (98) the result is 97*31+98 = 3105.
        return (this.homeId.hashCode() * 31) + this.moduleId.hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.homeId);
        parcel.writeString(this.moduleId);
    }
}
