/*
 * Holds a URL next to the base error-action fields and moves it through a Parcel, with the base
 * fields written first and the url last. Equality and hashing depend only on the url.
 */
package com.dordatix.base.kit.error.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.model.error.FormattedErrorAction;

public class OpenUrlErrorAction extends FormattedErrorAction implements Parcelable {
    public static final Parcelable.Creator<OpenUrlErrorAction> CREATOR = new Parcelable.Creator<OpenUrlErrorAction>() {
        @Override
        public final OpenUrlErrorAction createFromParcel(Parcel parcel) {
            return new OpenUrlErrorAction(parcel);
        }

        @Override
        public final OpenUrlErrorAction[] newArray(int size) {
            return new OpenUrlErrorAction[size];
        }
    };
    public final String url;

    /**
     * Must read the url after super(parcel), because writeToParcel appends it after the base
     * fields.
     */
    public OpenUrlErrorAction(Parcel parcel) {
        super(parcel);
        this.url = parcel.readString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rejects subclasses, unlike the instanceof checks in the actions that
        // have no fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return this.url.equals(((OpenUrlErrorAction) o).url);
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.url);
    }
}
