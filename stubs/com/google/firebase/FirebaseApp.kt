// Stand-in for Firebase's app object: it keeps the application context that the Remote Config
// stand-in reads its defaults resource with. The launcher initialises it.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var instance: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp {
            return FirebaseApp(context.applicationContext).also { instance = it }
        }

        @JvmStatic
        fun getInstance(): FirebaseApp = instance
            ?: throw IllegalStateException("FirebaseApp is not initialized: call FirebaseApp.initializeApp(Context) first")
    }
}
