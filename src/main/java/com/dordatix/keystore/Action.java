/*
 * Base for key-store operations held in KeyStoreQueue: canRun says whether one may start, run does
 * the work, and done and the listener report completion.
 */
package com.dordatix.keystore;

abstract class Action {

    public final KeyStoreManager keyStoreManager;
    public boolean done;
    public KeyStoreManager.ActionListener listener;

    public Action(KeyStoreManager keyStoreManager) {

        this.keyStoreManager = keyStoreManager;
        this.listener = null;
        this.done = false;
    }

    public abstract boolean canRun();

    public abstract void run();

}
