/*
 * Adds onChanged, which ObjectNotifier calls to signal that the watched object changed.
 */
package com.dordatix.peltavan.notifiers.listeners;

public interface ObjectNotifierListener<ModelType> extends NotifierListener{

    void onChanged();

}
