/*
 * Parcelable holder for a notification's title, body and link strings. writeToParcel and CREATOR
 * handle them in the same order.
 */
package com.dordatix.base.kit.notification.action;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationAction implements Parcelable {

    public String title;
    public String body;
    public String link;


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(body);
        parcel.writeString(link);
    }

    public static final Creator<NotificationAction> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel source) {
            NotificationAction action = new NotificationAction();
            // Reads must follow the order the strings were written in (title, body, link), or the
            // fields swap values. A null field survives because writeString and readString both
            // carry null.
            action.title = source.readString();
            action.body = source.readString();
            action.link = source.readString();
            return action;

        }

        @Override
        public final Object[] newArray(int size) {
            return new NotificationAction[size];
        }
    };
}
