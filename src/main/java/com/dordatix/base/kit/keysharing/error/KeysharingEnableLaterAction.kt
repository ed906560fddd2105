/*
 * Parcelable error action that adds nothing to FormattedErrorAction: the parent handles all
 * parceling, and any two instances compare equal.
 */
package com.dordatix.base.kit.keysharing.error

import android.os.Parcel
import android.os.Parcelable

import com.dordatix.base.model.error.FormattedErrorAction

class KeysharingEnableLaterAction(parcel: Parcel) : FormattedErrorAction(parcel) {

    override fun describeContents() = 0

    /**
     * Equality ignores the parent's parceled state entirely; the type alone decides.
     */
    override fun equals(o: Any?): Boolean = o is KeysharingEnableLaterAction

    /**
     * Same for every instance, matching equals.
     */
    override fun hashCode(): Int = KeysharingEnableLaterAction::class.java.hashCode()

    override fun writeToParcel(parcel: Parcel, i: Int) {
        super.writeToParcel(parcel, i)
    }

    /**
     * Unparceling relies on this CREATOR, whose constructor reads only what the parent wrote in
     * writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<KeysharingEnableLaterAction>{
        override fun createFromParcel(parcel: Parcel)   = KeysharingEnableLaterAction(parcel)
        override fun newArray(size: Int)                = arrayOfNulls<KeysharingEnableLaterAction>(size)
    }
}
