/*
 * An error action with no payload, built either from a label and a flag passed to the base class
 * or from a Parcel.
 */
package com.dordatix.base.kit.error.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.model.error.FormattedErrorAction;

public class OpenHostAppAction extends FormattedErrorAction {
    public static final Parcelable.Creator<OpenHostAppAction> CREATOR = new Parcelable.Creator<OpenHostAppAction>() {
        @Override
        public final OpenHostAppAction createFromParcel(Parcel parcel) {
            return new OpenHostAppAction(parcel);
        }

        @Override
        public final OpenHostAppAction[] newArray(int size) {
            return new OpenHostAppAction[size];
        }
    };

    public OpenHostAppAction(CharSequence charSequence, boolean z) {
        super(charSequence, z);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        // Every OpenHostAppAction equals every other, whatever its text, so hashCode returns the
        // constant 0 to stay consistent with that rule.
        return obj instanceof OpenHostAppAction;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    public OpenHostAppAction(Parcel parcel) {
        super(parcel);
    }
}
