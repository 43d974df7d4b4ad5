package com.jalsavan.advancesecuregallery.activities

import android.app.Activity
import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import app.dialog.AppConstants
import app.gallery.location.ImageLocationCache
import com.jalsavan.advancesecuregallery.activities.TestSupport.app
import com.jalsavan.advancesecuregallery.datalayers.database.GalleryInfoDao
import com.jalsavan.advancesecuregallery.datalayers.database.GalleryInfoDatabase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.android.controller.ActivityController
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/**
 * The device around the gallery tests: a media store ("media" provider over one table of files),
 * photos and videos on shared storage, the app's database, and the way in from the home screen.
 */
object GalleryMedia {
    /** The system's media provider: rows of files, and the trash and write requests asked of it. */
    class Provider : ContentProvider() {
        lateinit var db: SQLiteDatabase
        val requests = mutableListOf<Pair<String, List<Uri>>>()
        val values = mutableListOf<ContentValues?>()

        /** The user confirms the newest request: its files deleted, or its rows trashed or restored. */
        fun confirm() {
            val (method, uris) = requests.last()
            for (id in uris.map { "${ContentUris.parseId(it)}" }) {
                if (method == "create_delete_request") {
                    db.query("files", arrayOf("_data"), "_id = ?", arrayOf(id), null, null, null).use { if (it.moveToFirst()) File(it.getString(0)).delete() }
                    db.delete("files", "_id = ?", arrayOf(id))
                } else db.update("files", values.last(), "_id = ?", arrayOf(id))
            }
        }

        override fun onCreate(): Boolean {
            db = SQLiteDatabase.create(null)
            db.execSQL(
                "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT, " +
                    "media_type INTEGER, duration TEXT, datetaken INTEGER, date_modified INTEGER, " +
                    "date_added INTEGER, bucket_display_name TEXT, _size INTEGER, mime_type TEXT, is_trashed INTEGER DEFAULT 0)"
            )
            return true
        }

        /** Trashed rows show only to queries that ask for them, as on a device. */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
            val shown = if (selection?.contains("is_trashed") == true) selection
            else listOfNotNull(selection?.let { "($it)" }, "is_trashed = 0").joinToString(" AND ")
            return db.query("files", projection, shown, args, null, null, sortOrder)
        }

        override fun insert(uri: Uri, values: ContentValues?): Uri =
            ContentUris.withAppendedId(uri, db.insert("files", null, values))

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) =
            db.update("files", values, selection, args)

        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = db.delete("files", selection, args)

        override fun getType(uri: Uri): String? = null

        /** MediaStore.createTrashRequest/createWriteRequest: the system's confirmation, as a PendingIntent. */
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
            @Suppress("DEPRECATION")
            val clip = extras?.getParcelable<ClipData>("clip_data")!!
            requests += method to (0 until clip.itemCount).map { clip.getItemAt(it).uri }
            @Suppress("DEPRECATION")
            values += extras.getParcelable("content_values")
            return Bundle().apply {
                putParcelable("result", PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE))
            }
        }
    }

    lateinit var provider: Provider

    val camera: File get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
    val pictures: File get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

    /**
     * Shared storage: where the app saw it first (AppConstants and the FileProvider keep their
     * paths for the whole run), emptied for each test.
     */
    private val storage: File get() = File(AppConstants.getStorageDirectories()[0]).parentFile!!

    /** A fresh device: media access, empty shared storage, media store and database, no ads. */
    fun setUp() {
        TestSupport.reset()
        storage.deleteRecursively()
        storage.mkdirs()
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath())
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath())
        // The app's own folder on shared storage exists, as on a device (AppConstants keeps its path).
        File(AppConstants.hiddenFilesDirectory).parentFile!!.mkdirs()
        TestSupport.grantMedia()
        provider = Robolectric.setupContentProvider(Provider::class.java, MediaStore.AUTHORITY)
        withDao { GalleryInfoDatabase.getDatabase(app).clearAllTables() }
    }

    /** Runs [block] off the main thread, as Room wants. */
    fun <T> withDao(block: (GalleryInfoDao) -> T): T =
        Executors.newSingleThreadExecutor().submit<T> { block(GalleryInfoDatabase.getDatabase(app).galleryInfoDao) }.get()

    /**
     * A photo (a real JPEG, with GPS when [latLong] is given) or a video on disk, listed in the
     * media store as taken on [day] (epoch milliseconds).
     */
    fun add(name: String, folder: File = camera, day: Long = DAY1, video: Boolean = false, latLong: Pair<Double, Double>? = null): File {
        folder.mkdirs()
        val file = File(folder, name)
        if (video) {
            file.writeBytes(ByteArray(64) { it.toByte() })
        } else {
            ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file)
            latLong?.let { ExifInterface(file.path).apply { setLatLong(it.first, it.second); saveAttributes() } }
        }
        provider.insert(AppConstants.getFilesContentUri(), ContentValues().apply {
            put("_data", file.path)
            put("title", file.nameWithoutExtension)
            put("media_type", if (video) MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO else MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
            if (video) put("duration", "5000")
            put("date_modified", day / 1000)
            put("datetaken", day)
            put("bucket_display_name", folder.name)
            put("_size", file.length())
        })
        return file
    }

    /** The home screen, with the shared media list loaded from the media store. */
    fun home(): MainActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rows = provider.db.query("files", null, "is_trashed = 0", null, null, null, null).use { it.count }
        val cache = ImageLocationCache.getOrCreate()
        check(TestSupport.waitFor { cache.scanning.value == false && cache.images.value?.size == rows })
        return home
    }

    /** Starts the screen [home] opened (its next started activity) and lets its list load. */
    inline fun <reified T : Activity> open(from: Activity): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        check(intent.component?.className == T::class.java.name) { "opened ${intent.component}" }
        return Robolectric.buildActivity(T::class.java, intent).setup()
    }

    /** The screen [from] started for a result, answered with [resultCode] and [data]. */
    fun answer(from: Activity, resultCode: Int, data: Intent? = null): Intent {
        val started = shadowOf(from).nextStartedActivityForResult
        shadowOf(from).receiveResult(started.intent, resultCode, data)
        return started.intent
    }

    const val DAY1 = 1_700_000_000_000L // 14 Nov 2023
    const val DAY2 = 1_600_000_000_000L // 13 Sep 2020
}
