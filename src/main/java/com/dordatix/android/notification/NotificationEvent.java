package com.dordatix.android.notification;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Parcelable description of one action a user can take on a notification. It carries the
 * notification data, one of four event types, the action string, and optional icon and label
 * resource ids, and travels inside PendingIntent extras.
 */
public final class NotificationEvent implements Parcelable {

    public static final Parcelable.Creator<NotificationEvent> CREATOR
            = new Parcelable.Creator<NotificationEvent>() {
        public NotificationEvent createFromParcel(final Parcel in) {
            return new NotificationEvent(in);
        }

        public NotificationEvent[] newArray(final int size) {
            return new NotificationEvent[size];
        }
    };

    /**
     * The event types are written to the parcel as plain ints, and the receiver compares them
     * against these constants.
     */
    static final int EVENT_TYPE_DISMISS = 0;

    static final int EVENT_TYPE_FOREGROUND = 1;

    static final int EVENT_TYPE_BACKGROUND = 2;

    static final int EVENT_TYPE_CONTENT = 3;

    private final NotificationData notificationData;

    private final int eventType;

    private final String action;

    /**
     * Label and icon are not final because the factories set them after construction. A value of 0
     * means none, and dismiss and content events always keep 0.
     */
    private int label;

    private int icon;

    /**
     * Create a notification dismiss event
     *
     * @param data the notification data associate to the dismiss event
     * @param action the action define for this event
     * @return A NotificationEvent dismiss
     */
    public static NotificationEvent createDismissEvent(final NotificationData data,
                                                       final String action) {
        return new NotificationEvent(data, EVENT_TYPE_DISMISS, action);
    }

    /**
     * Create a notification content event, send on content action
     *
     * @param data the notification data associate to the content event
     * @param action the action define for this event
     * @return A NotificationEvent content
     */
    public static NotificationEvent createContentEvent(final NotificationData data,
                                                       final String action) {
        return new NotificationEvent(data, EVENT_TYPE_CONTENT, action);
    }

    /**
     * Create a notification background event with label only.
     *
     * @param data the notification data associate to the background event
     * @param action the action define for this event
     * @param label the label define for this event, resource id
     * @return A NotificationEvent background
     */
    public static NotificationEvent createBackgroundEvent(final NotificationData data,
                                                          final String action,
                                                          @StringRes final int label) {
        // An icon of 0 marks an event that has a label only.
        return createBackgroundEvent(data, action, 0, label);
    }

    /**
     * Create a notification background event.
     *
     * @param data the notification data associate to the background event
     * @param action the action define for this event
     * @param icon the icon define for this event, resource id
     * @param label the label define for this event, resource id
     * @return A NotificationEvent background
     */
    public static NotificationEvent createBackgroundEvent(final NotificationData data,
                                                          final String action,
                                                          @DrawableRes final int icon,
                                                          @StringRes final int label) {
        final NotificationEvent event = new NotificationEvent(data, EVENT_TYPE_BACKGROUND, action);
        event.setIcon(icon);
        event.setLabel(label);
        return event;
    }

    /**
     * Create a notification foreground event with label only.
     *
     * @param data the notification data associate to the foreground event
     * @param action the action define for this event
     * @param label the label define for this event, resource id
     * @return A NotificationEvent foreground
     */
    public static NotificationEvent createForegroundEvent(final NotificationData data,
                                                          final String action,
                                                          @StringRes final int label) {
        return createForegroundEvent(data, action, 0, label);
    }

    /**
     * Create a notification foreground event.
     *
     * @param data the notification data associate to the foreground event
     * @param action the action define for this event
     * @param icon the icon define for this event, resource id
     * @param label the label define for this event, resource id
     * @return A NotificationEvent foreground
     */
    public static NotificationEvent createForegroundEvent(final NotificationData data,
                                                          final String action,
                                                          @DrawableRes final int icon,
                                                          @StringRes final int label) {
        final NotificationEvent event = new NotificationEvent(data, EVENT_TYPE_FOREGROUND, action);
        event.setIcon(icon);
        event.setLabel(label);
        return event;
    }

    private NotificationEvent(final NotificationData data,
                              final int type,
                              final String action) {
        this.notificationData = data;
        this.eventType = type;
        this.action = action;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, so any change must be made
     * in both methods.
     */
    private NotificationEvent(final Parcel in) {
        this.notificationData = in.readParcelable(NotificationData.class.getClassLoader());
        this.eventType = in.readInt();
        this.action = in.readString();
        this.icon = in.readInt();
        this.label = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dst, final int flags) {
        dst.writeParcelable(this.notificationData, flags);
        dst.writeInt(eventType);
        dst.writeString(action);
        dst.writeInt(icon);
        dst.writeInt(label);
    }

    /**
     * The notification is compared by getDataId() only, not as whole data. The action must not be
     * null. This matches hashCode.
     */
    @Override
    public boolean equals(@Nullable final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || this.getClass() != other.getClass()) {
            return false;
        }
        final NotificationEvent that = (NotificationEvent) other;
        if (this.eventType != that.eventType) {
            return false;
        }
        if (this.icon != that.icon) {
            return false;
        }
        if (this.label != that.label) {
            return false;
        }
        if (!this.notificationData.getDataId().equals(that.notificationData.getDataId())) {
            return false;
        }

        return this.action.equals(that.action);
    }

    public String getAction() {
        return action;
    }

    public int getEventType() {
        return eventType;
    }

    public int getIcon() {
        return icon;
    }

    public int getLabel() {
        return label;
    }

    public NotificationData getNotificationData() {
        return notificationData;
    }

    /**
     * Also used as the PendingIntent request code, so calling setIcon or setLabel changes the code
     * of any intent created afterwards. Equal events get the same code.
     */
    @Override
    public int hashCode() {
        int result = notificationData.getDataId().hashCode();
        result = 31 * result + (eventType);
        result = 31 * result + (action.hashCode());
        result = 31 * result + (icon);
        result = 31 * result + (label);
        return result;
    }

    /**
     * Changing the icon or label changes equals and hashCode.
     */
    public void setIcon(final int icon) {
        this.icon = icon;
    }

    public void setLabel(final int label) {
        this.label = label;
    }

}
