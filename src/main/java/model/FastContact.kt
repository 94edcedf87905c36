package model

/** A speed-dial slot (1 is voicemail) and the number, possibly empty, dialled from it. */
data class FastContact(val slot: Int, var phone: String) {
    var name: String = ""
}
