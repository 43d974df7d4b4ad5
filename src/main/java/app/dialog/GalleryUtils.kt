/*
 * Top-level helpers for a gallery that keeps media in its own folders: they move files between
 * device folders, a hidden folder and a trash folder, save and decode bitmaps, query MediaStore,
 * and format sizes, durations and times. Hiding and trashing pick a target name through freeFile
 * so no file is overwritten, and each successful move writes a database record that pairs the old
 * path with the new one. restoreFiles reads the trash records back to move files home. Saved and
 * moved paths are handed to the media scanner so the system index follows the disk. The remaining
 * helpers stand alone: sharing, notifications, keyboard, status bar, network and installer checks.
 */
package app.dialog

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.jalsavan.advancesecuregallery.R.color as AppColorResources
import com.jalsavan.advancesecuregallery.R.drawable as AppDrawableResources
import com.jalsavan.advancesecuregallery.R.string as AppStringResources
import app.logging.Logger
import app.viewmodel.AlbumViewModel

import com.common.module.storage.AppPref
import com.google.firebase.messaging.FirebaseMessaging
import com.jalsavan.advancesecuregallery.activities.SplashActivity
import com.jalsavan.advancesecuregallery.datalayers.database.GalleryInfoDatabase
import com.jalsavan.advancesecuregallery.datalayers.models.DeleteFileModel
import com.jalsavan.advancesecuregallery.datalayers.models.HideImageModel
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList

/**
 * Moves trashed files back, using the trash records read once at the start; albumViewModel is not
 * used here.
 */
fun restoreFiles(lstRestoreFile: ArrayList<ImageModel>, context: Context, albumViewModel: AlbumViewModel?) {
    val db = GalleryInfoDatabase.getDatabase(context)
    val galleryInfoDao = db.galleryInfoDao
    // Read once before the loop, so records written during this call are not seen.
    val lstDeleteFile = galleryInfoDao.getAllDeleteFile()
    for (item in lstRestoreFile) {
        val imageToDeleteIoFile = File(item.path)
        val lstDeleteFileDataModel =
            lstDeleteFile.filter { it.deletedImagePath == item.path }
        if (lstDeleteFileDataModel.isNotEmpty()) {
            for (images in lstDeleteFileDataModel) {
                val path = File(images.oldImagePath).parentFile
                // When the original folder still exists the file returns to its exact old path;
                // otherwise it goes to the public Pictures folder under its trashed name, which
                // may carry a freeFile suffix.
                val restored = if (path != null && path.exists()) {
                    imageToDeleteIoFile.renameTo(File(images.oldImagePath))
                } else {
                    imageToDeleteIoFile.renameTo(
                        File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            imageToDeleteIoFile.name
                        )
                    )
                }
                // The record is removed only once the file has moved; a failed rename keeps it for
                // another restore.
                if (restored) galleryInfoDao.removeDeleteFile(images.oldImagePath)
            }
        } else {
            if (!File(AppConstants.securePhotosDirectory).exists()) {
                File(AppConstants.securePhotosDirectory).mkdir()
            }
            val newImage = File(
                AppConstants.securePhotosDirectory,
                imageToDeleteIoFile.name
            )
        }
    }
}

/**
 * Writes the bitmap as a full-quality JPEG and returns its path, or null when opening, writing or
 * compressing fails.
 */
fun Context.saveBitmap(bitmap: Bitmap, isMainFolder: Boolean): String? {
    // All three folders are created up front on every call, whichever one the file goes into.
    val dir = File(AppConstants.securePhotosDirectory)
    if (!dir.exists()) {
        dir.mkdirs()
    }
    val dirImages = File(AppConstants.imagesDirectory)
    if (!dirImages.exists()) {
        dirImages.mkdirs()
    }
    val dirTemp = File(AppConstants.tempDirectory)
    if (!dirTemp.exists()) {
        dirTemp.mkdirs()
    }

    // The name carries the current time in milliseconds, e.g. img1000.jpg at millis 1000 in the
    // images folder, or temp1000.jpg in the temp folder when isMainFolder is false.
    val file =
        if (isMainFolder) File(dirImages, "img" + System.currentTimeMillis() + ".jpg") else File(
            dirTemp, "temp" + System.currentTimeMillis() + ".jpg"
        )

    try {
        val outPut = FileOutputStream(file)
        val written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outPut)
        outPut.flush()
        outPut.close()
        // A failed write (a full or read-only storage) returns null, as saveBitmapToFolder does.
        if (!written) return null
    } catch (e: Exception) {
        return null
    }

    // Scanning is asynchronous with no callback, so the path is returned before the media index
    // may include it.
    MediaScannerConnection.scanFile(this, arrayOf(file.path), null, null)

    return file.path
}

/**
 * Writes a full-quality PNG into a subfolder of the secure photos folder, creating it if missing;
 * an existing file named fileName is truncated and replaced.
 */
fun Context.saveBitmapToFolder(
    bitmap: Bitmap,
    folderName: String,
    fileName: String
): String? {
    val dir = File("${AppConstants.securePhotosDirectory}/$folderName")
    if (!dir.exists()) {
        dir.mkdirs()
    }
    val file = File(dir, fileName)
    try {
        val outPut = FileOutputStream(file)
        val written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outPut)
        outPut.flush()
        outPut.close()
        if (!written) return null
    } catch (e: Exception) {
        return null
    }
    MediaScannerConnection.scanFile(this, arrayOf(file.path), arrayOf("*/*"), null)
    return file.path
}

/**
 * Resolves a content Uri for the image path and launches an attach-data intent through the given
 * launcher, so the result comes back to the caller's callback.
 */
fun Context.shareImage(imagePath: String, shareImageLauncher: ActivityResultLauncher<Intent>) {
    val filePath = imagePath
    val selectedImage = File(filePath).absolutePath
    val cr = contentResolver
    var uri: Uri?
    val cursor = cr.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf(MediaStore.MediaColumns._ID),
        MediaStore.MediaColumns.DATA + "=? ",
        arrayOf(selectedImage),
        null
    )
    // With no matching row, a new row holding only the DATA path is inserted, and its returned
    // Uri, which may be null, is shared.
    if (cursor != null && cursor.moveToFirst()) {
        val id = cursor.getInt(
            cursor
                .getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
        )
        cursor.close()
        val baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // The row id is appended to the images collection Uri, e.g. id 42 gives that collection
        // Uri followed by /42.
        uri = Uri.withAppendedPath(baseUri, "" + id)
    } else {
        cursor?.close()
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DATA, selectedImage)
        uri = contentResolver.insert(
            MediaStore
                .Images.Media.EXTERNAL_CONTENT_URI, values
        )
    }
    val shareIntent = Intent("android.intent.action.ATTACH_DATA")
    shareIntent.setDataAndType(uri, "image/*")
    // The text is the app's share message followed by a store link built from packageName.
    shareIntent.putExtra(
        Intent.EXTRA_TEXT,
        getString(AppStringResources.shareAppMessage) + "\n\nhttps://play.google.com/store/apps/details?id=" + packageName
    )
    shareIntent.putExtra("mimeType", "image/*")
    // Lets the receiving app read the content Uri without holding storage permission itself.
    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    shareImageLauncher.launch(shareIntent)
}

/**
 * Shares plain text plus the store link through a chooser titled "Share Images", launched via the
 * caller's launcher.
 */
fun Context.shareText(shareText: String, shareImageLauncher: ActivityResultLauncher<Intent>) {
    val sharingIntent = Intent()
    sharingIntent.action = Intent.ACTION_SEND
    sharingIntent.putExtra(
        Intent.EXTRA_TEXT, shareText + "\n\nhttps://play.google.com/store/apps/details?id=" + packageName
    )
    sharingIntent.type = "text/plain"
    val shareIntent = Intent.createChooser(sharingIntent, "Share Images")
    shareImageLauncher.launch(shareIntent)
}

fun Activity.showKeyboard(view: View?) {
    val imm =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT asks for the keyboard without forcing it; a null view means no window is
    // targeted.
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Posts a notification whose tap opens intent; on Android O and later it first creates or updates
 * the channel named channelId.
 */
fun Context.showNotification(
    channelId: String,
    notificationId: Int,
    title: String,
    message: String,
    intent: Intent
) {
    val mNotificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Request code 0 is shared by every call, and FLAG_ONE_SHOT makes the PendingIntent usable for
    // one tap only; FLAG_IMMUTABLE is required from Android 12.
    val contentIntent = PendingIntent.getActivity(
        this, 0, intent,
        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
    )
    val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val pColor = ContextCompat.getColor(this, AppColorResources.notificationColor)
    // Channels exist only from Android O; below it, the builder's own sound, defaults and color
    // apply.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val notificationChannel = NotificationChannel(
            channelId,
            getString(AppStringResources.notificationChannelName),
            importance
        )
        notificationChannel.description = getString(AppStringResources.notificationChannelName)
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.enableVibration(true)
        notificationChannel.setShowBadge(true)
        notificationChannel.setShowBadge(true)
        mNotificationManager.createNotificationChannel(notificationChannel)
    }
    val builder = NotificationCompat.Builder(this, channelId)
    builder.setSmallIcon(AppDrawableResources.notificationIcon)
    builder.setContentTitle(title).setContentText(message)
    // BigTextStyle lets a long message expand past the single collapsed line.
    builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
    builder.setAutoCancel(true)
    builder.setSound(alarmSound)
    builder.setDefaults(-1)
    builder.setColor(pColor)
    builder.setContentIntent(contentIntent)
    // Reusing a notificationId replaces the notification already shown under it.
    mNotificationManager.notify(notificationId, builder.build())
}

/**
 * Converts a 24-hour hour to 12-hour text: 0 becomes 12 AM, 12 stays 12 PM, 15 with min 7 gives "3
 * : 7 PM", and minutes are printed unpadded.
 */
fun Context.formatTimeAmPm(hour: Int, min: Int): String {
    val modelHour: Int
    val time: String
    if (hour > 12) {
        modelHour = hour - 12
        time = "PM"
    } else if (hour == 0) {
        modelHour = hour + 12
        time = "AM"
    } else if (hour == 12) {
        modelHour = hour
        time = "PM"
    } else {
        modelHour = hour
        time = "AM"
    }
    return "$modelHour : $min $time"
}

/**
 * True only when the installer's package name contains one of the listed entries, checked
 * case-sensitively; no installer or an unknown package gives false.
 */
fun Context.isInstalledFromStore(): Boolean {
    val approvedTrustedStores = listOf(
        "com.android.vending",
        "com.google.android.feedback",
        "com.sec.android.app.samsungapps",
        "com.realmestore.app",
        "com.amazon.venezia",
        "vivo",
        "xiaomi",
        "com.heytap.market"
    )
    return try {
        // Android R and later report the initiating installer through getInstallSourceInfo; older
        // versions use getInstallerPackageName.
        val installerPackageName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            packageManager?.getInstallSourceInfo(packageName)?.initiatingPackageName
        } else {
            packageManager?.getInstallerPackageName(packageName)
        }
        installerPackageName?.let {
            approvedTrustedStores.any { s ->
                installerPackageName.contains(s, ignoreCase = false)
            }
        } ?: false
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * Returns the file's MD5 as 32 lowercase hex characters, or null when MD5 is unavailable or the
 * file is missing; a read error is rethrown as RuntimeException.
 */
fun md5(file: File?): String? {
    val MD_SIZE = 8192
    var digest: MessageDigest? = null
    try {
        digest = MessageDigest.getInstance("MD5")
    } catch (e: NoSuchAlgorithmException) {
        return null
    }
    var `is`: InputStream? = null
    try {
        `is` = FileInputStream(file)
    } catch (e: FileNotFoundException) {
        return null
    }
    val buffer = ByteArray(MD_SIZE)
    try {
        // Reads in 8192-byte chunks until read returns -1 at end of stream.
        var read = `is`.read(buffer)
        while (read > 0) {
            digest.update(buffer, 0, read)
            read = `is`.read(buffer)
        }
        val md5 = digest.digest()
        val bi = BigInteger(1, md5)
        // BigInteger drops leading zeros, so %32s pads on the left with spaces, which become '0',
        // e.g. a hash starting 0a keeps its leading zero.
        return String.format("%32s", bi.toString(16)).replace(' ', '0')
    } catch (e: IOException) {
        throw RuntimeException("Unable to process file for MD5", e)
    } finally {
        try {
            `is`.close()
        } catch (e: IOException) {
        }
    }
}

/**
 * Turns dark status bar icons on or off without touching the other appearance bits.
 */
fun Context.setLightStatusBar(window: Window, isLightStatusBar: Boolean) {
    if (Build.VERSION.SDK_INT >= 30) {
        // The second argument is the mask, so only the light-status-bar bit is written; passing 0
        // as the value clears it.
        window.insetsController?.setSystemBarsAppearance(
            if (isLightStatusBar) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    } else {
        val decorView = window.decorView
        // Only the light-status-bar flag changes; the other system UI flags stay.
        decorView.systemUiVisibility = if (isLightStatusBar)
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

/**
 * Makes sure the hidden files folder exists and returns whether it does or was just created.
 */
fun ensureAppFolder(): Boolean {
    val folder = File(AppConstants.hiddenFilesDirectory)
    return when {
        folder.exists() -> true
        else -> {
            // Only one missing parent level is created; if a higher ancestor is missing, mkdir
            // fails and false is returned.
            if (folder.parentFile?.exists() == false)
                folder.parentFile?.mkdir()
            folder.mkdir()
        }
    }
}

/**
 * Builds an intent that starts the splash screen in a fresh task, clearing any existing one, and
 * flags the launch as coming from a notification.
 */
fun Context.createSplashIntent(): Intent {
    val launchIntent = Intent(this, SplashActivity::class.java)
    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    launchIntent.putExtra(AppConstants.launchedFromNotificationKey, true)
    return launchIntent
}

/**
 * Deletes the messaging token only when the stored REMOVE_ADS_KEY preference is true; otherwise
 * nothing happens.
 */
fun resetPushToken() {
    val sharedPreferences: SharedPreferences = AppPref.getInstance().sharedPreferences
    if (sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) {
        FirebaseMessaging.getInstance().deleteToken()
    }
}

/**
 * Returns the last four characters of the string, or an empty string for null.
 */
fun Context.lastFourChars(string: String?): String {
    return string?.substring(string.length - 4, string.length) ?: ""
}

/**
 * Values above 1024 KiB use MB or GB, smaller ones use KB; e.g. 2048 bytes gives "2.00 KB" and
 * 5,242,880 bytes gives 5120 KiB, so "5.00 MB".
 */
fun Context.formatFileSize(bytes: Long): String {
    return if (bytes / 1024 > 1024) {
        // The factor is about 1/1048576, turning bytes into MiB; above 1024 MB the value is
        // divided again into GB.
        val fileSizeInMB = bytes * 0.00000095367432
        if (fileSizeInMB > 1024) {
            val fileSizeInGB = fileSizeInMB / 1024
            String.format("%.2f GB", fileSizeInGB.toFloat())
        } else {
            String.format("%.2f MB", fileSizeInMB.toFloat())
        }
    } else {
        val fileSizeInKB = bytes * 0.0009765625
        String.format("%.2f KB", fileSizeInKB.toFloat())
    }
}

/**
 * Splits milliseconds into hours, minutes and seconds, e.g. 3,725,000 gives "01:02:05" and 65,000
 * gives "01:05"; hours appear only when nonzero.
 */
fun Context.formatDuration(timeInMillis: Long): String {
    val durationInSeconds = timeInMillis / 1000
    val hours = durationInSeconds / 3600
    val minutes = (durationInSeconds % 3600) / 60
    val seconds = durationInSeconds % 60

    return if (hours == 0L) {
        String.format("%02d:%02d", minutes, seconds)
    } else {
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }
}

/**
 * Decodes the image at most about 3000 pixels on its long side, or null for a null Uri, a missing
 * file or an undecodable stream.
 */
fun Context.decodeSampledBitmap(imageUri: Uri?): Bitmap? {
    if (imageUri == null) return null
    try {
        val o = BitmapFactory.Options()
        // The first pass reads only the dimensions into o, without allocating pixels.
        o.inJustDecodeBounds = true
        contentResolver.openInputStream(imageUri)?.use {
            BitmapFactory.decodeStream(
                it,
                null,
                o
            )
        }
        var scale = 0
        val REQUIRED_SIZE = 3000.0
        if (Math.max(o.outHeight, o.outWidth) > REQUIRED_SIZE) {
            // e.g. 8000 x 6000 gives ceil(8000 / 3000) = 3; at or under 3000 the scale stays 0,
            // which decodes at full size.
            scale = Math.ceil(Math.max(o.outHeight, o.outWidth) / REQUIRED_SIZE).toInt()
        }
        // A second stream is opened because the first was consumed and closed by the bounds pass.
        val inputStream = contentResolver.openInputStream(imageUri)
        o.inJustDecodeBounds = false
        o.inSampleSize = scale
        return inputStream?.use { BitmapFactory.decodeStream(it, null, o) }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    }
    return null
}

/**
 * Draws the view into a new ARGB_8888 bitmap of its current size; the view must already be laid
 * out, since a zero width or height makes createBitmap throw.
 */
fun Context.viewToBitmap(view: View): Bitmap {
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    view.draw(canvas)
    return bitmap
}

/**
 * Anything under one second shows as "00:01"; otherwise the same hour, minute and second split as
 * formatDuration, e.g. 59,999 gives "00:59".
 */
fun Context.formatElapsed(timeInMillis: Long): String {
    return if (timeInMillis < 1000) {
        String.format("%02d:%02d", 0, 1)
    } else {
        val durationInSec = timeInMillis / 1000
        val hour: Long = durationInSec / 3600
        val min: Long = (durationInSec - hour * 3600) / 60
        // This equals durationInSec modulo 60, e.g. 3725 seconds leaves 5.
        val sec: Long = durationInSec - (hour * 3600 + 60 * ((durationInSec - hour * 3600) / 60))

        if (hour == 0L) {
            String.format("%02d:%02d", min, sec)
        } else {
            String.format("%02d:%02d:%02d", hour, min, sec)
        }
    }
}

/**
 * Returns the MediaStore _ID of the row whose DATA path equals videoUrl in the external files
 * collection, or 0 when the path is null or has no row.
 */
fun Context.getMediaId(videoUrl: String?): Int {
    videoUrl?.let {
        val cr = contentResolver

        val projection = arrayOf(MediaStore.Images.ImageColumns._ID)
        val cursor = cr.query(
            MediaStore.Files.getContentUri("external"),
            projection,
            MediaStore.Images.ImageColumns.DATA + "=?",
            arrayOf(it),
            null
        )
        if (cursor != null && cursor.moveToFirst()) {
            val columnIndex = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID))
            cursor.close()
            return columnIndex
        }
        cursor?.close()
    }
    return 0
}

/**
 * Builds an ImageModel from the first MediaStore row whose _data equals path, or returns null when
 * the query fails or finds no row.
 */
fun Context.loadImageModel(path: String): ImageModel? {
    val cursor = contentResolver.query(
        AppConstants.filesContentUri,
        AppConstants.mediaProjection,
        "_data =? ",
        arrayOf(path),
        null
    )

    // use closes the cursor on every way out, the return of the first row too.
    cursor?.use {
        val idColumn = it.getColumnIndexOrThrow(AppConstants.mediaColumnId)
        val mediaTypeColumn = it.getColumnIndexOrThrow(AppConstants.mediaColumnMediaType)
        val dataColumn = it.getColumnIndexOrThrow(AppConstants.mediaColumnData)
        val titleColumn = it.getColumnIndexOrThrow(AppConstants.mediaColumnTitle)
        val videoDurationColumn = it.getColumnIndexOrThrow(AppConstants.mediaColumnDuration)
        val sizeColumn = it.getColumnIndexOrThrow(AppConstants.mediaColumnSize)
        val folderNameColumn =
            it.getColumnIndexOrThrow(AppConstants.mediaColumnBucketDisplayName)
        val dateModifiedColumn =
            it.getColumnIndexOrThrow(AppConstants.mediaColumnDateModified)
        val dateColumn = it.getColumnIndexOrThrow(AppConstants.mediaColumnDateTaken)


        // The loop returns on the first row, so at most one row is read.
        while (it.moveToNext()) {
            val filePath: String? = it.getString(dataColumn)
            val title: String? = it.getString(titleColumn)
            val folder: String? =
                if (it.getString(folderNameColumn) == null) "Other" else it.getString(folderNameColumn)

            val id: Int = it.getInt(idColumn)
            var timestamp = it.getLong(dateModifiedColumn)


            // MediaStore may report the date in seconds
            if (timestamp.toString().length <= 10) {
                timestamp *= 1000
            }
            val size: Long = it.getLong(sizeColumn)


            val videoTimeStamp: Long = it.getLong(dateColumn)
            // Falls back to the date-taken column, then to the file's last-modified time when both
            // are 0.
            if (timestamp == 0L) {
                timestamp = videoTimeStamp
            }


            if (timestamp == 0L) {
                val file = File(filePath)
                timestamp = file.lastModified()
            }
            val currentTime: String? = AppConstants.getDateFormat().format(timestamp)

            val mediaType = it.getInt(mediaTypeColumn)
            val imageModel = ImageModel(
                id,
                title!!,
                currentTime!!,
                filePath!!,
                false,
                dateInLong = timestamp,
                albumName = folder!!,
                fileSize = size
            )
            // Any media type other than image is treated as video.
            if (mediaType != MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                val videoDuration = it.getString(videoDurationColumn)
                imageModel.videoFlag = true
                videoDuration?.let {
                    // The duration column is read as milliseconds; when it is null the retriever
                    // reads it from the file, and a failure there leaves videoDuration unset.
                    imageModel.videoDuration = formatDuration(videoDuration.toLong())
                } ?: run {
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(this@loadImageModel, Uri.parse(filePath))
                        val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        imageModel.videoDuration = formatDuration(time?.toLongOrNull() ?: 0)
                    } catch (e: Exception) {
                    } finally {
                        retriever.release()
                    }
                }
            }
            return imageModel

        }
    }
    cursor?.close()
    return null
}

/**
 * Returns the system navigation bar height in pixels when the real display height exceeds the
 * usable height, and 0 otherwise or when the system dimension is not found.
 */
fun getNavigationBarHeight(context: Activity): Int {
    val realSize = Point()
    val usableSize = Point()
    val metrics = DisplayMetrics()
    context.windowManager.defaultDisplay.getRealMetrics(metrics)
    realSize.x = metrics.widthPixels
    realSize.y = metrics.heightPixels
    context.windowManager.defaultDisplay.getSize(usableSize)
    if (realSize.y != usableSize.y) {
        val resources: Resources = context.resources
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId)
        }
    }
    return 0
}

/**
 * Returns the video length in milliseconds, or -1 when the duration is missing or reading fails.
 */
fun getVideoDuration(videoUri: String?): Int {
    return try {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(videoUri)
        val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        retriever.release()
        if (time != null) time.toInt() else -1
    } catch (e: Exception) {
        e.printStackTrace()
        -1
    }
}

/**
 * Hides the soft keyboard for the focused view; with no focused view there is no window token, so
 * it returns early.
 */
fun Activity.hideKeyboard() {
    try {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (currentFocus == null) {
            return
        }
        imm.hideSoftInputFromWindow(
            currentFocus?.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    } catch (ignored: Exception) {
        ignored.printStackTrace()
    }
}

/**
 * Hides the keyboard using the given view's window token; errors are logged instead of thrown.
 */
fun Activity.hideKeyboardFromView(view: View?) {
    try {
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    } catch (e: Exception) {
        Logger.log("KeyBoardUtil", e.toString())
    }
}

/**
 * True only when the active network reports a validated connection; no active network or any error
 * gives false.
 */
fun Context.isNetworkAvailable(): Boolean {
    return try {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            ?: false
    } catch (e: Exception) {
        try {
            e.printStackTrace()
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
}

/**
 * Moves each selected file into the hidden folder and records its old and new path; files whose
 * rename fails stay where they are, and prgDailog and albumViewModel are not otherwise used.
 */
suspend fun moveSelectedFiles(
    selectedItems: List<ImageModel>,
    prgDailog: Context?,
    albumViewModel: AlbumViewModel?
) {
    ensureAppFolder()
    // Selection is cleared on every item before any file moves; each file keeps its name inside
    // the hidden folder unless a hidden file already has it.
    for (item: ImageModel in selectedItems) {
        item.isSelected = false
    }
    val items: List<ImageModel> = selectedItems
    for (item: ImageModel in items) {
        val fileToMove = File(item.path)
        val hiddenFile = freeFile(AppConstants.hiddenFilesDirectory, fileToMove.name)
        // Each hidden file keeps a record of where it was, which restore reads; MediaStore drops
        // the row of the path it left.
        if (fileToMove.renameTo(hiddenFile) && prgDailog != null) {
            GalleryInfoDatabase.getDatabase(prgDailog).galleryInfoDao
                .insertHideImage(HideImageModel(item.path, hiddenFile.path))
            MediaScannerConnection.scanFile(prgDailog, arrayOf(item.path), null, null)
        }
    }
}

/**
 * [name] in [folder], or, when a file there has that name, the name with the time added as copies
 * are named (photo.jpg becomes photo_<millis>.jpg), so that no file is overwritten.
 */
fun freeFile(folder: String, name: String): File {
    var file = File(folder, name)
    val base = file.nameWithoutExtension
    val extension = if (file.extension.isEmpty()) "" else "." + file.extension
    var stamp = System.currentTimeMillis()
    while (file.exists()) file = File(folder, base + "_" + stamp++ + extension)
    return file
}

/**
 * Moves each file into the trash folder under a free name and records the original and trashed
 * paths, which restoreFiles reads back; the view model is then refreshed with the full input list.
 */
fun moveToTrash(lstImageModel: ArrayList<ImageModel>, context: Context, albumViewModel: AlbumViewModel?) {
    lstImageModel.forEach { it.isSelected = false }
    val lstImagesToDelete = arrayListOf<String>()
    val db = GalleryInfoDatabase.getDatabase(context)
    val galleryInfoDao = db.galleryInfoDao
    val items = lstImageModel
    for (item in items) {
        val deleteImage = File(item.path)
        val newImage = freeFile(AppConstants.deletedFilesDirectory, deleteImage.name)
        if (deleteImage.renameTo(newImage)) {
            lstImagesToDelete.add(deleteImage.path)
            val dbDeleteFileModel = DeleteFileModel(item.path, newImage.path)
            galleryInfoDao.insertDeleteFile(dbDeleteFileModel)
        }
    }
    albumViewModel?.refreshAfterMove(context, lstImageModel, false)
}

/**
 * Asks the media scanner to index newFile through a broadcast sent on context.
 */
fun Context.scanMediaFile(context: Context, oldFile: File, newFile: File) {
    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
    intent.data = Uri.fromFile(newFile)
    context.sendBroadcast(intent)
}

/**
 * Opens this app's system details page; a positive requestCode returns a result to
 * onActivityResult, 0 or less starts it plainly.
 */
fun Activity.openAppSettings(requestCode: Int) {
    val i = Intent()
    i.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
    i.data = Uri.fromParts("package", packageName, null)
    if (requestCode > 0)
        startActivityForResult(i, requestCode)
    else
        startActivity(i)
}

/**
 * Parses "h:m:s" or "m:s" into milliseconds, e.g. "01:02:05" gives 3,725,000 and "02:05" gives
 * 125,000; other part counts throw, and non-numeric parts throw NumberFormatException.
 */
fun Context.parseTimeToMillis(timeString: String): Long {
    val parts = timeString.split(":")
    return when (parts.size) {
        3 -> (parts[0].toLong() * 3600 + parts[1].toLong() * 60 + parts[2].toLong()) * 1000
        2 -> (parts[0].toLong() * 60 + parts[1].toLong()) * 1000
        else -> throw IllegalArgumentException("Invalid time format")
    }
}

/**
 * Deletes the file, ignoring whether deletion succeeded, then asks the DAO to remove the trash
 * record for that path.
 */
fun deleteImage(imageModel: ImageModel, context: Context) {
    val deleteImage = File(imageModel.path)
    deleteImage.delete()
    val db = GalleryInfoDatabase.getDatabase(context)
    db.galleryInfoDao.removeDeleteFile(imageModel.path)
}

fun Context.scaleValue(targetNumber: Int, value: Int): Int {
    // value is cut to whole thousands before scaling, e.g. targetNumber 50 and value 12,500 give
    // 12 * 0.5 = 6, so 6000.
    return ((targetNumber.toDouble() / 100) * (value / 1000)).toInt() * 1000
}

/**
 * Opens the app's store page through the market scheme, falling back to the web page when no app
 * handles that scheme.
 */
fun Context.openPlayStore() {
    val uri = Uri.parse("market://details?id=" + packageName)
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
    // NO_HISTORY keeps the store page off the back stack, and the NEW_TASK, MULTIPLE_TASK and
    // NEW_DOCUMENT flags open it in its own task.
    goToMarket.addFlags(
        Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
    )
    try {
        startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)
            )
        )
    }
}
