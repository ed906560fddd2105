/*
 * Route to the kit dashboard; it has no fields of its own, so parceling writes and reads only the
 * base Route data.
 */
package com.dordatix.base.kit.routing;

import android.os.Parcel;
import android.os.Parcelable;

public final class DashboardRoute extends Route {

    public static final Parcelable.Creator<DashboardRoute> CREATOR = new Parcelable.Creator<DashboardRoute>() {
        @Override
        public final DashboardRoute createFromParcel(Parcel parcel) {
            return new DashboardRoute(parcel);
        }

        @Override
        public final DashboardRoute[] newArray(int size) {
            return new DashboardRoute[size];
        }
    };

    public DashboardRoute() {
        // Fixed page id and category constants, the same for every instance.
        super("KIT_DASHBOARD_ROUTE", "DASHBOARD_ROUTE");
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public DashboardRoute(Parcel parcel) {
        super(parcel);
    }

}
