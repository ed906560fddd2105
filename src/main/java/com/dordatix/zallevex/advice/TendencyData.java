/*
 * Carries across a Parcel what a tendency scale needs: a current value text and its fractional
 * position, plus parallel arrays of labels, stop positions and colors. The Creator and the Parcel
 * constructor rebuild an instance by reading the fields in the exact order writeToParcel writes
 * them.
 */
package com.dordatix.zallevex.advice;

import android.os.Parcel;
import android.os.Parcelable;

class TendencyData implements Parcelable {
    public final String currentValue;
    public final float currentPosition;
    public final String[] labels;
    public final float[] positions;
    public final int[] colors;

    public static final Creator<TendencyData> CREATOR = new Creator<TendencyData>() {
        @Override
        public final TendencyData createFromParcel(Parcel in) {
            return new TendencyData(in);
        }

        @Override
        public final TendencyData[] newArray(int size) {
            return new TendencyData[size];
        }
    };

    public TendencyData(String currentValue, float currentPosition, String[] labels, float[] positions, int[] colors) {
        this.currentValue = currentValue;
        this.currentPosition = currentPosition;
        this.labels = labels;
        this.positions = positions;
        this.colors = colors;
    }

    /**
     * Reads must keep the same order and types as writeToParcel, because a Parcel is a flat stream
     * with no field names; reordering either side shifts every later value.
     */
    public TendencyData(Parcel in) {
        currentValue = in.readString();
        currentPosition = in.readFloat();
        labels = in.createStringArray();
        positions = in.createFloatArray();
        colors = in.createIntArray();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currentValue);
        dest.writeFloat(currentPosition);
        dest.writeStringArray(labels);
        dest.writeFloatArray(positions);
        dest.writeIntArray(colors);
    }
}
