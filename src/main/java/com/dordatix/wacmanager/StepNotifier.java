/*
 * Reports the manager's step field, mapped through WacListener.toListenerStep, to every registered
 * listener at the moment it runs.
 */
package com.dordatix.wacmanager;

/*package*/ class StepNotifier implements Runnable {
  public final WacManager manager;


  public StepNotifier(WacManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    for (int i = 0; i < manager.listeners.size(); i++) {
      WacListener listener = manager.listeners.get(i);
      listener.onStepChanged(WacListener.toListenerStep(manager.step));
    }
  }
}
