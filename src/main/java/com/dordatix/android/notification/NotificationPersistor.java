/*
 * Keeps notification state in a private SharedPreferences file. Each group is stored as Gson JSON
 * under the group prefix plus its id, and the id map is stored as a count followed by numbered key
 * and value entries. Building an instance empties the file under the previous name. A stored group
 * that fails to parse, or fails the checks below, is logged, deleted and replaced by a new empty
 * group. Every write uses apply, which updates the in-memory values at once and writes to disk in
 * the background.
 */
package com.dordatix.android.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dordatix.logger.Logger;

import java.nio.charset.Charset;
import java.util.HashMap;

class NotificationPersistor {

	private static final String SHARED_PREF_NAME_PREV = "NotificationPersistor-v3";
	private static final String SHARED_PREF_NAME = "NotificationPersistor-v4";

	private static final String KEY_IDS_COUNT = "shared_pref_1";
	private static final String KEY_ID_KEY = "shared_pref_2_";
	private static final String KEY_ID_VALUE = "shared_pref_3_";

	private static final String PREFIX_GROUP = "group_";

	private final Gson gson;
	private final SharedPreferences sharedPreferences;

	private String createGroupKey(String s) {
		return PREFIX_GROUP + s;
	}

	public NotificationPersistor(Context context) {

		SharedPreferences sharedPreferencesPrevious = context.getSharedPreferences(SHARED_PREF_NAME_PREV, Context.MODE_PRIVATE);
		// Every entry in the older file is removed each time a persistor is constructed, not only
		// the first time.
		sharedPreferencesPrevious.edit().clear().apply();

		sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
		// The same Gson instance writes and reads groups, so both directions go through the
		// registered adapter factory.
		gson = new GsonBuilder().registerTypeAdapterFactory(new BundleTypeAdapterFactory()).create();
	}

	public void clearGroup(String groupId) {
		sharedPreferences.edit().remove(createGroupKey(groupId)).apply();
	}

	public void clearGroupChild(NotificationData notificationData) {
		String groupId = notificationData.getGroupId();
		// A child with a null or empty group id belongs to no group, so there is nothing to
		// update.
		if (TextUtils.isEmpty(groupId)) {
			return;
		}

		NotificationGroupData groupData = getGroup(groupId);
		groupData.removeChild(notificationData);
		// An emptied group is deleted instead of being saved with no children.
		if (groupData.isEmpty()) {
			clearGroup(groupId);
		} else {
			saveGroup(groupData);
		}
	}

	public NotificationGroupData getGroup(String groupId) {
		String key = createGroupKey(groupId);
		String value = sharedPreferences.getString(key, null);
		if (!TextUtils.isEmpty(value)) {
			try {
				NotificationGroupData result = gson.fromJson(value, NotificationGroupData.class);
				// A group with no id, or any child with null data, is treated as corrupt. Throwing
				// JsonSyntaxException sends it down the same path as a parse failure.
				if (result != null && result.getGroupId() != null) {
					for (NotificationData data : result.getChildren()) {
						if (data.getData() == null) {
							throw new JsonSyntaxException("Child has null data.");
						}
					}
					return result;
				}
			} catch (JsonSyntaxException e) {
				Logger.m(e);
			}
			// Reached after any failure above. The raw stored text is logged in Base64, then the
			// key is deleted, so the next read starts from an empty group.
			Logger.l("Could not getGroup with : " + Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")), Base64.DEFAULT));
			clearGroup(groupId);
		}
		// Returned both when nothing is stored and after a corrupt value has been removed.
		return new NotificationGroupData(groupId);
	}

	public HashMap<String, Integer> getNotificationIds() {

		// A missing count gives 0 and therefore an empty map. A missing entry below the count
		// reads as an empty key with value 0.
		int count = sharedPreferences.getInt(KEY_IDS_COUNT, 0);

		HashMap<String, Integer> result = new HashMap<>();

		for (int i = 0; i < count; i++) {
			String key = sharedPreferences.getString(KEY_ID_KEY + i, "");
			int value = sharedPreferences.getInt(KEY_ID_VALUE + i, 0);
			result.put(key, value);
		}

		return result;
	}

	public void saveGroup(NotificationGroupData groupData) {
		String key = createGroupKey(groupData.getGroupId());
		sharedPreferences.edit().putString(key, gson.toJson(groupData)).apply();
	}

	public void setNotificationIds(HashMap<String, Integer> ids) {

		SharedPreferences.Editor editor = sharedPreferences.edit();
		int i = 0;

		// Entries are numbered from 0 to size minus 1. When the map shrinks from 3 entries to 2,
		// the entry at index 2 is left in the file but is never read, because the count caps the
		// loop.
		editor.putInt(KEY_IDS_COUNT, ids.size());

		for (String key : ids.keySet()) {
			editor.putString(KEY_ID_KEY + i, key);
			editor.putInt(KEY_ID_VALUE + i, ids.get(key));
			i++;
		}
		editor.apply();
	}
}
