package tasks;

import com.dordatix.graph.renderer.GraphRenderer;

/**
 * A command the renderer runs at the start of its next frame (GraphRenderer.performCommandLater).
 * Kind 1 follows new line data: the axis geometry and the cursor values are rebuilt from it.
 */
public final class RenderTask implements Runnable {
    public final GraphRenderer renderer;
    public final int kind;

    public RenderTask(GraphRenderer renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            renderer.updateAxisBuffers();
            renderer.updateCursor();
        }
    }
}
