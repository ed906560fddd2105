/*
 * Handles the reply to the configured HTTP call. Success advances the state machine, while failure
 * is passed to StateMachineHttpListener.onConfiguredResponse rather than reported as an error
 * here. An HTTP error status always passes false; an I/O error passes whether the device address
 * is link-local.
 */
package com.dordatix.wacmanager;

import com.dordatix.logger.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;

/*package*/ class ConfiguredListener implements HttpClient.Listener {
  public final WacHttpClient     client;
  public final InetSocketAddress address;

  public ConfiguredListener(WacHttpClient client, InetSocketAddress address) {
    this.client = client;
    this.address = address;
  }
  @Override
  public void onResponse(HttpResponse response) {
    if (response.isSuccessful()) {
      Logger.info("Configured succeeded");
      if (client.listener != null) {
        ((StateMachineHttpListener) client.listener).stateMachine.advanceStep();
      }
    } else {
      Logger.info("Configured failed : http code %d", response.statusLine.code);
      if (client.listener != null) {
        ((StateMachineHttpListener) client.listener).onConfiguredResponse(false);
      }
    }
  }

  @Override
  public void onError(IOException e) {
    Logger.info("Configured fail: %s", e.getMessage());
    if (client.listener != null) {
      boolean linkLocalAddress = address.getAddress().isLinkLocalAddress();
      ((StateMachineHttpListener) client.listener).onConfiguredResponse(linkLocalAddress);
    }
  }
}
