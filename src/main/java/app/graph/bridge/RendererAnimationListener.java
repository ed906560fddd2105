/*
 * When an animation ends, logs which kind finished and makes the renderer's vertical axis visible
 * again; kind 0 is logged as scale, any other value as translate, and both paths do the same axis
 * work.
 */
package app.graph.bridge;

import com.dordatix.graph.animation.AnimationListener;
import com.dordatix.graph.renderer.GraphRenderer;
import com.dordatix.logger.Logger;

public final class RendererAnimationListener implements AnimationListener {

    public final GraphRenderer renderer;
    public final int kind;

    public RendererAnimationListener(GraphRenderer renderer, int kind) {
        this.kind = kind;
        this.renderer = renderer;
    }

    @Override
    public final void onAnimationFinished() {
        switch (kind) {
            case 0:
                Logger.debug("SCALE ANIMATION FINISHED");
                renderer.getVerticalAxisManager().setVisible(true);
                break;
            default:
                Logger.debug("TRANSLATE ANIMATION FINISHED");
                renderer.getVerticalAxisManager().setVisible(true);
                break;
        }
    }
}
