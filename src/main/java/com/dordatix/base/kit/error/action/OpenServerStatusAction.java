/*
 * An error action with no fields of its own, restored from a Parcel through CREATOR; the base
 * class handles all of its state.
 */
package com.dordatix.base.kit.error.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.model.error.FormattedErrorAction;

public class OpenServerStatusAction extends FormattedErrorAction implements Parcelable {
    public static final Parcelable.Creator<OpenServerStatusAction> CREATOR = new Parcelable.Creator<OpenServerStatusAction>() {
        @Override
        public final OpenServerStatusAction createFromParcel(Parcel parcel) {
            return new OpenServerStatusAction(parcel);
        }

        @Override
        public final OpenServerStatusAction[] newArray(int size) {
            return new OpenServerStatusAction[size];
        }
    };

    @Override
    public final boolean equals(Object obj) {
        // Equality ignores the inherited text, so any two instances are equal. That is why
        // hashCode is the constant 0.
        return obj instanceof OpenServerStatusAction;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    /**
     * This is the class's only constructor, so instances come from unmarshalling.
     */
    public OpenServerStatusAction(Parcel parcel) {
        super(parcel);
    }
}
