package rendering;

import com.dordatix.graph.NativeGraphBridge;
import com.dordatix.graph.renderer.GraphRenderer;
import com.dordatix.graph.renderer.manager.IndicatorsManager;

import app.graph.BufferIndicatorAction;

/**
 * A command the renderer runs at the start of its next frame (GraphRenderer.performCommandLater).
 * Kind 0 is the empty state: progress indicators and cursor go, and the no-data indicator stands
 * at the centre of the view.
 */
public final class RendererAction implements Runnable {
    public final GraphRenderer renderer;
    public final int kind;

    public RendererAction(GraphRenderer renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            IndicatorsManager indicators = renderer.getIndicatorsManager();
            NativeGraphBridge bridge = renderer.getNativeGraphBridge();
            bridge.dataClearProgressIndicators();
            bridge.viewPropertiesDisableCursorTextures();
            indicators.placeIndicator(0, bridge.scaleGetTimestampAtCenter(), new BufferIndicatorAction(indicators, 0));
        }
    }
}
