package com.dordatix.android.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.text.TextUtils;

import com.dordatix.logger.Logger;

import java.util.BitSet;
import java.util.regex.PatternSyntaxException;

public final class WifiUtils {

    /**
     * Substring match on the capabilities string. For example, "[WPA2-PSK-CCMP][ESS]" is secure
     * and "[ESS]" is not.
     */
    public static boolean isSecure(ScanResult scanResult) {
        return scanResult.capabilities.contains("PSK")
                || scanResult.capabilities.contains("WEP")
                || scanResult.capabilities.contains("EAP");
    }

    /**
     * Remove the enclosing "quotes"
     *
     * @param text the text to strip the quotes from
     * @return Text without quotes if it has them, otherwise text
     */
    public static String stripQuotes(String text) {
        // Null gives "", never null.
        if (text == null) return "";
        // Example: "\"Home\"" becomes "Home"; "Home" and "\"Home" come back unchanged.
        return (text.length() > 1 && text.charAt(0) == '"' && text.charAt(text.length() - 1) == '"')
                ? text.substring(1, text.length() - 1)
                : text;
    }

    /**
     * Whether the actual SSID is the wanted one, or matches it as a regular expression, so that
     * characters such as '.' match any character; a wanted SSID that is no valid expression only
     * matches exactly.
     */
    public static boolean ssidMatches(String wanted, String actual) {
        if (wanted.equals(actual)) {
            return true;
        }
        try {
            return actual.matches(wanted);
        } catch (PatternSyntaxException e) {
            return false;
        }
    }

    /**
     * The SSID as scan results give it: WifiInfo quotes text SSIDs, scan results do not.
     */
    public static String normalizeSsid(String ssid) {
        return stripQuotes(ssid);
    }

    /**
     * Same as {@link #normalizeSsid}, the SSID without its enclosing quotes.
     */
    public static String cleanSsid(String ssid) {
        return stripQuotes(ssid);
    }

    /**
     * Whether a configuration can be built for the network (see createConfiguration): open, WEP or
     * PSK. For example "[ESS]" and "[WPA2-PSK-CCMP][ESS]" are supported, "[WPA2-EAP-CCMP]" is not.
     */
    public static boolean isSecuritySupported(ScanResult scanResult) {
        return !isSecure(scanResult)
                || scanResult.capabilities.contains("WEP")
                || scanResult.capabilities.contains("PSK");
    }

    /**
     * Returns null when a password is given with a security type that is neither WEP nor PSK.
     */
    public static WifiConfiguration createConfiguration(
            final String ssidToConnectTo,
            final String securityToConnectTo,
            final String pwdToConnectTo) {
        // Prepare the configuration description
        final WifiConfiguration conf = new WifiConfiguration();
        // WifiConfiguration takes text SSIDs in quotes, so Home becomes "\"Home\"".
        conf.SSID = "\"" + ssidToConnectTo + "\"";
        conf.status = WifiConfiguration.Status.DISABLED;
        // A null or empty password gives an open network whatever securityToConnectTo says.
        if (TextUtils.isEmpty(pwdToConnectTo)) {
            // network without password
            setAllowed(conf.allowedAuthAlgorithms, WifiConfiguration.AuthAlgorithm.OPEN);
            setAllowed(conf.allowedKeyManagement, WifiConfiguration.KeyMgmt.NONE);
            setAllowed(conf.allowedPairwiseCiphers, WifiConfiguration.PairwiseCipher.NONE);
        } else {
            // network with password
            if (securityToConnectTo.contains("WEP")) {
                // WEP
                Logger.info("WEP wifi configuration created.");
                // The quoted key is taken as ASCII text, and only slot 0 is used.
                conf.wepKeys = new String[] {"\"" + pwdToConnectTo + "\""};
                conf.wepTxKeyIndex = 0;

                setAllowed(conf.allowedKeyManagement, WifiConfiguration.KeyMgmt.NONE);
                setAllowed(conf.allowedGroupCiphers, WifiConfiguration.GroupCipher.WEP40);
            } else if (securityToConnectTo.contains("PSK")) {
                // WPA
                Logger.info("PSK wifi configuration created.");
                conf.preSharedKey = "\"" + pwdToConnectTo + "\"";

                // Both ciphers and both the WPA and RSN protocols are allowed, so WPA and WPA2 PSK
                // networks both match.
                setAllowed(conf.allowedGroupCiphers, WifiConfiguration.GroupCipher.TKIP);
                setAllowed(conf.allowedGroupCiphers, WifiConfiguration.GroupCipher.CCMP);

                setAllowed(conf.allowedKeyManagement, WifiConfiguration.KeyMgmt.WPA_PSK);

                setAllowed(conf.allowedPairwiseCiphers, WifiConfiguration.PairwiseCipher.TKIP);
                setAllowed(conf.allowedPairwiseCiphers, WifiConfiguration.PairwiseCipher.CCMP);

                setAllowed(conf.allowedProtocols, WifiConfiguration.Protocol.RSN);
                setAllowed(conf.allowedProtocols, WifiConfiguration.Protocol.WPA);
            } else {
                Logger.warn("Security level not handled: %s ", securityToConnectTo);
                return null;
            }
        }
        return conf;
    }

    public static void setAllowed(final BitSet bitSet, final int bit) {
        // A null bitSet is ignored.
        if (null != bitSet) bitSet.set(bit);
    }
}
