package com.dordatix.android.wifi;

/**
 * The specifier listener of a WifiConnectorImplQ. The network callbacks of WifiSpecifierHelper and
 * ActionRunner reach the connector through owner.
 */
abstract class WifiConnectorImplQ$2 implements WifiSpecifierHelper.Listener {
    public final WifiConnectorImplQ owner;

    WifiConnectorImplQ$2(WifiConnectorImplQ owner) {
        this.owner = owner;
    }

    /**
     * The earlier network request is gone, so the pending connection may be retried.
     */
    public abstract void onNetworkFound();

    public abstract void onNetworkLost();

    public abstract void onFailure();
}
