/*
 * Injector the component is cast to for injecting the help-center activity.
 */
package com.dordatix.base.kit.ui.addproducts;

public interface ProductHelpCenterActivity_GeneratedInjector {
    void inject(ProductHelpCenterActivity productHelpCenterActivity);
}
