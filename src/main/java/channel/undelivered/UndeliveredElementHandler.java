/*
 * Adapts a channel's undelivered-element callback to a three-argument function by binding one
 * element when it is constructed.
 */
package channel.undelivered;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;

/**
 * Passes the bound element to the undelivered-element callback in the given context.
 */
public final class UndeliveredElementHandler implements Function3 {

    public final Function1 onUndelivered;
    public final Object element;

    public UndeliveredElementHandler(Object obj, Function1 function1) {
        this.onUndelivered = function1;
        this.element = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Only the third argument is read, and it must be a CoroutineContext or the cast throws.
        // The first two arguments are ignored.
        OnUndeliveredElementKt.callUndeliveredElement(this.onUndelivered, this.element, (CoroutineContext) obj3);
        return Unit.INSTANCE;
    }
}
