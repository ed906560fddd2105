/*
 * Finds devices through Bonjour on the "_hap._tcp." and "_netcom._tcp." service types and turns
 * each usable resolved service into a NetcomDeviceTCP. start() registers one
 * InternalDiscoveryListener per type. Each found service that passes namePattern gets its own
 * InternalResolverListener. resolved() then checks the TXT record against typePattern and
 * extraPattern to derive a discriminator. Listener lifecycle events and results are handed to
 * lookupQueue as LookupTask, ResolverListenerTask and event tasks. The started flag makes start()
 * run once until stop() clears it.
 */
package com.dordatix.netcom.tcp;

import com.dordatix.crypto.BonjourDeviceIdHelper;
import com.dordatix.crypto.SHA1;
import com.dordatix.logger.Logger;
import com.dordatix.mdns.BonjourManager;
import com.dordatix.mdns.BonjourServiceInfo;
import com.dordatix.netcom.NetcomAuthVersion;
import com.dordatix.netcom.NetcomLookup;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


class NetcomLookupTCP extends NetcomLookup {

    /**
     * The value is 0, assigned once in the static block below.
     */
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    // Parameters
    public final BonjourManager bonjour;

    public final ArrayList<InternalDiscoveryListener> discoveryListeners;
    public final ArrayList<InternalResolverListener> resolverListeners;

    /**
     * Guards start() against a second run; stop() sets it back to false.
     */
    public boolean started;

    //------------------------------------------------------ Internal Class

    public class InternalDiscoveryListener implements BonjourManager.DiscoveryListener {

        /**
         * Drops services whose name fails namePattern, including unnamed ones whenever a pattern
         * is set; with no pattern every service goes on to be resolved. Each service gets a fresh
         * resolver listener, and its code-0 ResolverListenerTask is queued before resolve()
         * starts, ahead of the code-1 task that resolved() queues.
         */
        @Override
        public final void serviceFound(final BonjourServiceInfo serviceInfo, boolean moreComing) {

            Logger.verbose("TCP - onServiceFound - %s", serviceInfo);

            // Check name filter
            if(namePattern != null && (serviceInfo.serviceName == null || !namePattern.matcher(serviceInfo.serviceName).matches())) {
                return;
            }

            // Service found filter ok : resolve it
            Logger.verbose("Will resolve %s", serviceInfo);
            InternalResolverListener resolverListener = new InternalResolverListener();
            lookupQueue.async(new ResolverListenerTask(NetcomLookupTCP.this, resolverListener, 0));
            bonjour.resolve(serviceInfo, resolverListener);
        }

        @Override
        public final void serviceLost(BonjourServiceInfo serviceInfo) {
            Logger.verbose("TCP - onServiceLost - %s", serviceInfo);
        }

        /**
         * Forwards the Bonjour error code to lookupQueue as a DiscoveryEventTask.
         */
        @Override
        public final void onStartDiscoveryFailed(String regType, int bonjourError) {
            lookupQueue.async(new DiscoveryEventTask(NetcomLookupTCP.this, bonjourError));
        }

        @Override
        public final void onDiscoveryStarted(String regType) {
            Logger.verbose("TCP - onDiscoveryStarted - %s", regType);
            // Uses sync, so this callback waits until the code-1 task has run on lookupQueue; the
            // stop callback below only queues its code-0 task.
            lookupQueue.sync(new LookupTask(NetcomLookupTCP.this, this, 1));
        }

        @Override
        public final void onDiscoveryStopped(String regType) {
            Logger.verbose("TCP - onDiscoveryStopped - %s", regType);
            lookupQueue.async(new LookupTask(NetcomLookupTCP.this, this, 0));
        }
    }

    //------------------------------------------------------ Internal Class

    public class InternalResolverListener implements BonjourManager.ResolveListener {

        /**
         * Each reg type branch sets isDiscoveryValid and may set discriminator and
         * authenticationVersion; the address and port checks then apply to all branches. The
         * code-1 ResolverListenerTask is queued first, before any filtering, so it runs whether or
         * not a device results.
         */
        @Override
        public final void resolved(final BonjourServiceInfo serviceInfo) {

            Logger.verbose("onServiceResolved - %s", serviceInfo);

            lookupQueue.async(new ResolverListenerTask(NetcomLookupTCP.this, this, 1));

            boolean isDiscoveryValid;
            // IPv6 is preferred; IPv4 is used only when no IPv6 address was resolved.
            InetAddress address = serviceInfo.addressV6 != null ? serviceInfo.addressV6 : serviceInfo.addressV4;
            int port = serviceInfo.port;
            String discriminator = null;
            Integer authenticationVersion = null;

            // Records of this type count only when the TXT record has an "na_cfg" key and one of
            // the cases below yields a discriminator.
            if(serviceInfo.regType.equals("_hap._tcp.")) {

                boolean isHKit = (serviceInfo.txtRecord != null && serviceInfo.txtRecord.entries != null
                        && serviceInfo.txtRecord.entries.keySet().contains("na_cfg"));
                if (!isHKit) {
                    isDiscoveryValid = false;
                } else {

                    // Any positive advertised port is replaced by 25050; a port of 0 or below is
                    // kept and fails the port check further down.
                    if (port > 0) {
                        port = 25050;
                    }

                    if (serviceInfo.txtRecord != null) {

                        // The type pattern holds a MAC address (xx:xx:xx:xx:xx:xx)
                        String macAddress = null;
                        // typePattern is read as a MAC only by its shape: 17 characters split into
                        // six two-character parts. Hex digits are not checked here, so a bad pair
                        // only fails later, when it is parsed.
                        if (typePattern != null) {
                            String pattern = typePattern.toString();
                            if (pattern.length() == 17) {
                                String[] parts = pattern.split(":");
                                boolean isMacAddress = parts.length == 6;
                                for (String part : parts) {
                                    if (part.length() != 2) {
                                        isMacAddress = false;
                                        break;
                                    }
                                }
                                if (isMacAddress) {
                                    macAddress = pattern;
                                }
                            }
                        }

                        boolean tokenMatched = false;
                        if (macAddress != null) {

                            // Token transformation
                            String naToken = serviceInfo.txtRecord.getValue("na_tkn");
                            // na_tkn is compared with hashes of the MAC for indices 1 to 255,
                            // stopping at the first match; without a token or a MAC this step is
                            // skipped.
                            if (naToken != null) {

                                BonjourDeviceIdHelper helper;
                                // The shared helper and its map are created once, under the class
                                // lock; the map is read and written after the lock is released.
                                synchronized (BonjourDeviceIdHelper.class) {
                                    if (BonjourDeviceIdHelper.instance == null) {
                                        BonjourDeviceIdHelper newHelper = new BonjourDeviceIdHelper();
                                        newHelper.deviceIdMap = new HashMap<>();
                                        BonjourDeviceIdHelper.instance = newHelper;
                                    }
                                    helper = BonjourDeviceIdHelper.instance;
                                }

                                String trimmedMac = macAddress.trim();
                                String trimmedToken = naToken.trim();
                                // Each index reuses a cached hash when one exists; a MAC's cache
                                // list holds 255 slots, and "(null)" marks a slot not yet
                                // computed.
                                for (int index = 1; index <= 255; index++) {
                                    HashMap cache = helper.deviceIdMap;
                                    List<String> hashes = (List<String>) cache.get(trimmedMac);
                                    String hash;
                                    if (hashes == null || (hash = hashes.get(index - 1)).equals("(null)")) {
                                        hash = null;
                                    }
                                    if (hash == null) {
                                        // SHA1 of the MAC address bytes and the index, first 6 bytes as hex
                                        SHA1 sha = new SHA1();
                                        byte[] macBytes;
                                        try {
                                            // Each colon-separated pair is parsed as hex into one
                                            // byte; a parse failure sets macBytes to null, so no
                                            // hash is made or cached for this index.
                                            String[] parts = trimmedMac.split(":");
                                            macBytes = new byte[6];
                                            for (int i = 0; i < 6 && i < parts.length; i++) {
                                                macBytes[i] = Integer.valueOf(Integer.parseInt(parts[i], 16)).byteValue();
                                            }
                                        } catch (Exception e) {
                                            macBytes = null;
                                        }
                                        if (macBytes != null) {
                                            sha.update(macBytes);
                                            // The index is appended as a single byte, so 255
                                            // becomes 0xFF.
                                            sha.update(new byte[] { Integer.valueOf(index).byteValue() });
                                            byte[] digest = sha.digest();
                                            StringBuilder builder = new StringBuilder();
                                            // The first 6 digest bytes become 12 lowercase hex
                                            // characters, each padded to two digits; for example
                                            // 0x0a gives "0a" and 0xc3 gives "c3".
                                            for (int i = 0; i < 6; i++) {
                                                int value = digest[i] & 0xff;
                                                builder.append(value <= 15 ? "0" + Integer.toHexString(value) : Integer.toHexString(value));
                                            }
                                            hash = builder.toString();

                                            // The MAC's list is created on first use with 255
                                            // "(null)" placeholders, so set(index - 1) is always
                                            // in range for indices 1 to 255.
                                            List<String> cachedHashes = (List<String>) cache.get(trimmedMac);
                                            if (cachedHashes == null) {
                                                cachedHashes = new ArrayList<>(255);
                                                for (int i = 0; i < 255; i++) {
                                                    cachedHashes.add("(null)");
                                                }
                                                cache.put(trimmedMac, cachedHashes);
                                            }
                                            cachedHashes.set(index - 1, hash);
                                        }
                                    }
                                    // The comparison ignores case and uses the trimmed token.
                                    if (hash != null && hash.equalsIgnoreCase(trimmedToken)) {
                                        Logger.debug("lookup: hkit: na_tkn case");
                                        tokenMatched = true;
                                        break;
                                    }
                                }
                            }
                        }

                        // The discriminator is chosen in this order: a matching na_tkn gives the
                        // MAC; otherwise an "id" value accepted by matchesDeviceId; otherwise the
                        // MAC when na_cfg equals "1".
                        if (tokenMatched) {
                            discriminator = macAddress;
                        } else {
                            // Id transformation
                            String id = serviceInfo.txtRecord.getValue("id");
                            if (id != null && matchesDeviceId(id)) {
                                Logger.debug("lookup: hkit: id case");
                                discriminator = id;
                            } else {
                                String naCfg;
                                if (macAddress != null && (naCfg = serviceInfo.txtRecord.getValue("na_cfg")) != null && naCfg.equals("1")) {
                                    Logger.debug("lookup: hkit: na_cfg case");
                                    discriminator = macAddress;
                                }
                            }
                        }
                    }

                    // Valid only if one of the three cases set a discriminator.
                    isDiscoveryValid = discriminator != null;
                }

            } else if(serviceInfo.regType.equals("_netcom._tcp.")) {

                // With typePattern set, the "mac_address" value must pass matchesDeviceId;
                // otherwise, with extraPattern set, the "discriminator" value must fully match it.
                // With neither pattern set, or with no TXT record, the service is rejected.
                if (serviceInfo.txtRecord != null)
                {
                    boolean doFilterMacAddress = typePattern != null;
                    boolean doFilterDiscriminator = extraPattern != null;

                    if (doFilterMacAddress) {
                        String macAddressTXT = serviceInfo.txtRecord.getValue("mac_address");
                        isDiscoveryValid = macAddressTXT != null && matchesDeviceId(macAddressTXT);
                        discriminator = macAddressTXT;

                    } else if (doFilterDiscriminator) {
                        String discriminatorTXT = serviceInfo.txtRecord.getValue("discriminator");
                        isDiscoveryValid = discriminatorTXT != null && (extraPattern == null || extraPattern.matcher(discriminatorTXT).matches());
                        discriminator = discriminatorTXT;
                    } else {
                        isDiscoveryValid = false;
                    }

                } else {
                    isDiscoveryValid = false;
                }

                // Read authentication version
                String authenticationVersionTXT = serviceInfo.txtRecord != null ? serviceInfo.txtRecord.getValue("auth_version") : null;
                // auth_version is read even when the service was rejected above; a non-numeric
                // value is logged and treated as absent.
                if(authenticationVersionTXT != null) {
                    try {
                        authenticationVersion = Integer.parseInt(authenticationVersionTXT);
                    } catch(NumberFormatException exception) {
                        Logger.warning("lookup: error parsing auth version");
                        authenticationVersion = null;
                    }
                }
            } else {
                // Any other reg type is accepted with a null discriminator and no auth version,
                // subject only to the address and port checks.
                isDiscoveryValid = true;
            }

            // Debug valid reg type & discriminator
            isDiscoveryValid &= address != null;
            // A missing address or a port of 0 or below rejects a service of any type.
            isDiscoveryValid &= port > 0;
            Logger.debug("lookup: final deviceId %-17s, isValid %-4b service %-12s, address %-15s, port %-6d", discriminator, isDiscoveryValid, serviceInfo.regType, address, port);

            // If discovery is valid
            if(isDiscoveryValid) {

                // The flags take the auth version only when some NetcomAuthVersion entry has the
                // same value; for example "auth_version" "2" gives 2 only if such an entry exists,
                // and otherwise the flags are 0.
                int matchedAuthVersion = 0;
                for(NetcomAuthVersion version : NetcomAuthVersion.entries) {
                    if (authenticationVersion != null && version.value == authenticationVersion) {
                        matchedAuthVersion = version.value;
                        break;
                    }
                }

                // The service name becomes the deviceId; the finished device is posted to
                // lookupQueue as a code-2 LookupTask.
                final NetcomDeviceTCP device = new NetcomDeviceTCP(discriminator, serviceInfo.serviceName, matchedAuthVersion);
                device.address = address;
                device.port = port;

                // Dispatch the new device on the lookup queue
                lookupQueue.async(new LookupTask(NetcomLookupTCP.this, device, 2));
            }
        }

        /**
         * The failure is forwarded, with the Bonjour error code, in a ResolverEventTask for this
         * listener.
         */
        @Override
        public final void resolveFailed(BonjourServiceInfo serviceInfo, int bonjourError) {
            Logger.verbose("onResolveFailed - %s", serviceInfo);
            lookupQueue.async(new ResolverEventTask(NetcomLookupTCP.this, this, bonjourError));
        }
    }

    public NetcomLookupTCP(BonjourManager bonjour, String namePattern, String typePattern, String extraPattern, Listener listener) {
        super(namePattern, typePattern, extraPattern, listener);

        // Set parameters
        this.bonjour = bonjour;

        this.discoveryListeners = new ArrayList<>();
        this.resolverListeners = new ArrayList<>();

        this.started = false;
    }

    /**
     * Start looking for devices
     */
    @Override
    public final void start() {

        // Check already started
        if (started) {
            // Repeated calls while started do nothing.
            return;
        }
        started = true;

        // Create discovery listeners
        InternalDiscoveryListener discoveryListenerHkit = new InternalDiscoveryListener();
        InternalDiscoveryListener discoveryListenerNetcom = new InternalDiscoveryListener();

        // sync makes the reset task finish on lookupQueue before either discovery starts, so both
        // new listeners are handed over before Bonjour can call them.
        lookupQueue.sync(new DiscoveryListenersResetTask(this, discoveryListenerHkit, discoveryListenerNetcom));
        bonjour.startDiscovery("_hap._tcp.", discoveryListenerHkit);
        bonjour.startDiscovery("_netcom._tcp.", discoveryListenerNetcom);
    }

    /**
     * Stop looking for devices
     */
    @Override
    public final void stop() {

        // Cleared first so that start() can run again; the sync call then waits for the notify
        // task on lookupQueue.
        started = false;

        lookupQueue.sync(new DiscoveryListenersNotifyTask(this));
    }
}
