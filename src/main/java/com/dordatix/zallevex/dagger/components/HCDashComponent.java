/*
 * Empty interface used as HCAppComp's second component type argument.
 */
package com.dordatix.zallevex.dagger.components;

public interface HCDashComponent {
}
