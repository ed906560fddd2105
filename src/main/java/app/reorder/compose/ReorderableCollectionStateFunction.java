package app.reorder.compose;

import kotlin.jvm.functions.Function0;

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
        // Kind 0 reports whether k currently holds a non-null value. Any other kind returns a.a()
        // as it is.
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(this.state.k.getValue() != null);
            default:
                return this.state.a.a();
        }
    }
}
