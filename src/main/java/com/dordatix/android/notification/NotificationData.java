package com.dordatix.android.notification;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Content of one notification. The data id names the content (two notifications with the same data
 * id and owner share one notification id), the bundle carries the handler's values, and the owner
 * is the class name of the handler that created it. It travels inside NotificationEvent parcels and
 * is stored as JSON by NotificationPersistor.
 */
public final class NotificationData implements Parcelable {

    public static final Parcelable.Creator<NotificationData> CREATOR
            = new Parcelable.Creator<NotificationData>() {
        public NotificationData createFromParcel(final Parcel in) {
            return new NotificationData(in);
        }

        public NotificationData[] newArray(final int size) {
            return new NotificationData[size];
        }
    };

    @SerializedName("dataId")
    private final String dataId;

    @SerializedName("groupSummary")
    private final boolean groupSummary;

    @SerializedName("data")
    private final Bundle data;

    @SerializedName("owner")
    private String owner;

    @SerializedName("notificationId")
    private int notificationId;

    @SerializedName("groupId")
    private String groupId;

    @SerializedName("groupNotificationId")
    private int groupNotificationId;

    @SerializedName("channelId")
    private String channelId;

    public NotificationData(final String dataId) {
        this(dataId, false);
    }

    public NotificationData(final String dataId, final boolean groupSummary) {
        this.dataId = dataId;
        this.groupSummary = groupSummary;
        this.data = new Bundle();
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them.
     */
    private NotificationData(final Parcel in) {
        this.dataId = in.readString();
        this.groupSummary = in.readInt() != 0;
        this.data = in.readBundle(NotificationData.class.getClassLoader());
        this.owner = in.readString();
        this.notificationId = in.readInt();
        this.groupId = in.readString();
        this.groupNotificationId = in.readInt();
        this.channelId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dst, final int flags) {
        dst.writeString(dataId);
        dst.writeInt(groupSummary ? 1 : 0);
        dst.writeBundle(data);
        dst.writeString(owner);
        dst.writeInt(notificationId);
        dst.writeString(groupId);
        dst.writeInt(groupNotificationId);
        dst.writeString(channelId);
    }

    public String getDataId() {
        return dataId;
    }

    public boolean isGroupSummary() {
        return groupSummary;
    }

    /**
     * The values of the notification; never null for data built here, but may be null for data
     * read back from a damaged store (NotificationPersistor checks it).
     */
    public Bundle getData() {
        return data;
    }

    /**
     * The class name of the owning handler, compared with the handler's class name when events
     * are dispatched.
     */
    public String getOwner() {
        return owner;
    }

    public void setOwner(final Class<? extends NotificationHandler> owner) {
        this.owner = owner != null ? owner.getName() : null;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(final int notificationId) {
        this.notificationId = notificationId;
    }

    @Nullable
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(final String groupId) {
        this.groupId = groupId;
    }

    public int getGroupNotificationId() {
        return groupNotificationId;
    }

    public void setGroupNotificationId(final int groupNotificationId) {
        this.groupNotificationId = groupNotificationId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(final String channelId) {
        this.channelId = channelId;
    }

    /**
     * Two data are equal when they name the same content for the same owner under the same
     * notification id; the bundle is not compared.
     */
    @Override
    public boolean equals(@Nullable final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || this.getClass() != other.getClass()) {
            return false;
        }
        final NotificationData that = (NotificationData) other;
        if (this.notificationId != that.notificationId || this.groupSummary != that.groupSummary) {
            return false;
        }
        if (this.dataId != null ? !this.dataId.equals(that.dataId) : that.dataId != null) {
            return false;
        }
        return this.owner != null ? this.owner.equals(that.owner) : that.owner == null;
    }

    @Override
    public int hashCode() {
        int result = dataId != null ? dataId.hashCode() : 0;
        result = 31 * result + (groupSummary ? 1 : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + notificationId;
        return result;
    }
}
