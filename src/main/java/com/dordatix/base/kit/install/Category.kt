/*
 * Wraps a category id in a parcelable data class, so instances compare by id, with the known
 * categories predefined in the companion. Its parcel form is the bare id string, which
 * ProductInstaller writes and reads inline inside its own parcel.
 */
package com.dordatix.base.kit.install

import android.os.Parcel
import android.os.Parcelable

data class Category(val id: String) : Parcelable {
    companion object {
        val WIRELESS = Category("wireless")

        val SWITCH = Category("switch")

        val THERMOSTAT = Category("thermostat")

        val VALVE = Category("valve")

        val SOCKET = Category("socket")

        val ROLLER = Category("roller")

        val ELECTRICPANEL = Category("electricpanel")

        val WIRELESS_LNCA = Category("wireless_lnca")

        val SWITCH_LNCA = Category("switch_lnca")

        val SOCKET_LNCA = Category("socket_lnca")

        @JvmField
        val CREATOR = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel) = Category(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Category>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }
}
