/*
 * Interactor block that, after the base execution, hands itself to its presenter view so the view
 * can later complete it or send it back.
 */
package com.dordatix.installer.android.block.invitation;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class RequestInvitation extends InteractorBlock<RequestInvitationContract.Presenter> {

    @Override
    public final Class<RequestInvitationContract.Presenter> getBlockViewClass() {
        return RequestInvitationContract.Presenter.class;
    }

    @Override
    public final void execute() {
        super.execute();
        blockView.setInvitation(this);
    }
}
