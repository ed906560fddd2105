/*
 * Hands out and stores a notification id for each pair of data id and owner, posts and cancels
 * system notifications, reports whether a channel can currently show anything, and sets the small
 * icon and color from NotificationViewConfig before and after a handler builds its view. The id
 * map is loaded once from NotificationPersistor when the object is built. Every change to it
 * happens inside a block synchronized on the map itself, and a copy is written back to the
 * persistor before that block ends. Group records are read, saved and cleared only through the
 * persistor, so clear and isGroupEmpty see the same stored state that saveGroupChild writes.
 */
package com.dordatix.android.notification;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.dordatix.logger.Logger;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * This helper class is intended to facilitate the work with the gn notifications.
 * It contains some logic like logging, group notification.
 */
public class NotificationHelper {

	private final android.app.NotificationManager notificationManager;
	private final NotificationViewConfig notificationViewConfig;
	private final NotificationManagerCompat notificationManagerCompat;
	private final NotificationPersistor notificationPersistor;
	private final SecureRandom random;
	/**
	 * Keys come from getMapKey. clear, dismiss and generateNotificationId synchronize on this map,
	 * so no two of them can interleave their read, change and write-back.
	 */
	private final HashMap<String, Integer> notificationIdMappedByDataId;
	private final Context context;

	public NotificationHelper(Context context, NotificationViewConfig notificationViewConfig) {
		this.notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		this.notificationManagerCompat = NotificationManagerCompat.from(context);
		this.notificationPersistor = new NotificationPersistor(context);
		this.random = new SecureRandom();
		this.notificationIdMappedByDataId = notificationPersistor.getNotificationIds();
		this.notificationViewConfig = notificationViewConfig;
		this.context = context;
	}

	private String getMapKey(NotificationData notificationData) {
		// The owner is part of the key, so one data id under two different owners gets two
		// separate notification ids.
		return notificationData.getDataId() + notificationData.getOwner();
	}

	public void applyDefaultNotificationView(NotificationCompat.Builder builder, NotificationData notificationData, NotificationHandler handler) {
		int color = notificationViewConfig.defaultColor(notificationData, handler.getClass());
		// A value of -1 from the config means no value, so the builder keeps whatever it already
		// has. Any other color is a resource id resolved through ContextCompat.
		if (color != -1) {
			builder.setColor(ContextCompat.getColor(context, color));
		}
		int icon = notificationViewConfig.defaultIcon(notificationData, handler.getClass());
		if (icon != -1) {
			builder.setSmallIcon(icon);
		}
	}

	public void applyOverrideNotificationView(NotificationCompat.Builder builder, NotificationData notificationData, NotificationHandler handler) {
		// The config's defaults are written over the handler's view only when it asks for this;
		// otherwise the handler's icon and color stay.
		if (notificationViewConfig.overrideHandlerValues(notificationData, handler.getClass())) {
			applyDefaultNotificationView(builder, notificationData, handler);
		}
	}

	@TargetApi(Build.VERSION_CODES.O)
	public boolean areNotificationsEnabled(String channelId) {
		// If notifications are off for the whole app, no channel settings are checked.
		if (!notificationManagerCompat.areNotificationsEnabled()) {
			return false;
		}
		int sdkInt = Build.VERSION.SDK_INT;
		@SuppressLint("WrongConstant")
		NotificationChannel notificationChannel = this.notificationManager.getNotificationChannel(channelId);
		// A channel id with no channel registered counts as enabled, so this is not a test that
		// the channel exists.
		if (notificationChannel == null) {
			return true;
		}
		if (notificationChannel.getImportance() == NotificationManagerCompat.IMPORTANCE_NONE) {
			return false;
		}
		// The channel group's blocked flag is checked only from Android P upward; below that, a
		// channel that is not set to importance none counts as enabled.
		if (sdkInt >= Build.VERSION_CODES.P) {
			NotificationChannelGroup notificationChannelGroup = this.notificationManager.getNotificationChannelGroup(notificationChannel.getGroup());
			return notificationChannelGroup == null || !notificationChannelGroup.isBlocked();
		} else {
			return true;
		}
	}

	public void clear(NotificationData notificationData) {
		synchronized (notificationIdMappedByDataId) {
			String mapKey = getMapKey(notificationData);
			notificationIdMappedByDataId.remove(mapKey);

			// Cancels the id stored on the data object, not the value that was just removed from
			// the map.
			notificationManager.cancel(notificationData.getNotificationId());
			// A summary drops the whole stored group. A child is taken out of its group, and if
			// that empties the group, the group record and the group summary notification are
			// removed as well.
			if (notificationData.isGroupSummary()) {
				clearGroupPersistence(notificationData.getGroupId());
			} else {
				notificationPersistor.clearGroupChild(notificationData);
				if (isGroupEmpty(notificationData)) {
					notificationPersistor.clearGroup(notificationData.getGroupId());
					notificationManager.cancel(notificationData.getGroupNotificationId());
				}
			}

			// A copy is passed, so the persistor walks a snapshot of the map rather than the live
			// shared map.
			notificationPersistor.setNotificationIds(new HashMap<>(notificationIdMappedByDataId));
		}
	}

	public void clearGroupPersistence(String groupId) {
		notificationPersistor.clearGroup(groupId);
	}

	@TargetApi(Build.VERSION_CODES.O)
	public void createNotificationChannels(List<NotificationChannel> notificationChannels) {
		notificationManager.createNotificationChannels(notificationChannels);
	}
	@Experimental
	public void dismiss(NotificationData notificationData) {
		synchronized (notificationIdMappedByDataId) {
			String mapKey = getMapKey(notificationData);
			// Unlike clear, the id to cancel comes from the map. When no entry exists, nothing is
			// cancelled and the message is only logged.
			Integer notificationId = notificationIdMappedByDataId.remove(mapKey);
			if (notificationId != null) {
				notificationManager.cancel(notificationId);
			} else {
				Logger.l("Can't dismiss the notification from %s", notificationData.getOwner());
			}
			notificationPersistor.setNotificationIds(new HashMap<>(notificationIdMappedByDataId));
		}
	}

	public int generateNotificationId(NotificationData notificationData) {
		synchronized (notificationIdMappedByDataId) {
			String mapKey = getMapKey(notificationData);
			Integer notificationId = notificationIdMappedByDataId.get(mapKey);
			if (notificationId == null) {
				Collection<Integer> ids = notificationIdMappedByDataId.values();
				int newId = -1;
				// Draws again until the value is neither -1 nor an id already in use. For example,
				// if 42 is already taken and nextInt returns 42, the loop draws once more.
				while (newId == -1 || ids.contains(newId)) {
					newId = random.nextInt();
				}
				notificationId = newId;
				notificationIdMappedByDataId.put(mapKey, notificationId);
			}

			// The map is written back even when an existing id was reused and nothing changed.
			notificationPersistor.setNotificationIds(new HashMap<>(notificationIdMappedByDataId));

			return notificationId;
		}
	}

	public NotificationGroupData getGroup(String groupId) {
		return notificationPersistor.getGroup(groupId);
	}

	public boolean isGroupEmpty(NotificationData notificationData) {
		// The persistor returns a new empty group when nothing valid is stored, so a missing or
		// unreadable group counts as empty.
		return notificationPersistor.getGroup(notificationData.getGroupId()).isEmpty();
	}

	public void notify(int notificationId, Notification notification) {
		notificationManager.notify(notificationId, notification);
	}

	public void saveGroupChild(NotificationGroupData group) {
		notificationPersistor.saveGroup(group);
	}
}
