package com.dordatix.installer.wac.block;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.dordatix.InstallRun;
import com.dordatix.installer.base.ui.BlockViewManager;
import com.dordatix.installer.block.pelberio.PelbeRioBlockView;
import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.data.WifiSecurity;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.wac.WacParameters;
import com.dordatix.installer.wac.WirelessAccessoryUnconfigured;
import com.dordatix.mdns.BonjourModule;
import com.dordatix.runtimeconfig.ui.RuntimeConfigImpl;
import com.dordatix.wacmanager.WacManager;
import com.dordatix.wacmanager.WacModule;
import com.dordatix.wacmanager.WacModule_ProvideWacManagerFactory;
import com.dordatix.wacmanager.ui.ProductPickerManager;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.context.BaseContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.accessory.AccessoryServer;

/**
 * One WAC run of the install block ConfigureProductWithWac, as the install workflow starts it,
 * with the WacManager the app's WacModule builds, against the accessory stand-in. The phone's side
 * (its Wi-Fi networks, the screen) is played here: the phone is on its home network in the
 * foreground; when the app asks the system for another network once the run has started, the
 * system joins the accessory's access point, the one other network in range. mDNS runs over
 * loopback, the phone's Wi-Fi address. An install the app runs itself follows the same way
 * ({@link #follow}).
 */
public final class AccessoryRun {

    static final String HOME = "Home";
    static final String HOME_PASSWORD = "correct horse";
    static final String ACCESS_POINT = "Accessory-1A2B3C";
    static final String ACCESS_POINT_BSSID = "70:ee:50:1a:2b:3c";
    static final String DEVICE_ID = "70:EE:50:1A:2B:3C";
    static final String NAME = "Bedroom sensor";

    final Application app = RuntimeEnvironment.getApplication();
    final RuntimeConfigImpl runtimeConfig = new RuntimeConfigImpl(app);
    public final AccessoryServer accessory;
    final BaseContext context = new BaseContext();
    final End success = new End();
    final End failure = new End();
    WacManager manager;
    private final String home;
    private final String accessPoint;
    private final String accessPointBssid;

    private final ConnectivityManager connectivity;
    private final Map<Network, NetworkCapabilities> networks = new LinkedHashMap<>();
    private final Map<ConnectivityManager.NetworkCallback, Set<Network>> told = new IdentityHashMap<>();
    private volatile boolean started;
    private boolean onAccessPoint;
    private int nextNetId = 100;

    AccessoryRun() throws Exception {
        this(HOME, HOME_PASSWORD, ACCESS_POINT, ACCESS_POINT_BSSID, DEVICE_ID);
    }

    /** An accessory opening the access point of this name and BSSID, the home network in range. */
    public AccessoryRun(String home, String homePassword, String accessPoint, String accessPointBssid, String deviceId) throws Exception {
        this.home = home;
        this.accessPoint = accessPoint;
        this.accessPointBssid = accessPointBssid;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The phone's Wi-Fi address, to which the app binds its mDNS: loopback.
        WifiInfo legacy = ShadowWifiInfo.newInstance();
        shadowOf(legacy).setInetAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}));
        shadowOf(legacy).setSSID(home);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(legacy);
        accessory = AccessoryServer.start(accessPoint, deviceId, null);
        accessory.addNetwork(home, homePassword);
    }

    /** Starts the block with the network and password the user chose. */
    void start(String password) {
        manager = WacModule_ProvideWacManagerFactory.provideWacManager(new WacModule(), app,
                new BonjourModule().provideBonjourManager(app, runtimeConfig), runtimeConfig, new ProductPickerManager(app));
        // The install screen in the foreground: the app's Wi-Fi informer follows the networks.
        Robolectric.buildActivity(Activity.class).setup();
        join(HOME, "24:a4:3c:00:00:01");
        serve();

        WirelessAccessoryUnconfigured model = new WirelessAccessoryUnconfigured(0);
        model.productNameRegex = "Accessory-[0-9A-F]{6}";
        model.name = NAME;
        model.bssidPrefix = "70:ee:50:00:00:00";
        model.bssidMask = "ff:ff:ff:00:00:00";

        ConfigureProductWithWac block = new ConfigureProductWithWac();
        block.addBranchChecked(ConfigureProductWithWac.State.SUCCESS, success);
        block.addBranchChecked(ConfigureProductWithWac.State.ERROR, failure);
        Workflow workflow = new Workflow();
        workflow.append(block);
        BlockViewManager screens = new InstallRun.DirectViewManager();
        screens.registerView(PelbeRioBlockView.class, InstallRun.Progress.class);
        context.parameters.setValue(BlockViewManager.PARAMETER, screens);
        context.parameters.setValue(WacParameters.WAC_MANAGER, manager);
        context.parameters.setValue(WacParameters.UNCONFIGURED_ACCESSORY, model);
        context.parameters.setValue(SharedParameters.selectedWifi, new Wifi(HOME, 6, WifiSecurity.Security.WPA2, 0));
        context.parameters.setValue(SharedParameters.wifiPassword, password);
        started = true;
        workflow.start(context);
    }

    /**
     * Plays the system for the WAC run that the app's manager is about to start: the phone is on
     * its home network, and the app's next request for a network joins the accessory's.
     */
    public void follow(WacManager manager) {
        this.manager = manager;
        join(home, "24:a4:3c:00:00:01");
        serve();
        started = true;
    }

    /** Runs the system and the main looper as {@link #await} does, until the accessory is configured. */
    public boolean awaitConfigured(int seconds) throws InterruptedException {
        return awaitUntil(accessory::isConfigured, seconds);
    }

    /** Runs the system and the main looper as {@link #await} does, until the condition holds. */
    public boolean awaitUntil(java.util.function.BooleanSupplier condition, int seconds) throws InterruptedException {
        CountDownLatch never = new CountDownLatch(1);
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            await(never, 1);
        }
        return condition.getAsBoolean();
    }

    /**
     * Runs the system's network callbacks and the main looper, its clock with the wall clock, and
     * five times faster once the app is back on the home network (step 8: it waits ten seconds
     * there before it looks for the accessory), until the block has left on one of its branches;
     * true if on that of the latch.
     */
    boolean await(CountDownLatch latch, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            serve();
            long now = System.currentTimeMillis();
            int speed = manager != null && manager.step >= 8 ? 5 : 1;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((now - last) * speed));
            last = now;
            if (latch.await(10, TimeUnit.MILLISECONDS)) {
                return true;
            }
            if (success.reached.getCount() == 0 || failure.reached.getCount() == 0) {
                return false;
            }
        }
        return false;
    }

    public void stop() {
        if (manager != null) {
            manager.stop();
        }
        accessory.stop();
    }

    // ------------------------------------------------------------------ the system's Wi-Fi

    private void join(String ssid, String bssid) {
        networks.put(ShadowNetwork.newInstance(nextNetId++), wifiCapabilities(ssid, bssid));
    }

    /** What the system reports of a Wi-Fi network of this name and BSSID. */
    public static NetworkCapabilities wifiCapabilities(String ssid, String bssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).setTransportInfo(info);
        return capabilities;
    }

    /** Tells each registered callback of the networks it has not heard of yet. */
    private void serve() {
        List<ConnectivityManager.NetworkCallback> callbacks;
        try {
            callbacks = new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks());
        } catch (ConcurrentModificationException e) {
            return;
        }
        boolean request = false;
        for (ConnectivityManager.NetworkCallback callback : callbacks) {
            if (!told.containsKey(callback)) {
                told.put(callback, new HashSet<>());
                request |= started;
            }
        }
        if (request && !onAccessPoint) {
            onAccessPoint = true;
            join(accessPoint, accessPointBssid);
        }
        for (ConnectivityManager.NetworkCallback callback : callbacks) {
            Set<Network> known = told.get(callback);
            for (Map.Entry<Network, NetworkCapabilities> network : networks.entrySet()) {
                if (known.add(network.getKey())) {
                    callback.onAvailable(network.getKey());
                    callback.onCapabilitiesChanged(network.getKey(), network.getValue());
                }
            }
        }
    }

    /** A branch end of the block: counts down when the workflow reaches it. */
    static final class End extends Block {
        final CountDownLatch reached = new CountDownLatch(1);

        public void execute() {
            reached.countDown();
            done();
        }
    }
}
