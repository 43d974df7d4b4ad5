package app.dialog

import android.content.Context
import app.storage.datastoreFile

/**
 * Keeps the server's ad configuration (JSON) in the app's datastore file named by
 * [AppConstants.getAdDataFileName].
 */
object HiddenFileChecker {
    fun clearAdData(context: Context) {
        context.datastoreFile(AppConstants.getAdDataFileName()).delete()
    }

    fun saveAdData(context: Context, json: String) {
        val file = context.datastoreFile(AppConstants.getAdDataFileName())
        file.parentFile?.mkdirs()
        file.writeText(json)
    }
}
