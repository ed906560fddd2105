package com.dordatix.installer.android.block.location;

class EnableLocationService$3 implements Runnable {
    public final EnableLocationService service;

    public EnableLocationService$3(EnableLocationService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // Locks the shared list so this removal does not overlap other synchronized uses of it.
        synchronized (this.service.listeners) {
            this.service.listeners.remove(this.service.onActivityListener);
        }
    }
}
