/*
 * Builds an overview screen of download files, large videos, favourites and trashed items from the
 * view model's image list, once its loading state turns false. When loading ends, onDataReady
 * snapshots the images into allFiles and setupAdapters binds three grids. It then calls
 * loadAllFiles, which refills the category lists and byte totals on the single-threaded IO scope
 * and redraws the cards on Main. A favourites-changed observer rebuilds the favourites list from
 * the DAO on that same scope, so its work queues behind any earlier load. Each card opens
 * DuplicateImageActivity with a mode string, and the result callbacks recount trash or re-observe
 * favourites.
 */
package com.jalsavan.advancesecuregallery.activities

import android.content.ContentResolver
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.adapter.ImageGridAdapter
import app.dialog.AdHelper
import app.dialog.AnalyticsLogger
import app.dialog.AppConstants
import com.jalsavan.advancesecuregallery.R.drawable as DrawableIds
import com.jalsavan.advancesecuregallery.R.string as StringIds
import app.viewmodel.AlbumViewModel
import com.jalsavan.advancesecuregallery.application.BaseApplication
import com.jalsavan.advancesecuregallery.datalayers.database.GalleryInfoDao
import com.jalsavan.advancesecuregallery.datalayers.database.GalleryInfoDatabase
import com.jalsavan.advancesecuregallery.datalayers.models.FavoritesFilesModel
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import app.ui.binding.RecyclerLayoutBinding as ActivityQuickReviewBinding
import app.listener.CompletionListener as ActivityCallback
import app.listener.OverViewClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class QuickReviewActivity : BaseActivity<ActivityQuickReviewBinding>(QuickReviewBindingInflater), ActivityCallback, OverViewClickListener {

    private var galleryInfoDao: GalleryInfoDao? = null
    /**
     * Byte totals summed from each entry's fileSize, reset at the start of every rebuild and
     * turned into KB, MB or GB text only when shown.
     */
    private var downloadsSize: Double = 0.0
    private var largeVideosSize: Double = 0.0
    private var favouritesSize: Double = 0.0
    private var viewModel: AlbumViewModel? = null
    private var downloadsAdapter: ImageGridAdapter? = null
    private var largeVideosAdapter: ImageGridAdapter? = null
    private var favouritesAdapter: ImageGridAdapter? = null
    /**
     * Loading and counting run on IO, one job at a time in the order started, so a reset in
     * loadAllFiles comes before the favourites refill that follows it. Every write to the binding
     * switches back to Dispatchers.Main first.
     */
    private val quickReviewScope = CoroutineScope(Dispatchers.IO.limitedParallelism(1))
    private var downloadFiles = ArrayList<ImageModel>()
    private var largeVideos = ArrayList<ImageModel>()
    private var favouriteFiles = ArrayList<ImageModel>()
    /**
     * Passed unchanged to the duplicates screen as an extra.
     */
    private var duplicateMap: HashMap<String, ArrayList<ImageModel>> = HashMap()
    /**
     * Snapshot of the view model's images taken when loading ends; every category list is filtered
     * from it, matched by path or album.
     */
    private var allFiles = ArrayList<ImageModel>()
    private var firstVisit: Boolean = true

    /**
     * Returns this activity as the completion callback, whose onComplete re-runs
     * checkAuthentication.
     */
    override fun getCompletionCallback(): ActivityCallback {
        return this@QuickReviewActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * The view model and DAO are set before the observers, because onDataReady and
     * onFavouritesChanged read both.
     */
    private fun init() {
        checkAuthentication()
        viewModel = ViewModelProvider(this)[AlbumViewModel::class.java]
        galleryInfoDao = GalleryInfoDatabase.getDatabase(this).galleryInfoDao
        observeDataReady()
        setUpToolbar()
        setupClickListeners()
        AnalyticsLogger.logEvent("Overview screen")
    }

    private fun observeDataReady() {
        // LiveData sends the current value to the new observer and then each later change, so an
        // already finished load reaches onDataReady at once.
        viewModel?.getLoadingState()?.observe(this){
            onDataReady(it)
        }
    }

    /**
     * Runs on every false value, so each finished load rebuilds the adapters and re-registers the
     * favourites observer. True values are ignored, and a null image list becomes an empty list.
     */
    private fun onDataReady(isLoading: Boolean) {
        if (isLoading.not()) {
            allFiles = viewModel?.getImages()?.value ?: ArrayList()
            //prepare adapters
            setupAdapters()
            //observe favourite list changes
            observeFavouriteChanges()
        }
    }

    /**
     * From API 30 (R), counts MediaStore rows flagged as trashed. Before that, counts the entries
     * in the deleted-files directory and uses 0 when listing returns null. Example label: 1 gives
     * "1 file", 0 gives "0 file" and 3 gives "3 files".
     */
    private fun updateTrashCount() {
        quickReviewScope.launch {
            val dir = File(AppConstants.deletedFilesDirectory)
            val size = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val collection = MediaStore.Files.getContentUri("external")
                val queryArgs = Bundle().apply {
                    putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_ONLY)
                    putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "${MediaStore.Files.FileColumns.IS_TRASHED} = 1")
                    putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC")
                }
                // Clones the array so that replacing index 4 with MIME_TYPE leaves the shared
                // AppConstants projection unchanged.
                val projection = AppConstants.mediaProjection.clone()
                projection[4] = MediaStore.Files.FileColumns.MIME_TYPE
                // use closes the cursor after counting, and a null cursor counts as 0.
                contentResolver.query(collection, projection, queryArgs, null)?.use { cursor ->
                    cursor.count
                } ?: 0
            } else dir.listFiles()?.size ?: 0
            withContext(Dispatchers.Main) {
                binding.label5.text = size.toString()+if(size <= 1)" file" else " files"
            }
        }
    }

    private fun observeFavouriteChanges() {
        // The observer of a former call goes first, so one change starts one rebuild.
        viewModel?.getFavouriteUpdated()?.removeObservers(this)
        viewModel?.getFavouriteUpdated()?.observe(this){
          onFavouritesChanged(it)
        }
    }

    /**
     * False values do nothing. The rebuild runs on the one-thread scope, so it starts only after a
     * loadAllFiles job queued earlier, which also clears favouriteFiles.
     */
    private fun onFavouritesChanged(changed: Boolean) {
        if(changed){
            quickReviewScope.launch {
                favouritesSize = 0.0
                favouriteFiles.clear()
                val allImages = if (galleryInfoDao != null) galleryInfoDao?.getAllFavourites() else null
                val favoritesList = ArrayList<FavoritesFilesModel>()
                if (allImages != null) {
                    // A favourite row whose file is gone from disk is queued for deletion, yet it
                    // is still added when allFiles holds that path. A path found twice in
                    // allFiles, or stored in two rows, adds repeated entries.
                    for (image in allImages) {
                        val imageFile = File(image.filePath)
                        if (!imageFile.exists()) {
                            favoritesList.add(image)
                        }
                        favouriteFiles.addAll(allFiles.filter { it.path == image.filePath })
                    }
                }
                // Launches a separate job on the same scope, so the deletes run after this job has
                // finished.
                deleteFavouritesInDb(favoritesList)
                for(fileItem in favouriteFiles){
                    favouritesSize +=fileItem.fileSize
                }
                withContext(Dispatchers.Main){
                    updateFavouritesSummary()
                }
            }
        }
    }

    /**
     * Bytes are divided by 1024 for KB, and again while the value stays at 1024 or more, up to GB.
     * Example: 5,242,880 bytes gives 5120 KB, then "5.00 MB, 3 files". The format uses the default
     * locale's decimal mark. An empty list hides the card.
     */
    private fun updateFavouritesSummary() {
        if(favouriteFiles.size > 0) {
            binding.cardQuaternary.visibility = View.VISIBLE
            favouritesAdapter?.setItems(favouriteFiles)
            var size = favouritesSize / 1024
            if (size < 1024) {
                binding.label2.text =
                    "${String.format("%.2f", size)} KB, ${favouriteFiles.size}${if(favouriteFiles.size <= 1)" file" else " files"}"
            }else {
                size /= 1024
                if (size < 1024) {
                    binding.label2.text =
                        "${String.format("%.2f", size)} MB, ${favouriteFiles.size}${if(favouriteFiles.size <= 1)" file" else " files"}"
                } else {
                    binding.label2.text =
                        "${String.format("%.2f", size / 1024)} GB, ${favouriteFiles.size}${if(favouriteFiles.size <= 1)" file" else " files"}"
                }
            }
        }else{
            binding.cardQuaternary.visibility = View.GONE
        }
    }

    /**
     * Draws the download card (label1) and the large-video card (label4) with the same KB/MB/GB
     * rule as the favourites card. Example: 1536 bytes in one download gives "1.50 KB, 1 file". A
     * card is hidden when its list is empty.
     */
    private fun updateStorageSummaries() {
        if(downloadFiles.size > 0){
            binding.cardSecondary.visibility = View.VISIBLE
            var size = downloadsSize/1024
            if(size < 1024){
                //calculate size in KB
                binding.label1.text = "${String.format("%.2f",size)} KB, ${downloadFiles.size}${if(downloadFiles.size <= 1)" file" else " files"}"
            }else{
                //calculate size in MB
                size /= 1024
                if(size < 1024){
                    binding.label1.text = "${String.format("%.2f",size)} MB, ${downloadFiles.size}${if(downloadFiles.size <= 1)" file" else " files"}"
                }else{
                    //calculate size in GB
                    binding.label1.text = "${String.format("%.2f",size/1024)} GB, ${downloadFiles.size}${if(downloadFiles.size <= 1)" file" else " files"}"
                }
            }
            //set downloaded files adapter
            downloadsAdapter?.setItems(downloadFiles)
        }else{
            binding.cardSecondary.visibility = View.GONE
        }

        //large videos
        if(largeVideos.size > 0){
            binding.cardQuinary.visibility = View.VISIBLE
            //set large videos adapter
            largeVideosAdapter?.setItems(largeVideos)
            var size = largeVideosSize/1024
            if(size < 1024){
                //calculate size in KB
                binding.label4.text = "${String.format("%.2f",size)} KB, ${largeVideos.size}${if(largeVideos.size <= 1)" file" else " files"}"
            }else{
                //calculate size in MB
                size /= 1024
                if(size < 1024){
                    binding.label4.text = "${String.format("%.2f",size)} MB, ${largeVideos.size}${if(largeVideos.size <= 1)" file" else " files"}"
                }else{
                    //calculate size in GB
                    binding.label4.text = "${String.format("%.2f",size/1024)} GB, ${largeVideos.size}${if(largeVideos.size <= 1)" file" else " files"}"
                }
            }
        }else{
            binding.cardQuinary.visibility = View.GONE
        }
    }

    /**
     * Resets all three lists and totals, favourites included, but refills only downloads and large
     * videos. Favourites come back only through a later onFavouritesChanged job.
     */
    private fun loadAllFiles() {
        quickReviewScope.launch {
            downloadsSize = 0.0
            largeVideosSize = 0.0
            favouritesSize = 0.0

            favouriteFiles.clear()
            downloadFiles.clear()
            largeVideos.clear()

            // A file counts as a download only when its albumName equals the platform's standard
            // downloads directory name exactly.
            downloadFiles.addAll(allFiles.filter { it.albumName == Environment.DIRECTORY_DOWNLOADS })
            downloadFiles.forEach {
                downloadsSize += it.fileSize
            }

            // The size is converted to MB and compared with AppConstants.getLargeVideoSizeMb(). Only
            // entries with videoFlag set qualify.
            largeVideos.addAll(allFiles.filter { it.fileSize/1024/1024 > AppConstants.getLargeVideoSizeMb() && it.videoFlag })
            largeVideos.forEach {
                largeVideosSize += it.fileSize
            }

            // updateTrashCount starts its own IO job. updateStorageSummaries must run here on Main
            // because it writes to the binding.
            withContext(Dispatchers.Main){
                updateTrashCount()
                updateStorageSummaries()
            }
        }
    }

    /**
     * The flags 0, 1 and 2 match the cases in onOverViewClick. Note that favourites go to
     * recyclerSecondary and large videos to recyclerTertiary. The adapters get the lists while
     * they are still empty, and the summaries push them in later through setItems.
     */
    private fun setupAdapters() {
        downloadsAdapter = ImageGridAdapter(0,this, downloadFiles, this)
        binding.recyclerPrimary.adapter = downloadsAdapter
        largeVideosAdapter = ImageGridAdapter(1,this, largeVideos, this)
        binding.recyclerTertiary.adapter = largeVideosAdapter
        favouritesAdapter = ImageGridAdapter(2,this,favouriteFiles, this)
        binding.recyclerSecondary.adapter = favouritesAdapter
        //start load the all files
        loadAllFiles()
    }

    /**
     * Deletes one favourite row per path, with one DAO call each, on the scope after the current
     * job. An empty list does nothing.
     */
    private fun deleteFavouritesInDb(favoritesList: ArrayList<FavoritesFilesModel>) {
        quickReviewScope.launch {
            for (favouriteInfo in favoritesList) {
                galleryInfoDao?.deleteFavorites(favouriteInfo.filePath)
            }
        }
    }

    private fun setUpToolbar() {
        binding.includedControls.backButton.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_back))
        binding.includedControls.titleText.visibility = View.VISIBLE
        binding.includedControls.titleText.text = getString(StringIds.overview)
    }

    private fun setupClickListeners() {
        binding.linearPrimary.setOnClickListener {
            AnalyticsLogger.logEvent("Duplicate file screen")
            openDuplicatesScreen()
        }
        binding.cardSecondary.setOnClickListener { openDownloadsScreen() }
        binding.cardQuinary.setOnClickListener { openLargeVideosScreen() }
        binding.cardQuaternary.setOnClickListener { openFavouritesScreen() }
        binding.cardSenary.setOnClickListener { openRecycleBinScreen() }
        binding.includedControls.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * The duplicate map travels as a Serializable extra, and this screen's result is ignored.
     */
    private fun openDuplicatesScreen() {
        firstVisit = false
        AnalyticsLogger.logEvent("Duplicate file screen")
        val intent = Intent(this,DuplicateImageActivity::class.java)
        intent.putExtra(AppConstants.getExtraFromAllImageActivityFor(),getString(StringIds.duplicate))
        intent.putExtra(AppConstants.getExtraDuplicateFileMap(),duplicateMap)
        duplicateLauncher.launch(intent)
    }

    /**
     * The downloads, favourites, large-video and recycle-bin screens all open
     * DuplicateImageActivity. Only the mode string in the extra selects the view.
     */
    private fun openDownloadsScreen() {
        firstVisit = false
        AnalyticsLogger.logEvent("Download file show screen")
        val intent = Intent(this, DuplicateImageActivity::class.java)
        intent.putExtra(AppConstants.getExtraFromAllImageActivityFor(), getString(StringIds.downloads))
        previewLauncher.launch(intent)
    }

    private fun openFavouritesScreen() {
        firstVisit = false
        AnalyticsLogger.logEvent("Favourite preview screen")
        val intent = Intent(this, DuplicateImageActivity::class.java)
        intent.putExtra(AppConstants.getExtraFromAllImageActivityFor(), getString(StringIds.favourites))
        previewLauncher.launch(intent)
    }


    private fun openLargeVideosScreen() {
        firstVisit = false
        AnalyticsLogger.logEvent("Large video screen")
        val intent = Intent(this,DuplicateImageActivity::class.java)
        intent.putExtra(AppConstants.getExtraFromAllImageActivityFor(),getString(StringIds.large_videos))
        previewLauncher.launch(intent)
    }

    private fun openRecycleBinScreen() {
        firstVisit = false
        AnalyticsLogger.logEvent("Recycle bin screen")
        val intent = Intent(this,DuplicateImageActivity::class.java)
        intent.putExtra(AppConstants.getExtraFromAllImageActivityFor(),getString(StringIds.recycle_bin))
        recycleBinLauncher.launch(intent)
    }

    /**
     * An interstitial is loaded only when the time since lastStopTime exceeds
     * autoLockTimeoutMillis. For example, with a 30000 ms timeout, a stop 45 s ago loads one. The
     * banner is loaded every time.
     */
    private fun checkAuthentication() {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - BaseApplication.lastStopTime) > AppConstants.autoLockTimeoutMillis) {
            AdHelper.loadInterstitial(this)
        }
        AdHelper.loadBanner(this, binding.includedList.contentView)
    }

    /**
     * Once the timeout has passed, this resets lastStopTime before showing the ad, so a second
     * back press within the timeout shows none. It always returns true.
     */
    override fun shouldFinishOnBack(): Boolean {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - BaseApplication.lastStopTime) > AppConstants.autoLockTimeoutMillis) {
            BaseApplication.lastStopTime = System.currentTimeMillis()
            AdHelper.showAd(this)
        }
        return true
    }

    /**
     * Registered as field initialisers, which run while the activity is being constructed and so
     * before it starts, as registerForActivityResult requires.
     */
    private val recycleBinLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        //update recycle bin counter
        updateTrashCount()
    }

    /**
     * A fresh observer receives the current LiveData value again, so a favourites flag still set
     * to true triggers a rebuild on return.
     */
    private val previewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        //observe favourite changes again
        observeFavouriteChanges()
    }

    private val duplicateLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        it.data
    }

    /**
     * The flags match the adapter indices set in setupAdapters, and any other value is ignored.
     */
    override fun onOverViewClick(flag: Int) {
        when(flag){
            0 -> openDownloadsScreen()
            1 -> openLargeVideosScreen()
            2 -> openFavouritesScreen()
        }
    }

    /**
     * Re-runs the timeout check and ad loading when the base class reports completion.
     */
    override fun onComplete() {
        checkAuthentication()
    }

}
