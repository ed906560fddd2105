/*
 * Carries a home id, a module id, an ordered list of parcelables and optional dialog parameters
 * through a Parcel. writeToParcel and createFromParcel must handle fields in the same order: two
 * strings, a count, that many parcelables, a 0/1 presence flag, and then the nested dialog
 * parameters if the flag is set.
 */
package com.dordatix.base.kit.ui.management.module.removeapi

import android.os.Parcel
import android.os.Parcelable

data class BundleParameters(
    val homeId: String,
    val moduleId: String,
    val requestOrder: ArrayList<out Parcelable?>,
    val dialogParameters: RemoveDeviceDialogParameters?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(homeId)
        dest.writeString(moduleId)
        // The size goes first so the reader knows how many items follow; for example, size 3
        // writes 3 and then three parcelables.
        dest.writeInt(requestOrder.size)
        requestOrder.forEach { dest.writeParcelable(it, flags) }

        // 0 marks missing dialog parameters, 1 marks present ones
        if (dialogParameters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dialogParameters.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BundleParameters> {
        override fun createFromParcel(parcel: Parcel): BundleParameters {
            // Both ids are non-null by type, so a null read here makes !! throw.
            val homeId = parcel.readString()!!
            val moduleId = parcel.readString()!!

            val requestOrderSize = parcel.readInt()
            val requestOrder = ArrayList<Parcelable?>(requestOrderSize)
            for (ignored in 0 until requestOrderSize) {
                // Each element is loaded with this class's class loader, which must be able to
                // resolve every element type.
                requestOrder.add(parcel.readParcelable(BundleParameters::class.java.classLoader))
            }

            val hasDialogParams = parcel.readInt()
            val dialogParams =
                if (hasDialogParams == 0) null else RemoveDeviceDialogParameters.CREATOR.createFromParcel(parcel)

            return BundleParameters(
                homeId,
                moduleId,
                requestOrder,
                dialogParams
            )
        }

        override fun newArray(size: Int): Array<BundleParameters?> {
            return arrayOfNulls(size)
        }
    }
}
