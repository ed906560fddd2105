package app.graphics;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

/**
 * Bridges Kotlin's {@link Function1} to a Java {@link DoubleUnaryOperator}; every key applies the
 * function the same way.
 */
public final class DoubleUnaryAdapter implements DoubleUnaryOperator {
    public final Function1 delegate;
    public final int key;

    public DoubleUnaryAdapter(int key, Function1 delegate) {
        this.key = key;
        this.delegate = delegate;
    }

    @Override
    public double applyAsDouble(double value) {
        // Both branches cast the delegate's result to Number. A delegate that returns anything
        // else throws ClassCastException.
        if (key == 0) {
            return ((Number) delegate.invoke(value)).doubleValue();
        }
        return ((Number) delegate.invoke(value)).doubleValue();
    }
}
