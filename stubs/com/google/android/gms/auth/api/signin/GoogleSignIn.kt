// Stand-in for Google Sign-In (not served here): there is no account service, so it always answers signed out.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task

object GoogleSignIn {
    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(options)

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = null

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> =
        Task.forException(IllegalStateException("signed out: no sign-in service"))
}

class GoogleSignInClient internal constructor(val options: GoogleSignInOptions) {
    /** An intent that no activity answers; its result is always signed out. */
    val signInIntent: Intent get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
}

class GoogleSignInAccount(val email: String?, val displayName: String?)

class GoogleSignInOptions private constructor(val requestsEmail: Boolean, val requestsProfile: Boolean) {
    class Builder(base: GoogleSignInOptions) {
        private var email = base.requestsEmail
        private var profile = base.requestsProfile
        fun requestEmail() = apply { email = true }
        fun requestProfile() = apply { profile = true }
        fun build() = GoogleSignInOptions(email, profile)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(requestsEmail = false, requestsProfile = false)
    }
}
