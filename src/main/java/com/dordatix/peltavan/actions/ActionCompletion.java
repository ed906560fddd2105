/*
 * Called when a promise finishes; hasFailed tells whether any error was reported.
 */
package com.dordatix.peltavan.actions;

public interface ActionCompletion {
    void onFinished(boolean hasFailed);
}
