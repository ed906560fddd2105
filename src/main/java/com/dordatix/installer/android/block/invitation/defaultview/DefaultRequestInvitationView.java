/*
 * Container view for the invitation screen, whose instruction link completes the invitation block.
 * The controller fills instructionView and listener after construction. InstructionLinkListener
 * follows view.listener to the controller's stored block and calls done on it, and does nothing
 * while either one is unset.
 */
package com.dordatix.installer.android.block.invitation.defaultview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dordatix.android.netatui.ui.installer.InstallerInstructionView;
import com.dordatix.workflow.Block;

class DefaultRequestInvitationView extends FrameLayout {
    public DefaultRequestInvitationView.Listener listener;
    public InstallerInstructionView instructionView;


    /**
     * A marker interface with no methods; the link handler expects its implementation to be the
     * controller's ViewListener.
     */
    public interface Listener {
    }


    public DefaultRequestInvitationView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    static class InstructionLinkListener implements InstallerInstructionView.Listener {
        public final DefaultRequestInvitationView view;

        public InstructionLinkListener(DefaultRequestInvitationView view) {
            this.view = view;
        }

        @Override
        public final void onLinkClick() {
            final DefaultRequestInvitationView.Listener listener = view.listener;
            if (listener != null) {
                // The cast requires the listener to be a ViewListener; any other implementation
                // would throw ClassCastException here.
                final Block block = ((DefaultRequestInvitationController.ViewListener) listener).controller.invitation;
                if (block != null) {
                    block.done();
                }
            }
        }
    }
}
