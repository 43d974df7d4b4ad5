package app.storage

import android.content.Context
import java.io.File

/**
 * File named [fileName] inside the `datastore` directory under [Context.getFilesDir].
 */
fun Context.datastoreFile(fileName: String): File =
    File(applicationContext.filesDir, "datastore/$fileName")
