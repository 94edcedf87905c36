package com.elrero.oneui.domain.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of contact_poster_table: the poster picked for a contact (one per contact). */
@Entity(tableName = "contact_poster_table")
data class ContactPosterEntity(
    val photoId: Int,
    @PrimaryKey val contactId: Int,
    val path: String,
    val isUseLocal: Boolean
)
