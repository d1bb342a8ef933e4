// Stand-in for Firebase Remote Config, whose backend can't be reached from here. Defaults come
// from an XML resource of <entry><key>…</key><value>…</value></entry> pairs. The remote side is a
// local properties file named by the system property "remoteconfig.file": fetchAndActivate reads
// and activates its values (true when it activated any); without the property it succeeds with
// nothing new, and a file that can't be read fails the task. A getter returns the activated
// value, else the default, else false / 0.0 / "".
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.IOException
import java.util.Properties

class FirebaseRemoteConfig private constructor(private val app: FirebaseApp) {
    private val defaults = HashMap<String, String>()
    private val activated = HashMap<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parser = app.applicationContext.resources.getXml(resourceId)
        var key: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "key" -> key = parser.nextText().trim()
                "value" -> key?.let { defaults[it] = parser.nextText() }
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> {
        val path = System.getProperty(FILE_PROPERTY) ?: return Tasks.forResult(false)
        val fetched = Properties()
        try {
            File(path).reader(Charsets.UTF_8).use { fetched.load(it) }
        } catch (e: IOException) {
            return Tasks.forException(e)
        }
        activated.clear()
        fetched.stringPropertyNames().forEach { activated[it] = fetched.getProperty(it) }
        return Tasks.forResult(activated.isNotEmpty())
    }

    private fun value(key: String): String? = activated[key] ?: defaults[key]

    fun getBoolean(key: String): Boolean = value(key)?.trim().toBoolean()

    fun getDouble(key: String): Double = value(key)?.trim()?.toDoubleOrNull() ?: 0.0

    fun getString(key: String): String = value(key) ?: ""

    companion object {
        const val FILE_PROPERTY = "remoteconfig.file"

        private var instance: FirebaseRemoteConfig? = null

        /** One instance for each initialised FirebaseApp. */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            return instance?.takeIf { it.app === app } ?: FirebaseRemoteConfig(app).also { instance = it }
        }
    }
}
