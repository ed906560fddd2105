/*
 * Empty class whose instance every factory method here takes as its first parameter.
 */
package com.dordatix.base.kit.core;

public class KitModule {
}
