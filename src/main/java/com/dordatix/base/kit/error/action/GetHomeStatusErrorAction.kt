/*
 * Holds an action label and a home id, and writes both to a Parcel as two strings. CREATOR
 * rebuilds the action by reading them back in the same order.
 */
package com.dordatix.base.kit.error.action

import android.os.Parcel
import android.os.Parcelable
import com.dordatix.base.model.error.FormattedErrorAction

data class GetHomeStatusErrorAction(
    val actionLabel: String,
    val homeId: String
) : FormattedErrorAction(actionLabel, false) {

    /**
     * Only these two strings are written, in the order createFromParcel reads them. A null read
     * back from the parcel makes !! throw.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionLabel)
        dest.writeString(homeId)
    }

    companion object CREATOR : Parcelable.Creator<GetHomeStatusErrorAction> {
        override fun createFromParcel(parcel: Parcel): GetHomeStatusErrorAction {
            return GetHomeStatusErrorAction(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GetHomeStatusErrorAction?> {
            return arrayOfNulls(size)
        }
    }
}
