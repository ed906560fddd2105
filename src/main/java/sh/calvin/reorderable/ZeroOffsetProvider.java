/*
 * Supplies a constant 0.0f, boxed as a Float, each time it is invoked.
 */
package sh.calvin.reorderable;

import kotlin.jvm.functions.Function0;

public final class ZeroOffsetProvider implements Function0 {

    @Override
    public Object invoke() {
        return 0.0f;
    }
}
