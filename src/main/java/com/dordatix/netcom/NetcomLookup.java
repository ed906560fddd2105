/*
 * Base for a device search. It compiles up to three optional case-insensitive filters, collects
 * found devices in results, and reports errors or results to a replaceable listener. Subclasses
 * implement start and stop. A single shared serial queue is available to them for ordering work.
 */
package com.dordatix.netcom;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.util.ArrayList;
import java.util.Set;
import java.util.regex.Pattern;

public abstract class NetcomLookup {

    public interface Listener {

        void onError(int errorCode);

        void onResults(Set<NetcomDevice> deviceTypes);
    }

    public static final DispatchQueue lookupQueue = new DispatchQueue("NetcomLookup", DispatchQueueType.Serial);

    public final Pattern namePattern;
    public final Pattern typePattern;
    public final Pattern extraPattern;

    public final ArrayList<NetcomDevice> results = new ArrayList<NetcomDevice>();

    public NetcomLookup.Listener listener;

    public NetcomLookup(String nameRegExp, String typeRegExp, String extraRegExp, NetcomLookup.Listener inlistener) {
        // A null expression leaves its pattern null, which turns that filter off. An invalid
        // expression throws PatternSyntaxException from the constructor.
        namePattern = nameRegExp == null ? null : Pattern.compile(nameRegExp, Pattern.CASE_INSENSITIVE);
        typePattern = typeRegExp == null ? null : Pattern.compile(typeRegExp, Pattern.CASE_INSENSITIVE);
        extraPattern = extraRegExp == null ? null : Pattern.compile(extraRegExp, Pattern.CASE_INSENSITIVE);
        // The listener is public and mutable, so NetcomLookupCoordinator.clear can null it to
        // silence later callbacks.
        listener = inlistener;
    }

    public final boolean matchesType(String type) {
        // matches() needs the whole string to fit, so the pattern "abc" rejects "xabc". With no
        // filter any type passes; with a filter a null type fails.
        return typePattern == null || type != null && typePattern.matcher(type).matches();
    }

    /**
     * The device id (its MAC address) against the type filter, which holds the wanted device's
     * MAC: with no filter every id passes; with one, a null id never passes.
     */
    public final boolean matchesDeviceId(String deviceId) {
        // Applies the same typePattern as matchesType, so one filter drives both checks.
        return typePattern == null || deviceId != null && typePattern.matcher(deviceId).matches();
    }

    public abstract void start();

    public abstract void stop();
}
