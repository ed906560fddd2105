package sh.calvin.reorderable;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.IntOffset;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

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

        ReorderableLazyListState lazyLazyState = this.itemScope.lazyListState;

        // The dragged item's offset is captured before the drag state is reset below.
        LazyCollectionItemInfo<LazyListItemInfo> itemInfo = lazyLazyState.draggedItemInfo();

        IntOffset intOffset = null;
        
        if (itemInfo != null) {
        	
        	long a = itemInfo.offset();
        	
            intOffset = new IntOffset(a);
        }

        LazyCollectionItemInfo<LazyListItemInfo> keyState = lazyLazyState.draggedItemInfo();
        
        Integer key;
        if(keyState != null){
        	
        	key = keyState.getIndex();
        }else{
        	key = null;
        }
        
        SnapshotMutableStateImpl dragKeyState = lazyLazyState.dragKeyState;
        
        // The key is remembered and onDragStop launched only when a dragged item exists; the reset
        // below runs either way.
        if (key != null) {
        	
            Object dragKey = dragKeyState.getValue();
            lazyLazyState.lastDragKey.setValue(dragKey);
            
            long draggedItemId = lazyLazyState.draggedItemId();
            
            ReorderableLazyCollectionState$onDragStop$1 onDragStop = new ReorderableLazyCollectionState$onDragStop$1(lazyLazyState, draggedItemId, null);
            BuildersKt.c(lazyLazyState.scope, null, null, onDragStop, 3);
        }

        // A packed value of 0 is the offset (0, 0).
        Offset offset = new Offset(0L);
        
        lazyLazyState.dragOffset.setValue(offset);
        
        dragKeyState.setValue(null);

        long packedOffset;
        if(intOffset != null){
        	packedOffset = intOffset.packedValue;
        }else{
        	packedOffset = 0;
        }
         
        // The dragged item's offset is kept, and with no dragged item it becomes zero.
        IntOffset offset1 = new IntOffset(packedOffset);
        
        
        lazyLazyState.draggingItemOffset.setValue(offset1);
        
        Scroller scroller = lazyLazyState.scroller;
        scroller.getClass();
        Scroller$tryStop$1 tryStop = new Scroller$tryStop$1(scroller, null);
        // Scrolling is stopped asynchronously in the scroller's own scope.
        BuildersKt.c(scroller.scope, null, null, tryStop, 3);
        lazyLazyState.dragTargetState.setValue(null);
        lazyLazyState.dropTargetState.setValue(null);

        // onDone runs after the state reset, without waiting for the launched coroutines.
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
