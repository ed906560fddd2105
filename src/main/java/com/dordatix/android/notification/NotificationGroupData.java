/*
 * Holds one notification group: an optional group id and its child notifications keyed by
 * notification id, kept in insertion order. Because addChild moves a re-added child to the end of
 * that order, getOldestChild returns the child added or re-added longest ago. Equality and hashing
 * cover both the children and the group id.
 */
package com.dordatix.android.notification;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class NotificationGroupData {

    /**
     * Upper bound on group size; NotificationHandler falls back to it when maxGroupSize() is out
     * of range.
     */
    static final int MAX_GROUP_SIZE = 50;

    @SerializedName("groupId")
    private final String groupId;

    @SerializedName("children")
    private final Map<Integer, NotificationData> children;

    public NotificationGroupData(final String groupId) {
        this.groupId = groupId;
        this.children = new LinkedHashMap<>();
    }

    public NotificationGroupData() {
        this.children = new LinkedHashMap<>();
        this.groupId = null;
    }

    public NotificationGroupData addChild(final NotificationData child) {
        final int id = child.getNotificationId();
        // Removing before putting matters because put on an existing key keeps its old position.
        // Example: with ids 1, 2, 3, re-adding 1 gives the order 2, 3, 1, so getOldestChild
        // returns 2.
        this.children.remove(id);
        this.children.put(id, child);
        return this;
    }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || this.getClass() != other.getClass()) {
            return false;
        }
        final NotificationGroupData that = (NotificationGroupData) other;

        if (!this.children.equals(that.children)) {
            return false;
        }
        return this.groupId != null ? this.groupId.equals(that.groupId) : that.groupId == null;
    }

    public Collection<NotificationData> getChildren() {
        // Returns a live view, in insertion order, so changes to the group show through it.
        return this.children.values();
    }

    public String getGroupId() {
        return this.groupId;
    }

    @Nullable
    public NotificationData getOldestChild() {
        final Iterator<NotificationData> iterator = this.children.values().iterator();
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }

    @Override
    public int hashCode() {
        int result = this.children.hashCode();
        result = 31 * result + (this.groupId != null ? this.groupId.hashCode() : 0);
        return result;
    }

    public boolean isEmpty() {
        return this.children.isEmpty();
    }

    public NotificationGroupData removeChild(final NotificationData child) {
        this.children.remove(child.getNotificationId());
        return this;
    }

    public int size() {
        return this.children.size();
    }
}
