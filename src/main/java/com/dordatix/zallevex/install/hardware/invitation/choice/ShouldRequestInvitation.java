/*
 * Workflow if-block that asks whether to request an invitation. When evaluated it first runs the
 * base evaluation, then passes itself to its view, so that the view's buttons can select a branch
 * on it.
 */
package com.dordatix.zallevex.install.hardware.invitation.choice;

import com.dordatix.installer.base.blocks.InteractorIfBlock;
import com.dordatix.workflow.context.BlockContext;

@SuppressWarnings("squid:UndocumentedApi")
public class ShouldRequestInvitation extends InteractorIfBlock<ShouldRequestInvitationContract.View>
{
    @Override
    public final Class<ShouldRequestInvitationContract.View> getBlockViewClass()
    {
        return ShouldRequestInvitationContract.View.class;
    }


    @Override
    public final void evaluate(final BlockContext blockContext)
    {
        super.evaluate(blockContext);

        getBlockView().setInvitation(this);
    }
}
