/*
 * Inertia animation that adds nothing to the listener and active flag of its base.
 */
package com.dordatix.base.graph.gui.animations;

public class InertiaAnimation extends Animation {

    public InertiaAnimation(AnimationListener listener) {
        super(listener);
    }

}
