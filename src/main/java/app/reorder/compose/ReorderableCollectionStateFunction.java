package app.reorder.compose;

import androidx.compose.runtime.MutableState;

import app.bridge.PrivateMembersKt;

import kotlin.jvm.functions.Function0;

import sh.calvin.reorderable.LazyCollectionState;
import sh.calvin.reorderable.ReorderableLazyCollectionState;

public final class ReorderableCollectionStateFunction implements Function0 {
    public final int kind;
    public final ReorderableLazyCollectionState state;

    public ReorderableCollectionStateFunction(ReorderableLazyCollectionState reorderableLazyCollectionState, int i) {
        this.kind = i;
        this.state = reorderableLazyCollectionState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 reports whether the dragging item key currently holds a non-null value. Any other kind returns the
        // collection layout info as it is.
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(((MutableState) PrivateMembersKt.readPrivate(this.state, "draggingItemKey$delegate")).getValue() != null);
            default:
                return ((LazyCollectionState) PrivateMembersKt.readPrivate(this.state, "state")).getLayoutInfo();
        }
    }
}
