/*
 * Power-law transfer function whose direction depends on kind; negative inputs are treated as zero
 * before raising to the power.
 */
package graphics.colorspace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class GammaCurve implements DoubleFunction {

    public final double exponent;
    // 0 applies the inverse exponent, any other value applies the exponent itself.
    public final int kind;

    public GammaCurve(int kind, double exponent) {
        this.kind = kind;
        this.exponent = exponent;
    }

    @Override
    public final double invoke(double x) {
        switch (this.kind) {
            case 0:

                // Clamping first keeps Math.pow from returning NaN for a negative base with a
                // fractional power; with exponent 2.2, kind 0 maps 0.5 to about 0.730 and the
                // other kind maps it to about 0.218.
                return Math.pow(((x < 0.0d) ? 0.0d : x),
                        1.0d / this.exponent);

            default:

                return Math.pow(((x < 0.0d) ? 0.0d : x),
                        this.exponent);
        }
    }
}
