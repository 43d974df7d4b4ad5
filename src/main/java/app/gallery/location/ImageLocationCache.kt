/*
 * Keeps one shared in-memory list of the device's images and videos, taken from MediaStore, and a
 * database table mapping image paths to reverse-geocoded town names, and publishes both through
 * LiveData. loadAllImages must run first: it sets the DAO and context the other methods rely on,
 * publishes the list, then either geocodes every image or reconciles the stored rows.
 * syncMediaStore later diffs the list against MediaStore, and the paths it finds deleted pass
 * through removeDeletedFavorites into another reconciliation. The scanning flag acts as a busy
 * gate between these passes, and processedCount tells a full geocoding run when every image has
 * been counted.
 */
package app.gallery.location

import android.content.Context
import android.database.Cursor
import android.location.Geocoder
import android.media.ExifInterface
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import app.dialog.AppConstants
import app.dialog.formatDuration
import app.dialog.isNetworkAvailable
import app.dialog.loadImageModel
import com.common.module.storage.AppPref
import com.jalsavan.advancesecuregallery.activities.MainActivity
import com.jalsavan.advancesecuregallery.datalayers.database.GalleryInfoDao
import com.jalsavan.advancesecuregallery.datalayers.database.GalleryInfoDatabase
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import com.jalsavan.advancesecuregallery.datalayers.models.SavedLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

/**
 * The file's only type; the companion object hands out one shared instance.
 */
class ImageLocationCache {

    /**
     * Shared IO scope used by removeDeletedFavorites and syncMediaStore; the other background
     * methods launch in scopes of their own.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    // Currently loaded list of images
    val images = MutableLiveData<ArrayList<ImageModel>>().apply { value = arrayListOf() }

    // State flags
    val scanning = MutableLiveData<Boolean>().apply { value = true }
    /**
     * Set to false once favourites have been read and back to true after the matching favourite
     * rows are deleted.
     */
    val favoritesLoading = MutableLiveData<Boolean>().apply { value = true }
    /**
     * Toggled by startGeocoding when it finishes, and set to false by saveLocations once the table
     * holds rows.
     */
    val locationLoading = MutableLiveData<Boolean>().apply { value = true }

    // Grouped gallery data (location groups)
    private val locationGroups =
        MutableLiveData<ArrayList<Pair<String, List<SavedLocation>>>>().apply { value = arrayListOf() }

    /**
     * Stays null until loadAllImages runs; refreshImages casts it to MainActivity, so the context
     * passed to loadAllImages must be that activity.
     */
    private var appContext: Context? = null
    /**
     * Null until loadAllImages opens the database; every call through it is null-safe, so earlier
     * calls skip their database work.
     */
    private var dao: GalleryInfoDao? = null

    /**
     * Holds the pending syncMediaStore run so that a newer request can cancel it.
     */
    private var syncJob: Job? = null


    /**
     * The cleanup is launched and this method returns at once, so startGeocoding on the last line
     * starts while the favourite deletions may still be running on IO.
     */
    private fun removeDeletedFavorites(deletedPaths: List<ImageModel>, safeAddList: ArrayList<ImageModel>, context: Context) {
        scope.launch {
            // Fetch favorites
            val favouriteList = dao?.getAllFavourites()
            // Dispatched to Main because LiveData.value may only be assigned on the main thread.
            withContext(Dispatchers.Main) { favoritesLoading.value = false }

            // Remove favorites with deleted images
            deletedPaths.forEach { deleted ->
                favouriteList?.filter { it.filePath == deleted.path }?.forEach {
                    // Each favourite whose file path equals a deleted model's path is removed; a
                    // path that matches nothing removes nothing.
                    dao?.deleteFavorites(it.filePath)
                }
            }

            withContext(Dispatchers.Main) { favoritesLoading.value = true }

            // Remove cached image data of the deleted favorite paths
            val allSavedIds = dao?.getAllIds()
            // Cached location rows are removed for ids that match the path of a deleted favourite.
            allSavedIds?.forEach { imgId ->
                favouriteList?.filter { it.filePath == imgId && deletedPaths.any { d -> d.path == imgId } }?.forEach {
                    // Only ids that are both a favourite's path and a deleted path are removed
                    // here; location rows for deleted non-favourites are left to startGeocoding.
                    dao?.deleteImageData(it.filePath)
                }
            }
        }

        startGeocoding(context)
    }


    /**
     * Reconciles the location table with the current list: it drops rows for images without GPS
     * and adds rows for GPS images that have none. It returns at once when there is no network.
     */
    private fun startGeocoding(context: Context) {
        if (!context.isNetworkAvailable()) return

        // A fresh scope, so syncJob cancellation does not reach this work.
        CoroutineScope(Dispatchers.IO).launch {
            val hasLatLong = ArrayList<String>()
            // A shallow copy, so the loop is unaffected if the list is replaced meanwhile; the
            // models are shared, so an address set below also shows in the published list.
            val currentList = images.value?.clone() as ArrayList<ImageModel>

            // Find images with valid GPS
            currentList.forEach { m ->
                try {
                    val exif = ExifInterface(m.path)
                    val latLong = FloatArray(2)
                    // A reading of exactly 0 for latitude or longitude is treated as no GPS.
                    if (exif.getLatLong(latLong) && latLong[0] != 0f && latLong[1] != 0f) {
                        hasLatLong.add(m.path)
                    }
                } catch (ignored: Exception) {}
            }

            // Remove saved rows for images missing GPS
            val allSaved = dao?.getAllIds()
            // Removes rows whose path is not a current GPS image, which includes rows for images
            // no longer in the list.
            allSaved?.filter { it !in hasLatLong }?.forEach {
                dao?.deleteImageData(it)
            }

            // Process images with GPS but without a saved row
            hasLatLong.filter { it !in allSaved!! }.forEach { path ->
                val model = currentList.firstOrNull { it.path == path }

                // Read a second time because only this path is known here; the values from the
                // first pass were not kept.
                var latLong: FloatArray? = null
                val exif = if (model != null) {
                    try {
                        ExifInterface(model.path).also {
                            val arr = FloatArray(2)
                            if (it.getLatLong(arr)) latLong = arr
                        }
                    } catch (_: Exception) { null }
                } else null

                // Reverse geocode
                val l = latLong
                if (exif != null && l != null && l[0] != 0f && l[1] != 0f) {
                    // On API 33 and above the listener form of getFromLocation delivers the result
                    // later on another thread; below 33 the blocking call is used and returns the
                    // addresses directly.
                    val geocoder = Geocoder(context, Locale.getDefault())

                    if (Build.VERSION.SDK_INT >= 33) {
                        try {
                            geocoder.getFromLocation(l[0].toDouble(), l[1].toDouble(), 1) { addresses ->
                                if (addresses.firstOrNull()?.locality != null && model != null) {
                                    // With no locality the model keeps its previous address, and
                                    // that value is still saved below.
                                    model.address = addresses[0].locality
                                }
                                if (model != null) {
                                    // Any row already stored for this path is deleted before
                                    // insertion, so each path has at most one row.
                                    val existing = dao?.getAllStoredLocation()?.filter { it.imagePath == model.path }
                                    if (!existing.isNullOrEmpty()) {
                                        dao?.deleteImageData(existing[0].imagePath)
                                    }
                                    dao?.addNewImageData(SavedLocation(model.path, model.address))
                                }
                            }
                        } catch (_: Exception) {}
                    } else {
                        // A null result becomes an empty list, so the model's current address is
                        // stored unchanged.
                        val addresses = geocoder.getFromLocation(
                            l[0].toDouble(),
                            l[1].toDouble(),
                            1
                        ) ?: arrayListOf()

                        if (addresses.firstOrNull()?.locality != null && model != null) {
                            model.address = addresses[0].locality
                        }
                        if (model != null) {
                            val existing = dao?.getAllStoredLocation()?.filter { it.imagePath == model.path }
                            if (!existing.isNullOrEmpty()) {
                                dao?.deleteImageData(existing[0].imagePath)
                            }
                            dao?.addNewImageData(SavedLocation(model.path, model.address))
                        }
                    }
                }
            }

            // The API 33 callbacks may still be pending when this runs, so the flag can flip
            // before all rows are written.
            withContext(Dispatchers.Main) {
                locationLoading.value = true
                // Observers get true and then false, so a transition to false is seen even when
                // the flag was already false.
                locationLoading.value = false
            }
        }
    }


    companion object {
        private var instance: ImageLocationCache? = null

        /**
         * The first call creates the instance and later calls return it, so every caller shares
         * one list and one set of flags.
         */
        fun getOrCreate(): ImageLocationCache {
            if (instance == null) instance = ImageLocationCache()
            return instance!!
        }
    }


    /**
     * The images a fillMissingLocations run has handled so far; each run starts it at 0.
     */
    private var processedCount = 0
    private var loadStartTime = 0L

    /**
     * Writes the run's collected rows only when processedCount equals the current list size, so
     * earlier calls are no-ops; with 3 images, counts 1 and 2 return early and count 3 triggers
     * insertAllImageData.
     */
    private fun saveLocations(context: Context, addressList: ArrayList<SavedLocation>) {
        val size = images.value?.size ?: return
        if (processedCount != size) return

        CoroutineScope(Dispatchers.IO).launch {
            // Inserts the whole collected list in one call, then reads the table back to decide on
            // locationLoading.
            dao?.insertAllImageData(addressList)

            val savedLocationList = dao?.getAllStoredLocation()

            withContext(Dispatchers.Main) {
                if (savedLocationList?.isNotEmpty() == true) {
                    locationLoading.value = false
                }

                // Records the time of the completed full scan in shared preferences under a fixed
                // key.
                val pref = AppPref.getInstance().sharedPreferences
                pref.edit().putLong(
                    "LAST_SCAN_ALL_FILE_DATE",
                    System.currentTimeMillis()
                ).apply()
            }
        }
    }

    /**
     * Resolves one image's coordinates to a locality, adds it to addressList and counts the image,
     * so that saveLocations can flush once all images are counted.
     */
    private suspend fun geocodeImage(
        model: ImageModel,
        context: Context,
        lat: Double,
        lng: Double,
        size: Int,
        addressList: ArrayList<SavedLocation>
    ) {
        val geocoder = Geocoder(context, Locale.getDefault())

        if (Build.VERSION.SDK_INT >= 33) {
            try {
                geocoder.getFromLocation(lat, lng, 1) { list ->
                    // The answer comes on another thread: the count and the list change under the
                    // list's lock, which the loop's counting takes too.
                    synchronized(addressList) {
                        processedCount++
                        if (list.firstOrNull()?.locality != null) {
                            model.address = list[0].locality
                            addressList.add(SavedLocation(model.path, model.address))
                        }
                        saveLocations(context, addressList)
                    }
                }
            } catch (_: Exception) {
                // A call that throws still counts the image, so the run can reach the list size.
                synchronized(addressList) { processedCount++ }
            } finally {
                // Runs whether or not the call threw, but with a pending callback the count has
                // not risen yet, so this call usually returns early.
                synchronized(addressList) { saveLocations(context, addressList) }
            }
        } else {
            // Pre-33 fallback
            try {
                val addr = geocoder.getFromLocation(lat, lng, 1) ?: arrayListOf()
                // This branch runs on the launching coroutine's thread and counts without the
                // list's lock.
                processedCount++
                // An address without a town (e.g. at sea) counts as no address.
                if (addr.firstOrNull()?.locality != null) {
                    model.address = addr[0].locality
                    addressList.add(SavedLocation(model.path, model.address))
                    saveLocations(context, addressList)
                }
            } catch (_: Exception) {
                processedCount++
            } finally {
                saveLocations(context, addressList)
            }
        }
    }


    /**
     * Must run before the other methods, since it sets appContext, dao and the published list.
     */
    suspend fun loadAllImages(context: Context) {
        appContext = context
        loadStartTime = System.currentTimeMillis()
        dao = GalleryInfoDatabase.getDatabase(context).galleryInfoDao

        val tempImages = ArrayList<ImageModel>()

        // Query MediaStore
        val cursor: Cursor? = context.contentResolver.query(
            AppConstants.getFilesContentUri(),
            AppConstants.getMediaProjection(),
            AppConstants.getImageAndVideoSelection(),
            null,
            MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
        )

        cursor?.use {
            val idCol = it.getColumnIndexOrThrow(AppConstants.getMediaColumnId())
            val typeCol = it.getColumnIndexOrThrow(AppConstants.getMediaColumnMediaType())
            val dataCol = it.getColumnIndexOrThrow(AppConstants.getMediaColumnData())
            val titleCol = it.getColumnIndexOrThrow(AppConstants.getMediaColumnTitle())
            val durationCol = it.getColumnIndexOrThrow(AppConstants.getMediaColumnDuration())
            val dateTakenCol = it.getColumnIndexOrThrow(AppConstants.getMediaColumnDateTaken())
            val dateModifiedCol = it.getColumnIndexOrThrow(AppConstants.getMediaColumnDateModified())
            val sizeCol = it.getColumnIndexOrThrow(AppConstants.getMediaColumnSize())
            val bucketCol = it.getColumnIndexOrThrow(AppConstants.getMediaColumnBucketDisplayName())

            while (it.moveToNext()) {
                val path = it.getString(dataCol)
                val title = it.getString(titleCol)
                val folder = it.getString(bucketCol) ?: "Other"
                val type = it.getInt(typeCol)
                val id = it.getInt(idCol)

                var dateAdded = it.getLong(dateTakenCol)
                val modifiedRaw = it.getLong(dateModifiedCol)
                // Values of 10 digits or fewer are taken as seconds and scaled to milliseconds;
                // 1234567890 becomes 1234567890000, while a 13-digit value is kept.
                val modifiedFix = if ("$modifiedRaw".length <= 10) modifiedRaw * 1000 else modifiedRaw
                val size = it.getLong(sizeCol)

                // A non-zero modification time replaces the date taken, so both the date text and
                // the sort key come from modification time.
                if (modifiedFix != 0L) dateAdded = modifiedFix
                val dateText = AppConstants.getDateFormat().format(dateAdded)

                // Rows reporting a size of zero or less are skipped and never enter the list.
                if (size > 0) {
                    val model = ImageModel(
                        id, title, dateText, path, false,
                        albumName = folder,
                        fileSize = size,
                        dateInLong = dateAdded
                    )

                    // Every non-image row is marked as a video; a null duration leaves
                    // videoDuration unset, and a non-numeric one makes toLong throw.
                    if (type != MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                        val d = it.getString(durationCol)
                        model.videoFlag = true
                        if (d != null) {
                            model.videoDuration = context.formatDuration(d.toLong())
                        }
                    }

                    tempImages.add(model)
                }
            }
        }

        // Number of rows in the location table
        val savedRows = dao?.getLocationTableSize()

        // If the DAO was missing, savedRows is null, which differs from 0, so startGeocoding runs.
        withContext(Dispatchers.Main) {
            images.value = tempImages
            scanning.value = false

            // Empty location table: geocode every image, otherwise sync the existing rows
            if (savedRows != 0) {
                startGeocoding(context)
            } else {
                fillMissingLocations(context)
            }
        }
    }


    /**
     * Diffs the published list against the paths MediaStore reports now, publishes the merged list
     * and hands the removed models to removeDeletedFavorites.
     */
    fun syncMediaStore(context: Context) {
        // Cancel previous running sync
        syncJob?.cancel()

        syncJob = scope.launch {

            // A call arriving during this delay cancels this job, so only the last of several
            // quick requests does the work.
            delay(2000) // Debounce repeated sync requests

            // Skipped while a load or refresh is running; a null flag also counts as busy.
            if (scanning.value != false) return@launch

            // Take a snapshot so background doing diff work can't be affected
            var updatedList = images.value?.clone() as ArrayList<ImageModel>

            // MediaStore Query
            val projection = arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA)

            val cursor = context.contentResolver.query(
                AppConstants.getFilesContentUri(),
                projection,
                AppConstants.getImageAndVideoSelection(),
                null,
                null
            )

            val idIndex = cursor?.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
            val pathIndex = cursor?.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)

            val idList = arrayListOf<Int>()
            val pathList = arrayListOf<String>()

            // With a null cursor the loop never runs and pathList stays empty, which marks every
            // snapshot item as deleted.
            while (cursor != null && cursor.moveToNext()) {
                val id = idIndex?.let { cursor.getInt(it) }
                val path = pathIndex?.let { cursor.getString(it) }
                if (path != null) pathList.add(path)
                if (id != null) idList.add(id)
            }
            cursor?.close()

            // --- Detect deleted photos ---
            val deleted = updatedList.filter { img -> img.path !in pathList }
            updatedList = ArrayList(updatedList.filter { it.path in pathList })

            // --- Detect new items ---
            val newPaths = pathList.filter { path -> path !in updatedList.map { it.path } }

            val newModels = arrayListOf<ImageModel>()
            newPaths.forEach { path ->
                val model = context.loadImageModel(path)
                if (model != null) {
                    val file = File(model.path)
                    // New entries whose file is missing or empty on disk are left out.
                    if (file.exists() && file.length() != 0L) {
                        newModels.add(model)
                    }
                }
            }

            // merge + sort
            updatedList.addAll(newModels)
            if (updatedList.size > 1) {
                // Newest first by dateInLong, matching the DATE_MODIFIED DESC order used in
                // loadAllImages.
                updatedList.sortWith(compareByDescending<ImageModel> { it.dateInLong })
            }

            // Switch to Main thread to update UI
            withContext(Dispatchers.Main) {
                // ArrayList equality compares elements in order, so an unchanged list is not
                // published again.
                if (scanning.value == false && images.value != updatedList) {
                    scanning.value = true

                    images.value = updatedList

                    scanning.value = false
                }

                // Called even when nothing changed; with an empty deleted list it removes nothing
                // but still starts startGeocoding.
                removeDeletedFavorites(deleted, newModels, context)
            }
        }
    }



    // ---------------- Handling locations -----------------

    fun removeMissingLocations(context: Context) {
        // Deletes each stored location row whose image file no longer exists on disk.
        CoroutineScope(Dispatchers.IO).launch {

            val pathList = dao?.getAllStoredLocation()
            pathList?.forEach { model ->
                val file = File(model.imagePath)
                if (!file.exists()) {
                    dao?.deleteImageData(model.imagePath)
                }
            }

            withContext(Dispatchers.Main) { }
        }
    }


    /**
     * Geocodes every image in the list and lets saveLocations write all rows at once when the last
     * image is counted. It returns right after launching, so a caller does not wait for the run.
     */
    suspend fun fillMissingLocations(context: Context) {
        if (!context.isNetworkAvailable()) return

        CoroutineScope(Dispatchers.IO).launch {
            // Each run counts its own images from 0 up to the list size.
            processedCount = 0
            val locationList  = arrayListOf<SavedLocation>()
            // Snapshot of the current image list
            val safeImages = images.value?.clone() as ArrayList<ImageModel>

            // Read from the live list rather than the snapshot; saveLocations also compares
            // against the live size, so the list changing during a run changes the target count.
            val size = images.value?.size ?: 0

            safeImages.forEach { model ->
                try {
                    val exif = ExifInterface(model.path)
                    val latLong = FloatArray(2)


                    // Images without EXIF GPS are counted without geocoding so the run still
                    // reaches the list size.
                    if (exif.getLatLong(latLong)) {

                        geocodeImage(
                            model = model,
                            context = context,
                            lat = latLong[0].toDouble(),
                            lng = latLong[1].toDouble(),
                            size = size,
                            addressList = locationList
                        )
                    } else {
                        synchronized(locationList) {
                            processedCount++
                            saveLocations(context, locationList)
                        }
                    }

                } catch (_: Exception) {
                    // Unreadable files are counted as well, for the same reason.
                    synchronized(locationList) {
                        processedCount++
                        saveLocations(context, locationList)
                    }
                }
            }
        }
    }

    // --------- Refresh Image when new media added in gallery -----------
    suspend fun addImage( model: ImageModel) {
        // Only the flag changes go to Main; the insertion below edits the list in place on the
        // caller's thread.
        withContext(Dispatchers.Main){
            scanning.value = true
        }
        // An in-place add at the front does not notify observers of images; only the scanning
        // changes around it are dispatched.
        images.value?.add(0, model)
        withContext(Dispatchers.Main){
            scanning.value = false
        }
    }




    // -------- Deleted images --------

    suspend fun refreshImages(selectedImages: ArrayList<ImageModel>, context: Context, removeFavoriteFlag: Boolean) {
        // Returns without doing anything while another pass holds the busy flag.
        if (scanning.value == true) return

        // Switches to Main only to assign scanning, because LiveData.value may only be set on the
        // main thread.
        withContext(Dispatchers.Main) {
            scanning.value = true
        }

        (appContext as MainActivity).clearMediaObserver()

        // Remove deleted images from gallery list
        images.value?.removeAll(selectedImages.toList())

        // Clean favorites of the deleted images unless the flag is set
        if (!removeFavoriteFlag) {
            removeDeletedFavorites(selectedImages, arrayListOf(), context)
        }

        // Clears the busy flag set at the start; the media observers are cleared before the list
        // edit and registered again after it.
        withContext(Dispatchers.Main) {
            scanning.value = false
        }
        // Re-register file monitor
        (appContext as MainActivity).registerMediaObservers()
    }

    //****************************************     Locations    ************************************************

    suspend fun loadLocationGroups(): MutableLiveData<ArrayList<Pair<String, List<SavedLocation>>>> {
        // The DAO work runs on IO; the await below makes this method return only after
        // locationGroups has been assigned.
        val job = CoroutineScope(Dispatchers.IO).async {
            val addressList = dao?.getListOfLocations()
            val tempList = arrayListOf<Pair<String, List<SavedLocation>>>()

            // Group the saved image paths by location
            addressList?.forEach { location ->
                val pathList = dao?.getPathsByLocation(location)
                // Each location is paired with the rows stored for it; a null result drops that
                // location from the groups.
                if (pathList != null) tempList.add(location to pathList)
            }

            withContext(Dispatchers.Main) {
                locationGroups.value = tempList
            }
        }

        job.await()
        // Returns the same LiveData instance on every call, so observers attached earlier also
        // receive the new groups.
        return locationGroups
    }

}
