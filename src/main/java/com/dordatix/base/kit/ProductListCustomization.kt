/*
 * Holds a product list ordering together with a list of blacklisted module types, and carries both
 * across Android components as a Parcelable. writeToParcel and Creator.createFromParcel must agree
 * on one layout: the ProductListOrder's own parcel data first, then a count, then one enum name
 * per module type. DEFAULT supplies fixed brand and category values and an empty blacklist.
 */
package com.dordatix.base.kit

import android.os.Parcel
import android.os.Parcelable
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.Category
import com.dordatix.base.model.module.ModuleType

data class ProductListCustomization(val productListOrder: ProductListOrder,
                                    val blacklistedModuleTypes: List<ModuleType>): Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        productListOrder.writeToParcel(dest, flags);
        // The count tells the reader how many names follow. Writing names instead of ordinals
        // makes reading depend on the enum names, not on the order the constants are declared in.
        dest.writeInt(blacklistedModuleTypes.size);
        blacklistedModuleTypes.forEach { moduleType ->
            dest.writeString(moduleType.name);
        }
    }

    class Creator : Parcelable.Creator<ProductListCustomization> {
        override fun createFromParcel(parcel: Parcel): ProductListCustomization {
            val productListOrder = ProductListOrder.CREATOR.createFromParcel(parcel);
            val size = parcel.readInt();
            // For size 0 the range 0..-1 is empty, which gives an empty list. A name with no
            // matching constant makes ModuleType.valueOf throw IllegalArgumentException.
            return ProductListCustomization(productListOrder, (0..(size - 1)).map {
                ModuleType.valueOf(parcel.readString()!!);
            });
        }

        override fun newArray(size: Int): Array<ProductListCustomization?> {
            return arrayOfNulls(size);
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator();

        /**
         * Brands and categories missing from these maps get no entry at all. The values run from
         * -6 up to 0 for brands and from -8 up to -1 for categories.
         */
        val DEFAULT: ProductListCustomization = ProductListCustomization(ProductListOrder().apply {
            brandSortValue = mapOf(
                    Brand.LEGRAND_LNCA to -6,
                    Brand.LEGRAND to -5,
                    Brand.BTICINO to -4,
                    Brand.DORDATIX to -3,
                    Brand.BUBENDORFF to -2,
                    Brand.SOMFY to -1,
                    Brand.HDL to 0
            );
            categorySortValue = mapOf(
                    Category.WIRELESS_LNCA to -8,
                    Category.SWITCH_LNCA to -7,
                    Category.SOCKET_LNCA to -6,
                    Category.WIRELESS to -5,
                    Category.SWITCH to -4,
                    Category.SOCKET to -3,
                    Category.ROLLER to -2,
                    Category.ELECTRICPANEL to -1
            );
        }, emptyList());
    }
}
