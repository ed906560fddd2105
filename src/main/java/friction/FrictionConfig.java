package friction;

import com.dordatix.graph.surface.animation.AnimationListener;

/**
 * Listener type of the fade and inertia animations of the graph surface: told when the animation
 * stops.
 */
public interface FrictionConfig extends AnimationListener {
}
