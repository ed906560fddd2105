/*
 * Route that forwards an Android Intent to a guard activity. The Intent is parceled right after
 * the base Route fields with its own writeToParcel and read back through Intent.CREATOR, so both
 * sides must keep that order.
 */
package com.dordatix.base.kit.routing;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class GuardRoute extends Route {

    public static final Parcelable.Creator<GuardRoute> CREATOR = new Parcelable.Creator<GuardRoute>() {
        @Override
        public final GuardRoute createFromParcel(Parcel in) {
            return new GuardRoute(in);
        }

        @Override
        public final GuardRoute[] newArray(int size) {
            return new GuardRoute[size];
        }
    };

    public final Intent intent;

    public GuardRoute(Intent intent) {
        super("GUARD_FORWARD_ACTIVITY_ROUTE_ID", "GUARD_FORWARD_ACTIVITY_ROUTE");
        this.intent = intent;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }

        // Equality and hashing both depend only on the intent field, not on the base Route fields.
        return this.intent.equals(((GuardRoute) obj).intent);
    }

    @Override
    public final int hashCode() {
        // A null intent hashes to 0; multiplying by 31 keeps equal intents at equal hashes.
        return (this.intent != null ? this.intent.hashCode() : 0) * 31;
    }

    public GuardRoute(Parcel parcel) {
        super(parcel);
        this.intent = Intent.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        this.intent.writeToParcel(dest, flags);
    }

}
