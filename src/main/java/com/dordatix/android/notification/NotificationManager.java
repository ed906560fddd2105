package com.dordatix.android.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.dordatix.logger.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * It is responsible form the generation of the actual notifications on the system.
 * It utilizes the registered {@link NotificationHandler} in order to generate each notification.
 */
public class NotificationManager {

	private final Context context;
	private final NotificationHelper notificationHelper;
	/**
	 * Handlers are keyed by their concrete class, so registering a second instance of the same
	 * class replaces the first.
	 */
	private final HashMap<Class, NotificationHandler> handlers;


	private boolean assertValidEventParams(NotificationEvent notificationEvent) {
		// A label of 0 counts as no string resource, and the action button is skipped rather than
		// built with a missing title.
		if (notificationEvent.getLabel() == 0) {
			Logger.l("Action must have a valid label: %s", notificationEvent.getAction());
			return false;
		}
		return true;
	}

	private void attachBackgroundAction(NotificationCompat.Builder builder, NotificationEvent notificationEvent) {
		if (!assertValidEventParams(notificationEvent)) {
			return;
		}
		PendingIntent pendingIntent = NotificationBackgroundActionReceiver.createIntent(context, notificationEvent);
		builder.addAction(notificationEvent.getIcon(), context.getString(notificationEvent.getLabel()), pendingIntent);
	}

	/**
	 * Content and dismiss intents add no button, so no label is required.
	 */
	private void attachContentAction(NotificationCompat.Builder builder, NotificationEvent notificationEvent) {
		PendingIntent pendingIntent = NotificationForegroundActionReceiver.createIntent(context, notificationEvent);
		builder.setContentIntent(pendingIntent);
	}
	private void attachDismissAction(NotificationCompat.Builder builder, NotificationEvent notificationEvent) {
		PendingIntent pendingIntent = NotificationBackgroundActionReceiver.createIntent(context, notificationEvent);
		builder.setDeleteIntent(pendingIntent);
	}

	private void attachForegroundAction(NotificationCompat.Builder builder, NotificationEvent notificationEvent) {
		if (!assertValidEventParams(notificationEvent)) {
			return;
		}
		PendingIntent pendingIntent = NotificationForegroundActionReceiver.createIntent(context, notificationEvent);
		builder.addAction(notificationEvent.getIcon(), context.getString(notificationEvent.getLabel()), pendingIntent);
	}

	/**
	 * Events are applied in list order. With several content or dismiss events, the last one set
	 * on the builder wins.
	 */
	private void attachNotificationActions(List<NotificationEvent> notificationEvents, NotificationCompat.Builder builder) {
		for (NotificationEvent notificationAction : notificationEvents) {
			int event = notificationAction.getEventType();
			// event types: 0 dismiss, 1 foreground action, 2 background action, 3 content
			switch (event) {
				case 2:
					attachBackgroundAction(builder, notificationAction);
					break;
				case 1:
					attachForegroundAction(builder, notificationAction);
					break;
				case 3:
					attachContentAction(builder, notificationAction);
					break;
				case 0:
					attachDismissAction(builder, notificationAction);
					break;
				default:
					Logger.l("event type cant be attached to the notification: %d ", event);
					break;
			}
		}
	}

	private void createGroupNotification(NotificationData childNotificationData, String channelId, String groupId, NotificationHandler handler) {
		// The summary uses the group id as its data id, so each group and handler pair keeps one
		// stable summary id and reposting updates it in place.
		NotificationData notificationData = new NotificationData(groupId, true);
		notificationData.setGroupId(groupId);
		notificationData.setOwner(handler.getClass());
		notificationData.getData().putAll(childNotificationData.getData());
		int id = notificationHelper.generateNotificationId(notificationData);
		notificationData.setNotificationId(id);
		// The child records the summary id so that clearing the last child can cancel the summary.
		childNotificationData.setGroupNotificationId(notificationData.getNotificationId());

		NotificationGroupData group = notificationHelper.getGroup(groupId);
		// A summary is posted only when the group holds at least two children.
		if (group.size() > 1) {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

			//force the default config before display group notification
			notificationHelper.applyDefaultNotificationView(builder, notificationData, handler);
			// The handler may return a different builder, so the result replaces the local one.
			builder = handler.createNotificationGroupSummaryView(group, builder);

			//You can keep the group configuration only if you specifically tell him to do so :
			//e.g. If you tell him to keep a specific red logo for the group all his children will have all the sudden the same logo
			//and you wont be able to distinguish them
			notificationHelper.applyOverrideNotificationView(builder, notificationData, handler);
			attachNotificationActions(handler.createNotificationGroupEvents(notificationData, group), builder);
			Notification notification = builder.build();

			notificationHelper.notify(notificationData.getNotificationId(), notification);
		}
	}
	private void createNotificationChannels(NotificationHandler handler) {
		notificationHelper.createNotificationChannels(handler.createNotificationChannels(context));
	}

	private NotificationCompat.Builder createNotificationFromHandler(NotificationData notificationData, NotificationHandler handler) {

		// Owner must be set before the id is generated because it is part of the id key.
		notificationData.setOwner(handler.getClass());

		//Notification ID must be populated before any notifiable generation
		int notificationId = notificationHelper.generateNotificationId(notificationData);
		notificationData.setNotificationId(notificationId);
		String channelId = handler.createNotificationChannelId(notificationData);
		notificationData.setChannelId(channelId);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
		boolean areNotificationsEnabled = notificationHelper.areNotificationsEnabled(channelId);
		String groupId = handler.createNotificationGroupId(notificationData);


		if (groupId != null) {
			// A disabled channel drops the persisted group before any child is added to it.
			if (!areNotificationsEnabled) {
				notificationHelper.clearGroupPersistence(groupId);
				Logger.h("Channel %s is disabled, clearing group id %s", channelId, notificationData.getGroupId());
				return null;
			}
			try {
				handleGroupNotification(notificationData, channelId, groupId, handler);
				builder.setGroup(groupId);
			} catch (OutOfMemoryError e) {
				Logger.l("Can't create notification group not enough memory: ", e);
			}
		}

		// At this point the id has already been generated and persisted even though nothing is
		// shown.
		if (!areNotificationsEnabled) {
			return null;
		}

		List<NotificationEvent> postponedActions = handler.createNotificationEvents(notificationData);
		attachNotificationActions(postponedActions, builder);

		//force the default config before keep asking configure notification to the handler
		notificationHelper.applyDefaultNotificationView(builder, notificationData, handler);

		builder = handler.createNotificationView(notificationData, builder);
		notificationHelper.applyOverrideNotificationView(builder, notificationData, handler);

		return builder;
	}

	private NotificationGroupData ensureValidGroupSize(NotificationHandler handler, NotificationGroupData groupData) {
		NotificationGroupData currentGroupData = groupData;
		// Evicts oldest children until there is room for one more. Example: max 5 and 5 children
		// leads to one eviction, 4 remain, and adding the new child brings it back to 5. The group
		// is reloaded after each clear because clear rewrites the persisted copy.
		while (currentGroupData.size() >= handler.getMaxGroupSize()) {
			NotificationData child = currentGroupData.getOldestChild();
			if (child == null) {
				Logger.l("fail to retrieve the oldest child");
				return groupData;
			}
			notificationHelper.clear(child);
			currentGroupData = notificationHelper.getGroup(currentGroupData.getGroupId());
			Logger.E("Max group size reached - removing oldest for " + handler.getClass().getSimpleName());
		}
		return currentGroupData;
	}

	private NotificationHandler findHandler(Class<? extends NotificationHandler> handlerClazz) {
		NotificationHandler handler = handlers.get(handlerClazz);
		if (handler == null) {
			throw new IllegalArgumentException("Handler not registered: " + handlerClazz.getName());
		}
		return handler;
	}

	private void handleGroupNotification(NotificationData notificationData, String channelId, String groupId, NotificationHandler handler) {
		//we associate the notification to the group,
		//since group notification will be update based on all child notification not just the last notification
		notificationData.setGroupId(groupId);
		//we filter the old item in the group in order to create space for the next one to be added
		NotificationGroupData groupData = notificationHelper.getGroup(groupId);
		groupData = ensureValidGroupSize(handler, groupData);
		// The group is saved before the summary is built, because createGroupNotification reads
		// the group back from the persistor.
		groupData.addChild(notificationData);
		//we persist the group modification
		notificationHelper.saveGroupChild(groupData);
		//group notification needs to be created in order to be available by android system
		createGroupNotification(notificationData, channelId, groupId, handler);
	}

	private void performGroupNotificationUpdate(NotificationHandler handler, NotificationData notificationData) {
		createGroupNotification(notificationData, notificationData.getChannelId(), notificationData.getGroupId(), handler);
	}

	public NotificationManager(Context context, NotificationHelper notificationHelper) {
		this.context = context;
		this.notificationHelper = notificationHelper;
		this.handlers = new HashMap<>();
	}

	public void addHandler(NotificationHandler handler) {
		// Channels are created again on every registration.
		handlers.put(handler.getClass(), handler);
		createNotificationChannels(handler);
	}

	/**
	 * @param notificationData  the notification content
	 * @param handlerClazz      the handler that will generate the notification
	 * @return may return null
	 */
	public Notification createNotification(NotificationData notificationData, Class<? extends NotificationHandler> handlerClazz) {
		NotificationCompat.Builder builder = createNotificationFromHandler(notificationData, findHandler(handlerClazz));
		// Null when notifications are disabled for the channel.
		return builder != null ? builder.build() : null;
	}

	/**
	 * @param notificationId    the current notification id
	 * @param handlerClazz      the handler that will generate the notification
	 */
	@Experimental
	public void dismiss(String notificationId, Class<? extends NotificationHandler> handlerClazz) {
		NotificationData notificationData = new NotificationData(notificationId);
		notificationData.setOwner(handlerClazz);
		notificationHelper.dismiss(notificationData);
	}

	/**
	 * @param notificationData  the notification content
	 * @param notificationEvent the event to dispatch to the owning handler
	 */
	public void handleNotificationEvent(NotificationData notificationData, NotificationEvent notificationEvent) {
		for (NotificationHandler handler : handlers.values()) {
			// The owner is compared to the handler's class name, so only the handler that created
			// the notification receives the event.
			if (handler.getClass().getName().equals(notificationData.getOwner())) {
				handleNotificationEvent(context, notificationEvent, handler);
			}
		}
	}

	private void handleNotificationEvent(Context context, NotificationEvent notificationEvent, NotificationHandler handler) {
		int eventType = notificationEvent.getEventType();
		NotificationData notificationData = notificationEvent.getNotificationData();
		String action = notificationEvent.getAction();
		NotificationGroupData groupData = notificationHelper.getGroup(notificationData.getGroupId());

		boolean consumed;
		// event type 0 is a dismiss
		if (eventType == 0) {
			if (notificationData.isGroupSummary()) {
				handler.onNotificationGroupDismissed(context, groupData);
			} else {
				handler.onNotificationDismissed(context, notificationData);
			}
			consumed = true;
		} else {
			if (notificationData.isGroupSummary()) {
				consumed = handler.onNotificationGroupEvent(context, action, groupData);
			} else {
				consumed = handler.onNotificationEvent(context, action, notificationData);
			}
		}

		if (consumed) {
			// A consumed event releases the id mapping, cancels the notification and updates the
			// group's persisted state.
			notificationHelper.clear(notificationData);
			handler.clearEnhancer(notificationData, groupData);
		}

		try {
			// The summary is rebuilt from the remaining children, and it is reposted only if at
			// least two remain.
			if (!notificationHelper.isGroupEmpty(notificationData)) {
				performGroupNotificationUpdate(handler, notificationData);
			}
		} catch (OutOfMemoryError e) {
			Logger.l("Can't update notification group not enough memory: ", e);
		}
	}
	/**
	 * @param notificationData  the notification content
	 * @param handlerClazz      the handler that will generate the notification
	 */
	public void notify(NotificationData notificationData, Class<? extends NotificationHandler> handlerClazz) {
		//Sometime notification is not created we need to handle it
		if (notificationData == null) {
			return;
		}
		NotificationHandler handler = findHandler(handlerClazz);
		NotificationCompat.Builder builder = createNotificationFromHandler(notificationData, handler);
		if (builder == null) {
			return;
		}
		Notification notification = builder.build();
		// Handler flags are added to those the builder set, not substituted for them.
		notification.flags = notification.flags | handler.getNotificationFlags(notificationData);
		notificationHelper.notify(notificationData.getNotificationId(), notification);
		// The enhancer receives the same builder after posting, so later updates reuse its
		// content.
		handler.enhanceNotification(notificationData, new NotificationEnhancer(notificationData, builder, notificationHelper));
	}

}
