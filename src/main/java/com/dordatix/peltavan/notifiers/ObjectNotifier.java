/*
 * Delivers a change by calling onChanged on the listener and ignores the model argument. Any
 * exception from onChanged is logged instead of rethrown.
 */
package com.dordatix.peltavan.notifiers;

import com.dordatix.logger.Logger;
import com.dordatix.peltavan.notifiers.listeners.NotifierListener;
import com.dordatix.peltavan.notifiers.listeners.ObjectNotifierListener;

public class ObjectNotifier<ModelType> extends ObjectNotifierBase {

    @Override
    public final void notifyListener(NotifierListener listener, Object model) {
        // A listener that is not an ObjectNotifierListener fails this cast with
        // ClassCastException, outside the try.
        ObjectNotifierListener<ModelType> objectListener = (ObjectNotifierListener<ModelType>) listener;
        try {
            objectListener.onChanged();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Returns true without consulting any listener collection.
     */
    @Override
    public final boolean hasListeners() {
        return true;
    }
}
