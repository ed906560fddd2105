/*
 * Builds a WacManager with its collaborators: a Wi-Fi manager wrapper, an HTTP router, a Bonjour
 * helper chosen by runtime configuration, an HTTP client with fresh crypto state, and a
 * main-looper Handler.
 */
package com.dordatix.wacmanager;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.os.Handler;
import android.os.Looper;

import com.dordatix.android.wifi.WifiManagerCompat;
import com.dordatix.logger.Logger;
import com.dordatix.mdns.BonjourManager;
import com.dordatix.runtimeconfig.RuntimeConfig;
import com.dordatix.wacmanager.ui.ProductPickerManager;

import dagger.internal.Provider;

public final class WacModule_ProvideWacManagerFactory {
  public static WacManager provideWacManager(WacModule module, Context context, BonjourManager bonjourManager,
      RuntimeConfig runtimeConfig, ProductPickerManager productPickerManager) {
    // The application context serves the NSD lookup, while the Wi-Fi wrapper receives the context
    // as passed.
    Context ctx = context.getApplicationContext();
    long bonjourTimeout = runtimeConfig.get(WacConfigContainer.bonjourTimeout);
    Logger.debug("WAC Bonjour Timeout : %d ms", bonjourTimeout);

    WifiManagerCompat realManager = new WifiManagerCompat(context);
    HttpRouter httpRouter = new HttpRouter(realManager);
    BonjourHelper bonjourHelper;
    // When Bonjour is enabled the platform NsdManager is used; otherwise the fallback uses the
    // injected BonjourManager. Both get the same timeout in milliseconds.
    if (runtimeConfig.get(WacConfigContainer.bonjourEnabled)) {
      NsdManager nsdManager = (NsdManager) ctx.getSystemService(Context.NSD_SERVICE);
      bonjourHelper = new BonjourNativeHelper(realManager, nsdManager, httpRouter, bonjourTimeout);
    } else {
      bonjourHelper = new BonjourFallbackHelper(realManager, bonjourManager, httpRouter, bonjourTimeout);
    }
    WacHttpClient httpClient = new WacHttpClient(new WACCryptoWrapper());

    // Bound to the main thread's looper; WacManager.stop clears its queue.
    Handler handler = new Handler(Looper.getMainLooper());
    WacStateMachine stateMachine = new WacStateMachine(realManager, bonjourHelper, httpClient,
        productPickerManager);
    return new WacManager(stateMachine, new WacTracker(), handler);
  }
}
