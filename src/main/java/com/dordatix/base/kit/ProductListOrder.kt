/*
 * Carries two lookup maps, one integer per brand and one per category, and writes each into a
 * Parcel as a count followed by key/value pairs. Keys write and read themselves through their own
 * Parcelable code, so the reader must consume the fields in exactly the order writeToParcel
 * produced them.
 */
package com.dordatix.base.kit

import android.os.Parcel
import android.os.Parcelable
import com.dordatix.base.kit.install.Brand
import com.dordatix.base.kit.install.Category

data class ProductListOrder(var brandSortValue: Map<Brand, Int> = mapOf(),
                            var categorySortValue: Map<Category, Int> = mapOf()): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(brandSortValue.count());
        brandSortValue.forEach {
            it.key.writeToParcel(dest, flags);
            dest.writeInt(it.value);
        }
        dest.writeInt(categorySortValue.count());
        categorySortValue.forEach {
            it.key.writeToParcel(dest, flags);
            dest.writeInt(it.value);
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    class Creator : Parcelable.Creator<ProductListOrder> {
        override fun createFromParcel(parcel: Parcel): ProductListOrder {
            // The empty-map defaults let the reader build an instance first and then assign both
            // var maps inside apply.
            return ProductListOrder().apply {
                val brandSize = parcel.readInt();
                // A size of 0 gives the empty range 1..0 and an empty map. associate keeps the
                // pairs in parcel order.
                brandSortValue = (1..brandSize).associate {
                    Brand.CREATOR.createFromParcel(parcel) to parcel.readInt();
                }
                val categorySize = parcel.readInt();
                categorySortValue = (1..categorySize).associate {
                    Category.CREATOR.createFromParcel(parcel) to parcel.readInt();
                }
            }
        }

        override fun newArray(size: Int): Array<ProductListOrder?> {
            return arrayOfNulls(size);
        }

    }

    companion object {
        @JvmField
        val CREATOR = Creator();
    }
}
