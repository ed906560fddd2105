package com.dordatix.base.kit.routing;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A page of the app that can be reached from outside the normal flow (a notification, a device
 * control, an error screen). The intent of a route starts the app's entry activity, which runs the
 * routing sequence first, with the route in {@link #EXTRA_ROUTE}.
 */
public abstract class Route implements Parcelable {

    public static final String EXTRA_ROUTE = "com.dordatix.kit.EXTRA_ROUTE";

    public final String pageId;
    public final String category;

    public Route(String pageId, String category) {
        this.pageId = pageId;
        this.category = category;
    }

    public Route(Parcel parcel) {
        // Same order as writeToParcel.
        this.pageId = parcel.readString();
        this.category = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageId);
        dest.writeString(category);
    }

    /**
     * @return an intent that starts the app's entry activity on a fresh task, carrying this route.
     */
    public Intent createIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(context.getPackageName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_ROUTE, this);
        return intent;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Route other = (Route) obj;
        return equalsNullable(pageId, other.pageId) && equalsNullable(category, other.category);
    }

    @Override
    public int hashCode() {
        return 31 * (pageId != null ? pageId.hashCode() : 0) + (category != null ? category.hashCode() : 0);
    }

    private static boolean equalsNullable(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
