/*
 * Carries a list of allowed enum values plus an optional default across Android Parcels, and
 * CREATOR rebuilds instances through the Parcel constructor.
 */
package com.dordatix.base.model.specification

import android.os.Parcel
import android.os.Parcelable

import com.dordatix.mapper.EnumValue

data class EnumSpecification<ENUM : EnumValue<*>>(val values: List<ENUM>, val default: ENUM?) : Parcelable {

    /**
     * Reads the list first and then the default, mirroring writeToParcel; swapping either order
     * would hand the list's bytes to the default.
     */
    constructor(parcel: Parcel) : this(
        ArrayList<ENUM>().apply { parcel.readList(this, EnumSpecification::class.java.classLoader) },
        parcel.readValue(EnumSpecification::class.java.classLoader) as ENUM?) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(values)
        parcel.writeValue(default)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EnumSpecification<EnumValue<*>>> {
        override fun createFromParcel(parcel: Parcel): EnumSpecification<EnumValue<*>> {
            return EnumSpecification(parcel)
        }

        override fun newArray(size: Int): Array<EnumSpecification<EnumValue<*>>?> {
            return arrayOfNulls(size)
        }
    }
}
