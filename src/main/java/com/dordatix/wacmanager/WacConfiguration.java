/*
 * Carries the setup parameters for one product: the access point matching rules, the target
 * network credentials and the name to give. It is Parcelable, so writeToParcel and CREATOR must
 * handle the fields in the same order, with a marker byte before the optional scan result list.
 * equals, hashCode and toString cover the same eight fields.
 */
package com.dordatix.wacmanager;

import android.net.wifi.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public class WacConfiguration implements Parcelable {

    /**
     * Regular expression matching the product's access point name.
     */
    public String productAccessPointRegex;
    /**
     * Wi-Fi SSID given to the product during setup.
     */
    public String targetWifiSSID;
    /**
     * Wi-Fi password given to the product during setup.
     */
    public String targetWifiPWD;
    /**
     * Product name to give during setup.
     */
    public String productNameToGive;
    /**
     * Prefix of the product's advertised access point name.
     */
    public String wacPrefix;
    /**
     * BSSID prefix of the product's access point.
     */
    public String productAccessPointBSSIDPrefix;

    /**
     * Hash of the first four characters of the target SSID.
     */
    public String getTargetWifiSSIDHash() {
        // At most the first four characters are used, so "HomeNet" and "Home" hash alike; a null
        // targetWifiSSID throws NullPointerException.
        int strLen = Math.min (targetWifiSSID.length(), 4);
        String trimmedSSID = targetWifiSSID .substring(0, strLen);
        // Returns String.hashCode as decimal text, e.g. "ab" gives "3105" (97 * 31 + 98).
        return String.valueOf(trimmedSSID.hashCode());
    }

    /**
     * BSSID mask of the product's access point.
     */
    public String productAccessPointBSSIDMask;

    /**
     * Called only by CREATOR, which then fills every field from the parcel.
     */
    private WacConfiguration(){}

    /**
     * wacPrefix and wifiList are not set here and stay null until assigned.
     */
    public WacConfiguration(String productAccessPointRegex, String targetWifiSSID, String targetWifiPWD,
                            String productNameToGive, String productAccessPointBSSIDPrefix,
                            String productAccessPointBSSIDMask) {
        this.productAccessPointRegex = productAccessPointRegex;
        this.targetWifiSSID = targetWifiSSID;
        this.targetWifiPWD = targetWifiPWD;
        this.productNameToGive = productNameToGive;
        this.productAccessPointBSSIDPrefix = productAccessPointBSSIDPrefix;
        this.productAccessPointBSSIDMask = productAccessPointBSSIDMask;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WacConfiguration that = (WacConfiguration) o;
        // Compares all eight fields null-safely, including wacPrefix and wifiList, which the
        // constructor does not set.
        return Objects.equals(productAccessPointRegex, that.productAccessPointRegex) &&
                Objects.equals(targetWifiSSID, that.targetWifiSSID) &&
                Objects.equals(targetWifiPWD, that.targetWifiPWD) &&
                Objects.equals(productNameToGive, that.productNameToGive) &&
                Objects.equals(wacPrefix, that.wacPrefix) &&
                Objects.equals(wifiList, that.wifiList) &&
                Objects.equals(productAccessPointBSSIDPrefix, that.productAccessPointBSSIDPrefix) &&
                Objects.equals(productAccessPointBSSIDMask, that.productAccessPointBSSIDMask);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, so equal objects hash alike.
        return Objects.hash(
                productAccessPointRegex,
                targetWifiSSID,
                targetWifiPWD,
                productNameToGive,
                wacPrefix,
                wifiList,
                productAccessPointBSSIDPrefix,
                productAccessPointBSSIDMask);
    }


    @Override
    public String toString() {
        return "WacConfiguration{" + "productAccessPointRegex='" + productAccessPointRegex + '\'' +
                ", targetWifiSSID='" + targetWifiSSID + '\'' +
                ", targetWifiPWD='" + targetWifiPWD + '\'' +
                ", productNameToGive='" + productNameToGive + '\'' +
                ", wacPrefix='" + wacPrefix + '\'' +
                ", wifiList=" + wifiList +
                ", productAccessPointBSSIDPrefix=" + productAccessPointBSSIDPrefix +
                ", productAccessPointBSSIDMask=" + productAccessPointBSSIDMask+ '}';
    }

        /**
         * Optional scan results; in the parcel, a marker byte tells null apart from a list.
         */
        public ArrayList<ScanResult> wifiList;


    public static final Creator<WacConfiguration> CREATOR = new Creator<WacConfiguration>() {
        @Override
        public WacConfiguration createFromParcel(Parcel source) {
            // Reads fields in exactly the order writeToParcel writes them; changing one side
            // without the other shifts every later value.
            WacConfiguration config = new WacConfiguration();

            config.productAccessPointRegex = source.readString();
            config.targetWifiSSID = source.readString();
            config.targetWifiPWD = source.readString();
            config.productNameToGive = source.readString();
            config.wacPrefix = source.readString();
            // 1 means a list follows; any other value leaves wifiList null.
            byte b = source.readByte();
            if (b == 1) {
                ArrayList<ScanResult> list = new ArrayList<> ();
                // Elements are unparcelled with the ScanResult class loader.
                source.readList(list, ScanResult.class.getClassLoader());
                config.wifiList = list;
            }else{
                config.wifiList = null;
            }

            // The BSSID fields come after the list, matching the write order.
            config.productAccessPointBSSIDPrefix = source.readString();
            config.productAccessPointBSSIDMask = source.readString();

            return config;
        }

        @Override
        public WacConfiguration[] newArray(int size) {
            return new WacConfiguration[size];
        }

    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with createFromParcel.
        dest.writeString (productAccessPointRegex);
        dest.writeString (targetWifiSSID);
        dest.writeString (targetWifiPWD);
        dest.writeString (productNameToGive);
        dest.writeString (wacPrefix);

        // A marker byte tells whether the list follows
        if (wifiList != null) {
            dest.writeByte((byte) (1));
            dest.writeList(wifiList);
        }else{
            dest.writeByte((byte) (0));
        }
       // Written after the list so the reader finds them at the same position.
       dest.writeString (productAccessPointBSSIDPrefix);
        dest.writeString (productAccessPointBSSIDMask);
    }

    /**
     * Holds the values for a {@link WacConfiguration}.
     */
    public static final class Builder {
        public String productNameRegex;
        public String ssid;
        public String password;
        public String name;
        public String wacPrefix;
        public String productBSSIDPrefix;
        public String productBSSIDMask;

    }

}
