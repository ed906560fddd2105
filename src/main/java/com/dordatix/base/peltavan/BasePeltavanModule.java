/*
 * Empty interface in the base peltavan package; it declares no members.
 */
package com.dordatix.base.peltavan;

public interface BasePeltavanModule {
}
