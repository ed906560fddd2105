/*
 * Carries the home and module ids needed to refresh one module's reachability, on top of the base
 * error-action fields. The Parcel layout is base fields, then homeId, then moduleId, and the
 * constructor reads them back in that same order. Equality requires the exact same class and both
 * ids.
 */
package com.dordatix.base.kit.error.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.model.error.FormattedErrorAction;

public class RefreshReachabilityStatusErrorAction extends FormattedErrorAction {
    public static final Parcelable.Creator<RefreshReachabilityStatusErrorAction> CREATOR = new Parcelable.Creator<RefreshReachabilityStatusErrorAction>() {
        @Override
        public final RefreshReachabilityStatusErrorAction createFromParcel(Parcel parcel) {
            return new RefreshReachabilityStatusErrorAction(parcel);
        }

        @Override
        public final RefreshReachabilityStatusErrorAction[] newArray(int size) {
            return new RefreshReachabilityStatusErrorAction[size];
        }
    };
    public final String homeId;
    public final String moduleId;

    public RefreshReachabilityStatusErrorAction(Parcel parcel) {
        super(parcel);
        this.homeId = parcel.readString();
        this.moduleId = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RefreshReachabilityStatusErrorAction refreshReachabilityStatusErrorAction = (RefreshReachabilityStatusErrorAction) o;
        // Compares homeId first; a mismatch there returns false without checking moduleId.
        if (!this.homeId.equals(refreshReachabilityStatusErrorAction.homeId)) {
            return false;
        }
        return this.moduleId.equals(refreshReachabilityStatusErrorAction.moduleId);
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-based combination as the identify action: homeId "x" (120) and moduleId
        // "y" (121) give 120*31+121 = 3841.
        return (this.homeId.hashCode() * 31) + this.moduleId.hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.homeId);
        parcel.writeString(this.moduleId);
    }
}
