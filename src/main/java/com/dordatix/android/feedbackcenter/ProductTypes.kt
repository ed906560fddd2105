/*
 * Pairs a primary ProductType with an ordered list of secondary ones and gives the pair value
 * equality. That lets Rating and RatingManager deduplicate products in hash sets. joinProductCodes
 * builds the comma-separated string sent as the product_code analytics parameter.
 */
package com.dordatix.android.feedbackcenter

class ProductTypes(val productType: ProductType, val secondaryProductTypes: List<ProductType>) {

    /**
     * The primary code comes first, then the secondary codes in list order; e.g. primary A with
     * secondaries [B, C] gives "A,B,C". A null code is joined as the text "null".
     */
    fun joinProductCodes(): String {
        val codes = ArrayList<String?>()
        codes.add(productType.code)
        codes.addAll(secondaryProductTypes.map { it.code })

        return codes.joinToString(",");
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductTypes) return false

        if (productType != other.productType) return false
        // List equality is order-sensitive, so the same secondaries in a different order make the
        // objects unequal.
        if (secondaryProductTypes != other.secondaryProductTypes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productType.hashCode()
        result = 31 * result + secondaryProductTypes.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductTypes(productType=$productType, secondaryProductTypes=$secondaryProductTypes)"
    }


}
