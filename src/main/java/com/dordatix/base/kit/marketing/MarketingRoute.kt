/*
 * Route that extends CustomRoute with a parceled position, which alone decides equality and
 * hashing.
 */
package com.dordatix.base.kit.marketing

import android.os.Parcel
import android.os.Parcelable

import com.dordatix.base.kit.routing.CustomRoute

class MarketingRoute(parcel: Parcel) : CustomRoute(parcel) {
    /**
     * Read after the parent constructor has consumed its data, so this int must follow
     * CustomRoute's fields in the parcel.
     */
    val position : Int = parcel.readInt()

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact class, so a subclass instance never equals a MarketingRoute.
        if (other == null || MarketingRoute::class.java != other.javaClass) {
            return false
        }
        val that = other as MarketingRoute
        if (position != that.position) return false

        return true
    }

    /**
     * Consistent with equals, which compares only position.
     */
    override fun hashCode(): Int = position

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Written after the parent's data to match the read order in the constructor.
        dest.writeInt(position)
    }

    companion object CREATOR : Parcelable.Creator<MarketingRoute> {
        override fun createFromParcel(source: Parcel): MarketingRoute = MarketingRoute(source)
        override fun newArray(size: Int): Array<MarketingRoute?> = arrayOfNulls(size)
    }
}
