/*
 * Delivers the manager's lastError to every registered WacListener; the error is read when run, so
 * each run reports the latest one.
 */
package com.dordatix.wacmanager;

/*package*/ class ErrorNotifier implements Runnable {
  public final WacManager manager;


  public ErrorNotifier(WacManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    for (int i = 0; i < manager.listeners.size(); i++) {
      WacListener listener = manager.listeners.get(i);
      WacListener.toListenerStep(manager.stateMachine.step);
      listener.onError(manager.lastError);
    }
  }
}
