package com.dordatix.zallevex.install.hardware.invitation.choice;

import com.dordatix.installer.base.ui.BlockView;

public interface ShouldRequestInvitationContract {

    @SuppressWarnings({"squid:S1610", "squid:UndocumentedApi"})
    public interface View extends BlockView
    {
        // Receives the switch block whose branch the view selects on click.
        void setInvitation(ShouldRequestInvitation request);
    }
}
