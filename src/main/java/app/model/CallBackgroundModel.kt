/*
 * Describes a call background by string id and resource, with a using flag that defaults to false.
 */
package app.model

data class CallBackgroundModel(
    val id: String,
    var resource: Int,
    var using: Boolean = false
)
