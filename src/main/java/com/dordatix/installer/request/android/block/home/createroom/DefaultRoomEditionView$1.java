package com.dordatix.installer.request.android.block.home.createroom;

import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;

class DefaultRoomEditionView$1 implements HomeKitNameTextInputView.TextEditorListener
{
    public final DefaultRoomEditionView view;

    public DefaultRoomEditionView$1(DefaultRoomEditionView view)
    {
        this.view = view;
    }

    @Override
    public final void onEditStarted()
    {
        // Set once editing starts; nothing here clears it again.
        this.view.nameEdited = true;
    }

    @Override
    public final void onNameChanged(String newName)
    {
    }
}
