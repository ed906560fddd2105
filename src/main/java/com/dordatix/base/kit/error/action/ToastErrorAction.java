/*
 * Holds a message string next to the base error-action fields and moves it through a Parcel,
 * writing the message after the base fields. Equality and hashing use only the message.
 */
package com.dordatix.base.kit.error.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.model.error.FormattedErrorAction;

public class ToastErrorAction extends FormattedErrorAction {
    public static final Parcelable.Creator<ToastErrorAction> CREATOR = new Parcelable.Creator<ToastErrorAction>() {
        @Override
        public final ToastErrorAction createFromParcel(Parcel parcel) {
            return new ToastErrorAction(parcel);
        }

        @Override
        public final ToastErrorAction[] newArray(int size) {
            return new ToastErrorAction[size];
        }
    };
    public final String message;

    /**
     * Reading the message after super(parcel) mirrors writeToParcel; reversing the two steps would
     * misread the stream.
     */
    public ToastErrorAction(Parcel parcel) {
        super(parcel);
        this.message = parcel.readString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Compares the message, not the inherited text, so two actions with different labels but
        // the same message are equal.
        return this.message.equals(((ToastErrorAction) o).message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.message);
    }
}
