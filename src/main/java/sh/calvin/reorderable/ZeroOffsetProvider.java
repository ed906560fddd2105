package sh.calvin.reorderable;

import kotlin.jvm.functions.Function0;

public final class ZeroOffsetProvider implements Function0 {

    @Override
    public Object invoke() {
        Scroller.ScrollInfo scrollInfo = Scroller.ScrollInfo.EMPTY;

        // Always returns a boxed 0f, whatever the scroll state.
        return 0.0f;
    }
}
