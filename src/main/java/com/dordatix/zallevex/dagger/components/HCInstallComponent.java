/*
 * Empty interface used as HCAppComp's third component type argument.
 */
package com.dordatix.zallevex.dagger.components;

public interface HCInstallComponent {
}
