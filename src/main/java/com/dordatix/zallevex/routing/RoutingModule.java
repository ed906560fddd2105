/*
 * Holds no state or methods; the interactor factory takes an instance as its first argument.
 */
package com.dordatix.zallevex.routing;

public class RoutingModule {
}
