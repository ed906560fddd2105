/*
 * Holds a rating request with its product types, identifier, anonymous and enabled flags, and a
 * timestamp, and can be sent through a Parcel. The setters are internal, so code outside the
 * module gets instances from Builder or CREATOR. writeToParcel and the Parcel constructor must use
 * the same order: a count, then one string list per ProductTypes, then the identifier, the
 * anonymous byte, the enabled byte and the timestamp. equals and hashCode cover the same five
 * fields.
 */
package com.dordatix.android.feedbackcenter

import android.os.Parcel
import android.os.Parcelable
import com.google.common.base.Objects

class RatingRequest() : Parcelable {
    var productTypes: List<ProductTypes> = emptyList()
        internal set
    var identifier: String? = null
        internal set
    // Flag to enable rating
    var isEnabled: Boolean = false
        internal set
    var timestamp: Long = 0
        internal set

    /**
     * isAnonymous is declared further down, but its initializer runs inside this() before this
     * body, so the value read from the parcel is kept.
     */
    constructor(source: Parcel) : this() {
        val productTypesList = ArrayList<ProductTypes>()
        // The count is read once to build the range; a count of 0 leaves productTypes empty.
        for (@Suppress("UNUSED_VARIABLE") i in 0 until source.readInt()) {
            // Read protoProducts
            val protoProductTypes: MutableList<String> = ArrayList()
            source.readStringList(protoProductTypes)
            // Index 0 always holds the primary code, because writeToParcel writes it first.
            val productType1 = ProductType.fromCode(protoProductTypes[0])
            val secondaryProductTypes = ArrayList<ProductType>()

            if (protoProductTypes.size > 1) {
                // For a list ["A","B","C"], A is the primary type and B and C are the secondary
                // types, in that order.
                val allSecondaryProtoTypesString = protoProductTypes.subList(1, protoProductTypes.size)
                for (tmpSecondaryProtoTypeString in allSecondaryProtoTypesString) {
                    secondaryProductTypes.add(ProductType.fromCode(tmpSecondaryProtoTypeString))
                }
            }

            productTypesList.add(ProductTypes(productType1, secondaryProductTypes))
        }
        productTypes = productTypesList
        identifier = source.readString()
        // Any byte other than 1 reads as false.
        isAnonymous = source.readByte().let {
            when (it.toInt()) {
                1 -> true
                else -> false
            }
        }
        isEnabled = source.readByte().let {
            when (it.toInt()) {
                1 -> true
                else -> false
            }
        }
        timestamp = source.readLong()
    }

    // Flag to remain anonymous during the rating process
    var isAnonymous: Boolean = false
        internal set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as RatingRequest
        // The String? equals extension treats two null identifiers as equal.
        return this.isAnonymous == that.isAnonymous &&
                this.isEnabled == that.isEnabled &&
                this.timestamp == that.timestamp &&
                this.productTypes == that.productTypes &&
                this.identifier.equals(that.identifier, ignoreCase = false)
    }

    override fun hashCode(): Int {
        // This hashes the same fields equals compares, so equal requests get equal hashes.
        return Objects.hashCode(productTypes,
                identifier,
                isAnonymous,
                isEnabled,
                timestamp)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write protoProducts
        dest.writeInt(productTypes.size)

        for (tmpProductTypes in productTypes) {
            val protoProductTypes = tmpProductTypes.productType
            val listProtoProducts: MutableList<String> = ArrayList()
            listProtoProducts.add(protoProductTypes.code)

            // Add the secondary product codes to the list written to the parcel
            for (tmpValue in tmpProductTypes.secondaryProductTypes) {
                listProtoProducts.add(tmpValue.code)
            }
            dest.writeStringList(listProtoProducts)
        }

        dest.writeString(identifier)

        dest.writeByte((if (isAnonymous) 1 else 0).toByte())
        dest.writeByte((if (isEnabled) 1 else 0).toByte())
        dest.writeLong(timestamp)

    }

    /**
     * Android looks up a Parcelable's creator through the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<RatingRequest> {
        override fun createFromParcel(parcel: Parcel) = RatingRequest(parcel)

        override fun newArray(size: Int): Array<RatingRequest?> = arrayOfNulls(size)
    }

    class Builder {
        var productTypes: List<ProductTypes>? = null
        var identifier: String? = null
        var enabled: Boolean = false
        var timestamp: Long = 0

        fun build(): RatingRequest {
            return RatingRequest().apply {
                // A null productTypes becomes an empty list, and this Builder never makes a
                // request anonymous.
                productTypes = this@Builder.productTypes ?: emptyList()
                identifier = this@Builder.identifier
                isAnonymous = false
                isEnabled = this@Builder.enabled
                timestamp = this@Builder.timestamp
            }
        }
    }
}
