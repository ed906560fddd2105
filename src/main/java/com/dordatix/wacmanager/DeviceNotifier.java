/*
 * Tells every registered WacListener that a device was found, reading the manager's address and
 * service name when run, not when built.
 */
package com.dordatix.wacmanager;

/*package*/ class DeviceNotifier implements Runnable {
  public final WacManager manager;

  public DeviceNotifier(WacManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    for (int i = 0; i < manager.listeners.size(); i++) {
      WacListener listener = manager.listeners.get(i);
      listener.onDeviceFound(manager.address, manager.serviceName);
    }
  }
}
