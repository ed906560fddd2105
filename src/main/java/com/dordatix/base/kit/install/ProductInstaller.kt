/*
 * Describes one installable product: the categories, brands, module types and regions it applies
 * to, the intents that launch its install, and display settings such as sort order and hidden.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, because the
 * parcel carries no field names. Each list is written as a size followed by its items. Categories
 * and brands are written inline through their own writeToParcel, while module types and regions
 * are written as enum names.
 */
package com.dordatix.base.kit.install

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.dordatix.base.model.module.ModuleType

class ProductInstaller(
        val categories: ArrayList<Category>,
        val brands: ArrayList<Brand>,
        val modules: ArrayList<ModuleType>,
        val installIntent: Intent,
        val secondaryIntent: Intent?,
        val optionalFlag: Boolean?,
        val hidden: Boolean,
        val sortOrder: Int,
        val count: Int,
        val regions: ArrayList<Region>,
        val excludedRegions: ArrayList<Region>,
        val single: Boolean,
        val ordinal: Int?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(categories.size)
        for (category in categories) {
            category.writeToParcel(dest, flags)
        }
        dest.writeInt(brands.size)
        for (brand in brands) {
            brand.writeToParcel(dest, flags)
        }
        dest.writeInt(modules.size)
        for (module in modules) {
            // Because modules are written by name, ModuleType.valueOf on the read side throws
            // IllegalArgumentException if a name no longer matches a constant.
            dest.writeString(module.name)
        }
        dest.writeParcelable(installIntent, flags)
        dest.writeParcelable(secondaryIntent, flags)
        // A nullable Boolean is written as a presence int followed by the value: null gives [0],
        // true gives [1, 1] and false gives [1, 0].
        if (optionalFlag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (optionalFlag) 1 else 0)
        }
        // hidden and single are plain booleans, so each takes one int with no presence marker.
        dest.writeInt(if (hidden) 1 else 0)
        dest.writeInt(sortOrder)
        dest.writeInt(count)
        dest.writeInt(regions.size)
        for (region in regions) {
            dest.writeString(region.name)
        }
        dest.writeInt(excludedRegions.size)
        for (region in excludedRegions) {
            dest.writeString(region.name)
        }
        dest.writeInt(if (single) 1 else 0)
        // ordinal uses the same presence scheme: null gives [0], and ordinal 5 gives [1, 5].
        if (ordinal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ordinal)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductInstaller> {
            override fun createFromParcel(parcel: Parcel): ProductInstaller {
                val categoriesSize = parcel.readInt()
                val categories = ArrayList<Category>(categoriesSize)
                // A zero count gives the empty range 0..-1, which leaves the list empty.
                for (i in 0..categoriesSize - 1) {
                    categories.add(Category.CREATOR.createFromParcel(parcel))
                }
                val brandsSize = parcel.readInt()
                val brands = ArrayList<Brand>(brandsSize)
                for (i in 0..brandsSize - 1) {
                    brands.add(Brand.CREATOR.createFromParcel(parcel))
                }
                val modulesSize = parcel.readInt()
                val modules = ArrayList<ModuleType>(modulesSize)
                for (i in 0..modulesSize - 1) {
                    modules.add(ModuleType.valueOf(parcel.readString()!!))
                }
                // installIntent is non-null when written, so the !! holds for parcels written by
                // writeToParcel. secondaryIntent may come back null.
                val installIntent = parcel.readParcelable<Intent>(ProductInstaller::class.java.classLoader)!!
                val secondaryIntent = parcel.readParcelable<Intent>(ProductInstaller::class.java.classLoader)
                var optionalFlag: Boolean? = null
                // The second int is read only when the presence int is nonzero, which matches how
                // optionalFlag is written.
                if (parcel.readInt() != 0) {
                    optionalFlag = (parcel.readInt() != 0)
                }
                val hidden = (parcel.readInt() != 0)
                val sortOrder = parcel.readInt()
                val count = parcel.readInt()
                val regionsSize = parcel.readInt()
                val regions = ArrayList<Region>(regionsSize)
                for (i in 0..regionsSize - 1) {
                    // Regions are read back by name, so each stored name must still be a Region
                    // constant.
                    regions.add(Region.valueOf(parcel.readString()!!))
                }
                val excludedRegionsSize = parcel.readInt()
                val excludedRegions = ArrayList<Region>(excludedRegionsSize)
                for (i in 0..excludedRegionsSize - 1) {
                    excludedRegions.add(Region.valueOf(parcel.readString()!!))
                }
                val single = (parcel.readInt() != 0)
                var ordinal: Int? = null
                if (parcel.readInt() != 0) {
                    ordinal = parcel.readInt()
                }
                return ProductInstaller(categories, brands, modules, installIntent, secondaryIntent, optionalFlag, hidden,
                        sortOrder, count, regions, excludedRegions, single, ordinal)
            }

            override fun newArray(size: Int) = arrayOfNulls<ProductInstaller>(size)
        }
    }
}
