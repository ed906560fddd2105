/*
 * Carries permission names and a description through a Parcel, after the base action's own fields.
 * The constructor reads them in the same order that writeToParcel writes them. Equality compares
 * the permission lists as sets, so order is ignored, and the description is ignored too.
 */
package com.dordatix.base.kit.error.action

import android.os.Parcel
import android.os.Parcelable
import com.dordatix.base.model.error.FormattedErrorAction

class AskPermissionAction(p: Parcel) : FormattedErrorAction(p) {

    val permissions: ArrayList<String> = arrayListOf()
    val description: String

    init {
        // The super constructor has already read the base fields, so the list comes next, followed
        // by the description string.
        p.readList(permissions, String::class.java.classLoader)
        description = p.readString() ?: ""
    }

    override fun describeContents() = 0

    override fun equals(other: Any?) = other is AskPermissionAction &&
        other.permissions.containsAll(permissions) &&
        permissions.containsAll(other.permissions)

    override fun hashCode() = permissions.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeList(permissions)
        dest.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<AskPermissionAction> {
        override fun createFromParcel(parcel: Parcel): AskPermissionAction {
            return AskPermissionAction(parcel)
        }

        override fun newArray(size: Int): Array<AskPermissionAction?> {
            return arrayOfNulls(size)
        }
    }
}
