/*
 * A marker action for declining device trust. It parcels nothing beyond the base fields, and all
 * instances are equal to each other with a shared hash of 0.
 */
package com.dordatix.base.kit.error.action

import android.os.Parcel
import android.os.Parcelable
import com.dordatix.base.model.error.FormattedErrorAction

class TrustThisDeviceIgnoreAction(parcel: Parcel) : FormattedErrorAction(parcel) {
    companion object CREATOR : Parcelable.Creator<TrustThisDeviceIgnoreAction> {
        override fun createFromParcel(parcel: Parcel): TrustThisDeviceIgnoreAction {
            return TrustThisDeviceIgnoreAction(parcel)
        }

        override fun newArray(size: Int): Array<TrustThisDeviceIgnoreAction?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality is by type alone, so any two instances compare equal.
     */
    override fun equals(other: Any?) = other is TrustThisDeviceIgnoreAction

    override fun hashCode() = 0
}
