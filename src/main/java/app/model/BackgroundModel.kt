/*
 * Pairs a resource id with a mutable flag marking whether this background is selected.
 */
package app.model

data class BackgroundModel(
    var resId: Int,
    var isSelected : Boolean
)
