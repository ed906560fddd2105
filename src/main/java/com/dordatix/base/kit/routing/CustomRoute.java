/*
 * Abstract base for routes whose parcel form starts with the Route fields; subclasses write and
 * read their own fields after calling super.
 */
package com.dordatix.base.kit.routing;

import android.os.Parcel;

public abstract class CustomRoute extends Route {

    public int describeContents() {
        return 0;
    }

    public CustomRoute(String pageId, String category) {
        super(pageId, category);
    }

    public CustomRoute(Parcel parcel) {
        super(parcel);
    }

    public CustomRoute(Parcel parcel, int flags) {
        super(parcel);
    }

}
