/*
 * Error screen of a product install. onShow reads the error stored under pelbeRioError in the
 * block's context parameters and substitutes a generic error when none is there. It logs the error
 * and shows it on the view. The user can then continue, which finishes the block, or cancel it.
 */
package com.dordatix.installer.block.product_install.error;

import androidx.annotation.NonNull;

import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.block.product_install.PelbeRioBlockView;
import com.dordatix.installer.block.product_install.PelbeRioListener;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.context.BaseContext;
import com.dordatix.workflow.parameters.AnyParameter;
import com.dordatix.workflow.parameters.BlockParameters;

public abstract class ShowPelbeRioError extends InteractorBlock<PelbeRioBlockView> {
    /**
     * Key under which an earlier block stores the PelbeRioError that this block displays.
     */
    public static final AnyParameter<PelbeRioError> pelbeRioError = new AnyParameter<>("PRODUCT_INSTALL_ERROR");

    @NonNull
    @Override
    public final Class<PelbeRioBlockView> getBlockViewClass() {
        return PelbeRioBlockView.class;
    }

    @Override
    public final void onShow() {
        super.onShow();

        PelbeRioError error = (PelbeRioError) ((BlockParameters) ((BaseContext) blockContext).parameters).get(pelbeRioError);

        if (error == null) {
            Logger.logWarning("ShowPelbeRioError.Error block parameter is null. Exception: %s",
                    ((BlockParameters) ((BaseContext) blockContext).parameters).get(Block.exceptionParameter));

            // PelbeRioError is abstract, so the fallback is an anonymous subclass with code -1 and
            // the message Unknown error.
            error = new PelbeRioError(-1, "Unknown error") {
                @Override
                public String getMessage() {
                    return message;
                }
            };
        }

        // Both stored and fallback errors are logged, and getMessage is used so that a subclass
        // override applies.
        Logger.logError("Error during product installation : " + error.getMessage());

        view.showError(error);

        view.setListener(new PelbeRioListener() {
            @Override
            public void onContinue() {
                finish();
            }

            @Override
            public void onCancel() {
                cancel();
            }
        });
    }
}
