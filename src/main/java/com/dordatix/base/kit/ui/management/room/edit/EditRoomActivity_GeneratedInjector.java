/*
 * Declares the method through which the component injects an edit-room activity.
 */
package com.dordatix.base.kit.ui.management.room.edit;

public interface EditRoomActivity_GeneratedInjector {
    void injectEditRoomActivity(EditRoomActivity editRoomActivity);
}
