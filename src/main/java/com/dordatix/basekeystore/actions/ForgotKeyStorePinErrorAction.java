/*
 * An error action, rebuilt from a Parcel through CREATOR, that adds no fields of its own. Any two
 * instances of exactly this class are equal, and every instance hashes to 0.
 */
package com.dordatix.basekeystore.actions;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.model.error.FormattedErrorAction;

public class ForgotKeyStorePinErrorAction extends FormattedErrorAction {
    public static final Parcelable.Creator<ForgotKeyStorePinErrorAction> CREATOR = new Parcelable.Creator<ForgotKeyStorePinErrorAction>() {
        @Override
        public final ForgotKeyStorePinErrorAction createFromParcel(Parcel parcel) {
            return new ForgotKeyStorePinErrorAction(parcel);
        }

        @Override
        public final ForgotKeyStorePinErrorAction[] newArray(int i) {
            return new ForgotKeyStorePinErrorAction[i];
        }
    };

    @Override
    public final int describeContents() {
        // Zero declares that the parcelled form contains no file descriptors.
        return 0;
    }

    /**
     * All state is read by the parent's Parcel constructor.
     */
    public ForgotKeyStorePinErrorAction(Parcel in) {
        super(in);
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass means an instance of a subclass never equals an instance of this
        // class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return true;
    }
}
