/*
 * Injector the view component is cast to for injecting the installer view.
 */
package com.dordatix.base.kit.ui.addproducts;

public interface AddProductInstallerView_GeneratedInjector {
    void inject(AddProductInstallerView addProductInstallerView);
}
