/*
 * Carries a numeric range with min, max and an optional step across Android Parcels, writing each
 * field as a boxed value so that a null step survives the round trip.
 */
package com.dordatix.base.model.specification

import android.os.Parcel
import android.os.Parcelable

data class RangeSpecification(
        val min: Float,
        val max: Float,
        val step: Float?
) : Parcelable {
    /**
     * Reads min, max and step in the order writeToParcel wrote them; only step is expected to come
     * back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Float::class.java.classLoader) as Float,
            parcel.readValue(Float::class.java.classLoader) as Float,
            parcel.readValue(Float::class.java.classLoader) as Float?) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(min)
        parcel.writeValue(max)
        parcel.writeValue(step)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RangeSpecification> {
        override fun createFromParcel(parcel: Parcel): RangeSpecification {
            return RangeSpecification(parcel)
        }

        override fun newArray(size: Int): Array<RangeSpecification?> {
            return arrayOfNulls(size)
        }
    }
}
