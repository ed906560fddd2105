/*
 * Installer block that explains a missing Android permission before it is requested. execute reads
 * the pending PermissionRequest, registers callbacks on its view, then asks the view to show that
 * request.
 */
package com.dordatix.installer.android.block.permissions;

import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.base.blocks.InteractorBlock;

public class ExplainPermission extends InteractorBlock<ExplainPermissionBlockView> {

    public ExplainPermission() {
        // Registers missingAndroidPermission with the block, the same parameter that execute later
        // reads with getRequiredParameter.
        addOutput(InstallerParameters.missingAndroidPermission);
    }

    @Override
    public final Class<ExplainPermissionBlockView> getBlockViewClass() {
        return ExplainPermissionBlockView.class;
    }

    @Override
    public final void execute() {
        super.execute();
        final PermissionRequest request = getRequiredParameter(InstallerParameters.missingAndroidPermission);
        // The listener is set before showRequest so the view has a target for its buttons:
        // onProceed moves back in the flow, and onCancel finishes this block.
        blockView.setListener2(new ExplainPermissionListener() {

            @Override
            public void onProceed() {
                ExplainPermission.this.navigateBack();
            }

            @Override
            public void onCancel() {
                ExplainPermission.this.done();
            }

        });
        blockView.showRequest(request);
    }

}
