/*
 * Copies fields one to one between app models and Room entities. SecretContact.toEntity passes no
 * id, leaving it to the entity's default. lastCalledTimestamp and hasCallLog are not carried over.
 */
package app.mapper

import app.model.ContactPosterModel
import app.model.SecretContact
import com.elrero.oneui.domain.entity.ContactPosterEntity
import com.elrero.oneui.domain.entity.SecretContactEntity

fun ContactPosterModel.toEntity() = ContactPosterEntity(photoId, contactId, path, isUseLocal)

fun ContactPosterEntity.toModel() = ContactPosterModel(photoId, contactId, path, isUseLocal)

fun SecretContact.toEntity() = SecretContactEntity(phoneNumber = number, name = name)

fun SecretContactEntity.toModel() = SecretContact(phoneNumber, name)
