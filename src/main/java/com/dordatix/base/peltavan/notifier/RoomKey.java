/*
 * Composite map key made of a home id and a room id, which can be written to and read from an
 * Android Parcel. Equality and hashing use both ids. The Parcel constructor reads the strings in
 * the order writeToParcel writes them.
 */
package com.dordatix.base.peltavan.notifier;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomKey implements Parcelable {

    public final String homeId;
    public final String roomId;

    public RoomKey(String homeId, String roomId) {
        this.homeId = homeId;
        this.roomId = roomId;
    }

    public RoomKey(Parcel in) {
        homeId = in.readString();
        roomId = in.readString();
    }

    @Override
    public final boolean equals(Object o) {
        // Both ids are dereferenced here and in hashCode, so neither may be null once the key is
        // compared or hashed.
        if (this == o) {
            return true;
        }
        // getClass means a subclass instance never equals a RoomKey.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RoomKey roomKey = (RoomKey) o;

        if (!homeId.equals(roomKey.homeId)) {
            return false;
        }
        return roomId.equals(roomKey.roomId);
    }

    @Override
    public final int hashCode() {
        int result = homeId.hashCode();
        // For example, homeId "a" (97) and roomId "b" (98) give 31 * 97 + 98 = 3105.
        result = 31 * result + roomId.hashCode();
        return result;
    }

    public static final Creator<RoomKey> CREATOR = new Creator<RoomKey>() {
        @Override
        public RoomKey createFromParcel(Parcel in) {
            return new RoomKey(in);
        }

        @Override
        public RoomKey[] newArray(int size) {
            return new RoomKey[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int f) {
        // The order must match RoomKey(Parcel): homeId first, then roomId.
        dest.writeString(homeId);
        dest.writeString(roomId);
    }
}
