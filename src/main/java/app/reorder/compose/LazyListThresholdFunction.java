/*
 * Zero-argument function over a lazy list state. Kind 0 derives a threshold of 5% of the viewport
 * extent along the list's orientation. Any other kind returns the orientation itself. The viewport
 * size comes from a private call and is unpacked from a single long.
 */
package app.reorder.compose;

import app.bridge.PrivateMembersKt;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

public final class LazyListThresholdFunction implements Function0 {
    public final int kind;
    public final LazyListState listState;

    public LazyListThresholdFunction(LazyListState lazyListState, int i) {
        this.kind = i;
        this.listState = lazyListState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LazyListLayoutInfo layoutInfo = this.listState.getLayoutInfo();
                int ordinal = layoutInfo.getOrientation().ordinal();
                // Picks the low or high half of the packed size, then takes 5% of it.
                long packedSize;
                if (ordinal == 0) {
                    // Ordinal 0 keeps the low 32 bits; a low half of 1080 gives 1080 * 0.05 =
                    // 54.0.
                    packedSize = (Long) PrivateMembersKt.callPrivate(LazyListLayoutInfo.class, layoutInfo, "getViewportSize-YbymL2g") & 4294967295L;
                } else if (ordinal == 1) {
                    // Ordinal 1 shifts the high 32 bits down into the low half.
                    packedSize = (Long) PrivateMembersKt.callPrivate(LazyListLayoutInfo.class, layoutInfo, "getViewportSize-YbymL2g") >> 32;
                } else {
                    // Any ordinal past the two handled ones throws.
                    throw new NoWhenBranchMatchedException();
                }
                // The int cast keeps only 32 bits before the float multiply.
                return Float.valueOf((int) packedSize * 0.05f);
            default:
                return this.listState.getLayoutInfo().getOrientation();
        }
    }
}
