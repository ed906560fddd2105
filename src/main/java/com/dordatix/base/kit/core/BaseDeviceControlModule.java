/*
 * An empty class with no members or behavior of its own.
 */
package com.dordatix.base.kit.core;

public class BaseDeviceControlModule {
}
