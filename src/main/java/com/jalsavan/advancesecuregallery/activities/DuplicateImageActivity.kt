/*
 * Shows one of five media screens on a single recycler, chosen by the screen-type intent extra:
 * duplicate photos, downloads, large videos, favourites or recycle bin. Loading and scanning run
 * on an IO coroutine scope, and each result is handed to an adapter inside
 * withContext(Dispatchers.Main). Flat screens keep their files in images and count picks in
 * selectedCount. The duplicate screen keeps headers and files in galleryItems and counts picks in
 * checkedCount. On Android R and up, delete, trash and restore go through MediaStore system
 * requests, and the outcome arrives in onActivityResult by request code, with pendingDeletes
 * holding the affected models; below R, files are handled directly after a confirm dialog.
 */
package com.jalsavan.advancesecuregallery.activities

import app.adapter.DuplicateGroupAdapter
import app.adapter.ImageAdapter

import app.ui.binding.RecyclerScreenBinding

import app.listener.CompletionListener as ActivityCallback
import app.listener.DateWiseGalleryClickListener
import interfaces.ImageClickListener

import app.dialog.AdHelper
import app.dialog.AppConstants
import app.dialog.deleteImage
import app.dialog.formatDuration
import app.dialog.getMediaId
import app.dialog.getVideoDuration
import app.dialog.isNetworkAvailable
import app.dialog.md5
import app.dialog.moveToTrash as trashFiles
import app.dialog.restoreFiles
import app.dialog.showDoneDialog
import app.dialog.showOkDialog
import app.dialog.showPremiumPromoDialog
import app.dialog.showRewardAdsDialog
import app.dialog.showTextDialog

import app.viewmodel.AlbumViewModel

import android.app.Dialog
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.common.module.storage.AppPref
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.datalayers.database.GalleryInfoDao
import com.jalsavan.advancesecuregallery.datalayers.database.GalleryInfoDatabase
import com.jalsavan.advancesecuregallery.datalayers.models.GalleryDataItem
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel

import java.io.File
import java.net.URLConnection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DuplicateImageActivity : BaseActivity<RecyclerScreenBinding>(RecyclerScreenBinding::inflate), ActivityCallback,
    ImageClickListener, DateWiseGalleryClickListener, OnUserEarnedRewardListener {

    /**
     * Number of files selected on the duplicate screen. onImageClick and toggleDuplicateSelection
     * move it up and down. Deletion, back press and updateSelectionState's not-all branch set it
     * back to 0. updateBottomBar and updateSelectAllIcon read it to show or hide the delete
     * button.
     */
    internal var checkedCount = 0

    /**
     * Set in init before any setup method runs. The downloads, large-videos and duplicate screens
     * read its current getImages() value once, so they only see media already loaded into it.
     */
    internal var viewModel: AlbumViewModel? = null

    /**
     * Assigned only on the favourites screen; the other screens leave it null.
     */
    internal var galleryInfoDao: GalleryInfoDao? = null

    /**
     * Number of selected models in images on the flat screens. It is compared with images.size to
     * decide allSelected, so every add or remove of a selected model must adjust it too.
     */
    internal var selectedCount = 0
    /**
     * True only when the screen extra is the recycle bin. It then sends the delete button to
     * permanent deletion and tags previews as recycle-bin files.
     */
    private var singleMode = false
    /**
     * Files hashed so far in scanDuplicates, shown against the total as "n/total".
     */
    internal var loadedCount = 0
    /**
     * Set while a restore is in progress. shouldFinishOnBack will not finish while it is true.
     */
    internal var loading = false
    /**
     * Holds the last deleting or restoring dialog. While it is showing, back presses do nothing.
     */
    internal var progressDialog: Dialog? = null
    /**
     * Set to true by onUserEarnedReward.
     */
    internal var rewarded = false
    /**
     * Promo dialog shown while a reward ad loads. showAdLoadingProgress dismisses the old one
     * before it replaces this reference.
     */
    internal var adDialog: Dialog? = null

    /**
     * Used only on the duplicate screen; the other screens use imageAdapter. Because both are
     * null-checked, calls meant for the other screen do nothing.
     */
    internal var groupedAdapter: DuplicateGroupAdapter? = null
    internal var imageAdapter: ImageAdapter? = null

    /**
     * Shared by both selection modes with different meanings. On flat screens it means every model
     * in images is selected. On the duplicate screen it means every file except the first of each
     * group is selected.
     */
    internal var allSelected = false

    /**
     * All background work runs here and switches to Main before touching views. It is cancelled in
     * onDestroy and when back finishes the screen, and a cancelled scope no longer starts new
     * coroutines.
     */
    private var scope = CoroutineScope(Dispatchers.IO)

    /**
     * Duplicate screen rows in display order: a HeaderDate followed by the files of its group. The
     * span lookup indexes it by adapter position, and the delete paths find a file's group by the
     * last header seen before it, so that order must hold.
     */
    internal var galleryItems: ArrayList<GalleryDataItem> = ArrayList()
    /**
     * Rows of the flat screens. The downloads and large-videos setups replace this reference with
     * a new filtered list instead of filling it.
     */
    internal var images: ArrayList<ImageModel> = ArrayList()
    /**
     * Models taken out of images by preview results or deleteSelectedMedia. removeUnfavourited
     * subtracts them from images again.
     */
    internal var removedItems: ArrayList<ImageModel> = ArrayList()

    /**
     * Keyed by file hash while scanning, then re-keyed by the name shown in each group header.
     * After that, its lists are the ones the delete paths shrink.
     */
    private var duplicateGroups: HashMap<String, ArrayList<ImageModel>> = HashMap()

    /**
     * Models sent in a MediaStore restore, trash or delete request. onActivityResult removes them
     * from images on success and clears this list after every result.
     */
    private val pendingDeletes: ArrayList<ImageModel> = ArrayList()
    /**
     * Rows taken out by a successful duplicate delete request, filled by removeDeletedDuplicates
     * and cleared at the end of onActivityResult.
     */
    internal val selectedItems: ArrayList<GalleryDataItem> = ArrayList()

    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The preview returns the model it removed under the deleted-file extra.
                val model = result.data?.getSerializableExtra(AppConstants.getExtraDeletedFile()) as ImageModel
                // A removed model that was selected no longer counts toward selectedCount, which
                // keeps the count comparable with images.size.
                if (model.isSelected) {
                    selectedCount--
                }
                // Recorded so removeUnfavourited can take it out again later.
                removedItems.add(model)
                images.remove(model)
                // Example: 3 files with 2 selected; removing the unselected one leaves
                // selectedCount 2 and size 2, so all are now selected.
                if (selectedCount == images.size) {
                    allSelected = true
                }
                // Files still selected, short of all, keep their count and the delete button.
                if (allSelected || selectedCount == 0) updateSelectionState()
                imageAdapter?.notifyDataSetChanged()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun getCompletionCallback(): ActivityCallback {
        return this
    }

    /**
     * Order matters: singleMode and viewModel must be set before setupViews, because the setup
     * methods read viewModel. Click listeners come last.
     */
    private fun init() {
        emptyHook()

        // The extra is compared with a localized string resource. A missing extra never matches.
        singleMode = (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(R.string.recycle_bin))

        viewModel = ViewModelProvider(this).get(AlbumViewModel::class.java)

        setUpToolbar()
        setupViews()
        setupClickListeners()
    }

    /**
     * Picks the screen from the same extra. An extra matching none of the five strings leaves no
     * adapter set, so only the toolbar shows.
     */
    private fun setupViews() {
        val screenType = intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor())
        if (screenType == getString(R.string.duplicate)) {
            // The clear (select-all) button stays hidden until scanDuplicates finds at least one
            // group.
            binding.constHeader.clearButton.visibility = View.GONE
            binding.scanLayout.visibility = View.VISIBLE
            binding.bottomActions.visibility = View.VISIBLE
            binding.lottieScan.setAnimation("lottie_duplicate.json")
            setupDuplicateView()
            return
        }
        if (screenType == getString(R.string.downloads)) {
            binding.bottomActions.visibility = View.VISIBLE
            setupDownloadsView()
            return
        }
        if (screenType == getString(R.string.large_videos)) {
            binding.bottomActions.visibility = View.VISIBLE
            setupLargeVideosView()
            return
        }
        if (screenType == getString(R.string.favourites)) {
            setupFavouritesView()
            return
        }
        if (screenType == getString(R.string.recycle_bin)) {
            binding.bottomActions.visibility = View.VISIBLE
            binding.restoreActions.visibility = View.VISIBLE
            setupTrashedView()
        }
    }

    /**
     * On Android R and up, trashed media is read from MediaStore. Below R, the app's own
     * deleted-files directory is listed instead. Both paths build into a local list and add it to
     * images on Main, then hide the progress layout.
     */
    private fun setupTrashedView() {
        binding.constHeader.titleText.text = getString(R.string.recycle_bin)
        imageAdapter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ImageAdapter(this, images, false, this, true, 0, true)
        } else {
            ImageAdapter(this, images, false, this, true)
        }
        binding.recyclerView.adapter = imageAdapter
        binding.progressLayout.visibility = View.VISIBLE
        binding.tvProgress.text = getString(R.string.please_wait)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            scope.launch {
                // The list the adapter holds changes only on the main thread, just before it is told.
                val loaded = ArrayList<ImageModel>()
                val contentUri = MediaStore.Files.getContentUri("external")
                val bundle = Bundle()
                // MATCH_INCLUDE lets trashed rows into the result, and the is_trashed = 1
                // selection then keeps only those. The rows come newest first by modification
                // time.
                bundle.putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_INCLUDE)
                bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "is_trashed = 1")
                bundle.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "date_modified DESC")
                // The clone leaves the shared projection from AppConstants unchanged while slot 4
                // is replaced by mime_type for this query.
                val projection = AppConstants.getMediaProjection().clone()
                projection[4] = "mime_type"
                // A null cursor skips the loop, so the list stays empty and the empty state is
                // shown.
                val cursor = contentResolver.query(contentUri, projection, bundle, null)
                if (cursor != null) {
                    val idColumn = cursor.getColumnIndexOrThrow(AppConstants.getMediaColumnId())
                    val dataColumn = cursor.getColumnIndexOrThrow(AppConstants.getMediaColumnData())
                    val nameColumn = cursor.getColumnIndexOrThrow(AppConstants.getMediaColumnTitle())
                    val durationColumn = cursor.getColumnIndexOrThrow(AppConstants.getMediaColumnDuration())
                    val dateModifiedColumn = cursor.getColumnIndexOrThrow(AppConstants.getMediaColumnDateModified())
                    val dateTakenColumn = cursor.getColumnIndexOrThrow(AppConstants.getMediaColumnDateTaken())
                    val sizeColumn = cursor.getColumnIndexOrThrow(AppConstants.getMediaColumnSize())
                    val bucketColumn = cursor.getColumnIndexOrThrow(AppConstants.getMediaColumnBucketDisplayName())
                    while (cursor.moveToNext()) {
                        val path = cursor.getString(dataColumn)
                        val name = cursor.getString(nameColumn)
                        // Rows with no bucket name are grouped as "Other".
                        val bucketName = if (cursor.getString(bucketColumn) == null) "Other"
                        else cursor.getString(bucketColumn)
                        val id = cursor.getInt(idColumn)
                        var date = cursor.getLong(dateModifiedColumn)
                        var dateTaken = cursor.getLong(dateTakenColumn)
                        // values of up to 10 digits are in seconds
                        if (dateTaken.toString().length <= 10) {
                            // Example: 1234567890 has 10 digits and becomes 1234567890000. A
                            // 13-digit value is left as it is. Zero has one digit and stays zero.
                            dateTaken *= 1000L
                        }
                        val size = cursor.getLong(sizeColumn)
                        // The date taken is preferred whenever it is nonzero. Otherwise the
                        // modified value is used as read.
                        if (dateTaken != 0L) {
                            date = dateTaken
                        }
                        val formattedDate = AppConstants.getDateFormat().format(date)
                        // Rows with zero or negative size are skipped.
                        if (size > 0L) {
                            val model = ImageModel(id, name, formattedDate, path, false, albumName = bucketName,
                                fileSize = size, dateInLong = date)
                            // Video is decided from the file name's MIME guess, not from the
                            // mime_type column. A null duration column leaves the model's duration
                            // unset.
                            if (isVideoFile(path)) {
                                val duration = cursor.getString(durationColumn)
                                model.videoFlag = true
                                if (duration != null) {
                                    model.videoDuration =
                                        formatDuration(duration.toLong())
                                }
                            }
                            loaded.add(model)
                        }
                    }
                }
                cursor?.close()
                withContext(Dispatchers.Main) {
                    images.addAll(loaded)
                    binding.progressLayout.visibility = View.GONE
                    imageAdapter?.setItems(images)
                    if (images.isEmpty()) {
                        showEmptyState()
                    }
                }
            }
            return
        }
        scope.launch {
            val loaded = ArrayList<ImageModel>()
            val trashPath = AppConstants.getDeletedFilesDirectory()
            // listFiles returns null when the directory is missing or unreadable, which leads to
            // an empty list and the empty state.
            val files = File(trashPath).listFiles()
            if (files != null) {
                for (file in files) {
                    val date = AppConstants.getDateFormat().format(file.lastModified())
                    val isVideo = isVideoFile(file.path)
                    if (isVideo) {
                        val id = getMediaId(file.path)
                        val duration = formatDuration(
                            getVideoDuration(file.path).toLong()
                        )
                        loaded.add(ImageModel(id, file.name, date, file.path, isVideo, duration, "",
                            fileSize = file.length()))
                    } else {
                        val id = getMediaId(file.path)
                        loaded.add(ImageModel(id, file.name, date, file.path, albumName = "",
                            fileSize = file.length()))
                    }
                }
            }
            withContext(Dispatchers.Main) {
                images.addAll(loaded)
                binding.progressLayout.visibility = View.GONE
                imageAdapter?.setItems(images)
                if (images.isEmpty()) {
                    showEmptyState()
                }
            }
        }
    }

    /**
     * Filters the view model's current media to models whose albumName equals
     * Environment.DIRECTORY_DOWNLOADS ("Download").
     */
    private fun setupDownloadsView() {
        binding.constHeader.titleText.text = getText(R.string.downloads)
        imageAdapter = ImageAdapter(this, images, false, this, true)
        binding.recyclerView.adapter = imageAdapter
        scope.launch {
            val list = viewModel?.getImages()?.value?.filterTo(ArrayList()) {
                it.albumName == Environment.DIRECTORY_DOWNLOADS
            }
            // images now points to the filtered list, so the adapter learns of it only through
            // setItems below.
            images = list as ArrayList<ImageModel>
            withContext(Dispatchers.Main) {
                imageAdapter?.setItems(images)
                if (images.isEmpty()) {
                    showEmptyState()
                }
            }
        }
    }

    private fun setupLargeVideosView() {
        binding.constHeader.titleText.text = getText(R.string.large_videos)
        imageAdapter = ImageAdapter(this, images, false, this, true)
        binding.recyclerView.adapter = imageAdapter
        scope.launch {
            val list = viewModel?.getImages()?.value?.filterTo(ArrayList()) {
                // Size is compared in whole MiB after integer division. Example: 52,428,800 bytes
                // gives 50, and 53,000,000 bytes also gives 50 because the fraction is dropped.
                // The value must be strictly greater than the limit, and only models flagged as
                // video pass.
                it.fileSize / 1024L / 1024L > AppConstants.getLargeVideoSizeMb() && it.videoFlag
            }
            images = list as ArrayList<ImageModel>
            withContext(Dispatchers.Main) {
                imageAdapter?.setItems(images)
                if (images.isEmpty()) {
                    showEmptyState()
                }
            }
        }
    }

    /**
     * The list is not loaded here directly. It is built each time the favourite-updated LiveData
     * emits true.
     */
    private fun setupFavouritesView() {
        binding.constHeader.titleText.text = getString(R.string.favourites)
        imageAdapter = ImageAdapter(this, images, false, this, true, 1)
        binding.recyclerView.adapter = imageAdapter
        galleryInfoDao = GalleryInfoDatabase.getDatabase(this).galleryInfoDao
        // Each time the flag is true, the list is cleared and rebuilt from the current media value
        // matched against the favourites table.
        viewModel?.getFavouriteUpdated()?.observe(this) { updated ->
            if (updated) {
                images.clear()
                scope.launch {
                    loadFavourites()
                    withContext(Dispatchers.Main) {
                        imageAdapter?.setItems(images)
                        // Resets the counters and, because this is the favourites screen, hides
                        // the delete and restore buttons.
                        updateSelectionState()
                        if (images.isEmpty()) {
                            showEmptyState("No favourites file.")
                        }
                    }
                }
            }
        }
    }

    /**
     * Four-column grid in which headers take a full row and each file takes one cell.
     */
    private fun setupDuplicateView() {
        binding.constHeader.titleText.text = getString(R.string.duplicate_photos)
        groupedAdapter = DuplicateGroupAdapter(this, this)
        val manager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Reads galleryItems directly, so each position the layout manager asks about must
                // exist in galleryItems.
                if (galleryItems[position] is GalleryDataItem.HeaderDate) {
                    return 4
                }
                return 1
            }
        }
        binding.recyclerView.adapter = groupedAdapter
        binding.recyclerView.layoutManager = manager
        scanDuplicates()
    }

    // Groups all media by file hash and lists every group with more than one file
    private fun scanDuplicates() {
        binding.progressLayout.visibility = View.VISIBLE
        scope.launch {
            // Uses whatever media the view model holds at this moment. A null value scans nothing
            // and ends in the empty state.
            val media = viewModel?.getImages()?.value ?: ArrayList()
            val total = media.size
            for (model in media) {
                // When no hash is produced, the path is used as the key, so that file forms a
                // group of one and is never listed.
                val hash = md5(File(model.path)) ?: model.path
                // The first file with a hash creates its list, and later files with the same hash
                // join it.
                val group = duplicateGroups.getOrDefault(hash, ArrayList())
                group.add(model)
                duplicateGroups[hash] = group
                loadedCount++
                withContext(Dispatchers.Main) {
                    binding.tvProgress.text = "$loadedCount/$total"
                }
            }
            val groupsByName = HashMap<String, ArrayList<ImageModel>>()
            for (entry in duplicateGroups.entries) {
                if (entry.value.size > 1) {
                    // Example: a group [x/IMG_1.jpg, y/IMG_1.jpg] gets the header "IMG_1.jpg" from
                    // its first file.
                    val name = File(entry.value[0].path).name
                    galleryItems.add(GalleryDataItem.HeaderDate(name))
                    for (model in entry.value) {
                        galleryItems.add(model)
                    }
                    groupsByName[name] = entry.value
                }
            }
            // From here on, duplicateGroups keys must match HeaderDate.date in galleryItems. If two
            // groups have first files with the same name, groupsByName keeps only the group
            // written last.
            duplicateGroups = groupsByName
            withContext(Dispatchers.Main) {
                binding.progressLayout.visibility = View.GONE
                binding.scanLayout.visibility = View.GONE
                groupedAdapter?.updateItems(galleryItems)
                if (galleryItems.isEmpty()) {
                    showEmptyState()
                } else {
                    // The clear button appears only when there is something to select.
                    binding.constHeader.clearButton.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun setUpToolbar() {
        binding.constHeader.backButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_back))
        binding.constHeader.titleText.visibility = View.VISIBLE
    }

    /**
     * Does nothing; init and onComplete call it.
     */
    private fun emptyHook() {
    }

    private fun setupClickListeners() {
        // On the duplicate screen this toggles the group-aware selection; on the other screens it
        // toggles every model in images.
        binding.constHeader.clearButton.setOnClickListener {
            if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(R.string.duplicate)) {
                toggleDuplicateSelection()
                return@setOnClickListener
            }
            toggleSelectAll()
        }
        // Four branches, tested in order: recycle bin deletes permanently, duplicates deletes the
        // selected copies, downloads moves to trash, and any other screen also moves to trash.
        // Each branch first checks its own AppConstants flag and the REMOVE_ADS_KEY preference. If
        // both are false, the premium dialog is shown instead of acting.
        binding.btnDelete.setOnClickListener {
            if (singleMode) {
                if (!AppConstants.isPreviewOpened() &&
                    !AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
                ) {
                    showPremiumDialog(intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) ?: "")
                    return@setOnClickListener
                }
                deletePermanently()
                return@setOnClickListener
            }
            if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(R.string.duplicate)) {
                if (!AppConstants.isAppLocked() &&
                    !AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
                ) {
                    showPremiumDialog(intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) ?: "")
                    return@setOnClickListener
                }
                deleteDuplicates()
                return@setOnClickListener
            }
            if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(R.string.downloads)) {
                if (!AppConstants.isPrivateFolderOpened() &&
                    !AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
                ) {
                    showPremiumDialog(intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) ?: "")
                    return@setOnClickListener
                }
                moveToTrash()
                return@setOnClickListener
            }
            if (!AppConstants.isHideImageMode() &&
                !AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
            ) {
                showPremiumDialog(intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) ?: "")
                return@setOnClickListener
            }
            moveToTrash()
        }
        // An empty listener makes the container clickable, so taps on it are not passed to the
        // list beneath.
        binding.bottomContainer.setOnClickListener { }
        // Restore is gated by the same flag as permanent deletion in the recycle bin.
        binding.btnRestore.setOnClickListener {
            if (!AppConstants.isPreviewOpened() &&
                !AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
            ) {
                showPremiumDialog(getString(R.string.restore))
                return@setOnClickListener
            }
            restoreSelected()
        }
        // Drops from the list the models that were unmarked as favourites.
        binding.constHeader.closeButton.setOnClickListener { removeUnfavourited() }
        binding.constHeader.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * With a network, offers a reward ad or the purchase screen. Without one, only a plain OK
     * dialog is shown. desText is passed both to the dialog and to the ad callbacks.
     */
    private fun showPremiumDialog(desText: String) {
        if (isNetworkAvailable()) {
            showRewardAdsDialog(View.OnClickListener {
                showAdLoadingProgress()
                // The callbacks run the action after a reward, or without an ad when none loads.
                AdHelper.showRewardAd(this, FullScreenAdCallback(this, desText), LoadAdFailureCallback(this, desText), this)
            }, View.OnClickListener {
                navigateToDifferentScreen(Intent(this, PremiumBuyActivity::class.java))
            }, desText)
            return
        }
        showOkDialog()
    }

    /**
     * Dismissing first keeps at most one promo dialog on screen, because adDialog only keeps the
     * latest one.
     */
    private fun showAdLoadingProgress() {
        dismissAdDialog()
        adDialog = showPremiumPromoDialog()
    }

    internal fun restoreSelected() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            restoreSelectedMedia()
            return
        }
        restoreSelectedMediaLegacy()
    }

    /**
     * Builds a content URI for each selected model from its MediaStore id, under the video or
     * image collection by videoFlag. It remembers the models in pendingDeletes so the restore
     * result can take them out of images.
     */
    private fun restoreSelectedMedia() {
        val uris = ArrayList<Uri>()
        scope.launch {
            // loading blocks the final back exit in handleBackPress. Any result of the restore
            // request clears it, a cancel too.
            loading = true
            for (model in images) {
                if (model.isSelected) {
                    val uri = if (model.videoFlag) {
                        ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), model.id.toLong())
                    } else {
                        ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), model.id.toLong())
                    }
                    pendingDeletes.add(model)
                    uris.add(uri)
                }
            }
            requestRestore(uris)
        }
    }

    /**
     * Below R, restores the selected files through restoreFiles, then removes them from images on
     * Main and resets the selection.
     */
    private fun restoreSelectedMediaLegacy() {
        val restored = ArrayList<ImageModel>()
        progressDialog = showTextDialog(getString(R.string.restoring))
        scope.launch {
            loading = true
            for (model in images) {
                if (model.isSelected) {
                    restored.add(model)
                }
            }
            restoreFiles(restored, this@DuplicateImageActivity, viewModel)
            withContext(Dispatchers.Main) {
                // Taking the restored models out before setItems keeps the adapter from showing
                // files that are no longer in the bin.
                images.removeAll(restored)
                progressDialog?.dismiss()
                loading = false
                imageAdapter?.setItems(images)
                selectedCount = 0
                allSelected = false
                updateSelectionState()
            }
        }
    }

    /**
     * On R and up, the system asks the user to confirm deleting the selected duplicates. Below R,
     * a confirm dialog leads to deleting the files directly.
     */
    internal fun deleteDuplicates() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestDuplicateDelete()
            return
        }
        showDoneDialog(View.OnClickListener { deleteSelectedDuplicates() }, true)
    }

    /**
     * Collects the selected files into MediaStore URIs under the duplicate delete request code.
     * Its result is handled in onActivityResult through removeDeletedDuplicates.
     */
    private fun requestDuplicateDelete() {
        scope.launch {
            val uris = ArrayList<Uri>()
            for (item in galleryItems) {
                if (item is ImageModel && item.isSelected) {
                    if (item.videoFlag) {
                        uris.add(ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), item.id.toLong()))
                        continue
                    }
                    uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), item.id.toLong()))
                }
            }
            requestDelete(uris, AppConstants.getDuplicateDeleteRequestCode())
        }
    }

    /**
     * Walks galleryItems while tracking the last header name, which is the key into
     * duplicateGroups since the scan. Only files whose delete succeeds leave their group. Rows are
     * gathered first and removed after the loop, because removing from galleryItems while
     * iterating over it would throw.
     */
    private fun deleteSelectedDuplicates() {
        progressDialog = showTextDialog(getString(R.string.deleting))
        scope.launch {
            var headerName = ""
            val removed = ArrayList<GalleryDataItem>()
            val deleted = ArrayList<ImageModel>()
            for (item in galleryItems) {
                if (item is GalleryDataItem.HeaderDate) {
                    headerName = item.date
                }
                if (item is ImageModel && item.isSelected) {
                    // The selection flag is cleared even when the delete fails, which matches the
                    // counter reset below.
                    item.isSelected = false
                    if (File(item.path).delete()) {
                        val group = duplicateGroups.getOrDefault(headerName, ArrayList())
                        group.remove(item)
                        removed.add(item)
                        deleted.add(item)
                        // a group with one file left is no longer a duplicate group
                        if (group.size <= 1) {
                            // A new HeaderDate is built here, so removeAll below depends on
                            // HeaderDate equality to match the listed header.
                            removed.add(GalleryDataItem.HeaderDate(headerName))
                            removed.addAll(group)
                            duplicateGroups.remove(headerName)
                            continue
                        }
                        duplicateGroups[headerName] = group
                    }
                }
            }
            galleryItems.removeAll(removed)
            viewModel?.refreshAfterMove(this@DuplicateImageActivity, deleted, true)
            withContext(Dispatchers.Main) {
                progressDialog?.dismiss()
                groupedAdapter?.updateItems(galleryItems)
                // Every selected flag was cleared in the loop, so the counters start again from
                // none.
                checkedCount = 0
                allSelected = false
                updateBottomBar()
                updateSelectAllIcon()
                if (galleryItems.isEmpty()) {
                    showEmptyState()
                }
            }
        }
    }

    /**
     * Same pruning as deleteSelectedDuplicates but without touching files, because the system
     * request has already deleted them. Removed rows are only recorded in selectedItems;
     * galleryItems itself is not changed here.
     */
    private fun removeDeletedDuplicates() {
        var headerName = ""
        for (item in galleryItems) {
            if (item is GalleryDataItem.HeaderDate) {
                headerName = item.date
            }
            if (item is ImageModel && item.isSelected) {
                item.isSelected = false
                val group = duplicateGroups.getOrDefault(headerName, ArrayList())
                group.remove(item)
                selectedItems.add(item)
                if (group.size <= 1) {
                    selectedItems.add(GalleryDataItem.HeaderDate(headerName))
                    selectedItems.addAll(group)
                    duplicateGroups.remove(headerName)
                    continue
                }
                duplicateGroups[headerName] = group
            }
        }
    }

    /**
     * Recycle bin path. On R and up it sends a MediaStore delete request; below R, a confirm
     * dialog leads to deleteSelectedMedia(true).
     */
    internal fun deletePermanently() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestMediaDeletion(true)
            return
        }
        showDoneDialog(View.OnClickListener { deleteSelectedMedia(true) }, true)
    }

    /**
     * On R and up, sends a MediaStore trash request; below R, a confirm dialog leads to
     * deleteSelectedMedia(false).
     */
    internal fun moveToTrash() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestMediaDeletion(false)
            return
        }
        showDoneDialog(View.OnClickListener { deleteSelectedMedia(false) })
    }

    /**
     * Removes the selected models from images and resets the selection. A permanent delete removes
     * each file as it is found. A trash moves all the files in one trashFiles call after the loop.
     */
    private fun deleteSelectedMedia(permanent: Boolean) {
        progressDialog = showTextDialog(getString(R.string.deleting))
        scope.launch {
            val deleted = ArrayList<ImageModel>()
            for (model in images) {
                if (model.isSelected) {
                    model.isSelected = false
                    deleted.add(model)
                    if (permanent) {
                        deleteImage(model, this@DuplicateImageActivity)
                    }
                }
            }
            // The SDK check matches the only caller, which runs below R.
            if (!permanent && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                trashFiles(deleted, this@DuplicateImageActivity, viewModel)
            }
            // Selected models are also recorded in removedItems, where removeUnfavourited can find
            // them.
            for (model in deleted) {
                model.isSelected = false
                removedItems.add(model)
            }
            withContext(Dispatchers.Main) {
                images.removeAll(deleted)
                progressDialog?.dismiss()
                imageAdapter?.setItems(images)
                selectedCount = 0
                allSelected = false
                updateSelectionState()
            }
        }
    }

    /**
     * Runs on the calling thread, unlike the restore path. The selected models go into
     * pendingDeletes, and the URIs go to a delete request when permanent or a trash request
     * otherwise.
     */
    private fun requestMediaDeletion(permanent: Boolean) {
        val uris = ArrayList<Uri>()
        for (model in images) {
            if (model.isSelected) {
                pendingDeletes.add(model)
                if (model.videoFlag) {
                    uris.add(ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), model.id.toLong()))
                    continue
                }
                uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), model.id.toLong()))
            }
        }
        if (permanent) {
            requestDelete(uris, AppConstants.getDeleteRequestCode())
            return
        }
        requestTrash(uris)
    }

    /**
     * Flips between none and all on flat screens. Example: 5 files with 2 selected and allSelected
     * false; the 3 unselected ones become selected, selectedCount reaches 5, and the all-selected
     * icon and delete button are shown.
     */
    private fun toggleSelectAll() {
        if (allSelected) {
            selectedCount = 0
            for (model in images) {
                if (model.isSelected) {
                    model.isSelected = false
                }
            }
        } else {
            for (model in images) {
                if (!model.isSelected) {
                    model.isSelected = true
                    selectedCount++
                }
            }
        }
        // The flip happens after the loops, so the branch above saw the old state.
        allSelected = !allSelected
        if (selectedCount == images.size) {
            binding.constHeader.clearButton.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_all_selected)
            )
            binding.btnDelete.visibility = View.VISIBLE
            if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(R.string.recycle_bin)) {
                binding.btnRestore.visibility = View.VISIBLE
            }
        } else {
            binding.constHeader.clearButton.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_select_all)
            )
            binding.btnDelete.visibility = View.GONE
            if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(R.string.recycle_bin)) {
                binding.btnRestore.visibility = View.GONE
            }
        }
        imageAdapter?.notifyDataSetChanged()
    }

    // Selects every file of each duplicate group except the first one, or clears the selection
    private fun toggleDuplicateSelection() {
        if (allSelected) {
            scope.launch {
                // checkedCount drops once for each selected file, so it reaches 0 when it matched
                // the flags.
                for (item in galleryItems) {
                    if (item is ImageModel && item.isSelected) {
                        checkedCount--
                        item.isSelected = false
                    }
                }
                allSelected = false
                withContext(Dispatchers.Main) {
                    groupedAdapter?.notifyDataSetChanged()
                    updateSelectAllIcon()
                    updateBottomBar()
                }
            }
            return
        }
        // Set true at every header and false after the first file that follows. Example:
        // [H1,a,b,c,H2,d,e] selects b, c and e, and checkedCount rises by 3 if none were selected.
        var isFirstInGroup = true
        scope.launch {
            for (item in galleryItems) {
                if (item is ImageModel) {
                    if (!isFirstInGroup) {
                        if (!item.isSelected) {
                            checkedCount++
                            item.isSelected = true
                        }
                    }
                    isFirstInGroup = false
                    continue
                }
                isFirstInGroup = true
            }
            allSelected = true
            withContext(Dispatchers.Main) {
                groupedAdapter?.notifyDataSetChanged()
                updateSelectAllIcon()
                updateBottomBar()
            }
        }
    }

    /**
     * Recomputes allSelected as "every file that is not first in its group is selected"; a
     * selected first file does not decide it. Example: [H,a,b] with only b selected gives
     * allSelected true; with only a selected it gives false, and noneSelected is false in both
     * cases. It runs on the scope, so its caller's later lines run before the new value is set.
     */
    private fun updateDuplicateSelectAllState() {
        scope.launch {
            allSelected = true
            var noneSelected = true
            val size = galleryItems.size
            var isFirstInGroup = true
            for (i in 0 until size) {
                val item = galleryItems[i]
                if (item is GalleryDataItem.HeaderDate) {
                    isFirstInGroup = true
                }
                if (item is ImageModel) {
                    if (item.isSelected) {
                        noneSelected = false
                    }
                    if (!isFirstInGroup) {
                        if (!item.isSelected) {
                            allSelected = false
                        }
                    } else {
                        isFirstInGroup = false
                    }
                }
            }
            withContext(Dispatchers.Main) {
                updateSelectAllIcon()
                if (noneSelected) {
                    binding.btnDelete.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Duplicate-screen icon update. The delete button is forced visible when all are selected, and
     * otherwise hidden only once checkedCount is 0.
     */
    internal fun updateSelectAllIcon() {
        if (allSelected) {
            binding.constHeader.clearButton.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_all_selected)
            )
            binding.btnDelete.visibility = View.VISIBLE
            return
        }
        binding.constHeader.clearButton.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_select_all)
        )
        if (checkedCount == 0) {
            binding.btnDelete.visibility = View.GONE
        }
    }

    /**
     * The not-all branch zeroes both counters, so it suits only moments when nothing stays
     * selected. Calling it with a partial selection would lose the counts that the still-selected
     * files hold.
     */
    internal fun updateSelectionState() {
        if (allSelected) {
            binding.constHeader.clearButton.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_all_selected)
            )
            binding.btnDelete.visibility = View.VISIBLE
            if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(R.string.recycle_bin)) {
                binding.btnRestore.visibility = View.VISIBLE
            }
        } else {
            binding.constHeader.clearButton.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_select_all)
            )
            binding.btnDelete.visibility = View.GONE
            if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(R.string.recycle_bin)) {
                binding.btnRestore.visibility = View.GONE
            }
            checkedCount = 0
            selectedCount = 0
        }
        // Below this point runs only for an empty list, or always on the favourites screen. There
        // the delete and restore buttons are hidden, and the clear button is hidden too unless the
        // screen is duplicates.
        if (images.isNotEmpty() &&
            intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) != getString(R.string.favourites)
        ) {
            return
        }
        if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) != getString(R.string.duplicate)) {
            binding.constHeader.clearButton.visibility = View.GONE
        }
        binding.btnDelete.visibility = View.GONE
        binding.btnRestore.visibility = View.GONE
    }

    /**
     * Shows the action buttons while any duplicate file is checked. The bottom padding equals the
     * bar height, so the last row is not hidden under the bar.
     */
    private fun updateBottomBar() {
        if (checkedCount > 0) {
            binding.btnDelete.visibility = View.VISIBLE
            if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(R.string.recycle_bin)) {
                binding.btnRestore.visibility = View.VISIBLE
            }
            binding.recyclerView.setPadding(0, 0, 0, resources.getDimension(R.dimen.bottomBarHeight).toInt())
            return
        }
        binding.btnDelete.visibility = View.GONE
        if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(R.string.recycle_bin)) {
            binding.btnRestore.visibility = View.GONE
        }
        binding.recyclerView.setPadding(0, 0, 0, 0)
    }

    /**
     * removedItems holds models taken out through preview results or unmarked as favourites.
     */
    private fun removeUnfavourited() {
        // removeAll matches by model equality, then the adapter gets the shorter list.
        images.removeAll(removedItems)
        imageAdapter?.setItems(images)
        showEmptyState("No favourites file.")
    }

    /**
     * Asks the system to move the URIs to trash. The outcome arrives in onActivityResult under the
     * trash request code.
     */
    private fun requestTrash(uris: ArrayList<Uri>) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val pendingIntent = MediaStore.createTrashRequest(contentResolver, uris, true)
            try {
                startIntentSenderForResult(
                    pendingIntent.intentSender,
                    AppConstants.getTrashRequestCode(),
                    null,
                    0,
                    0,
                    0,
                    null
                )
            } catch (e: IntentSender.SendIntentException) {
            }
        }
    }

    /**
     * The false flag asks the system to take the URIs out of trash. The outcome arrives under the
     * restore request code.
     */
    private fun requestRestore(uris: ArrayList<Uri>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val pendingIntent = MediaStore.createTrashRequest(contentResolver, uris, false)
            try {
                startIntentSenderForResult(
                    pendingIntent.intentSender,
                    AppConstants.getRestoreRequestCode(),
                    null,
                    0,
                    0,
                    0,
                    null
                )
            } catch (e: IntentSender.SendIntentException) {
            }
        }
    }

    /**
     * One permanent-delete request serves two screens, and the request code tells onActivityResult
     * whether to prune images or galleryItems.
     */
    private fun requestDelete(uris: ArrayList<Uri>, requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val pendingIntent = MediaStore.createDeleteRequest(contentResolver, uris)
            try {
                startIntentSenderForResult(
                    pendingIntent.intentSender,
                    requestCode,
                    null,
                    0,
                    0,
                    0,
                    null
                )
            } catch (e: IntentSender.SendIntentException) {
            }
        }
    }

    /**
     * The clear button is hidden only when both the flat and grouped lists are empty.
     */
    fun showEmptyState(msg: String = getString(R.string.no_data_found)) {
        binding.recyclerView.setEmptyView(binding.layoutEmpty.root)
        binding.recyclerView.setEmptyData(msg, R.drawable.empty_icon, false)
        if (images.isEmpty() && galleryItems.isEmpty()) {
            binding.constHeader.clearButton.visibility = View.GONE
        }
    }

    /**
     * On the favourites screen a long press toggles the favourite flag, stores it through
     * toggleFavoriteTask on the scope, and shows the close button used to drop unmarked rows. On
     * the other screens it toggles selection. Example: with 4 files, selecting the fourth makes
     * selectedCount 4, which sets allSelected.
     */
    override fun onItemLongClick(imageModel: ImageModel, position: Int) {
        if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(R.string.favourites)) {
            imageModel.isFavourite = !imageModel.isFavourite
            scope.launch {
                toggleFavoriteTask(imageModel)
            }
            if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(R.string.favourites)) {
                binding.constHeader.closeButton.visibility = View.VISIBLE
            }
            imageAdapter?.notifyItemChanged(position)
            return
        }
        if (imageModel.isSelected) selectedCount-- else selectedCount++
        imageModel.isSelected = !imageModel.isSelected
        imageAdapter?.notifyItemChanged(position)
        if (selectedCount == images.size) {
            allSelected = true
            binding.constHeader.clearButton.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_all_selected)
            )
        } else {
            allSelected = false
            binding.constHeader.clearButton.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_select_all)
            )
        }
        // The delete button and bottom padding follow whether anything stays selected, in the same
        // way updateBottomBar does for checkedCount.
        if (selectedCount > 0) {
            binding.btnDelete.visibility = View.VISIBLE
            if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(R.string.recycle_bin)) {
                binding.btnRestore.visibility = View.VISIBLE
            }
            binding.recyclerView.setPadding(0, 0, 0, resources.getDimension(R.dimen.bottomBarHeight).toInt())
            return
        }
        binding.btnDelete.visibility = View.GONE
        if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(R.string.recycle_bin)) {
            binding.btnRestore.visibility = View.GONE
        }
        binding.recyclerView.setPadding(0, 0, 0, 0)
    }

    /**
     * A tap on the image opens it in preview flagged as coming from the duplicate screen. A tap on
     * its selection area toggles its selection.
     */
    override fun onImageClick(model: ImageModel, index: Int, isChecked: Boolean, openInApp: Boolean) {
        if (!openInApp) {
            val previewIntent = Intent(this, QuickFilePreviewActivity::class.java)
            previewIntent.putExtra(AppConstants.getExtraShareImageModel(), model)
            previewIntent.putExtra(AppConstants.getExtraForDuplicateFile(), true)
            resultLauncher.launch(previewIntent)
            return
        }
        model.isSelected = !model.isSelected
        // The state update is async, while the bottom bar below is updated at once from
        // checkedCount.
        if (model.isSelected) checkedCount++ else checkedCount--
        updateDuplicateSelectAllState()
        updateBottomBar()
        groupedAdapter?.notifyItemChanged(index)
    }

    /**
     * Header taps do nothing.
     */
    override fun onHeaderClick(date: GalleryDataItem.HeaderDate) {
    }

    /**
     * Opens the preview with flags for the current screen. A removal reported back is handled by
     * resultLauncher.
     */
    override fun onItemClick(model: ImageModel, position: Int) {
        val openPreviewIntent = Intent(this, QuickFilePreviewActivity::class.java)
        openPreviewIntent.putExtra(AppConstants.getExtraShareImageModel(), model)
        if (singleMode) openPreviewIntent.putExtra(AppConstants.getExtraForRecycleFile(), true)
        if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(R.string.downloads)) {
            openPreviewIntent.putExtra(AppConstants.getExtraFromAllImageActivityFor(), getString(R.string.downloads))
        }
        if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(R.string.large_videos)) {
            openPreviewIntent.putExtra(AppConstants.getExtraFromAllImageActivityFor(), getString(R.string.large_videos))
        }
        if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor())
                .equals(getString(R.string.favourites), ignoreCase = false)
        ) {
            openPreviewIntent.putExtra(AppConstants.getExtraForFavourites(), true)
        }
        resultLauncher.launch(openPreviewIntent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any restore result clears loading, including a cancel, so back can finish again.
        if (requestCode == AppConstants.getRestoreRequestCode()) loading = false
        if (resultCode == RESULT_OK) {
            // Restore removes the models from the bin list. updateSelectionState then zeroes
            // selectedCount, because allSelected was just set false.
            if (requestCode == AppConstants.getRestoreRequestCode()) {
                images.removeAll(pendingDeletes)
                imageAdapter?.setItems(images)
                binding.btnDelete.visibility = View.GONE
                allSelected = false
                updateSelectionState()
            } else if (requestCode == AppConstants.getTrashRequestCode()) {
                images.removeAll(pendingDeletes)
                imageAdapter?.setItems(images)
                binding.btnDelete.visibility = View.GONE
                if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(R.string.recycle_bin)) {
                    binding.btnRestore.visibility = View.GONE
                }
                selectedCount = 0
                allSelected = false
                updateSelectionState()
                progressDialog?.cancel()
            } else if (requestCode == AppConstants.getDeleteRequestCode()) {
                images.removeAll(pendingDeletes)
                imageAdapter?.setItems(images)
                binding.btnDelete.visibility = View.GONE
                if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(R.string.recycle_bin)) {
                    binding.btnRestore.visibility = View.GONE
                }
                selectedCount = 0
                allSelected = false
                updateSelectionState()
                progressDialog?.cancel()
            } else if (requestCode == AppConstants.getDuplicateDeleteRequestCode()) {
                // removeDeletedDuplicates must run first so that selectedItems is filled before
                // deleteSelectedTask is called.
                removeDeletedDuplicates()
                deleteSelectedTask(this)
                updateBottomBar()
                updateSelectAllIcon()
                if (galleryItems.isEmpty()) {
                    showEmptyState()
                }
            }
            // Clears the flags on the models just handled, whichever request it was.
            for (model in pendingDeletes) {
                model.isSelected = false
            }
            for (item in selectedItems) {
                if (item is ImageModel) {
                    item.isSelected = false
                }
            }
        }
        // Both lists are cleared on every result. After a cancel, the models keep isSelected and
        // the counters keep their values, so the selection stays for another try.
        selectedItems.clear()
        pendingDeletes.clear()
    }

    override fun onComplete() {
        emptyHook()
    }

    override fun onDestroy() {
        // Stops pending loads and scans before the views go away.
        scope.cancel()
        super.onDestroy()
    }

    override fun onUserEarnedReward(item: RewardItem) {
        rewarded = true
    }

    /**
     * Returns true to let the screen finish. A showing progress dialog blocks back. On the
     * duplicate screen, a first back with a selection clears it, and a later back finishes. On the
     * other screens, a selection is cleared first, and the screen then finishes only when no
     * restore is loading. Finishing always returns RESULT_OK with an empty intent.
     */
    override fun shouldFinishOnBack(): Boolean {
        val dialog = progressDialog
        if (dialog != null && dialog.isShowing)
            return false

        if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(R.string.duplicate)) {
            if (checkedCount == 0 && !allSelected) {
                setResult(RESULT_OK, Intent())
                // Cancelling here stops a scan that may still be running.
                scope.cancel()
                return true
            }
            checkedCount = 0
            allSelected = false
            updateSelectionState()
            scope.launch {
                for (item in galleryItems) {
                    if (item is ImageModel) {
                        item.isSelected = false
                    }
                }
                withContext(Dispatchers.Main) {
                    groupedAdapter?.notifyDataSetChanged()
                    updateBottomBar()
                    updateSelectAllIcon()
                }
            }
            return false
        }
        if (selectedCount != 0) {
            selectedCount = 0
            scope.launch {
                for (model in images) {
                    model.isSelected = false
                }
                withContext(Dispatchers.Main) {
                    imageAdapter?.notifyDataSetChanged()
                }
            }
            // The buttons and icon are reset at once, while the flags are cleared on the scope
            // before the adapter is told.
            binding.btnDelete.visibility = View.GONE
            if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(R.string.recycle_bin)) {
                binding.btnRestore.visibility = View.GONE
            }
            binding.constHeader.clearButton.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_select_all)
            )
            return false
        }
        if (!loading) {
            setResult(RESULT_OK, Intent())
            scope.cancel()
            return true
        }
        return false
    }

    fun dismissAdDialog() {
        // Does nothing when no ad dialog was shown.
        adDialog?.dismiss()
    }

    fun isVideoFile(path: String): Boolean {
        // Judged only by file name. Example: "clip.mp4" guesses "video/mp4" and returns true,
        // while a name with no known extension guesses null and returns false.
        val mime = URLConnection.guessContentTypeFromName(path)
        return mime != null && mime.startsWith("video")
    }

}
