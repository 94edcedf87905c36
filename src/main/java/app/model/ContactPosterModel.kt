/*
 * Ties a read-only contactId to a mutable photoId, path and isUseLocal flag.
 */
package app.model

data class ContactPosterModel(
    var photoId: Int,
    val contactId: Int,
    var path: String,
    var isUseLocal: Boolean
)
