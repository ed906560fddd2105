/*
 * Wraps a caller-supplied NotificationCompat.Builder in chainable setters. Each setter forwards
 * its arguments to the builder and returns this. The wrapper also holds the notification data and
 * a helper that posts the result. Callers configure the builder first and then call enhance(),
 * which builds the notification and passes it to the helper under the data's notification id. A
 * cancel() made before enhance() stops anything from being posted, which lets another component
 * drop a notification while it is still being built.
 */
package com.dordatix.android.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

public class NotificationEnhancer {

    /**
     * Used only in enhance(), which reads from it the id handed to the helper.
     */
    private final NotificationData data;

    /**
     * The constructor stores the reference as given, so every setter writes into the builder the
     * caller passed in, and anyone else holding that builder sees the same changes.
     */
    private final NotificationCompat.Builder notificationBuilder;

    private final NotificationHelper notificationHelper;

    /**
     * One-way switch: it starts false, only cancel() sets it to true, nothing in this class resets
     * it, and only enhance() reads it.
     */
    private boolean canceled;

    /**
     * Mirror {@link androidx.core.app.NotificationCompat.Builder} setters methods
     */
    public NotificationEnhancer addAction(final int icon,
            final CharSequence title,
            final PendingIntent intent) {
        // NotificationCompat appends actions, so each call adds one more button instead of
        // replacing the earlier ones.
        notificationBuilder.addAction(icon, title, intent);
        // Returning this is what lets calls chain, e.g.
        // enhancer.setSmallIcon(icon).setContentTitle(title).enhance().
        return this;
    }

    public NotificationEnhancer setSmallIcon(final int icon) {
        notificationBuilder.setSmallIcon(icon);
        return this;
    }

    public NotificationEnhancer setSound(final Uri sound) {
        notificationBuilder.setSound(sound);
        return this;
    }

    public NotificationEnhancer setTicker(final CharSequence tickerText) {
        notificationBuilder.setTicker(tickerText);
        return this;
    }

    public NotificationEnhancer addAction(final NotificationCompat.Action action) {
        notificationBuilder.addAction(action);
        return this;
    }

    public NotificationEnhancer setSound(final Uri sound, final int streamType) {
        notificationBuilder.setSound(sound);
        return this;
    }

    /**
     * The level selects which level of a LevelListDrawable the icon shows.
     */
    public NotificationEnhancer setSmallIcon(final int icon, final int level) {
        notificationBuilder.setSmallIcon(icon, level);
        return this;
    }

    public NotificationEnhancer setTicker(final CharSequence tickerText, final RemoteViews views) {
        notificationBuilder.setTicker(tickerText, views);
        return this;
    }

    /**
     * Only stores references; no builder method runs here, so creating an enhancer posts nothing.
     */
    public NotificationEnhancer(final NotificationData notificationData,
            final NotificationCompat.Builder notificationBuilder,
            final NotificationHelper notificationHelper) {
        this.data = notificationData;
        this.notificationBuilder = notificationBuilder;
        this.notificationHelper = notificationHelper;
        // A new enhancer is live until cancel() is called.
        this.canceled = false;
    }

    /**
     * Merge the given extras into the extras of the notification, ignored when null.
     */
    public NotificationEnhancer addExtras(final Bundle extras) {
        notificationBuilder.addExtras(extras);
        return this;
    }

    /**
     * Add a person that is relevant to this notification, ignored when null or empty.
     *
     * @param person A URI for the person.
     */
    public NotificationEnhancer addPerson(final String person) {
        notificationBuilder.addPerson(person);
        return this;
    }

    /**
     * Prevent creation of the notification and swallow silently
     */
    public void cancel() {
        // Affects only a later enhance(). If enhance() has already run, the posted notification
        // stays, and the builder is left untouched either way.
        this.canceled = true;
    }

    /**
     * Create notification if not cancelled
     */
    public void enhance() {
        // Example: setContentTitle("Hi"), then cancel(), then enhance() posts nothing; without
        // cancel() the same sequence posts the titled notification.
        if(!this.canceled){
            // build() takes a snapshot of the builder at this moment, so setters called afterwards
            // do not show unless enhance() is called again. A second call notifies again with the
            // same id.
            this.notificationHelper.notify(
                    this.data.getNotificationId(),
                    this.notificationBuilder.build());
        }
    }

    /**
     * Apply an extender to the notification builder.
     *
     * @param extender Object responsible for extending the notification.
     */
    public NotificationEnhancer extend(final NotificationCompat.Extender extender) {
        // The extender changes the builder immediately, so setters called after extend() can
        // override what it set.
        notificationBuilder.extend(extender);
        return this;
    }

    /**
     * Mirror {@link androidx.core.app.NotificationCompat.Builder} setters methods
     */
    public NotificationEnhancer setAutoCancel(final boolean autoCancel) {
        notificationBuilder.setAutoCancel(autoCancel);
        return this;
    }

    public NotificationEnhancer setBadgeIconType(final int icon) {
        notificationBuilder.setBadgeIconType(icon);
        return this;
    }

    public NotificationEnhancer setCategory(final String category) {
        notificationBuilder.setCategory(category);
        return this;
    }

    /**
     * On Android O and later the notification is shown under this channel's settings, so the id
     * should match a channel that has already been created.
     */
    public NotificationEnhancer setChannelId(final String channelId) {
        notificationBuilder.setChannelId(channelId);
        return this;
    }

    public NotificationEnhancer setColor(final int argb) {
        notificationBuilder.setColor(argb);
        return this;
    }

    public NotificationEnhancer setColorized(final boolean colorize) {
        notificationBuilder.setColorized(colorize);
        return this;
    }

    public NotificationEnhancer setContent(final RemoteViews views) {
        notificationBuilder.setContent(views);
        return this;
    }

    public NotificationEnhancer setContentInfo(final CharSequence info) {
        notificationBuilder.setContentInfo(info);
        return this;
    }

    public NotificationEnhancer setContentIntent(final PendingIntent intent) {
        notificationBuilder.setContentIntent(intent);
        return this;
    }

    public NotificationEnhancer setContentText(final CharSequence text) {
        notificationBuilder.setContentText(text);
        return this;
    }

    public NotificationEnhancer setContentTitle(final CharSequence title) {
        notificationBuilder.setContentTitle(title);
        return this;
    }

    public NotificationEnhancer setCustomBigContentView(final RemoteViews contentView) {
        notificationBuilder.setCustomBigContentView(contentView);
        return this;
    }

    public NotificationEnhancer setCustomContentView(final RemoteViews contentView) {
        notificationBuilder.setCustomContentView(contentView);
        return this;
    }

    public NotificationEnhancer setCustomHeadsUpContentView(final RemoteViews contentView) {
        notificationBuilder.setCustomHeadsUpContentView(contentView);
        return this;
    }

    public NotificationEnhancer setDefaults(final int defaults) {
        notificationBuilder.setDefaults(defaults);
        return this;
    }

    public NotificationEnhancer setDeleteIntent(final PendingIntent intent) {
        notificationBuilder.setDeleteIntent(intent);
        return this;
    }

    /**
     * Replaces the builder's extras bundle, unlike addExtras, which merges into it.
     */
    public NotificationEnhancer setExtras(final Bundle extras) {
        notificationBuilder.setExtras(extras);
        return this;
    }

    /**
     * With highPriority true the intent may be launched at once instead of only being shown as a
     * heads-up.
     */
    public NotificationEnhancer setFullScreenIntent(final PendingIntent intent, final boolean highPriority) {
        notificationBuilder.setFullScreenIntent(intent, highPriority);
        return this;
    }

    public NotificationEnhancer setGroup(final String groupId) {
        notificationBuilder.setGroup(groupId);
        return this;
    }

    public NotificationEnhancer setGroupAlertBehavior(final int groupAlertBehavior) {
        notificationBuilder.setGroupAlertBehavior(groupAlertBehavior);
        return this;
    }

    public NotificationEnhancer setGroupSummary(final boolean isGroupSummary) {
        notificationBuilder.setGroupSummary(isGroupSummary);
        return this;
    }

    public NotificationEnhancer setLargeIcon(final Bitmap icon) {
        notificationBuilder.setLargeIcon(icon);
        return this;
    }

    /**
     * argb is the LED colour; the light blinks on for onMs and off for offMs, so (color, 1000,
     * 500) gives one second on and half a second off.
     */
    public NotificationEnhancer setLights(final int argb, final int onMs, final int offMs) {
        notificationBuilder.setLights(argb, onMs, offMs);
        return this;
    }

    public NotificationEnhancer setLocalOnly(final boolean localOnly) {
        notificationBuilder.setLocalOnly(localOnly);
        return this;
    }

    public NotificationEnhancer setNumber(final int number) {
        notificationBuilder.setNumber(number);
        return this;
    }

    public NotificationEnhancer setOngoing(final boolean ongoing) {
        notificationBuilder.setOngoing(ongoing);
        return this;
    }

    public NotificationEnhancer setOnlyAlertOnce(final boolean onlyAlertOnce) {
        notificationBuilder.setOnlyAlertOnce(onlyAlertOnce);
        return this;
    }

    public NotificationEnhancer setPriority(final int priority) {
        notificationBuilder.setPriority(priority);
        return this;
    }

    /**
     * progress is shown as a fraction of max, e.g. (100, 25, false) shows a quarter-filled bar.
     * indeterminate shows a moving bar instead, and (0, 0, false) removes the bar.
     */
    public NotificationEnhancer setProgress(final int max, final int progress,
                                            final boolean indeterminate) {
        notificationBuilder.setProgress(max, progress, indeterminate);
        return this;
    }

    /**
     * The notification n is shown instead of this one on a secure lock screen when the visibility
     * is private.
     */
    public NotificationEnhancer setPublicVersion(final Notification n) {
        notificationBuilder.setPublicVersion(n);
        return this;
    }

    public NotificationEnhancer setRemoteInputHistory(final CharSequence[] text) {
        notificationBuilder.setRemoteInputHistory(text);
        return this;
    }

    public NotificationEnhancer setShortcutId(final String shortcutId) {
        notificationBuilder.setShortcutId(shortcutId);
        return this;
    }

    public NotificationEnhancer setShowWhen(final boolean show) {
        notificationBuilder.setShowWhen(show);
        return this;
    }

    public NotificationEnhancer setSortKey(final String sortKey) {
        notificationBuilder.setSortKey(sortKey);
        return this;
    }

    public NotificationEnhancer setStyle(final NotificationCompat.Style style) {
        notificationBuilder.setStyle(style);
        return this;
    }

    public NotificationEnhancer setSubText(final CharSequence text) {
        notificationBuilder.setSubText(text);
        return this;
    }

    /**
     * The notification is cancelled after durationMs if it is still showing; the platform applies
     * this only on Android O and later.
     */
    public NotificationEnhancer setTimeoutAfter(final long durationMs) {
        notificationBuilder.setTimeoutAfter(durationMs);
        return this;
    }

    public NotificationEnhancer setUsesChronometer(final boolean b) {
        notificationBuilder.setUsesChronometer(b);
        return this;
    }

    /**
     * Entries alternate off and on durations in milliseconds, starting with a delay, so {0, 200,
     * 100, 200} vibrates twice for 200 ms with a 100 ms gap.
     */
    public NotificationEnhancer setVibrate(final long[] pattern) {
        notificationBuilder.setVibrate(pattern);
        return this;
    }

    public NotificationEnhancer setVisibility(final int visibility) {
        notificationBuilder.setVisibility(visibility);
        return this;
    }

    /**
     * Time in milliseconds since the epoch, shown as the notification's timestamp when setShowWhen
     * is enabled.
     */
    public NotificationEnhancer setWhen(final long when) {
        notificationBuilder.setWhen(when);
        return this;
    }
}
