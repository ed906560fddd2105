/*
 * Empty holder type, passed to provideWacManager as its module argument.
 */
package com.dordatix.wacmanager;

public final class WacModule {
}
