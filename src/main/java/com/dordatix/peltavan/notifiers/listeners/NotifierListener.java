/*
 * Callback whose onUpdate KeyedNotifierBase calls after pushing an initial value.
 */
package com.dordatix.peltavan.notifiers.listeners;

public interface NotifierListener {

    void onUpdate();

}
