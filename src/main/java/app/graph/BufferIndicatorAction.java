/*
 * Adapts a three-argument Kotlin callback into a native graph call that sets a HUD indicator
 * texture for one data set. The index names the data set and the two floats are packed into a new
 * FloatBuffer. Mode 0 picks the no-data texture and any other mode picks the progress texture.
 */
package app.graph;

import com.dordatix.graph.renderer.manager.IndicatorsManager;
import com.dordatix.graph.utils.BufferUtilsKt;

import java.nio.FloatBuffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class BufferIndicatorAction implements Function3<Integer, Float, Float, Unit> {
    public final int mode;
    public final IndicatorsManager manager;

    public BufferIndicatorAction(IndicatorsManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final Unit invoke(Integer index, Float first, Float second) {
        int mode = this.mode;
        int position = index;
        float firstValue = first;
        float secondValue = second;
        switch (mode) {
            case 0: {
                FloatBuffer buffer = BufferUtilsKt.createFloatBufferFromValues(firstValue, secondValue);
                // Both branches also pass the buffer's current position as the third argument.
                manager.getNativeGraphBridge().dataSetHudNoDataIndicatorTexture(position, buffer, buffer.position());
                return Unit.INSTANCE;
            }
            default: {
                FloatBuffer buffer = BufferUtilsKt.createFloatBufferFromValues(firstValue, secondValue);
                manager.getNativeGraphBridge().dataSetHudProgressIndicatorTexture(position, buffer, buffer.position());
                return Unit.INSTANCE;
            }
        }
    }
}
