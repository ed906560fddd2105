package transform;

import com.dordatix.graph.surface.animation.AnimationListener;

/**
 * Listener type of the scale and translate animations of the graph surface: told when the
 * animation stops.
 */
public interface TransformConfig extends AnimationListener {
}
