/*
 * Delivers an error to listeners grouped by priority, walking Priority.values() in declaration
 * order. For each priority it calls the listeners under the map's default key, then those
 * registered for the origin's runtime class. The dismissed flag travels in a one-element array
 * handed to the ErrorFlagListenerCall, and whatever that array holds after every dispatch is
 * returned.
 */
package com.dordatix.peltavan.notifiers;

import com.dordatix.peltavan.errors.ErrorListener;
import com.dordatix.peltavan.errors.ErrorsNotifier;

import java.util.HashMap;
import java.util.WeakHashMap;

public class ErrorsNotifierImpl implements ErrorsNotifier {

    /**
     * A priority's map is created lazily on the first notifyError that finds it absent.
     */
    public WeakHashMap<Priority, WeakListenerMap<Object, ErrorListener>> listenersByPriority = new WeakHashMap<>();
    @Override
    public final boolean notifyError(final Object origin, final Error error, boolean dismissed) {
        // Wrapped in an array so the call object shares one mutable flag with this method.
        final boolean[] ret = new boolean[]{
                dismissed
        };

        final ErrorFlagListenerCall caller = new ErrorFlagListenerCall(ret, origin, error);
        for (Priority priority : Priority.values()) {
            WeakListenerMap<Object, ErrorListener> listenerMap = listenersByPriority.get(priority);
            if (listenerMap == null) {
                // New maps use Object.class as the default key, so listeners stored under
                // Object.class receive errors from every origin.
                listenerMap = new WeakListenerMap<>(Object.class);
                listenersByPriority.put(priority, listenerMap);
            }
            // origin must be non-null, since getClass on null throws NullPointerException.
            Class<?> originClass = origin.getClass();
            HashMap listeners = listenerMap.listeners;
            Object defaultKey = listenerMap.defaultKey;
            // listeners registered under the default key first, then those for the origin's class
            WeakListenerCollection defaultCollection = (WeakListenerCollection) listeners.get(defaultKey);
            if (defaultCollection != null) {
                defaultCollection.dispatch(caller, null);
            }
            // Prevents a second dispatch to the same collection when the origin's class is exactly
            // the default key, for example an origin created with new Object().
            if (!originClass.equals(defaultKey)) {
                WeakListenerCollection originCollection = (WeakListenerCollection) listeners.get(originClass);
                if (originCollection != null) {
                    originCollection.dispatch(caller, null);
                }
            }
        }
        return ret[0];
    }

}
