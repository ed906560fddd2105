/*
 * Carries a rating's product types, user email and two flags across a Parcel, with value equality
 * over all four fields. writeToParcel writes a string list of codes with the primary code first,
 * then the email, then each flag as 1 or 0. CREATOR reads them back in exactly that order, so both
 * sides must change together.
 */
package com.dordatix.android.feedbackcenter

import android.os.Parcel
import android.os.Parcelable

import com.google.common.base.Objects

class RatingInfo constructor(val productTypes: ProductTypes, val userEmail: String, val showNewsletterCheckbox: Boolean, val fromUser: Boolean) : Parcelable {

    @Suppress("UNUSED")
    companion object CREATOR : Parcelable.Creator<RatingInfo> {

        override fun createFromParcel(source: Parcel): RatingInfo {
            val productCodes = mutableListOf<String?>()
            // The first code rebuilds the primary type and the remaining codes, in order, rebuild
            // the secondaries; e.g. codes [A, B] give primary A and secondaries [B]. An empty list
            // fails at index 0.
            source.readStringList(productCodes)
            val primary = ProductType.fromCode(productCodes[0])
            val secondary = mutableListOf<ProductType>()
            if (productCodes.size > 1) {
                for (productCode in productCodes.subList(1, productCodes.size)) {
                    secondary.add(ProductType.fromCode(productCode))
                }
            }
            // A null email string becomes the empty string, and any int other than 1 reads as
            // false.
            return RatingInfo(ProductTypes(primary, secondary), source.readString() ?: "", 1 == source.readInt(), 1 == source.readInt())
        }

        override fun newArray(size: Int): Array<RatingInfo?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val productCodes = mutableListOf<String?>()
        productCodes.add(productTypes.productType.code)
        for (productType in productTypes.secondaryProductTypes) {
            productCodes.add(productType.code)
        }
        dest.writeStringList(productCodes)
        dest.writeString(userEmail)
        dest.writeInt(if (showNewsletterCheckbox) 1 else 0)
        dest.writeInt(if (fromUser) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, so an instance of a subclass never equals a plain
        // RatingInfo.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as RatingInfo
        return showNewsletterCheckbox == that.showNewsletterCheckbox && fromUser == that.fromUser && productTypes == that.productTypes && userEmail == that.userEmail
    }

    override fun hashCode(): Int {
        return Objects.hashCode(productTypes, userEmail, showNewsletterCheckbox, fromUser)
    }

    override fun toString(): String {
        return "RatingInfo(productTypes=$productTypes, userEmail=$userEmail, showNewsletterCheckbox=$showNewsletterCheckbox, fromUser=$fromUser)"
    }


}
