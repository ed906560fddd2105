/*
 * Parcelable error action with no fields of its own: FormattedErrorAction reads and writes all of
 * its parceled state, and any two instances compare equal.
 */
package com.dordatix.base.kit.keysharing.error

import android.os.Parcel
import android.os.Parcelable

import com.dordatix.base.model.error.FormattedErrorAction

class KeysharingEnableFeatureAction(parcel: Parcel) : FormattedErrorAction(parcel) {

    override fun describeContents() = 0

    /**
     * Only the type is checked, so instances differ in parent state yet still compare equal.
     */
    override fun equals(o: Any?): Boolean = o is KeysharingEnableFeatureAction

    /**
     * Same for every instance, matching equals.
     */
    override fun hashCode(): Int = KeysharingEnableFeatureAction::class.java.hashCode()

    override fun writeToParcel(parcel: Parcel, i: Int) {
        super.writeToParcel(parcel, i)
    }

    /**
     * Android unparcels through this CREATOR; the constructor reads only what the parent's
     * writeToParcel wrote, keeping the two in step.
     */
    companion object CREATOR : Parcelable.Creator<KeysharingEnableFeatureAction>{
        override fun createFromParcel(parcel: Parcel)   = KeysharingEnableFeatureAction(parcel)
        override fun newArray(size: Int)                = arrayOfNulls<KeysharingEnableFeatureAction>(size)
    }
}
