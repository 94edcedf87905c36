package com.elrero.oneui.domain.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of contact_secret_table. */
@Entity(tableName = "contact_secret_table")
data class SecretContactEntity(
    val phoneNumber: String,
    val name: String,
    @PrimaryKey(autoGenerate = true) val id: Int = 0
)
