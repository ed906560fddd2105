/*
 * Route carrying an app link Uri across parceling: the base Route fields are written first, then
 * the Uri, and the parcel constructor reads them back in that order.
 */
package com.dordatix.base.kit.routing;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class AppLinkRoute extends Route {

    public static final Parcelable.Creator<AppLinkRoute> CREATOR = new Parcelable.Creator<AppLinkRoute>() {
        public final AppLinkRoute createFromParcel(Parcel parcel) {
            return new AppLinkRoute(parcel);
        }

        public final AppLinkRoute[] newArray(int size) {
            return new AppLinkRoute[size];
        }
    };

    public final Uri uri;

    public final int describeContents() {
        return 0;
    }

    public AppLinkRoute(Parcel parcel) {
        super(parcel);
        // Reads in the order writeToParcel wrote: base Route fields through super, then the Uri,
        // loaded with the class loader of Uri.
        this.uri = parcel.<Uri>readParcelable(Uri.class.getClassLoader());
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            // Equality compares only the uri, not the fields inherited from Route, matching
            // hashCode.
            return obj != null && this.getClass() == obj.getClass() && this.uri.equals(((AppLinkRoute) obj).uri);
        }
    }

    public final int hashCode() {
        return this.uri != null ? this.uri.hashCode() : 0;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(this.uri, flags);
    }

}
