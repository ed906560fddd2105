/*
 * Exposes a platform ColorSpace.Rgb transfer function as a Compose DoubleFunction: key 0 applies
 * the opto-electronic transfer function (OETF), any other key the electro-optical one (EOTF).
 */
package app.graphics;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class RgbTransferFunction implements DoubleFunction {
    public final ColorSpace source;
    public final int key;

    public RgbTransferFunction(ColorSpace colorSpace, int key) {
        this.key = key;
        this.source = colorSpace;
    }

    @Override
    public double invoke(double value) {
        // The stored ColorSpace is cast to ColorSpace.Rgb on every call, so a non-Rgb space throws
        // ClassCastException here.
        if (key == 0) {
            return ((ColorSpace.Rgb) source).getOetf().applyAsDouble(value);
        }
        return ((ColorSpace.Rgb) source).getEotf().applyAsDouble(value);
    }
}
