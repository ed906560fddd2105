/*
 * Final screen of a product install: once shown, the view displays its finished state, and the
 * listener ends the block, with continue finishing it and cancel cancelling it.
 */
package com.dordatix.installer.block.product_install;

import androidx.annotation.NonNull;

import com.dordatix.installer.base.blocks.InteractorBlock;

public class PelbeRioFinished extends InteractorBlock<PelbeRioBlockView> {
    @NonNull
    @Override
    public final Class<PelbeRioBlockView> getBlockViewClass() {
        return PelbeRioBlockView.class;
    }

    @Override
    public final void onShow() {
        super.onShow();

        view.showFinished();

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
