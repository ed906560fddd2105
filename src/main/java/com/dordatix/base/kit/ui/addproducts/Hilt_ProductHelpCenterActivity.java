/*
 * Extends AddProductInstallerActivity and overrides inject() to use the help-center injector. Its
 * own injected2 flag makes every call after the first do nothing.
 */
package com.dordatix.base.kit.ui.addproducts;

public abstract class Hilt_ProductHelpCenterActivity extends AddProductInstallerActivity {
    public boolean injected2 = false;

    public Hilt_ProductHelpCenterActivity() {
        addOnContextAvailableListener(new Hilt_ProductHelpCenterActivity$1(this));
    }

    @Override
    public final void inject() {
        if (!this.injected2) {
            this.injected2 = true;
            ((ProductHelpCenterActivity_GeneratedInjector) generatedComponent()).inject((ProductHelpCenterActivity) this);
        }
    }
}
