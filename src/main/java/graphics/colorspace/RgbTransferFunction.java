package graphics.colorspace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import kotlin.ranges.RangesKt;

/**
 * Wraps the Rgb function k or n with clamping to [colorSpace.getMinValue(0), colorSpace.f].
 */
public final class RgbTransferFunction implements DoubleFunction {

    public final Rgb colorSpace;
    // 0 clamps the output of the wrapped function, any other value clamps its input.
    public final int kind;

    public RgbTransferFunction(Rgb colorSpace, int kind) {
        this.kind = kind;
        this.colorSpace = colorSpace;
    }

    @Override
    public final double invoke(double x) {
        switch (this.kind) {
            case 0: {
                Rgb colorSpace = this.colorSpace;
                // The result of k is clamped, not its input. With e = 0 and f = 1, an output of
                // 1.2 becomes 1.0. coerceIn throws if e is greater than f.
                return RangesKt.coerceIn(colorSpace.getOetfOrig$ui_graphics_release().invoke(x),
                        colorSpace.getMinValue(0),
                        colorSpace.getMaxValue(0));
            }
            default: {
                Rgb colorSpace = this.colorSpace;
                // x is clamped first, so n is never called with a value outside [e, f].
                return colorSpace.getEotfOrig$ui_graphics_release().invoke(RangesKt.coerceIn(x,
                        colorSpace.getMinValue(0),
                        colorSpace.getMaxValue(0)));
            }
        }
    }
}
