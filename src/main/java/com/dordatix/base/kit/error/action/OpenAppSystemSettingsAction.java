/*
 * An error action with no fields of its own beyond the inherited text, restored from a Parcel
 * through CREATOR.
 */
package com.dordatix.base.kit.error.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.model.error.FormattedErrorAction;

public class OpenAppSystemSettingsAction extends FormattedErrorAction {
    public static final Parcelable.Creator<OpenAppSystemSettingsAction> CREATOR = new Parcelable.Creator<OpenAppSystemSettingsAction>() {
        @Override
        public final OpenAppSystemSettingsAction createFromParcel(Parcel parcel) {
            return new OpenAppSystemSettingsAction(parcel);
        }

        @Override
        public final OpenAppSystemSettingsAction[] newArray(int size) {
            return new OpenAppSystemSettingsAction[size];
        }
    };

    @Override
    public final boolean equals(Object obj) {
        // Two instances are equal when their inherited text matches, and instanceof also accepts
        // subclasses. hashCode uses the same text, so equal objects hash alike.
        return (obj instanceof OpenAppSystemSettingsAction) && ((OpenAppSystemSettingsAction) obj).text.equals(this.text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    /**
     * Leaves all reading to the base class, so the inherited writeToParcel covers everything this
     * class stores.
     */
    public OpenAppSystemSettingsAction(Parcel parcel) {
        super(parcel);
    }
}
