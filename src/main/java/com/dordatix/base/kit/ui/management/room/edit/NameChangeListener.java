/*
 * Tracks edits to the room name. Each change is copied into the view's roomName, and the view's
 * nameChanged flag is raised the first time the new text differs from the stored name.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;

class NameChangeListener implements HomeKitNameTextInputView.TextEditorListener {
    public final EditRoomView view;

    public NameChangeListener(EditRoomView editRoomView) {
        this.view = editRoomView;
    }

    @Override // com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView.TextEditorListener
    public void onEditStarted() {
    }

    @Override // com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView.TextEditorListener
    public void onNameChanged(String name) {
        EditRoomView editRoomView = this.view;
        if (!editRoomView.nameChanged) {
            String str = editRoomView.roomName;
            // Example: a stored "Kitchen" changed to "Kitchens" raises the flag, and so does any
            // non-null name after a null one. The same name, or null after null, leaves the flag
            // unchanged.
            if ((str != null && !str.equals(name)) || (this.view.roomName == null && name != null)) {
                this.view.nameChanged = true;
            }
        }
        this.view.roomName = name;
    }
}
