package app.dialog

import android.content.Context
import app.storage.datastoreFile
import java.io.File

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

    /** The file to read for [path]: the path itself, or, once the item is hidden, its copy in the hidden folder. */
    fun resolvePath(context: Context, path: String): String {
        val hidden = File(AppConstants.hiddenFilesDirectory, File(path).name)
        return if (!File(path).exists() && hidden.exists()) hidden.path else path
    }
}
