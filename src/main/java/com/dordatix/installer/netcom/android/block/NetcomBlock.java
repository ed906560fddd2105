/*
 * Base class for Netcom workflow blocks that show their progress in a PelbeRio install view.
 * execute fills the view with the product count and the subclass's step, then registers retry and
 * dismiss handling, so subclasses call super.execute before sending any frames. cancel disconnects
 * the shared Netcom service, if one is stored, before the parent cancel.
 */
package com.dordatix.installer.netcom.android.block;

import androidx.annotation.CallSuper;

import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.block.pelberio.PelbeRioBlockView;
import com.dordatix.installer.block.pelberio.PelbeRioListener;
import com.dordatix.installer.netcom.android.NetcomInstallStep;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.netcom.NetcomService;
import com.dordatix.workflow.parameters.AnyParameter;
import com.dordatix.workflow.parameters.BlockParameterContainer;
import com.dordatix.workflow.parameters.BlockParameters;

public abstract class NetcomBlock extends InteractorBlock<PelbeRioBlockView> {
    @Override
    public final Class<PelbeRioBlockView> getBlockViewClass() {
        return PelbeRioBlockView.class;
    }

    @Override
    @CallSuper
    public void cancel() {
        BlockParameterContainer parameters = context.getParameters();
        AnyParameter netcomServiceParameter = NetcomParameters.netcomService;
        // Reads the parameter map directly instead of calling getRequiredParameter, so an absent
        // service gives null and the cancel still goes on.
        NetcomService netcomService =
                (NetcomService) ((BlockParameters) parameters).values.get(netcomServiceParameter);
        if (netcomService != null) {
            netcomService.disconnect();
        }
        super.cancel();
    }

    @Override
    @CallSuper
    public void execute() {
        super.execute();

        // The count may be null when the parameter is unset; it is passed to the view as it is.
        Integer products = (Integer) getParameter(NetcomParameters.productImage);
        blockView.setCount(products);

        NetcomInstallStep step = getInstallStep();
        blockView.showStep(step);
        // Both retry and dismiss navigate back, so the user leaves this step either way.
        blockView.registerInstallListener(new PelbeRioListener() {
            @Override
            public final void onRetryRequested() {
                navigateBack();
            }

            @Override
            public final void onDismissed() {
                navigateBack();
            }
        });
    }

    public abstract NetcomInstallStep getInstallStep();
}
