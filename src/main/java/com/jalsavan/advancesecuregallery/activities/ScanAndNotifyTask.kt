/*
 * Asks the system media scanner to index the given file under a wildcard MIME type, then passes
 * the source and target files to scanMediaFile on the preview activity.
 */
package com.jalsavan.advancesecuregallery.activities

import android.media.MediaScannerConnection
import android.net.Uri
import app.dialog.scanMediaFile
import java.io.File

class ScanAndNotifyTask(
    private val activity: AllItemPreViewActivity,
    private val file: File,
    private val sourceFile: File
) {
    fun run() {
        val mimeTypes = arrayOf("*/*")
        MediaScannerConnection.scanFile(activity, arrayOf(file.path), mimeTypes) { path, uri ->
            onMediaScanned(path, uri)
        }
        // Runs right after the scan starts, without waiting for the callback, because scanFile
        // returns before scanning finishes.
        activity.scanMediaFile(activity, sourceFile, file)
    }

    // Nothing to do once the scan completes.
    private fun onMediaScanned(path: String?, uri: Uri?) {
    }
}
