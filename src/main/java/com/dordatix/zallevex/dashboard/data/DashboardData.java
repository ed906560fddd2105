/*
 * Holds everything needed to draw one module reading: a title and unit label resolved from
 * resources at construction, the raw value, and a display text, status text, colour and optional
 * drawable that subclasses and strategies fill in afterwards. The object is Parcelable; the write
 * and read paths must keep the same field order. Equality and hashing cover the displayed identity
 * but leave out the value text and the availability flag.
 */
package com.dordatix.zallevex.dashboard.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.dordatix.zallevex.R;

/**
 * An object which contains all the information to display the data of a module.
 */
@SuppressWarnings({"WeakerAccess", "BooleanMethodIsAlwaysInverted"})
public class DashboardData implements Parcelable {

    // Unit ids from 1 to 5. The constructor's switch maps each one to a label string, and any
    // other number is rejected.
    public static final int UNIT_HUMIDITY = 1;
    public static final int UNIT_AIR = 2;
    public static final int UNIT_NOISE = 3;
    public static final int UNIT_FAHRENHEIT = 4;
    public static final int UNIT_CELSIUS = 5;

    @NonNull
    public final String title;

    @DrawableRes
    public final int iconRes;

    @NonNull
    public final String unitLabel;

    @IntRange(from = 1, to = 5)
    public final int unitId;

    public final float value;

    // valueText and statusText are not assigned by the constructor, so they remain null until a
    // subclass or strategy sets them.
    @NonNull
    public String valueText;

    @NonNull
    public String statusText;

    @ColorInt
    public int color;

    // Mutable and set from the caller's missing-value check. Strategies keep it in step with their
    // own sentinel tests.
    public boolean unavailable;

    // Starts at -1. Only the warning bands in the strategies replace it with a circle drawable.
    @SuppressWarnings("NullableProblems")
    @DrawableRes
    public int drawableRes;

    // Only the title, icon, value, availability flag, unit label and unit id are set here, and
    // color stays 0 until a strategy picks one. Throws IllegalArgumentException for a unitId
    // outside 1 to 5, so an invalid id fails before the object is ever used.
    public DashboardData(@NonNull final Context context,
                         final float value,
                         final boolean isUnavailable,
                         final int titleRes,
                         final int imageRes,
                         @IntRange(from = 1, to = 5) final int unitId) {
        this.title = context.getString(titleRes);
        this.iconRes = imageRes;
        this.value = value;
        this.unavailable = isUnavailable;
        this.drawableRes = -1;

        switch (unitId) {
            case UNIT_HUMIDITY:
                unitLabel = context.getString(R.string.humidity_unit);
                break;
            case UNIT_AIR:
                unitLabel = context.getString(R.string.air_unit);
                break;
            case UNIT_NOISE:
                unitLabel = context.getString(R.string.db_unit);
                break;
            case UNIT_FAHRENHEIT:
                unitLabel = context.getString(R.string.temp_fahrenheit_unit);
                break;
            case UNIT_CELSIUS:
                unitLabel = context.getString(R.string.temp_celsius_unit);
                break;
            default:
                throw new IllegalArgumentException("Unknown unit : " + unitId);
        }

        this.unitId = unitId;
    }

    /*********************
     * Parcelable Method *
     ********************/

    @Override
    public final int describeContents() {
        return 0;
    }

    // Writes the fields in a fixed order that the Parcel constructor reads back one for one.
    // Adding or moving a field in one method without the other shifts every later read.
    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(title);
        dest.writeInt(iconRes);
        dest.writeString(unitLabel);
        dest.writeInt(unitId);
        dest.writeFloat(value);
        dest.writeString(valueText);
        dest.writeString(statusText);
        dest.writeInt(color);
        dest.writeInt(drawableRes);
        // The boolean is stored as one byte, 1 or 0, and read back as any non-zero byte meaning
        // true.
        dest.writeByte(unavailable ? (byte) 1 : (byte) 0);
    }

    // Mirrors writeToParcel step for step. The reads must stay in the same order and use the same
    // types.
    public DashboardData(final Parcel in) {
        title = in.readString();
        iconRes = in.readInt();
        unitLabel = in.readString();
        //noinspection ResourceType
        unitId = in.readInt();
        value = in.readFloat();
        //noinspection ConstantConditions
        valueText = in.readString();
        statusText = in.readString();
        color = in.readInt();
        drawableRes = in.readInt();
        unavailable = in.readByte() != 0;
    }

    // Always rebuilds a plain DashboardData, so a parcelled subclass instance comes back as the
    // base type with the same field values.
    public static final Creator<DashboardData> CREATOR = new Creator<DashboardData>() {
        @NonNull
        @Override
        public DashboardData createFromParcel(final Parcel source) {
            return new DashboardData(source);
        }

        @NonNull
        @Override
        public DashboardData[] newArray(final int size) {
            return new DashboardData[size];
        }
    };

    /**********************
     * Equals and hashcode *
     **********************/

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a DashboardAirData never equals a
        // DashboardNoiseData even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        final DashboardData that = (DashboardData) o;

        if (iconRes != that.iconRes) return false;
        if (unitId != that.unitId) return false;
        // value is compared with !=, so two NaN values are never equal. valueText and unavailable
        // are not compared at all.
        if (value != that.value) return false;
        if (color != that.color) return false;
        if (drawableRes != that.drawableRes) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (unitLabel != null ? !unitLabel.equals(that.unitLabel) : that.unitLabel != null)
            return false;
        return statusText != null ? statusText.equals(that.statusText) : that.statusText == null;
    }

    @Override
    public final int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + iconRes;
        result = 31 * result + (unitLabel != null ? unitLabel.hashCode() : 0);
        result = 31 * result + unitId;
        // The cast truncates, so 21.3 and 21.9 add the same 21. This stays consistent with equals,
        // because equal values always truncate alike.
        result = 31 * result + (int) value;
        result = 31 * result + (statusText != null ? statusText.hashCode() : 0);
        result = 31 * result + color;
        result = 31 * result + drawableRes;
        return result;
    }
}
