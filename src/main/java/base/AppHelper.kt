package base

import android.app.Application

/**
 * Keeps the application for the in-house module's helpers.
 */
object AppHelper {
    lateinit var application: Application
        private set

    fun initialize(application: Application) {
        this.application = application
    }
}
