package base

import android.app.Application

/**
 * The in-house module's application class, which the app's own application class extends.
 */
open class BaseApp : Application()
