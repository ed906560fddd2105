/*
 * Handles the reply to the configure HTTP call for a WacHttpClient whose listener is a
 * StateMachineHttpListener. A successful status advances that listener's state machine one step.
 * An unsuccessful status or an I/O error resets the machine and reports a single WacError to its
 * error handler. When the client has no listener, only the log line is written.
 */
package com.dordatix.wacmanager;

import com.dordatix.logger.Logger;

import java.io.IOException;

/*package*/ class ConfigureListener implements HttpClient.Listener {
  /**
   * Read at callback time, so a listener set or cleared after construction takes effect.
   */
  public final WacHttpClient client;

  public ConfigureListener(WacHttpClient client) {
    this.client = client;
  }

  @Override
  public void onResponse(HttpResponse response) {
    if (response.isSuccessful()) {
      Logger.info("Configure succeeded");
      if (client.listener != null) {
        ((StateMachineHttpListener) client.listener).stateMachine.advanceStep();
      }
    } else {
      Logger.info("Configure failed : http code %d", response.statusLine.code);
      if (client.listener != null) {
        WacStateMachine stateMachine = ((StateMachineHttpListener) client.listener).stateMachine;
        stateMachine.reset();
        stateMachine.errorHandler.onError(new WacError(5, 32, "Wac http call /configure failed.",
            stateMachine.lastStep, stateMachine.configuration));
      }
    }
  }

  @Override
  public void onError(IOException e) {
    Logger.info("Configure fail : %s", e.getMessage());
    if (client.listener != null) {
      WacStateMachine stateMachine = ((StateMachineHttpListener) client.listener).stateMachine;
      stateMachine.reset();
      stateMachine.errorHandler.onError(new WacError(5, 32, "Wac http call /configure failed.",
          stateMachine.lastStep, stateMachine.configuration));
    }
  }
}
