/*
 * Holds one contact phone number and flattens it to an Android Parcel so it can pass between
 * components. writeToParcel and CREATOR.createFromParcel handle the same six fields in the same
 * order, so each relies on the other to keep that order.
 */
package com.elrero.core.data.model.contacts

import android.os.Parcel
import android.os.Parcelable

/**
 * Model for a contact's phone number.
 */
data class PhoneNumber(
    val number: String,
    val type: Int,
    val label: String,
    val normalizedNumber: String = "",
    val contactId: Int = -1,
    private val displayName: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes all six fields in declaration order. createFromParcel reads them back in exactly this
     * sequence, so adding or reordering a field here needs the same change there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(number)
        writeInt(type)
        writeString(label)
        writeString(normalizedNumber)
        writeInt(contactId)
        writeString(displayName)
    }

    companion object CREATOR : Parcelable.Creator<PhoneNumber> {
        override fun createFromParcel(parcel: Parcel): PhoneNumber = with(parcel) {
            // Rebuilds the instance by position. If this order ever drifted from writeToParcel,
            // values would land in the wrong fields or the non-null string assertions would fail.
            PhoneNumber(
                number = readString()!!,
                type = readInt(),
                label = readString()!!,
                normalizedNumber = readString()!!,
                contactId = readInt(),
                displayName = readString()!!
            )
        }

        override fun newArray(size: Int): Array<out PhoneNumber?> {
            return arrayOfNulls(size)
        }
    }
}
