// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served here): a message's data pairs.
package com.google.firebase.messaging

class RemoteMessage(private val data: Map<String, String>) {
    fun getData(): Map<String, String> = data
}
