/*
 * Carries one feedback report (category, description, whether logs go along, and attached file
 * names) across Android Parcel boundaries. The Parcel constructor and writeToParcel must keep the
 * same field order: two strings, one byte for the flag, then a string array. CREATOR rebuilds
 * instances through that constructor.
 */
package com.dordatix.android.feedbackcenter.report

import android.os.Parcel
import android.os.Parcelable

class Report : Parcelable {

    /** the category of the feedback */
    val category: String

    /** the main description of the feedback */
    val description: String

    /** true if logs should be attached to the feedback */
    val includeLogs: Boolean

    /** the files attached to the feedback */
    val attachments: Array<String>?

    constructor(`in`: Parcel) {
        // A null string in the parcel makes the !! throw, so category and description are never
        // null once built.
        category = `in`.readString()!!
        description = `in`.readString()!!
        // Any byte other than 1 reads as false, matching the 1 or 0 that writeToParcel writes.
        includeLogs = `in`.readByte().toInt() == 1
        attachments = `in`.createStringArray()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        dest.writeString(description)
        dest.writeByte(if (includeLogs) 1.toByte() else 0.toByte())
        dest.writeStringArray(attachments)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || Report::class.java != other.javaClass) return false
        val report = other as Report
        if (includeLogs != report.includeLogs) return false
        if (category != report.category) return false
        // contentEquals compares the attachment arrays element by element and treats two null
        // arrays as equal.
        return if (description != report.description) false else attachments.contentEquals(report.attachments)
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + if (includeLogs) 1 else 0
        result = 31 * result + attachments.contentHashCode()
        return result
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Report> = object : Parcelable.Creator<Report> {
            override fun createFromParcel(`in`: Parcel) = Report(`in`)
            override fun newArray(size: Int): Array<Report?> = arrayOfNulls(size)
        }
    }
}
