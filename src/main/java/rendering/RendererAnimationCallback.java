package rendering;

import com.dordatix.graph.renderer.GraphRenderer;
import com.dordatix.logger.Logger;

import transform.TransformConfig;

/**
 * End of the renderer's scale (kind 0) or translate (kind 1) animation. The end is only logged.
 */
public final class RendererAnimationCallback implements TransformConfig {
    public final GraphRenderer renderer;
    public final int kind;

    public RendererAnimationCallback(GraphRenderer renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public void onFinished() {
        Logger.debug("Graph %s animation finished", kind == 0 ? "scale" : "translate");
    }
}
