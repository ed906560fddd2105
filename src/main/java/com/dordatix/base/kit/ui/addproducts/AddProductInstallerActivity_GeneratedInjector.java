/*
 * Injector the activity component is cast to for injecting the installer activity.
 */
package com.dordatix.base.kit.ui.addproducts;

public interface AddProductInstallerActivity_GeneratedInjector {
    void inject(AddProductInstallerActivity addProductInstallerActivity);
}
