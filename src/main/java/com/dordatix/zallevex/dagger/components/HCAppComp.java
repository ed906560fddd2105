/*
 * Fixes the generic component's three type arguments: Object, HCDashComponent, HCInstallComponent.
 */
package com.dordatix.zallevex.dagger.components;

import com.dordatix.base.application.NAComponentGeneric;

public interface HCAppComp extends NAComponentGeneric<Object, HCDashComponent, HCInstallComponent> {
}
