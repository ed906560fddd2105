/*
 * A marker action with no fields beyond those the base class reads from the Parcel. Every instance
 * equals every other and hashes to 0, so only its type tells it apart.
 */
package com.dordatix.base.kit.error.action

import android.os.Parcel
import android.os.Parcelable
import com.dordatix.base.model.error.FormattedErrorAction

class TrustThisDeviceAction(parcel: Parcel) : FormattedErrorAction(parcel) {
    companion object CREATOR : Parcelable.Creator<TrustThisDeviceAction> {
        override fun createFromParcel(parcel: Parcel): TrustThisDeviceAction {
            return TrustThisDeviceAction(parcel)
        }

        override fun newArray(size: Int): Array<TrustThisDeviceAction?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality is by type alone, which matches the constant hashCode.
     */
    override fun equals(other: Any?) = other is TrustThisDeviceAction

    override fun hashCode() = 0
}
