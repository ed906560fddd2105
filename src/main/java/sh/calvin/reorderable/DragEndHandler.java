/*
 * Callback run when a drag finishes; mode 0 handles a normal stop and any other mode handles a
 * cancel. Both paths read the DragInteraction.Start saved when the drag began. If one exists, they
 * launch a coroutine in the scope that emits the matching end interaction on the interaction
 * source. They then call onEnd only if the dragged flag was true, and finally reset that flag to
 * false.
 */
package sh.calvin.reorderable;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;

import app.bridge.PrivateMembersKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.internal.ContextScope;

public final class DragEndHandler implements Function0 {

    public final Function0 onEnd;
    public final MutableState draggedState;
    public final ContextScope scope;
    public final MutableState dragStartState;
    public final MutableInteractionSource interactionSource;
    public final int mode;

    /**
     * The first state argument becomes dragStartState and the last becomes draggedState; swapping
     * them would break the casts in invoke.
     */
    public DragEndHandler(Function0 function0, MutableState st1, ContextScope contextScope, MutableInteractionSource interactionSource, MutableState st2, int mode){

        this.onEnd = function0;
        this.dragStartState = st1;
        this.scope = contextScope;
        this.interactionSource = interactionSource;
        this.draggedState = st2;
        
        this.mode = mode;
    }

    @Override
    public Object invoke() {
    	
        switch(mode){
            
        case 0:
        	
        	DragInteraction.Start start = (DragInteraction.Start) dragStartState.getValue();
        	
            if (start != null) {
                // newPrivate builds the suspend lambda from the source, the start interaction and
                // a null continuation; launch returns without waiting for it to run.
                Function2 emitStop = (Function2) PrivateMembersKt.newPrivate("sh.calvin.reorderable.DraggableKt$draggable$3$2$1$2$1$1", interactionSource, start, null);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, emitStop);
            }
            
            Object obj = this.draggedState.getValue();
            
            // The cast assumes draggedState holds a Boolean; a null value would throw here.
            boolean wasDragging = ((Boolean) obj).booleanValue();
            
            if (wasDragging) {
                onEnd.invoke();
            }
            
            // Reset comes after onEnd, so onEnd still runs while the flag is true, and a repeated
            // call without a new drag skips onEnd.
            this.draggedState.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
            
        default:
            
            DragInteraction.Start start2 = (DragInteraction.Start) dragStartState.getValue();
            
            if (start2 != null) {
                // Same steps as the stop path, but the lambda built here emits the cancel
                // interaction.
                Function2 emitCancel = (Function2) PrivateMembersKt.newPrivate("sh.calvin.reorderable.DraggableKt$draggable$3$2$1$3$1$1", interactionSource, start2, null);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, emitCancel);
            }
            
        	Object obj2 = this.draggedState.getValue();
          
            boolean wasDragging2 = ((Boolean) obj2).booleanValue();
            
            if (wasDragging2) {
                onEnd.invoke();
            }
            
            this.draggedState.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
            
        
        }

    }
}
