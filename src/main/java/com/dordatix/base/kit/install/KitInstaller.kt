/*
 * Holds the list of product installers for a kit and carries it through a Parcel as a count
 * followed by each ProductInstaller written inline. CREATOR reads the count, rebuilds that many
 * installers with ProductInstaller.CREATOR, then puts the list into an empty KitInstaller.
 */
package com.dordatix.base.kit.install

import android.os.Parcel
import android.os.Parcelable

data class KitInstaller(var productInstallers: ArrayList<ProductInstaller>) : Parcelable {
    constructor() : this(ArrayList<ProductInstaller>())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(productInstallers.size)
        for (productInstaller in productInstallers) {
            productInstaller.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<KitInstaller> {
            override fun createFromParcel(parcel: Parcel): KitInstaller {
                val productInstallersSize = parcel.readInt()
                val productInstallers = ArrayList<ProductInstaller>(productInstallersSize)
                // With a count of 0 the range 0..-1 is empty, so no installer is read.
                for (i in 0..productInstallersSize - 1) {
                    productInstallers.add(ProductInstaller.CREATOR.createFromParcel(parcel))
                }
                return KitInstaller().apply {
                    this.productInstallers = productInstallers
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<KitInstaller>(size)
        }
    }
}
