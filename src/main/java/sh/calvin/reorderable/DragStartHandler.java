/*
 * Callback run with the starting Offset of a drag; the constructor used fixes the mode and what
 * itemScope holds. In mode 0, from the interaction-source constructor, it marks dragging and
 * creates a DragInteraction.Start. It launches that interaction's emission on the source and
 * stores it in startState, where it can later be read to emit the matching end. It then forwards
 * the offset to onDrag. In mode 1, from the item-scope constructor, it instead launches a
 * coroutine built from the item scope and both states, then forwards the offset.
 */
package sh.calvin.reorderable;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;

import app.bridge.PrivateMembersKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.internal.ContextScope;

public final class DragStartHandler implements Function1 {

    public final Object itemScope;
    public final Function1 onDrag;
    public final ContextScope scope;
    public final MutableState draggingState;
    public final MutableState startState;
    public final int mode;

    /**
     * Sets mode 1; st1 becomes draggingState and st2 becomes startState.
     */
    public DragStartHandler(ContextScope contextScope, Function1 function1, ReorderableCollectionItemScopeImpl lazyCollectionItemScope, MutableState st1, MutableState st2){

    	this.mode = 1;
        this.scope = contextScope;
        this.onDrag = function1;
        this.itemScope = lazyCollectionItemScope;
        this.draggingState = st1;
        this.startState = st2;
    }
	
    /**
     * Sets mode 0 and keeps the interaction source in itemScope, so invoke casts it back from
     * there.
     */
    public DragStartHandler(Function1 function1, MutableState st1, ContextScope contextScope, MutableInteractionSource interactionSource, MutableState st2){

    	this.mode = 0;
        this.onDrag = function1;
        this.draggingState = st1;
        this.scope = contextScope;
        this.itemScope = interactionSource;
        this.startState = st2;
    }
    
    @Override
    public Object invoke(Object obj) {

        Offset offset = (Offset) obj;
        
        switch(mode){
        
        // itemScope holds the interaction source that receives the drag start
        case 0:
        	// The flag is set before the launch, so code reading it sees the drag as started even
        	// before the interaction is emitted.
        	this.draggingState.setValue(Boolean.TRUE);
            DragInteraction.Start start = new DragInteraction.Start();
            Function2 emitStart = (Function2) PrivateMembersKt.newPrivate("sh.calvin.reorderable.DraggableKt$draggable$3$2$1$1$1$1", (MutableInteractionSource)this.itemScope, start, null);
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, emitStart);
            // The launched lambda already holds start, so storing it after the launch does not
            // change what gets emitted.
            this.startState.setValue(start);
            this.onDrag.invoke(offset);
            return Unit.INSTANCE;
            
        // itemScope holds the reorderable item scope
        default:
            // This branch does not change either state itself; both are handed to the launched
            // lambda.
            MutableState dragging = this.draggingState;
            MutableState dragStart = this.startState;
            
            ReorderableCollectionItemScopeImpl scopeImpl = (ReorderableCollectionItemScopeImpl)this.itemScope;
            
            Function2 handleStart = (Function2) PrivateMembersKt.newPrivate("sh.calvin.reorderable.ReorderableCollectionItemScopeImpl$draggableHandle$1$2$1$1", scopeImpl, dragging, dragStart, null);
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, handleStart);
            // onDrag runs as soon as launch returns, without waiting for the coroutine.
            this.onDrag.invoke(offset);
            return Unit.INSTANCE;
        }
    }
}
