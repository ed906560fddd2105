package sh.calvin.reorderable;

import app.bridge.PrivateMembersKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;


/**
 * Finishes a drag: remembers the drag key, launches the stop step, resets offsets and targets,
 * stops scrolling, then calls onDone.
 */
public final class DragStopHandler implements Function0 {

    public final ReorderableCollectionItemScopeImpl itemScope;
    public final Function0 onDone;

    public DragStopHandler(
    		ReorderableCollectionItemScopeImpl scopeImpl, Function0 function10){

        this.itemScope = scopeImpl;
        this.onDone = function10;
    }

    @Override
    public Object invoke() {

        // The state captures the dragged item's offset before resetting the drag, launches
        // onDragStop for the dragged item when there is one, and stops the scroller in its own
        // scope.
        ReorderableLazyCollectionState state = (ReorderableLazyCollectionState) PrivateMembersKt.readPrivate(this.itemScope, "reorderableLazyCollectionState");
        state.onDragStop$reorderable_release();

        // onDone runs after the state reset, without waiting for the launched coroutines.
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
