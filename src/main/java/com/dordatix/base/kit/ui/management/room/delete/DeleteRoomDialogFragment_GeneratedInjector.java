/*
 * Entry point through which Hilt fills DeleteRoomDialogFragment's injected members.
 */
package com.dordatix.base.kit.ui.management.room.delete;

public interface DeleteRoomDialogFragment_GeneratedInjector {
    void injectFragment(DeleteRoomDialogFragment fragment);
}
