package app.logging

import android.util.Log

/** Debug log of the app. */
object Logger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
