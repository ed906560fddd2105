/*
 * Route that opens a web page, given a url and a title. Both strings are parceled after the base
 * Route fields, url first and then title. Equality and hashing use only these two fields, and two
 * nulls count as equal.
 */
package com.dordatix.base.kit.routing;

import android.os.Parcel;
import android.os.Parcelable;

public final class WebviewRoute extends Route {

    public static final Parcelable.Creator<WebviewRoute> CREATOR = new Parcelable.Creator<WebviewRoute>() {
        public WebviewRoute createFromParcel(Parcel parcel) {
            return new WebviewRoute(parcel);
        }

        public WebviewRoute[] newArray(int size) {
            return new WebviewRoute[size];
        }
    };

    public final String url;
    public final String title;

    public int describeContents() {
        return 0;
    }

    public WebviewRoute(Parcel parcel) {
        super(parcel);
        // The read order, url then title, must match writeToParcel.
        this.url = parcel.readString();
        this.title = parcel.readString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            WebviewRoute other = (WebviewRoute) obj;
            return (this.url != null ? this.url.equals(other.url) : other.url == null)
                    && (this.title != null ? this.title.equals(other.title) : other.title == null);
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Example: url "a" (hash 97) and title "b" (hash 98) give 31*97+98 = 3105; a null field
        // counts as 0.
        return 31 * (this.url != null ? this.url.hashCode() : 0) + (this.title != null ? this.title.hashCode() : 0);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.url);
        parcel.writeString(this.title);
    }
}
