package app.coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

/**
 * Cancellation callback taking (cause, value, context). Kind 0 passes the cause to the target. Any
 * other kind calls release() on a SemaphoreAndMutexImpl target. Both branches return Unit.
 */
public final class CancelAction implements Function3 {

    public final Object target;
    // Selects which cancellation handler this instance runs.
    public final int kind;

    public CancelAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object causeArg, Object valueArg, Object contextArg) {
        Object target = this.target;
        int kind = this.kind;
        // This cast runs before the switch, so a non-null cause that is not a Throwable fails
        // whatever the kind is.
        Throwable cause = (Throwable) causeArg;
        switch (kind) {
            case 0: {
                CoroutineContext context = (CoroutineContext) contextArg;
                ((kotlin.jvm.functions.Function1) target).invoke(cause);
                return Unit.INSTANCE;
            }
            default: {
                // The value must be Unit or null, or this cast throws.
                Unit unit = (Unit) valueArg;
                CoroutineContext context = (CoroutineContext) contextArg;
                ((SemaphoreAndMutexImpl) target).release();
                return Unit.INSTANCE;
            }
        }
    }
}
