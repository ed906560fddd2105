/*
 * Holds the WacManager that the state machine is linked back to.
 */
package com.dordatix.wacmanager;

/*package*/ class ManagerCallback {
  public final WacManager manager;

  public ManagerCallback(WacManager manager, WacTracker tracker) {
    this.manager = manager;
  }
}
