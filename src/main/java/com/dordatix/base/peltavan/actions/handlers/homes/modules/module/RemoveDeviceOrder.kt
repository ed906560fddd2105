/*
 * Parcelable steps of a device removal: the RemoveDeviceFromHome singleton, and SetState, which
 * carries a payload and an enabled flag. Each type reads its fields back in the same order that
 * its writeToParcel wrote them.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.modules.module

import android.os.Parcel
import android.os.Parcelable

/**
 * A step of a device removal: a state change or the removal from the home.
 */
abstract class RemoveDeviceOrder : Parcelable {

  object RemoveDeviceFromHome : RemoveDeviceOrder() {

    @JvmField
    val CREATOR = object : Parcelable.Creator<RemoveDeviceFromHome> {
      override fun createFromParcel(`in`: Parcel) = let { _ ->
        `in`.readInt()
        RemoveDeviceFromHome
      }

      override fun newArray(size: Int) = arrayOfNulls<RemoveDeviceFromHome>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
  }

  class SetState(val payload: String, val enabled: Boolean) : RemoveDeviceOrder() {

    companion object {

      @JvmField
      val CREATOR = object : Parcelable.Creator<SetState> {
        override fun createFromParcel(`in`: Parcel): SetState {
          // enabled is read before payload to match writeToParcel; any nonzero int counts as true,
          // e.g. the 1 written for a true flag.
          val enabled = `in`.readInt() != 0
          return SetState(`in`.readString()!!, enabled)
        }

        override fun newArray(size: Int) = arrayOfNulls<SetState>(size)
      }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.let { output ->
      output.writeInt(if (enabled) 1 else 0)
      output.writeString(payload)
    }
  }
}
