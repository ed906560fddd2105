package com.dordatix.android.feedbackcenter

class ProductInfo(val setupDate: Long?) {
    /**
     * Every instance gets ZalleVex with no secondary types, not a value from the constructor, so
     * two instances differ only by setupDate.
     */
    val productTypes = ProductTypes(ProductType.ZalleVex, ArrayList<ProductType>())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductInfo) return false

        if (productTypes != other.productTypes) return false
        if (setupDate != other.setupDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productTypes.hashCode()
        // A null setupDate hashes as 0, matching equals, which treats two nulls as equal.
        result = 31 * result + (setupDate?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "ProductInfo(productTypes=$productTypes, setupDate=$setupDate)"
    }

}
