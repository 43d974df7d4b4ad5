/*
 * Shows the device's media grouped into albums in a grid, and lets the user open, select, share,
 * trash or create albums. Each time the view model reports that loading has finished,
 * observeAlbums groups the images on an IO coroutine, by album name and by a date key. It then
 * replaces items on the main thread and hands them to AlbumAdapter. The adapter reports taps back
 * through onAlbumClick. Taps, select-all, share and delete all read and change the same items list
 * and selectedCount, and index album rows from headerCount, so items must be loaded before any of
 * them runs. When opened with the gallery-screen or preview-screen extra, the screen only offers
 * albums to choose from; a tap returns the chosen folder as a result and finishes.
 */
package com.jalsavan.advancesecuregallery.activities

import android.app.Dialog
import android.content.ContentUris
import android.content.Intent
import android.content.IntentSender
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.AlbumAdapter
import app.dialog.AdHelper
import app.dialog.AnalyticsLogger
import app.dialog.AppConstants
import app.dialog.hideKeyboard
import app.dialog.hideKeyboardFromView
import app.dialog.lastFourChars
import app.dialog.moveToTrash
import app.dialog.showDoneDialog
import app.dialog.showKeyboard
import com.jalsavan.advancesecuregallery.R.color as AppColorResources
import com.jalsavan.advancesecuregallery.R.dimen as AppDimenResources
import com.jalsavan.advancesecuregallery.R.drawable as DrawableIds
import com.jalsavan.advancesecuregallery.R.string as StringIds
import app.listener.CompletionListener as ActivityCallback
import app.listener.AlbumActionListener
import app.viewmodel.AlbumViewModel
import com.common.module.utils.SCREEN_WIDTH
import com.jalsavan.advancesecuregallery.application.BaseApplication
import app.ui.binding.ScreenLayoutBinding as ActivityAlbumBinding
import app.ui.binding.DialogAddTextBinding
import com.jalsavan.advancesecuregallery.datalayers.models.AlbumDataModel
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import java.io.File
import java.util.Locale
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the completion callback, which answers by re-running the ad check, and as the album
 * listener that the adapter calls on each tap.
 */
class AlbumActivity : BaseActivity<ActivityAlbumBinding>(ActivityAlbumBinding::inflate),
    ActivityCallback, AlbumActionListener {
    private var adapter: AlbumAdapter? = null
    /**
     * Number of album rows currently marked selected. It is compared with items.size - headerCount
     * to tell when every album is selected, so each toggle must adjust it by exactly one.
     */
    private var selectedCount: Int = 0
    /**
     * IO-dispatched scope for grouping, share and delete work. Once it is cancelled, in onDestroy
     * or before switching to the gallery, anything launched on it is cancelled immediately.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Adapter rows as (title, row model) pairs. On the home layout the first three rows are All
     * photos, Camera and the year row, and the albums follow them.
     */
    private var items = ArrayList<Pair<Any, Any>>()
    /**
     * Title given to the year row; init builds it from the package name.
     */
    private var yearHeaderKey = ""
    /**
     * Flat list of every image from the latest load; updateEmptyState reads it to choose between
     * the grid and the empty view.
     */
    private var allImages = ArrayList<ImageModel>()
    /**
     * Set from the gallery-screen extra; together with pickMode it switches the screen into
     * choose-an-album behaviour.
     */
    private var fromOther: Boolean = false
    private var pickMode: Boolean = false
    private var viewModel: AlbumViewModel? = null
    /**
     * Read and then cleared by onResume, so at most one redraw happens per return to this screen.
     */
    private var shouldRefresh = true
    /**
     * Number of header rows ahead of the albums. Selection loops start at this index, and the year
     * row is read at headerCount - 1. It matches the three rows that observeAlbums adds outside
     * choose mode.
     */
    private var headerCount = 3
    /**
     * Four columns. The span lookup set in observeAlbums gives each album two of them, so albums
     * sit two per row, while ad and year rows take all four.
     */
    val gridLayoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)

    /**
     * Hands this activity out as the completion callback, so onComplete below is the code that
     * runs.
     */
    override fun getCompletionCallback(): ActivityCallback = this

    /**
     * The launchers are registered as field initializers, so they exist before the activity
     * starts, as the Activity Result API requires.
     */
    private val searchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSearchResult(result)
        }

    private val shareLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onShareResult(result)
        }

    private val albumPreviewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onAlbumPreviewResult(result)
        }

    private val copyMoveLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCopyMoveResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Coming back from an album shows the grid's albums again; coming back from the search does
     * not (the search clears shouldRefresh, opening an album sets it).
     */
    override fun onResume() {
        super.onResume()
        if (shouldRefresh) adapter?.notifyDataSetChanged()
        shouldRefresh = false
    }

    override fun onComplete() {
        showAdIfDue()
    }

    private fun init() {
        showAdIfDue()

        // Built per install package, so the year row's title differs between app builds with
        // different package names.
        yearHeaderKey = "Years_$packageName"
        binding.lottieView.visibility = View.VISIBLE
        // Both flags must be read before setupHeader and setupRecyclerView, which branch on them.
        fromOther = intent.getBooleanExtra(AppConstants.extraIsFromGalleryScreen, false)
        pickMode = intent.getBooleanExtra(AppConstants.extraIsFromPreviewScreen, false)
        // Provider-scoped, so the same view model and its loaded images survive configuration
        // changes.
        viewModel = ViewModelProvider(this)[AlbumViewModel::class.java]

        setupHeader()
        setupRecyclerView()
        setupClickListeners()
        setupBlurView()
        if (fromOther || pickMode) {
            AnalyticsLogger.logEvent("Album screen from other")
        } else {
            AnalyticsLogger.logEvent("Album screen from home")
        }
    }

    private fun showAdIfDue() {
        // The interstitial loads only when more than autoLockTimeoutMillis has passed since
        // BaseApplication.lastStopTime. The banner loads on every call.
        if (System.currentTimeMillis() - BaseApplication.lastStopTime > AppConstants.autoLockTimeoutMillis) {
            AdHelper.loadInterstitial(this)
        }
        AdHelper.loadBanner(this, binding.includedLayoutOne.contentView)
    }

    private fun setupHeader() {
        binding.includedLayoutTwo.backButton.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.backIcon))
        binding.includedLayoutTwo.titleText.visibility = View.VISIBLE
        binding.includedLayoutTwo.moreButton.visibility = View.VISIBLE
        binding.includedLayoutTwo.menuButton.visibility = View.VISIBLE

        // The choose modes hide search and title the screen "select album"; the home mode shows
        // search.
        if (fromOther || pickMode) {
            binding.includedLayoutTwo.searchButton.visibility = View.GONE
            binding.includedLayoutTwo.titleText.text = getString(StringIds.selectAlbum)
        } else {
            binding.includedLayoutTwo.titleText.text = getString(StringIds.albums)
            binding.includedLayoutTwo.searchButton.visibility = View.VISIBLE
        }
    }

    private fun setupRecyclerView() {
        // The adapter is told about fromOther so it can render the choose mode.
        adapter = AlbumAdapter(this, this, fromOther)
        adapter?.linkedAdapter = adapter
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = gridLayoutManager
        // Loading starts right away; the lottie animation shown in init stays until the first
        // grouped list arrives.
        observeAlbums()
    }

    override fun onDestroy() {
        // Cancelling before super stops pending grouping, share or delete work, so it never
        // reaches its main-thread part that touches the binding.
        scope.cancel()
        super.onDestroy()
    }

    private fun setupBlurView() {
        val radius = 2f
        // RenderEffectBlur is used from API 31 (S) on, and RenderScriptBlur below it. Both blur
        // what is drawn under the view, with the root as the source and a radius of 2.
        val blurAlgorithm: BlurAlgorithm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RenderEffectBlur()
        } else {
            RenderScriptBlur(this)
        }

        binding.blurView.setupWith(binding.root, blurAlgorithm)
            .setBlurRadius(radius)

        // Clipping to the background outline keeps the blur inside the background's shape.
        binding.blurView.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.blurView.clipToOutline = true
    }

    private fun setupClickListeners() {
        binding.includedLayoutTwo.backButton.setOnClickListener { onBackClick() }
        binding.includedLayoutTwo.clearButton.setOnClickListener { onSelectAllClick() }
        // The select icon starts selecting with every album selected; taps then unselect.
        binding.includedLayoutTwo.moreButton.setOnClickListener { onSelectAllClick() }
        // Delete and share sit in the bottom bar, linearLayoutThird, which is only visible while
        // albums are selected.
        binding.linearLayoutFirst.setOnClickListener { onDeleteClick() }
        binding.linearLayoutFourth.setOnClickListener { onShareClick() }
        binding.includedLayoutTwo.searchButton.setOnClickListener { onSearchClick() }
        binding.includedLayoutTwo.menuButton.setOnClickListener { onCreateAlbumClick() }
    }

    /**
     * Returning false keeps the activity open. A visible clear button marks selection mode, so the
     * first back press only clears every selection.
     */
    override fun shouldFinishOnBack(): Boolean {
        hideKeyboard()
        // Selection mode: clear selection first
        if (binding.includedLayoutTwo.clearButton.visibility == View.VISIBLE) {
            for (album in items) {
                if (album.second is AlbumDataModel.AlbumData) {
                    if ((album.second as AlbumDataModel.AlbumData).isSelected) {
                        (album.second as AlbumDataModel.AlbumData).isSelected = false
                    }
                }
            }
            selectedCount = 0
            adapter?.selectionMode = false
            updateSelectionHeader(false)
            adapter?.notifyDataSetChanged()
            binding.linearLayoutThird.visibility = View.GONE
            return false
        }

        // Normal back flow
        if (intent.getBooleanExtra("IS_COME_FROM_HOME", false)) {
            if (System.currentTimeMillis() - BaseApplication.lastStopTime > AppConstants.autoLockTimeoutMillis) {
                BaseApplication.lastStopTime = System.currentTimeMillis()
                AdHelper.showAd(this)
            }
        }
        return true
    }


    /**
     * Routes through the back dispatcher, the same path a system back press takes.
     */
    private fun onBackClick(): Unit = onBackPressedDispatcher.onBackPressed()
    private fun onSelectAllClick() {
        toggleSelectAll()
    }

    private fun onDeleteClick() {
        // From API 30 the system asks the user itself before it moves media to its trash; the
        // albums are updated once it answers (onActivityResult).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val uris = ArrayList<Uri>()
            // Starting at headerCount skips the header rows. All photos holds every image, so
            // including it would trash everything.
            for (i in headerCount..<items.size) {
                val album = items[i].second as? AlbumDataModel.AlbumData ?: continue
                if (!album.isSelected) continue
                album.lstImages.forEach {
                    // Each item gets a content URI from its own collection, so videos and images
                    // are addressed correctly. For example, image id 42 becomes the external
                    // images URI with /42 appended.
                    val collection = if (it.videoFlag) MediaStore.Video.Media.getContentUri("external")
                    else MediaStore.Images.Media.getContentUri("external")
                    uris.add(ContentUris.withAppendedId(collection, it.id.toLong()))
                }
            }
            // With nothing selected, no system request is made.
            if (uris.isEmpty()) return
            // Passing true asks the system to move the items into its trash, not to restore them.
            val intentSender = MediaStore.createTrashRequest(contentResolver, uris, true).intentSender
            try {
                // The user's answer arrives in onActivityResult under trashRequestCode. If sending
                // fails, the exception is swallowed and the selection stays as it was.
                startIntentSenderForResult(intentSender, AppConstants.trashRequestCode, null, 0, 0, 0, null)
            } catch (_: IntentSender.SendIntentException) {
            }
            return
        }
        // Below API 30, the app's own confirmation dialog comes first, and deleteSelectedImages
        // then trashes the files itself.
        showDoneDialog({ onDeleteConfirmed() })
    }

    @Deprecated("The trash request answers through startIntentSenderForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an accepted request updates the grid; a refusal leaves the selection and the list
        // untouched.
        if (requestCode == AppConstants.trashRequestCode && resultCode == RESULT_OK) {
            deleteSelectedImages()
        }
    }

    private fun onDeleteConfirmed() {
        deleteSelectedImages()

    }

    private fun onShareClick() {
        shareSelectedImages()

    }

    private fun onSearchClick() {
        shouldRefresh = false
        searchLauncher.launch(Intent(this, SearchImageActivity::class.java))
    }

    private fun onCreateAlbumClick() = showCreateAlbumDialog()

    private fun onSearchResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            // Tapping the gallery in search closes this screen for GalleryActivity. The scope is
            // cancelled first so no reload lands on a finishing activity.
            if (data != null && data.getBooleanExtra(AppConstants.extraIsGalleryClicked, false)) {
                scope.cancel()
                navigateToDifferentScreen(Intent(this, GalleryActivity::class.java))
                finish()
            }
        }
    }

    private fun onAlbumPreviewResult(result: ActivityResult) {
        // 303 is the album screen's answer after deleting inside the album.
        if (result.resultCode == RESULT_OK || result.resultCode == 303) {
            val data = result.data
            if (data != null && data.getBooleanExtra(AppConstants.extraIsGalleryClicked, false)) {
                scope.cancel()
                navigateToDifferentScreen(Intent(this, GalleryActivity::class.java))
                finish()
            } else {
                // Any other accepted answer reloads the albums, since the album view may have
                // changed their contents.
                observeAlbums()
            }
        }
    }


    private fun toggleSelectAll() {
        // This branch runs when every album row is selected, and unselects them all. Otherwise the
        // other branch selects the rest. Only rows that actually flip change the count, so it
        // stays exact: with 3 headers and 5 albums, 2 selected becomes 5.
        if (selectedCount == (items.size - headerCount)) {
            for (x in headerCount..<items.size) {
                if (items[x].second is AlbumDataModel.AlbumData) {
                    if ((items[x].second as AlbumDataModel.AlbumData).isSelected) {
                        (items[x].second as AlbumDataModel.AlbumData).isSelected = false
                        selectedCount--
                    }
                }
            }
            adapter?.selectionMode = false
            binding.linearLayoutThird.visibility = View.GONE
            updateSelectionHeader(false)
        } else {
            for (x in headerCount..<items.size) {
                if (items[x].second is AlbumDataModel.AlbumData) {
                    if (!(items[x].second as AlbumDataModel.AlbumData).isSelected) {
                        (items[x].second as AlbumDataModel.AlbumData).isSelected = true
                        selectedCount++
                    }
                }
            }
            adapter?.selectionMode = true
            binding.linearLayoutThird.visibility = View.VISIBLE
            updateSelectionHeader(true)
        }
        adapter?.notifyDataSetChanged()
    }

    private fun openAlbum(albumName: String) {
        // Set so onResume redraws the grid when the album view closes.
        shouldRefresh = true
        albumPreviewLauncher.launch(
            Intent(this, AllItemPreViewActivity::class.java).apply {
                putExtra("ALBUM_NAME", albumName)
            },
        )
    }

    private fun observeAlbums() {
        // One observer at a time: a reload replaces the one registered before.
        viewModel?.getLoadingState()?.removeObservers(this)
        viewModel?.getLoadingState()?.observe(this, Observer { isLoading ->
            if (!isLoading) {
                val albums = ArrayList<Pair<Any, Any>>()
                // Cleared at once on the main thread; the coroutine then swaps in a fresh list.
                allImages.clear()

                scope.launch {
                    // Reads the current value of the images LiveData without observing it. A null
                    // value yields an empty grid with only the header rows.
                    val lstImagesModel = viewModel?.getImages()?.value
                    // Date groups are sorted in descending, case-insensitive key order; for
                    // example, "2024" comes before "2023". Keys differing only in case share one
                    // entry.
                    val mapUnder = TreeMap<String, ArrayList<ImageModel>> { s, s1 ->
                        s1.compareTo(s, ignoreCase = true)
                    }
                    // Albums are sorted by name ascending, ignoring case, so "camera" and "Camera"
                    // images fall into one album.
                    val map: TreeMap<String, AlbumDataModel.AlbumData> =
                        TreeMap { s, s1 -> s.compareTo(s1, ignoreCase = true) }

                    allImages = arrayListOf()
                    lstImagesModel?.forEach { img ->
                        allImages.add(img)

                        // Group by album name
                        var album = map[img.albumName]
                        if (album == null) {
                            album = AlbumDataModel.AlbumData(ArrayList())
                        }
                        album.lstImages.add(img)
                        map[img.albumName] = album

                        // Group by date key for the year model
                        val key = lastFourChars(img.date)
                        var list: ArrayList<ImageModel>? = mapUnder[key]
                        if (list == null) {
                            list = arrayListOf()
                        }
                        list.add(img)
                        mapUnder[key] = list
                    }

                    // Build the year model from the date groups
                    val yearModel = AlbumDataModel.YearModel()
                    for ((key, value) in mapUnder.entries) {
                        yearModel.lstImages.add(Pair(key, value))
                    }

                    // First header
                    val firstAlbumData = AlbumDataModel.AlbumData(allImages)
                    firstAlbumData.isSelected = fromOther
                    if (!fromOther) {
                        albums.add(
                            Pair(
                                getString(StringIds.allPhotos),
                                firstAlbumData
                            )
                        )
                        // The Camera row is always present, as an empty album when no image has
                        // that album name.
                        val camData = map.getOrDefault(
                            "Camera",
                            AlbumDataModel.AlbumData(ArrayList())
                        )
                        albums.add(
                            Pair(
                                getString(StringIds.camera),
                                camData
                            )
                        )
                        if (!fromOther) {
                            albums.add(
                                Pair(
                                    yearHeaderKey,
                                    yearModel,
                                ),
                            )
                        }
                    }

                    // Then, add all other albums
                    for ((key, value) in map.entries) {
                        if (fromOther) {
                            // fromOther mode: only include albums under storage directories
                            if (value is AlbumDataModel.AlbumData) {
                                // In choose mode an album's folder is its first image's parent
                                // directory. The album is added once for every storage directory
                                // that prefixes that folder.
                                val oneImagePath = value.lstImages[0].path
                                val albumDir = File(oneImagePath).parent
                                for (storage in AppConstants.storageDirectories) {
                                    if (albumDir != null && albumDir.startsWith(storage)) {
                                        albums.add(Pair(key, value))
                                    }
                                }
                            }
                            continue
                        }
                        // Default behaviour: add all albums except "Camera"
                        if (key != "Camera") {
                            albums.add(Pair(key, value))
                        }
                    }

                    // The list swap and every view change happen on the main thread, where the
                    // adapter reads items.
                    withContext(Dispatchers.Main) {
                        binding.lottieView.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        items = albums
                        adapter?.updateAlbums(items)
                        // The lookup reads items when it is called, so it follows later changes to
                        // the list, such as removals after a delete.
                        gridLayoutManager.spanSizeLookup = object :
                            GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                // Ads and year rows span all 4 columns, albums span 2
                                return if (items[position].second is AlbumDataModel.LoadAds || items[position].second is AlbumDataModel.YearModel) 4
                                else 2
                            }
                        }
                        // In choose mode, emptiness is judged by the album rows. Elsewhere
                        // updateEmptyState judges it by allImages.
                        if (fromOther) {
                            if (items.isEmpty()) {
                                binding.linearLayoutSecond.visibility = View.VISIBLE
                                binding.textView.text = getString(StringIds.noAlbumFound)
                                binding.recyclerView.visibility = View.GONE
                                binding.includedLayoutTwo.moreButton.visibility = View.GONE
                            } else {
                                binding.linearLayoutSecond.visibility = View.GONE
                                binding.recyclerView.visibility = View.VISIBLE
                            }
                        } else {
                            updateEmptyState()
                        }

                    }
                }
            }
        })
    }

    override fun onAlbumClick(album: AlbumDataModel.AlbumData, position: Int, selectionMode: Boolean, albumName: String) {
        // Choose mode answers with the album's folder, the parent of its first image. The bucket
        // name is the album name, except that "Other" sends the data directory path. A pick from
        // the preview is answered with 401, anything else with RESULT_OK.
        if (fromOther || pickMode) {
            val intent = if (pickMode) {
                Intent(this, PhotoVideoPreviewActivity::class.java)
            } else {
                Intent(this, MainActivity::class.java)
            }
            val imgFile = File(album.lstImages[0].path)
            intent.apply {
                putExtra(AppConstants.extraSendAlbumPath, imgFile.parent)
                if (album.lstImages[0].albumName == "Other") {
                    putExtra(AppConstants.extraBucketName, Environment.getDataDirectory().path)
                } else {
                    putExtra(AppConstants.extraBucketName, album.lstImages[0].albumName)
                }
            }
            if (pickMode) {
                setResult(401, intent)
            } else {
                setResult(RESULT_OK, intent)
            }
            finish()
        } else {
            if (selectionMode) {
                // Positions 0 to 2 are the header rows, so they never toggle; this matches
                // headerCount being 3.
                if (position > 2) {
                    album.isSelected = !album.isSelected
                    if (album.isSelected) {
                        selectedCount++
                    } else {
                        selectedCount--
                    }
                    if (selectedCount > 0) {
                        binding.linearLayoutThird.visibility = View.VISIBLE
                    } else {
                        binding.linearLayoutThird.visibility = View.GONE
                    }
                }

                // The clear button is forced visible after the header update, even when the count
                // drops to zero. That keeps shouldFinishOnBack treating the next back press as
                // leaving selection mode.
                updateSelectionHeader(selectionMode)
                adapter?.notifyItemChanged(position)
                binding.includedLayoutTwo.clearButton.visibility = View.VISIBLE
                binding.includedLayoutTwo.moreButton.visibility = View.GONE
            } else {
                // The first row, titled All photos, opens the whole list, which the album view
                // knows as "All".
                openAlbum(if (position == 0) "All" else albumName)
            }
        }
    }

    private fun updateSelectionHeader(isSelected: Boolean) {
        updateBottomPadding()
        if (selectedCount > 0) {
            binding.includedLayoutTwo.moreButton.visibility = View.GONE
            binding.includedLayoutTwo.clearButton.visibility = View.VISIBLE

            // The all-selected icon appears only when every album row past the headers is
            // selected; otherwise the select-all icon shows.
            if (selectedCount == (items.size - headerCount)) {
                binding.includedLayoutTwo.clearButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        DrawableIds.icAllSelected,
                    ),
                )
            } else {
                binding.includedLayoutTwo.clearButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        DrawableIds.icSelectAll,
                    ),
                )
            }
        } else {
            binding.includedLayoutTwo.moreButton.visibility = View.VISIBLE
            binding.includedLayoutTwo.clearButton.visibility = View.GONE
        }
    }

    private fun updateBottomPadding() {
        // While albums are selected, the grid gets bottom padding equal to the bottom bar's
        // height, so its last rows can scroll clear of that bar.
        if (selectedCount > 0) {
            binding.recyclerView.setPadding(
                /* left = */ 0,
                /* top = */ 0,
                /* right = */ 0,
                /* bottom = */ resources.getDimension(AppDimenResources.bottomBarHeight).toInt(),
            )
        } else {
            binding.recyclerView.setPadding(0, 0, 0, 0)
        }
    }

    private fun sendShareIntent(fileUris: ArrayList<ImageModel>) {
        val shareIntent =
            Intent().apply {
                action = Intent.ACTION_SEND_MULTIPLE
                type = "image/*"
            }
        val uris = arrayListOf<Uri>()
        for (uri in fileUris) {
            val file = File(uri.path)
            // Files are shared as FileProvider URIs under the "$packageName.provider" authority.
            // The read-grant flag below lets the receiving app open them.
            val fileURI: Uri =
                FileProvider.getUriForFile(
                    this,
                    "$packageName.provider",
                    file
                )
            uris.add(fileURI)
        }
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(StringIds.shareAppMessage) + "\n\n" + "https://play.google.com/store/apps/details?id=$packageName",
        )
        // Videos go as videos: "video/*" when only videos are shared, "*/*" for a mix.
        if (fileUris.any { it.videoFlag }) shareIntent.type = if (fileUris.all { it.videoFlag }) "video/*" else "*/*"
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser =
            Intent.createChooser(
                shareIntent,
                "Share Images"
            )
        // Launched through a launcher so the return is seen in onShareResult.
        shareLauncher.launch(chooser)
    }

    private fun onShareResult(it: ActivityResult) {
        // Runs when the share chooser returns: coming back from it is not a return to the app.
        setRefreshOnResume(false)
    }

    private fun shareSelectedImages() {
        scope.launch {
            // Collect selected albums (if any)
            val selectedAlbums = ArrayList<Pair<Any, Any>>()
            for (i in headerCount..<items.size) {
                // Every row from headerCount on is cast straight to an album row.
                val ad = items[i].second as AlbumDataModel.AlbumData
                if (ad.isSelected) {
                    selectedAlbums.add(items[i])
                }
            }

            val allImages = ArrayList<ImageModel>()
            for (album in selectedAlbums) {
                val ad = album.second as AlbumDataModel.AlbumData
                ad.lstImages.forEach { allImages.add(it) }
            }

            withContext(Dispatchers.Main) {
                // At most 50 images can be shared at once. For example, two selected albums of 30
                // images each make 60, which shows a toast and keeps the selection. At 50 or
                // fewer, the selection is cleared and the share sheet opens.
                if (allImages.size <= 50) {
                    selectedCount = 0
                    for (album in selectedAlbums) {
                        val ad = album.second as AlbumDataModel.AlbumData
                        if (ad.isSelected) {
                            ad.isSelected = false
                        }
                    }
                    for (img in allImages) {
                        // The per-image flags are reset too, so images do not stay marked in other
                        // views that show them.
                        img.isSelected = false
                    }
                    sendShareIntent(allImages)
                    binding.linearLayoutThird.visibility = View.GONE
                    adapter?.selectionMode = false
                    updateSelectionHeader(false)
                    adapter?.notifyDataSetChanged()
                } else {
                    val msg = getString(
                        StringIds.shareLimitReached,
                    )
                    showToast(msg, true)
                }
            }
        }
    }


    private fun deleteSelectedImages() {
        scope.launch {
            val selectedAlbums = ArrayList<Pair<Any, Any>>()
            // Deleted images are grouped by the same date key used to build the year row, so they
            // can be removed from its groups.
            val yearMap = HashMap<String, ArrayList<ImageModel>>()
            for (i in headerCount..<items.size) {
                if (items[i].second is AlbumDataModel.AlbumData) {
                    if ((items[i].second as AlbumDataModel.AlbumData).isSelected) {
                        selectedAlbums.add(items[i])
                    }
                }
            }
            // Reset before the deletion finishes, because every selected album is about to leave
            // the list.
            selectedCount = 0

            val allImages = ArrayList<ImageModel>()
            for (album in selectedAlbums) {
                val ad = album.second as AlbumDataModel.AlbumData
                for (img in ad.lstImages) {
                    allImages.add(img)
                    val key = lastFourChars(img.date)
                    val list = yearMap.getOrDefault(key, arrayListOf())
                    list.add(img)
                    yearMap[key] = list
                }
            }
            // Below Android 11 (R), this method moves the images to trash itself. On R and later
            // the system's trash request has moved them; the shared list drops them.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                moveToTrash(allImages, this@AlbumActivity, viewModel)
            } else {
                viewModel?.refreshAfterMove(this@AlbumActivity, allImages, false)
            }
            // The lists below are the ones the grid, its span lookup and the year row read, so
            // they change on the main thread only.
            withContext(Dispatchers.Main) {
                // Remove the deleted images from the year model
                for (map in yearMap) {
                    // The year row sits at headerCount - 1, index 2, after All photos and Camera.
                    val fullModal = items[headerCount - 1].second as AlbumDataModel.YearModel
                    for (fullMap in fullModal.lstImages) {
                        if (fullMap.first == map.key) {
                            (fullMap.second).removeAll(map.value)
                        }
                    }
                }
                // All photos, at index 0, drops the deleted images, and the selected album rows
                // leave items. The Camera row at index 1 is not changed here.
                val firstAlbum = items[0].second as AlbumDataModel.AlbumData
                firstAlbum.lstImages.removeAll(allImages)
                items.removeAll(selectedAlbums)
                binding.linearLayoutThird.visibility = View.GONE
                adapter?.selectionMode = false
                updateSelectionHeader(false)
                adapter?.updateAlbums(items)
            }
        }
    }

    private fun updateEmptyState() {
        // The more button appears only outside choose mode, since selection is a home-screen
        // action.
        if (allImages.isEmpty()) {
            binding.linearLayoutSecond.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.includedLayoutTwo.moreButton.visibility = View.GONE
        } else {
            binding.linearLayoutSecond.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            if (!fromOther) {
                binding.includedLayoutTwo.moreButton.visibility = View.VISIBLE
            }
        }
    }

    private fun showCreateAlbumDialog() {
        // The dialog gets a transparent window background, so only the layout's own background
        // shows. Its width is 90% of SCREEN_WIDTH; for example, 1080 - 108 = 972 pixels.
        val dialog = Dialog(this)
        val dialogBinding = DialogAddTextBinding.inflate(LayoutInflater.from(this))
        dialog.setContentView(dialogBinding.root)

        if (dialog.window != null) {
            val layoutParams =
                WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window!!.attributes)
            dialog.window!!
                .setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT),
                )
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // This replaces the MATCH_PARENT width set just above.
            layoutParams.width = SCREEN_WIDTH - SCREEN_WIDTH / 10
            dialog.window!!.attributes = layoutParams
        }

        // Only the cancel and create buttons close the dialog.
        dialog.setCanceledOnTouchOutside(false)

        dialogBinding.titleText.text = getString(StringIds.createNewAlbum)
        dialogBinding.inputEditText.maxLines = 1
        dialogBinding.inputEditText.setSingleLine()
        dialogBinding.inputEditText.hint = "Enter album name"
        dialogBinding.doneText.text = this@AlbumActivity.getString(StringIds.create)

        dialogBinding.cancelButton.setOnClickListener {
            hideKeyboardFromView(dialogBinding.inputEditText)
            dialog.dismiss()
        }

        dialogBinding.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Any edit clears a previous error message and restores the normal divider colour.
                dialogBinding.errorText.visibility = View.GONE
                dialogBinding.inputBackground.setBackgroundColor(
                    this@AlbumActivity.getColor(AppColorResources.dividerColor),
                )
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        dialogBinding.doneText.setOnClickListener {
            // Collects the names of existing entries in the secure photos directory, and creates
            // the directory when it is missing.
            val myDirs = ArrayList<String>()
            if (File("${AppConstants.securePhotosDirectory}").exists()) {
                File("${AppConstants.securePhotosDirectory}").list()?.forEach {
                    myDirs.add(it)
                }
            } else {
                File(AppConstants.securePhotosDirectory).mkdir()
            }
            val albumName = dialogBinding.inputEditText.text?.trim().toString()
            val folder = File("${AppConstants.securePhotosDirectory}/$albumName")
            // Checks run in this order: forbidden characters (. / , :), a blank name, more than 50
            // characters after trimming, then an existing folder that holds media. For example,
            // "My.Pics" fails the first check and "   " fails the second. Each failure turns the
            // field red and shows its message.
            if (albumName.contains(".") || albumName.contains("/") || albumName.contains(",") || albumName.contains(
                    ":",
                )
            ) {
                dialogBinding.inputBackground.setBackgroundColor(
                    this@AlbumActivity.getColor(AppColorResources.errorColor),
                )
                dialogBinding.errorText.text = getString(StringIds.albumNameInvalid)
                dialogBinding.errorText.visibility = View.VISIBLE
            } else if (albumName.isBlank()) {
                dialogBinding.inputBackground.setBackgroundColor(
                    this@AlbumActivity.getColor(AppColorResources.errorColor),
                )
                dialogBinding.errorText.text = getString(StringIds.albumNameEmpty)
                dialogBinding.errorText.visibility = View.VISIBLE
            } else if (dialogBinding.inputEditText.text.toString().trim().length > 50) {
                dialogBinding.inputBackground.setBackgroundColor(
                    this@AlbumActivity.getColor(AppColorResources.errorColor),
                )
                dialogBinding.errorText.text = getString(StringIds.albumNameTooLong)
                dialogBinding.errorText.visibility = View.VISIBLE
            } else if (myDirs.contains(albumName) && containsMediaFiles("${AppConstants.securePhotosDirectory}/$albumName")) {
                dialogBinding.inputBackground.setBackgroundColor(
                    this@AlbumActivity.getColor(AppColorResources.errorColor),
                )
                dialogBinding.errorText.text =
                    getString(StringIds.albumAlreadyExists)
                dialogBinding.errorText.visibility = View.VISIBLE
            } else {
                dialogBinding.inputBackground.setBackgroundColor(
                    this@AlbumActivity.getColor(AppColorResources.dividerColor),
                )
                dialogBinding.errorText.visibility = View.GONE

                folder.mkdirs()
                // Choose modes return the new folder immediately. The home mode opens the
                // all-items view in copy/move mode with the new folder as the target, and
                // onCopyMoveResult reloads the albums when that succeeds.
                if (pickMode || fromOther) {
                    val intent = if (pickMode) {
                        Intent(this@AlbumActivity, PhotoVideoPreviewActivity::class.java)
                    } else {
                        Intent(this@AlbumActivity, MainActivity::class.java)
                    }
                    intent.apply {
                        putExtra(AppConstants.extraSendAlbumPath, folder.path)
                        putExtra(AppConstants.extraBucketName, albumName)
                    }
                    // The preview's album pick is answered with 401, as a tap on an album is.
                    setResult(if (pickMode) 401 else RESULT_OK, intent)
                    finish()
                } else {
                    copyMoveLauncher.launch(
                        Intent(this, AllItemPreViewActivity::class.java).apply {
                            putExtra("IS_FOR_COPY_MOVE", true)
                            putExtra("ALBUM_NAME", "All")
                            putExtra("PATH_FOR_COPY_MOVE", folder.path)
                        },
                    )
                }
                hideKeyboardFromView(dialogBinding.inputEditText)
                dialog.dismiss()
            }
        }

        dialog.show()
        // Focus and the keyboard are requested 200 ms after show, through a handler on the current
        // thread's looper.
        Looper.myLooper()?.let { looper ->
            Handler(looper).postDelayed(
                {
                    dialogBinding.inputEditText.apply {
                        requestFocus()
                        isFocusableInTouchMode = true
                        showKeyboard(dialogBinding.inputEditText)
                    }
                },
                200,
            )
        }
    }

    private fun onCopyMoveResult(result: ActivityResult) {
        // Only a successful copy or move reloads the albums.
        if (result.resultCode == RESULT_OK) {
            observeAlbums()
        }
    }

    /**
     * Returns true at the first regular, non-hidden file with one of the listed image or video
     * extensions. Names are lowercased first, so "IMG.JPG" matches. Subfolders are not searched. A
     * missing path, a non-directory or a listing that fails all give false.
     */
    fun containsMediaFiles(folderPath: String): Boolean {
        val folder = File(folderPath)
        if (!folder.exists() || !folder.isDirectory) return false

        val files = folder.listFiles() ?: return false

        for (file in files) {
            if (file.isFile && !file.isHidden) {
                val name = file.name.lowercase(Locale.getDefault())
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".bmp") || name.endsWith(".gif") ||
                    name.endsWith(".mp4") || name.endsWith(".avi") || name.endsWith(".mkv") || name.endsWith(".mov") || name.endsWith(".flv")
                ) {
                    return true // Media file found
                }
            }
        }
        return false // No media files
    }

}
