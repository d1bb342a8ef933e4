// Stand-in for Firebase Analytics, whose backend can't be reached from here: each event is written
// to the log under the tag "FirebaseAnalytics".
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics {
    fun logEvent(name: String, params: Bundle?) {
        Log.i("FirebaseAnalytics", "Logging event: $name ${params ?: ""}".trim())
    }
}
