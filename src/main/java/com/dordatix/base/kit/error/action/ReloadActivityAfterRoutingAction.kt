/*
 * Wraps an Intent so that it travels in a Parcel right after the base action's fields. It is read
 * back from the same position where writeToParcel puts it.
 */
package com.dordatix.base.kit.error.action

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.dordatix.base.model.error.FormattedErrorAction

class ReloadActivityAfterRoutingAction(p: Parcel) : FormattedErrorAction(p) {

    /**
     * This initializer runs after the super constructor has read the base fields, so the parcel is
     * positioned at the Intent.
     */
    val intent: Intent = Intent.CREATOR.createFromParcel(p)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any two instances are equal whatever Intent they hold, and a hashCode of 0 stays consistent
     * with that.
     */
    override fun equals(other: Any?) = other is ReloadActivityAfterRoutingAction

    override fun hashCode() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        intent.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ReloadActivityAfterRoutingAction> {
        override fun createFromParcel(source: Parcel): ReloadActivityAfterRoutingAction {
            return ReloadActivityAfterRoutingAction(source)
        }

        override fun newArray(size: Int): Array<ReloadActivityAfterRoutingAction?> {
            return arrayOfNulls(size)
        }
    }
}
