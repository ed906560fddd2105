/*
 * Runnable that puts a push handler into the dispatcher's map under its type and replaces any
 * earlier one; registerHandler runs it on the dispatcher's serial queue.
 */
package com.dordatix.android.push;

public final class HandlerRegistrationTask implements Runnable {

    public final PushDispatcherImpl dispatcher;
    public final String type;
    public final PushHandler handler;

    public HandlerRegistrationTask(PushDispatcherImpl dispatcher, String type, PushHandler handler) {
        this.dispatcher = dispatcher;
        this.type = type;
        this.handler = handler;
    }

    @Override public final void run() {
        dispatcher.handlers.put(type, handler);
    }
}
