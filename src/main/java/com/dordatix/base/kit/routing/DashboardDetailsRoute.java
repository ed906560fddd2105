/*
 * Custom route to the dashboard detail page for one module, identified by home, room and module
 * ids. The three ids are parceled as strings after the base Route fields, in the order home, room,
 * module, and are read back in that same order.
 */
package com.dordatix.base.kit.routing;

import android.os.Parcel;
import android.os.Parcelable;

public class DashboardDetailsRoute extends CustomRoute {
    public static final Parcelable.Creator<DashboardDetailsRoute> CREATOR = new Parcelable.Creator<DashboardDetailsRoute>() {
        public DashboardDetailsRoute createFromParcel(Parcel parcel) {
            return new DashboardDetailsRoute(parcel);
        }

        public DashboardDetailsRoute[] newArray(int size) {
            return new DashboardDetailsRoute[size];
        }
    };

    public final String homeId;
    public final String roomId;
    public final String moduleId;

    public DashboardDetailsRoute(String homeId, String roomId, String moduleId) {
        // Every instance uses the same page id and category constants; only the three ids vary.
        super("DASHBOARD_DETAIL_ROUTE", "CUSTOM_ROUTE");
        this.homeId = homeId;
        this.roomId = roomId;
        this.moduleId = moduleId;
    }

    public int describeContents() {
        return 0;
    }

    public DashboardDetailsRoute(Parcel parcel) {
        // Uses the CustomRoute overload that takes flags to read the base fields; the three
        // strings must then be read in the order writeToParcel wrote them.
        super(parcel, 0);
        this.homeId = parcel.readString();
        this.roomId = parcel.readString();
        this.moduleId = parcel.readString();
    }

    /**
     * Each id is printed between quotes; a null id shows as null.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DashboardDetailsRoute{homeId='");
        builder.append(this.homeId);
        builder.append("', roomId='");
        builder.append(this.roomId);
        builder.append("', moduleId='");
        builder.append(this.moduleId);
        builder.append("'}");
        return builder.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.homeId);
        parcel.writeString(this.roomId);
        parcel.writeString(this.moduleId);
    }
}
