/*
 * Wraps a string id in a parcelable value, with a fixed set of predefined categories held in the
 * companion object. Because it is a data class, any instance built with the same id equals the
 * matching constant. The parcel form is the id string alone, written by writeToParcel and read
 * back by CREATOR in the same order.
 */
package com.dordatix.base.kit.feature.offlineinstall

import android.os.Parcel
import android.os.Parcelable

@Deprecated("")
data class OfflineInstallCategory(val id: String) : Parcelable {
    companion object {

        val GATEWAY = OfflineInstallCategory("gateway")

        val LIGHT = OfflineInstallCategory("light")

        val OUTLET = OfflineInstallCategory("outlet")

        val SHUTTER = OfflineInstallCategory("shutter")

        val REMOTE = OfflineInstallCategory("remote")

        val MEASURE = OfflineInstallCategory("measure")

        val VENTILATION = OfflineInstallCategory("ventilation")

        val ELECTRICPANEL = OfflineInstallCategory("electricpanel")

        val GARAGEDOOR = OfflineInstallCategory("garagedoor")

        val HEATING = OfflineInstallCategory("heating")

        val SECURITY = OfflineInstallCategory("security")

        val CAMERA = OfflineInstallCategory("camera")

        val AUDIOVIDEO = OfflineInstallCategory("audiovideo")

        @JvmField
        val CREATOR = object : Parcelable.Creator<OfflineInstallCategory> {
            // The id is non-null, so a parcel written by writeToParcel always holds a string at
            // this point.
            override fun createFromParcel(parcel: Parcel) = OfflineInstallCategory(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<OfflineInstallCategory>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

}
