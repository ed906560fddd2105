/*
 * Runs a repeating Bluetooth device lookup. start collects bonded devices that pass the name and
 * id filter, registers a discovery events receiver bound to a new BtScanCallback, and starts
 * discovery. Each discovery is capped at 35 seconds by stopScanTask. When it finishes, UUIDs are
 * fetched, and UuidFetchCallback reports devices and calls startScan again 8 seconds later. All
 * timed tasks share one main-looper handler, which lets stop cancel the whole cycle along with
 * both receivers and any running discovery.
 */
package com.dordatix.lib_netcom_bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.dordatix.lib_netcom_bt.listener.BroadcastReceiverBtEvents;
import com.dordatix.lib_netcom_bt.lookup.ScannerBt;
import com.dordatix.lib_netcom_bt.uuid.DevicesUuidsMap;
import com.dordatix.lib_netcom_bt.uuid.UuidFetchMgr;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomDevice;
import com.dordatix.netcom.NetcomLookup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

public class LookUpBt extends NetcomLookup {
    /**
     * Bonded devices whose UUIDs matched in the last fetch; replaced on each fetch.
     */
    public final ArrayList<NetcomDevice> cachedDevices = new ArrayList<>();

    public final ScannerBt scanner;
    public final Context context;
    public final Handler handler;
    public final UuidFetchMgr uuidFetcher;

    public static final int ZERO = 0;
    /**
     * Set by start and cleared by stop. The callbacks check it so that events after stop add no
     * devices, notify nobody and schedule no restart.
     */
    public boolean running = false;



    public LookUpBt(String pattern, String pattern2, Listener listener, Context context) {
        super(pattern, pattern2, null, listener);
        this.scanner = new ScannerBt(context);
        this.context = context;
        this.uuidFetcher = new UuidFetchMgr(context);
        // Bound to the main looper, so stopScanTask and the delayed restart run on the main thread
        // whichever thread posts them.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void start() {
        Logger.info("Bluetooth lookup started");

        // A second start while running only logs; stop must come first to rebuild the device sets
        // and receiver.
        if (!running) {
            running = true;

            BluetoothAdapter adapter = scanner.getAdapter();
            Set<BluetoothDevice> pairedDevices;
            if (adapter != null) {
                // Bonded devices form the static set without discovery; a null adapter leaves it
                // empty.
                pairedDevices = adapter.getBondedDevices();
            } else {
                pairedDevices = null;
            }

            final HashSet<NetcomDevice> staticDevices = new HashSet<>();
            if (pairedDevices != null) {
                for (BluetoothDevice cached: pairedDevices) {
                    DeviceBt device = new DeviceBt(cached);
                    if (matchesFilter(device)) {
                        staticDevices.add(device);
                    }
                }
            }

            //now remove not matching
            for (Iterator<NetcomDevice> it = staticDevices.iterator(); it.hasNext(); ) {
                if (!matchesFilter(it.next())) {
                    it.remove();
                }
            }

            //put here non bonded devices found
            final HashSet<NetcomDevice> dynamicDevices = new HashSet<>();

            BtScanCallback scanCallback = new BtScanCallback(this, dynamicDevices, staticDevices);

            //replace any previous receiver of bluetooth discovery events
            try {
                // Only one events receiver is kept on the scanner, and unregistering the previous
                // one stops two callbacks reacting to the same discovery. A failed unregister is
                // logged and the new receiver is registered anyway.
                try {
                    BroadcastReceiverBtEvents previousReceiver = scanner.eventsReceiver;
                    if (previousReceiver != null) {
                        context.unregisterReceiver(previousReceiver);
                    }
                } catch (Exception e) {
                    Logger.exception(e);
                }
                scanner.eventsReceiver = null;
                BroadcastReceiverBtEvents events = new BroadcastReceiverBtEvents(scanCallback);
                events.state = BroadcastReceiverBtEvents.btState.unknown;
                events.listener = scanCallback;
                scanner.eventsReceiver = events;
                IntentFilter filter = new IntentFilter("android.bluetooth.device.action.FOUND");
                filter.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED");
                filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
                filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
                filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
                ContextCompat.registerReceiver(context, events, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            } catch (Exception e) {
                Logger.exception(e);
            }

            //run scan to look for devices that are not bonded
            startScan();
        }
    }


    /**
     * Keeps only devices with at least one UUID in the fetched map, looked up by id, and stores a
     * copy of that array on the DeviceBt itself. Example: with the map {A: [u1], B: []} and
     * devices A, B, C, only A is returned. Every device must be a DeviceBt or the cast throws.
     */
    public static HashSet<NetcomDevice> filterWithUuids(LookUpBt thee, HashSet<NetcomDevice> devices, DevicesUuidsMap uuidsFetched) {
        HashSet<NetcomDevice> ret = new HashSet<>();

        for (NetcomDevice device : devices) {
            DeviceBt deviceBt = (DeviceBt) device;

            UUID[] testUuids = uuidsFetched.uuidsByDevice.get(deviceBt.id);
            if (testUuids != null && testUuids.length > 0) {
                deviceBt.uuids = testUuids.clone();
                ret.add(deviceBt);
            }
        }


        return ret;
    }


    @Override
    public final void stop() {
        Logger.trace();
        running = false;

        // A null token removes every pending task on the handler, including stopScanTask and any
        // DelayedStartTask restart.
        handler.removeCallbacksAndMessages(null);

        try {
            BroadcastReceiverBtEvents receiver = scanner.eventsReceiver;
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
        scanner.eventsReceiver = null;
        stopScan();

        // Clearing the flag makes the next fetch register the UUID receiver again.
        Context fetcherContext = uuidFetcher.context;
        if (uuidFetcher.receiverRegistered) {
            try {
                fetcherContext.unregisterReceiver(uuidFetcher.receiver);
            } catch (Exception e) {
                Logger.exception(e);
            }
            uuidFetcher.receiverRegistered = false;
        }

        handler.removeCallbacks(stopScanTask);
    }


    /**
     * Posted by startScan as a timeout and removed early when discovery reports it finished.
     */
    public final Runnable stopScanTask = new Runnable() {

        @Override
        public final void run() {
            stopScan();
        }
    };


    /**
     * A null name pattern accepts any name. With a pattern set, a device without a name is
     * rejected. matchesDeviceId on the id must pass as well.
     */
    public final boolean matchesFilter(NetcomDevice device) {
        String deviceName = device.name;
        return (this.namePattern == null || (deviceName != null && this.namePattern.matcher(deviceName).matches())) && matchesDeviceId(device.id);
    }


    private void stopScan() {
        Logger.verbose("stop scan");
        BluetoothAdapter adapter = scanner.getAdapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }

    public final void startScan() {
        //discovery is stopped after 35 seconds at most
        handler.removeCallbacks(stopScanTask);
        handler.postDelayed(stopScanTask, 35000L);

        Logger.verbose("start scan");
        BluetoothAdapter adapter = scanner.getAdapter();
        if (adapter != null) {
            adapter.startDiscovery();
        }
    }



}
