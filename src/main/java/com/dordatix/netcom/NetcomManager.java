/*
 * Entry point for device search and connection. Loading the class loads two native libraries. The
 * manager keeps a registry of kits holding at most one per class, and starts one lookup per
 * supplied kit behind a combined search service. It also opens a session on a channel, using an
 * authenticated secure sequence when a password is given and an ECDH one otherwise.
 */
package com.dordatix.netcom;

import com.dordatix.logger.Logger;
import com.dordatix.netcom.secure.NetcomSecureSequence;
import com.dordatix.netcom.secure.auth.AuthNetcomSecureSequence;
import com.dordatix.netcom.secure.noauth.ecdh.ECDHNetcomSecureSequence;

import java.util.ArrayList;
import java.util.Collection;

public final class NetcomManager {
    static {
        // If either library fails to load, an UnsatisfiedLinkError is thrown on first use of this
        // class.
        System.loadLibrary("jnetcom");
        System.loadLibrary("nanetcom");
    }

    public final ArrayList<NetcomKit> kits = new ArrayList<NetcomKit>();

    /**
     * @param kitsToAdd  kit list
     */
    public final void addKits(final Collection<NetcomKit> kitsToAdd) {
        // Duplicates are detected by exact runtime class, not equals, so the first registered
        // instance of a class wins. Repeats inside kitsToAdd collapse too.
        for (NetcomKit newKit : kitsToAdd) {
            boolean kitExists = false;
            for (NetcomKit existingKit : kits) {
                if (existingKit.getClass().equals(newKit.getClass())) {
                    kitExists = true;
                    break;
                }
            }
            if (!kitExists)
                kits.add(newKit);
        }
    }

    /**
     * @param deviceCompatibility  compatibility regexp filter (null to bypass compatibility filtering)
     * @param deviceType           device type regexp filter (null to bypass type filtering)
     * @param deviceName           name regexp filter (null to bypass name filtering)
     * @param searchKits           kit list
     * @param searchListener       listener
     *
     * @return search service
     */
    public final NetcomSearchService search(final String deviceCompatibility, final String deviceType, final String deviceName, final Collection<NetcomKit> searchKits, final NetcomSearchService.Listener searchListener) {
        // An empty collection is rejected with IllegalStateException.
        if (searchKits.isEmpty())
            throw new IllegalStateException("Please provide kits before search operation");
        addKits(searchKits);
        final NetcomLookupCoordinator searchService = new NetcomLookupCoordinator();
        // The list and listener are set before any lookup is created, since each lookup reports to
        // searchService.
        searchService.lookups = new ArrayList<NetcomLookup>();
        searchService.listener = searchListener;
        // Lookups come from searchKits, not the registry, so a kit listed twice here gets two
        // lookups even though it is registered once.
        for (NetcomKit kit : searchKits) {
            NetcomLookup searchLookup = kit.startLookup(deviceCompatibility, deviceType, deviceName, searchService);
            searchService.lookups.add(searchLookup);
        }
        // Starting happens only after every lookup is in the list, so a lookup that reports at
        // once sees the full set merged.
        for (NetcomLookup lookup : searchService.lookups)
            lookup.start();
        return searchService;
    }

    public static NetcomService connect(NetcomChannel channel, NetcomService.Listener sessionListener, Integer password) {
        try {
            // Example: a null password gives an ECDHNetcomSecureSequence; a password of 1234 gives
            // an AuthNetcomSecureSequence built with 1234.
            NetcomSecureSequence secureSequence = password == null ? new ECDHNetcomSecureSequence() : new AuthNetcomSecureSequence(password);
            final NetcomCoordinator coordinator = new NetcomCoordinator(channel, secureSequence);
            // The listener is attached before connect so that events raised during connection
            // reach it.
            coordinator.setListener(sessionListener);
            coordinator.connect();
            return coordinator;
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }
}
