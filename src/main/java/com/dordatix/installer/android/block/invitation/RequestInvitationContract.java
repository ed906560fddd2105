package com.dordatix.installer.android.block.invitation;

import com.dordatix.installer.base.ui.BlockView;

public interface RequestInvitationContract {
    public interface Presenter extends BlockView {

        /**
         * Gives the view the block to complete when the user acts.
         */
        void setInvitation(RequestInvitation invitation);

    }
}
