package model

/** A choice of a radio list dialog: its text and the value stored when it is picked. */
data class DisplayStyleItem(val label: String, val value: Int)
