package com.elrero.core.data.model.call

import android.os.Parcel
import android.os.Parcelable
import app.contacts.normalizePhoneNumber
import com.elrero.core.data.model.contacts.Email
import com.elrero.core.data.model.contacts.PhoneNumber

/**
 * One call-log row: who, when, how long, which way ([type] is a CallLog.Calls type) and on which
 * account ([simIndex], -1 when unknown). [neighbourIDs] holds the ids of the rows grouped under it.
 * The contact fields are filled in after the row is matched to a contact.
 */
data class RecentCall(
    val id: Int,
    var number: String,
    var name: String,
    var photoUri: String,
    var label: String,
    val timestamp: Long,
    val duration: Int,
    val type: Int,
    val neighbourIDs: ArrayList<Int>,
    val simIndex: Int,
    val specificNumber: String,
    val specificType: String,
    val location: String
) : Parcelable {
    var contactId: Int = -1
    var phoneNumbers: List<PhoneNumber> = emptyList()
    var emails: List<Email> = emptyList()
    /** The initials its row shows when the caller has no photo. */
    var initials: String = ""
    var timesContacted: Int = 0
    /** Ticked in the recent-call picker. */
    var isSelected: Boolean = false
    /** The calls grouped under this one (their ids are [neighbourIDs]), for the detail's history. */
    val groupedCalls: ArrayList<RecentCall> = ArrayList()
    /** The avatar colour of the matched contact, when it has one. */
    var color: Int? = null
    val normalizedNumber: String get() = number.normalizePhoneNumber()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(id)
        writeString(number)
        writeString(name)
        writeString(photoUri)
        writeString(label)
        writeLong(timestamp)
        writeInt(duration)
        writeInt(type)
        writeList(neighbourIDs)
        writeInt(simIndex)
        writeString(specificNumber)
        writeString(specificType)
        writeString(location)
        writeInt(contactId)
        writeTypedList(phoneNumbers)
        writeTypedList(groupedCalls)
    }

    companion object CREATOR : Parcelable.Creator<RecentCall> {
        override fun createFromParcel(parcel: Parcel): RecentCall = with(parcel) {
            RecentCall(
                readInt(), readString()!!, readString()!!, readString()!!, readString()!!, readLong(), readInt(), readInt(),
                ArrayList<Int>().also { readList(it, Int::class.java.classLoader, Int::class.javaObjectType) },
                readInt(), readString()!!, readString()!!, readString()!!
            ).also {
                it.contactId = readInt()
                it.phoneNumbers = createTypedArrayList(PhoneNumber.CREATOR)!!
                it.groupedCalls.addAll(createTypedArrayList(CREATOR)!!)
            }
        }

        override fun newArray(size: Int): Array<RecentCall?> = arrayOfNulls(size)
    }
}
