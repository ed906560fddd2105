/*
 * Coordinates a WAC setup run for registered listeners and drives the state machine it wraps. The
 * constructor links the machine back to this manager through a ManagerCallback and creates three
 * Runnables that report the step, the last error and a found device, each reading this manager's
 * fields when run. start checks a configuration before advancing the machine; stop resets it,
 * drops every listener and clears the handler's queue.
 */
package com.dordatix.wacmanager;

import android.os.BaseBundle;
import android.os.Handler;

import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;
import com.dordatix.logger.Logger;

import java.net.InetAddress;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WacManager {
  public final WacStateMachine                   stateMachine;
  public final Runnable                          stepNotifier;
  public final Runnable                          errorNotifier;
  public final Runnable                          deviceNotifier;
  public final CopyOnWriteArrayList<WacListener> listeners;
  public final Handler                           handler;

  public int         step;
  public WacError    lastError;
  public InetAddress address;
  public String      serviceName;

  public WacManager(WacStateMachine stateMachine, WacTracker tracker, Handler handler) {
    this.handler = handler;
    errorNotifier = new ErrorNotifier(this);
    deviceNotifier = new DeviceNotifier(this);
    stepNotifier = new StepNotifier(this);
    listeners = new CopyOnWriteArrayList<>();

    ManagerCallback managerCallback = new ManagerCallback(this, tracker);

    this.stateMachine = stateMachine;
    this.stateMachine.managerCallback = managerCallback;
  }

  public void stop() {
    Logger.debug("cleared");
    stateMachine.reset();

    listeners.clear();
    // A null token removes every pending callback and message, so queued notifications are dropped
    // after stop.
    handler.removeCallbacksAndMessages(null);
  }

  public void addListener(WacListener listener) {
    // The new listener gets the current step at once, before it is added, so it does not wait for
    // the next change to learn the state.
    listener.onStepChanged(WacListener.toListenerStep(stateMachine.step));
    listeners.add(listener);
  }

  public void start(WacConfiguration wacConfiguration) {
    Logger.info("start WAC configuration");
    Logger.debug("start WAC configuration : %s", wacConfiguration);
    Logger.info("Start configuration requested");
    Logger.debug("Start configuration requested for : %s", wacConfiguration);
    stateMachine.configuration = wacConfiguration;
    // The target network must not be the product's own access point
    boolean ownAccessPoint = wacConfiguration.targetWifiSSID.matches(wacConfiguration.productAccessPointRegex);
    StateMachineErrorHandler errorHandler = stateMachine.errorHandler;
    if (ownAccessPoint) {
      Logger.info("Can't install the product on it's own access point");
      stateMachine.reset();
      errorHandler.onError(new WacError(0, 40, "Can't install the product on it's own access point",
          stateMachine.lastStep, wacConfiguration));
    } else if (stateMachine.step != 0) {
      Logger.info("Error  : Start configuration can only be performed in STEP_INITIALIZED");
      stateMachine.reset();
      errorHandler.onError(new WacError(0, 1, "Start configuration can only be performed in STEP_INITIALIZED",
          stateMachine.lastStep, wacConfiguration));
    } else {
      stateMachine.advanceStep();
    }

    // Runs whatever the outcome above: if the stored error has detail 8 and code 4 and kept its
    // configuration, a retry with the same SSID but a different password is tracked as a likely
    // password typo.
    if (null != lastError
        && 8 == lastError.detail
        && 4 == lastError.code) {
      WacConfiguration lastConfiguration = lastError.configuration;
      if (lastConfiguration != null) {
        String thisSSID = wacConfiguration.targetWifiSSID;
        String oldSSID = lastConfiguration.targetWifiSSID;
        boolean ssidAreEqual = thisSSID.equals(oldSSID);
        boolean passwordAreEqual = wacConfiguration.targetWifiPWD.equals(lastConfiguration.targetWifiPWD);
        if (ssidAreEqual && !passwordAreEqual) {
          Event event = new Event("WAC_PWD_TYPO", 0);
          BaseBundle properties = event.bundle;
          properties.putString("from", lastConfiguration.productAccessPointRegex);
          properties.putString("context", lastConfiguration.getTargetWifiSSIDHash());
          Netatlytics.track(event);
        }
      }
    }
  }
}
