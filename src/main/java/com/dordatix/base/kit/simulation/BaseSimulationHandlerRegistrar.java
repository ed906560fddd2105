/*
 * HandlerRegistrar implementation that declares no members of its own.
 */
package com.dordatix.base.kit.simulation;

import com.dordatix.base.peltavan.actions.HandlerRegistrar;

public class BaseSimulationHandlerRegistrar implements HandlerRegistrar {
}
