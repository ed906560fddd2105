package com.dordatix.android.notification;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.dordatix.logger.Logger;

import java.util.Collections;
import java.util.List;

/**
 * Base class for one kind of notification. It keeps each enhancer by notification id so that a
 * notification can still be canceled before it is posted.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class NotificationHandler {

    private final SparseArray<NotificationEnhancer> mappedEnhancers;

    public NotificationHandler() {
        this(new SparseArray<NotificationEnhancer>());
    }

    public NotificationHandler(final SparseArray<NotificationEnhancer> enhancers) {
        this.mappedEnhancers = enhancers;
    }

    /**
     * @return the list of notification channels used by the notification handler
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @NonNull
    public abstract List<NotificationChannel> createNotificationChannels(Context context);

    /**
     * @return the channel id used to display this notification
     * @see #createNotificationChannels(Context)
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public abstract String createNotificationChannelId(final NotificationData data);

    /**
     * @return an id used to group several notification while displaying them, or null. The
     * default implementation returns null.
     */
    @Nullable
    public String createNotificationGroupId(final NotificationData data) {
        return null;
    }

    /**
     * @param data The notification data
     * @return the list of all possible action that can be made on this notification depending on
     * its state
     */
    public abstract List<NotificationEvent> createNotificationEvents(NotificationData data);


    /**
     * @param singleNotificationData  The notification data for the single notification
     * @param groupNotification       The notification group data
     * @return the list of all possible action that can be made on this notification depending on
     * its state
     */
    public List<NotificationEvent> createNotificationGroupEvents(
            NotificationData singleNotificationData,
            NotificationGroupData groupNotification) {
        return Collections.emptyList();
    }

    // Clamps the subclass value to 1..50. For example, 80 gives 50, 0 or -3 give 50, and 12 stays
    // 12.
    public final int getMaxGroupSize() {
        int maxSize = maxGroupSize();
        if (maxSize > NotificationGroupData.MAX_GROUP_SIZE) {
            Logger.warn("Invalid group size (" + maxSize + ") can't be greater than " + NotificationGroupData.MAX_GROUP_SIZE);
            maxSize = NotificationGroupData.MAX_GROUP_SIZE;
        }
        if (maxSize <= 0) {
            Logger.warn("Invalid group size (" + maxSize + ") can't be smaller than 0");
            maxSize = NotificationGroupData.MAX_GROUP_SIZE;
        }
        return maxSize;
    }

    /**
     * @return the maximum number of notifications possibly grouped by a single notification. Values
     * outside the range 1-50 fall back to 50.
     */
    public int maxGroupSize() {
        return 50;
    }

    /**
     * @param data The notification data
     * @return the notification flags needed for the given notification
     */
    public int getNotificationFlags(final NotificationData data) {
        return 0;
    }

    /**
     * Initialize a notification builder with needed data and behavior. You should stay limitative on
     * the usage of the builder needed to define everything you need to display your notification.
     *
     * @param data           The notification data
     * @param builder        The basic notification builder, default value already set
     * @return the custom notification builder
     */
    public abstract NotificationCompat.Builder createNotificationView(
            NotificationData data,
            NotificationCompat.Builder builder);

    /**
     * Initialize the builder of a group summary notification.
     * As opposed to {@link #createNotificationView(NotificationData, NotificationCompat.Builder)}
     * this builder is used for a group of notifications.
     *
     * The default implementation is to return the input builder
     *
     * @param groupData      The group notification data
     * @param builder        The builder attached to the group notification
     * @return the custom notification builder
     */
    public NotificationCompat.Builder createNotificationGroupSummaryView(
            NotificationGroupData groupData,
            NotificationCompat.Builder builder) {
        return builder;
    }

    /**
     * Start the host application from its launch intent, if it has one.
     */
    public final void startHostApplication(final Context context) {
        // The launch intent is null when the package has no launcher activity, and then nothing is
        // started.
        Intent contentIntent = context.getPackageManager().getLaunchIntentForPackage(
                context.getPackageName());
        if (null != contentIntent) {
            // The app starts in a new task with any earlier activities of that task cleared.
            contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(contentIntent);
        }
    }

    /**
     * Called when an event defined in {@link #createNotificationEvents(NotificationData)} is processed
     * by the user.
     *
     * @param data   The notification data
     * @param action The action as defined in the event.
     */
    public abstract boolean onNotificationEvent(Context context,
                                                String action,
                                                NotificationData data);

    /**
     * Called when an event defined in
     * {@link #createNotificationGroupEvents(NotificationData, NotificationGroupData)} is processed by
     * the user.
     *
     * @param groupData the group notification data
     * @param action the action as defined in the event.
     */
    public boolean onNotificationGroupEvent(final Context context,
            final String action,
            final NotificationGroupData groupData) {
        return false;
    }

    /**
     * Called when the notification has been dismissed.
     *
     * @param data Notification data
     */
    public abstract void onNotificationDismissed(Context context, NotificationData data);

    /**
     * Called when the group notification has been dismissed.
     *
     * @param groupData Group notification data
     */
    public void onNotificationGroupDismissed(final Context context,
            final NotificationGroupData groupData) {}

    /**
     * Keep the enhancer of the given notification so that it can be canceled later.
     *
     * @param notificationData the notification data
     * @param notificationEnhancer the notification enhancer
     */
    public void enhanceNotification(final NotificationData notificationData,
            final NotificationEnhancer notificationEnhancer) {
        // Replaces any enhancer stored earlier for the same id without canceling it.
        this.mappedEnhancers.put(notificationData.getNotificationId(), notificationEnhancer);
    }

    /**
     * Cancel and forget the enhancer of the notification and, for a group summary, those of its
     * children.
     */
    public void clearEnhancer(final NotificationData notificationData,
            final NotificationGroupData notificationGroupData) {
        final NotificationEnhancer enhancer = this.mappedEnhancers.get(
                notificationData.getNotificationId());
        if (enhancer != null) {
            // Canceling before forgetting the enhancer ensures that a later enhance() on it posts
            // nothing.
            enhancer.cancel();
            this.mappedEnhancers.remove(notificationData.getNotificationId());
        }
        // The group data is read only for a group summary, whose stored child enhancers are
        // canceled as well.
        if (notificationData.isGroupSummary()) {
            for (NotificationData childData : notificationGroupData.getChildren()) {
                final NotificationEnhancer childEnhancer = this.mappedEnhancers.get(
                        childData.getNotificationId());
                if (childEnhancer != null) {
                    childEnhancer.cancel();
                    this.mappedEnhancers.remove(childData.getNotificationId());
                }
            }
        }
    }
}
