/*
 * Holds the title, message, optional button labels, optional neutral-button intent and icon id for
 * a remove-device dialog, and moves them through a Parcel. Char sequences go through TextUtils, so
 * styled text keeps its spans. BundleParameters embeds this data inline in its own parcel, so
 * fields must be read in exactly the order they were written.
 */
package com.dordatix.base.kit.ui.management.module.removeapi

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class RemoveDeviceDialogParameters(
    val title: CharSequence,
    val message: CharSequence,
    val positiveButtonText: CharSequence?,
    val negativeButtonText: CharSequence?,
    val neutralButtonText: CharSequence?,
    val neutralButtonIntent: Intent?,
    val icon: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // TextUtils.writeToParcel accepts null, which the three button labels may be.
        TextUtils.writeToParcel(title, dest, flags)
        TextUtils.writeToParcel(message, dest, flags)
        TextUtils.writeToParcel(positiveButtonText, dest, flags)
        TextUtils.writeToParcel(negativeButtonText, dest, flags)
        TextUtils.writeToParcel(neutralButtonText, dest, flags)
        // The Intent is written as a nullable parcelable, so a missing neutral action comes back
        // as null.
        dest.writeParcelable(neutralButtonIntent, flags)
        // The icon is a plain Int written last, so the reader takes it after the intent.
        dest.writeInt(icon)
    }

    companion object CREATOR : Parcelable.Creator<RemoveDeviceDialogParameters> {
        override fun createFromParcel(parcel: Parcel): RemoveDeviceDialogParameters {
            return RemoveDeviceDialogParameters(
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readParcelable(RemoveDeviceDialogParameters::class.java.classLoader),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RemoveDeviceDialogParameters?> {
            return arrayOfNulls(size)
        }
    }
}
