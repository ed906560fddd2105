/*
 * Disposes a task scheduled on a HandlerContext by passing the context and task, with a null
 * receiver, to the HandlerContext member named invokeOnTimeout$lambda$3 through
 * PrivateMembersKt.callPrivate.
 */
package android.handler;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class HandlerDisposable implements DisposableHandle {

    public final HandlerContext context;
    public final Runnable task;

    public HandlerDisposable(HandlerContext context, Runnable task) {
        this.context = context;
        this.task = task;
    }

    @Override
    public final void dispose() {
        app.bridge.PrivateMembersKt.callPrivate(HandlerContext.class, null, "invokeOnTimeout$lambda$3", this.context, this.task);
    }
}
