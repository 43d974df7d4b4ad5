package app.dialog

import android.app.Application
import android.util.Log

/**
 * Records which screens are opened and which events happen, to the device log.
 */
object AnalyticsLogger {
    private const val TAG = "Analytics"
    private var packageName = ""

    fun initialize(application: Application) {
        packageName = application.packageName
    }

    fun logScreen(screenName: String) {
        Log.i(TAG, "$packageName screen: $screenName")
    }

    fun logEvent(eventName: String) {
        Log.i(TAG, "$packageName event: $eventName")
    }
}
