/*
 * Holds one advice card as a Parcelable so it can be passed between components: a title, a
 * tendency, a description, a summary line and an icon resource.
 */
package com.dordatix.zallevex.advice;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.zallevex.dashboard.data.DashboardData;

public class Advice implements Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them: title, tendency, description,
     * summary, icon. Changing one order without the other puts values into the wrong fields.
     */
    public static final Creator<Advice> CREATOR = new Creator<Advice>() {
        @Override
        public final Advice createFromParcel(Parcel parcel) {
            Advice advice = new Advice();
            advice.title = parcel.readString();
            advice.tendency = parcel.readParcelable(TendencyData.class.getClassLoader());
            advice.description = parcel.readString();
            advice.summary = parcel.readString();
            advice.iconRes = parcel.readInt();
            return advice;
        }

        @Override
        public final Advice[] newArray(int size) {
            return new Advice[size];
        }
    };
    public String title;
    public TendencyData tendency;
    public String description;
    public String summary;
    public int iconRes;

    /**
     * The icon and summary come from the dashboard data, so summary holds data.title, not this
     * advice's own title.
     */
    public Advice(DashboardData data, String title, TendencyData tendency, String description) {
        this.iconRes = data.iconRes;
        this.summary = data.title;
        this.title = title;
        this.tendency = tendency;
        this.description = description;
    }

    public Advice() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeParcelable(this.tendency, flags);
        dest.writeString(this.description);
        dest.writeString(this.summary);
        dest.writeInt(this.iconRes);
    }
}
