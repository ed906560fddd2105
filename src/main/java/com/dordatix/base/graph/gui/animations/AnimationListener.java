/*
 * Callback type for animations; it declares no methods.
 */
package com.dordatix.base.graph.gui.animations;

public interface AnimationListener {
}
