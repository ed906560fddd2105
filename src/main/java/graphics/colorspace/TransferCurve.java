/*
 * Evaluates one of four piecewise transfer curves chosen by kind, all taking their constants from
 * one TransferParameters. Kinds 2 and 3 raise (a·x + b) to gamma at or above d and use the linear
 * c·x below it, with kind 3 also adding e and f. Kinds 0 and 1 run the same shapes backwards by
 * taking the gamma root and dividing by a, or dividing by c on the linear side.
 */
package graphics.colorspace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class TransferCurve implements DoubleFunction {

    public final TransferParameters parameters;
    // Selects one of the four piecewise transfer curves built from the parameters.
    public final int kind;

    public TransferCurve(TransferParameters parameters, int kind) {
        this.kind = kind;
        this.parameters = parameters;
    }

    @Override
    public final double invoke(double x) {
        switch (this.kind) {
            case 0: {
                TransferParameters parameters = this.parameters;
                double breakpoint = parameters.getD();
                double linearSlope = parameters.getC();
                // The input is compared with d·c, the value kind 2's linear part gives at d, so
                // the split happens in kind 2's output range; with c = 0.1 and d = 0.5, x = 0.02
                // is below 0.05 and returns 0.2, which kind 2 maps back to 0.02.
                return (x >= breakpoint * linearSlope)
                        ? ((Math.pow(x, (1.0d / parameters.getGamma())) - parameters.getB()) / parameters.getA())
                        : x / linearSlope;
            }
            case 1: {
                TransferParameters parameters = this.parameters;
                double scale = parameters.getA();
                double breakpoint = parameters.getD();
                double linearSlope = parameters.getC();
                // Like kind 0, but e is subtracted before the root and f before the linear
                // division, removing the offsets that kind 3 adds.
                return (x >= breakpoint * linearSlope)
                        ? ((Math.pow((x - parameters.getE()), (1.0d / parameters.getGamma())) - parameters.getB()) / scale)
                        : (x - parameters.getF()) / linearSlope;
            }
            case 2: {
                TransferParameters parameters = this.parameters;
                return (x >= parameters.getD())
                        ? (Math.pow(
                        (parameters.getA() * x) + parameters.getB(),
                        parameters.getGamma()))
                        : x * parameters.getC();
            }
            default: {
                TransferParameters parameters = this.parameters;
                double scale = parameters.getA();
                // Here the split is on the input itself at d, and e or f is added after each
                // branch.
                return (x >= parameters.getD())
                        ? (Math.pow((scale * x) + parameters.getB(), parameters.getGamma()) + parameters.getE())
                        : (x * parameters.getC()) + parameters.getF();
            }
        }
    }
}
