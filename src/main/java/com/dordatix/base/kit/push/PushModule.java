/*
 * Empty type handed to the two provider factories as their module argument.
 */
package com.dordatix.base.kit.push;

public class PushModule {
}
