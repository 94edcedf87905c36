package model

/**
 * What the app knows of the other side of a call: the number, and the contact it belongs to once
 * looked up ([hasContact]). In a conference row it also tells whether that leg can be split off or
 * hung up.
 */
class CallRecorder {
    var id: String = ""
    var number: String = ""
    var name: String = ""
    var photoUri: String = ""
    var contactId: Int = -1
    var hasContact: Boolean = false
    var canSplit: Boolean = false
    var canDisconnect: Boolean = false
}
