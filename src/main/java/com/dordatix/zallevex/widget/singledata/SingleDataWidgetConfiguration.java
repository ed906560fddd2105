/*
 * Holds one single-data widget's settings: its app widget id, the chosen device id, and which
 * measure it shows. It moves between components as a Parcelable and is stored as a JSON string.
 * toString writes the current model version with all fields, and fromString reads the string back,
 * converting records of any other version through TemperatureWidgetConfigurationOld1. Equality and
 * the hash use only the widget id and the device id.
 */
package com.dordatix.zallevex.widget.singledata;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleDataWidgetConfiguration implements Parcelable {

    /**
     * These numbers are written as they are into JSON and parcels, so renumbering them changes how
     * stored configurations read back.
     */
    public static final int TYPE_TEMPERATURE = 1;
    public static final int TYPE_HUMIDITY = 2;
    public static final int TYPE_NOISE = 3;
    public static final int TYPE_CO2 = 4;

    public @interface Type {
    }

    public static final Creator<SingleDataWidgetConfiguration> CREATOR = new Creator<SingleDataWidgetConfiguration>() {
        @Override
        public SingleDataWidgetConfiguration createFromParcel(Parcel in) {
            return new SingleDataWidgetConfiguration(in);
        }

        @Override
        public SingleDataWidgetConfiguration[] newArray(int size) {
            return new SingleDataWidgetConfiguration[size];
        }
    };

    private static final String KEY_MODEL_VERSION = "model_version";
    private static final String KEY_WIDGET_ID = "widget_id";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_DATA_TYPE = "widget_data_type";

    /**
     * Records with this version are parsed directly; any other version goes to the old temperature
     * format.
     */
    private static final int MODEL_VERSION = 2;

    private int widgetId;
    private String deviceId;
    private @Type
    int widgetType;

    public SingleDataWidgetConfiguration(int widgetId, @Type int widgetType) {
        this.widgetId = widgetId;
        this.deviceId = null; // we don't know the device id yet
        this.widgetType = widgetType;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: widget id, device id, type.
     */
    public SingleDataWidgetConfiguration(Parcel in) {
        widgetId = in.readInt();
        deviceId = in.readString();
        widgetType = in.readInt();
    }

    // region factories

    private SingleDataWidgetConfiguration(TemperatureWidgetConfigurationOld1 old1) {
        this(old1.getWidgetId(), TYPE_TEMPERATURE);
        this.deviceId = null; // we don't know the device id yet
    }

    public static SingleDataWidgetConfiguration fromString(String s) {
        try {
            JSONObject json = new JSONObject(s);
            // -1 marks an absent key, so a string without model_version throws. Version 2 parses
            // below, and version 1 or any other number takes the old path.
            int version = json.optInt(KEY_MODEL_VERSION, -1);
            if (version == -1) {
                throw new IllegalStateException("Can't build configuration - missing version code : " + s);
            }
            switch (version) {
                case MODEL_VERSION:
                    int widgetId = json.getInt(KEY_WIDGET_ID);
                    @Type int type = json.getInt(KEY_DATA_TYPE);
                    SingleDataWidgetConfiguration widgetConfiguration = new SingleDataWidgetConfiguration(widgetId, type);
                    // Because JSONObject.put with a null value removes the key, toString omits
                    // device_id when it is null, and this null fallback restores that null here.
                    String deviceId = json.optString(KEY_DEVICE_ID, null);
                    if (deviceId != null) {
                        widgetConfiguration.setDeviceId(deviceId);
                    }
                    return widgetConfiguration;
                default:
                    return new SingleDataWidgetConfiguration(TemperatureWidgetConfigurationOld1.fromString(s));
            }

        } catch (JSONException e) {
            // JSON errors, such as a missing widget_id, become IllegalStateException carrying the
            // input.
            throw new IllegalStateException("Can't build configuration from : " + s + " : " + e.getMessage());
        }
    }

    // endregion

    public SingleDataWidgetConfiguration clone(int widgetId) {
        // Example: clone(7) of widget 3 on device d gives widget 7, with the same type, on device
        // d.
        SingleDataWidgetConfiguration configuration = new SingleDataWidgetConfiguration(widgetId, widgetType);
        configuration.setDeviceId(this.deviceId);
        return configuration;
    }

    // region parceling
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(widgetId);
        dest.writeString(deviceId);
        dest.writeInt(widgetType);
    }
    // endregion

    // region JSon write String
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_MODEL_VERSION, MODEL_VERSION);
            json.put(KEY_WIDGET_ID, widgetId);
            json.put(KEY_DEVICE_ID, deviceId);
            json.put(KEY_DATA_TYPE, widgetType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
    // endregion

    //region Equals HashCode
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SingleDataWidgetConfiguration that = (SingleDataWidgetConfiguration) o;

        if (widgetId != that.widgetId) return false;
        // widgetType is not compared, so two configurations that differ only in type are equal.
        return deviceId != null ? deviceId.equals(that.deviceId) : that.deviceId == null;

    }

    @Override
    public int hashCode() {
        int result = widgetId;
        // Example: widget 3 with no device hashes to 3, because a null device adds 0; a device
        // adds its hash to 31 times the id.
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        return result;
    }
    // endregion

    // region accessors
    public String getDeviceId() {
        return deviceId;
    }

    public int getWidgetId() {
        return widgetId;
    }

    @Type
    public int getWidgetType() {
        return widgetType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    // endregion
}
