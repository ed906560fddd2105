/*
 * Describes an install brand by string id and whether it is single-product, and finds its picture
 * and name resources by a naming pattern. The known brands are predefined in the companion. The
 * parcel form is the id followed by the flag as an int.
 */
package com.dordatix.base.kit.install

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

data class Brand(
        val id: String,
        val singleProduct: Boolean
) : Parcelable {

    /**
     * Builds the resource name from the id: for example, id somfy gives the drawable
     * picto_brand_somfy. getIdentifier returns 0 when no such resource exists.
     */
    fun getPictoResId(context: Context): Int = context.resources.getIdentifier("picto_brand_$id", "drawable", context.packageName)

    fun getNameResId(context: Context): Int = context.resources.getIdentifier("name_brand_$id", "string", context.packageName)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The flag is written as 1 or 0, and CREATOR reads any nonzero value as true.
        dest.writeInt(if (singleProduct) 1 else 0)
    }

    companion object {

        val DORDATIX = Brand("dordatix", false)

        val LEGRAND = Brand("legrand", false)

        val BTICINO = Brand("bticino", false)

        val BUBENDORFF = Brand("bubendorff", false)

        val SOMFY = Brand("somfy", true)

        val VELUX = Brand("velux", false)

        val MULLER = Brand("muller", false)

        val LEGRAND_LNCA = Brand("legrand_lnca", false)

        val ALDES = Brand("aldes", false)

        val ZIGBEE3 = Brand("zigbee3", false)

        val HDL = Brand("hdl", false)

        @JvmField
        val CREATOR = object : Parcelable.Creator<Brand> {
            override fun createFromParcel(parcel: Parcel) = Brand(parcel.readString()!!, (parcel.readInt() != 0))

            override fun newArray(size: Int) = arrayOfNulls<Brand>(size)
        }
    }
}
