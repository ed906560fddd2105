/*
 * Bundles a module's id, its bridge id and a StatusError so the error can later be removed, using
 * an OK label from resources as the action text. It is built either from a Module and a
 * StatusError or from a Parcel. The Parcel layout is base fields, then statusError, then moduleId,
 * then bridgeId. Unlike the other actions, its equality and hashing allow any field to be null.
 */
package com.dordatix.base.kit.error.action;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dordatix.base.model.error.FormattedErrorAction;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.zallevex.R;

public class RemoveAsyncErrorErrorAction extends FormattedErrorAction {
    public static final Parcelable.Creator<RemoveAsyncErrorErrorAction> CREATOR = new Parcelable.Creator<RemoveAsyncErrorErrorAction>() {
        @Override
        public final RemoveAsyncErrorErrorAction createFromParcel(Parcel parcel) {
            return new RemoveAsyncErrorErrorAction(parcel);
        }

        @Override
        public final RemoveAsyncErrorErrorAction[] newArray(int size) {
            return new RemoveAsyncErrorErrorAction[size];
        }
    };
    public final String bridgeId;
    public final String moduleId;
    public final StatusError statusError;

    public RemoveAsyncErrorErrorAction(Context context, Module module, StatusError statusError) {
        // The label comes from the KIT__OK string resource, and the flag passed to the base class
        // is true.
        super(context.getString(R.string.KIT__OK), true);
        // Both ids are copied from the module once, when the action is constructed.
        this.moduleId = module.getId();
        this.bridgeId = module.getBridgeId();
        this.statusError = statusError;
    }

    public RemoveAsyncErrorErrorAction(Parcel parcel) {
        super(parcel);
        // Reads the StatusError with its own class loader, then the two strings, matching the
        // writeToParcel order. The assignment order here differs from the declaration order but
        // matches the stream order.
        this.statusError = (StatusError) parcel.readParcelable(StatusError.class.getClassLoader());
        this.moduleId = parcel.readString();
        this.bridgeId = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoveAsyncErrorErrorAction)) {
            return false;
        }
        RemoveAsyncErrorErrorAction removeAsyncErrorErrorAction = (RemoveAsyncErrorErrorAction) obj;
        StatusError statusError2 = this.statusError;
        // Each field check treats two nulls as equal and a null against a non-null value as
        // different.
        if (statusError2 == null ? removeAsyncErrorErrorAction.statusError != null : !statusError2.equals(removeAsyncErrorErrorAction.statusError)) {
            return false;
        }
        String str = this.moduleId;
        if (str == null ? removeAsyncErrorErrorAction.moduleId != null : !str.equals(removeAsyncErrorErrorAction.moduleId)) {
            return false;
        }
        String str2 = this.bridgeId;
        String str3 = removeAsyncErrorErrorAction.bridgeId;
        if (str2 == null) {
            if (str3 != null) {
                z = false;
            }
            return z;
        } else if (str2 != str3) {
            return str2.equals(str3);
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int i;
        StatusError statusError2 = this.statusError;
        int i2 = 0;
        // Null fields add 0. With statusError null, moduleId "a" (97) and bridgeId "b" (98), the
        // result is (0*31+97)*31+98 = 3105.
        int hashCode = (statusError2 != null ? statusError2.hashCode() : 0) * 31;
        String str = this.moduleId;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        int i3 = (hashCode + i) * 31;
        String str2 = this.bridgeId;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return i3 + i2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.statusError, i);
        parcel.writeString(this.moduleId);
        parcel.writeString(this.bridgeId);
    }
}
