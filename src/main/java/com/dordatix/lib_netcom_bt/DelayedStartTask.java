/*
 * Restarts discovery through the owning lookup once posted after a UUID fetch.
 */
package com.dordatix.lib_netcom_bt;

class DelayedStartTask implements Runnable {
    private final UuidFetchCallback fetchCallback;

    DelayedStartTask(UuidFetchCallback fetchCallback) {
        this.fetchCallback = fetchCallback;
    }

    public final void run() {
        fetchCallback.scanCallback.lookup.startScan();
    }
}
