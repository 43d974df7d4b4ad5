/*
 * Shows the device's photos and videos in a grid grouped by date, and works in one of three modes
 * taken from the launch intent: plain browsing with multi-select actions (delete, hide, move,
 * copy, share, collage), picking one photo for the DP maker, or picking several photos for a
 * collage. Images come from AlbumViewModel. populateImages turns them into dataItems, where each
 * date header is followed by that date's images, and into selectionMap, which holds the selected
 * and total count for each date. Adapter callbacks keep the isSelected flags, selectionMap,
 * selectedCount and videoSelectedCount in step, and the toolbar and bottom bar are redrawn from
 * those counters. File actions pass through dispatchAction, and the results of child screens
 * return through launchers registered as fields.
 */
package com.jalsavan.advancesecuregallery.activities

import android.app.Dialog
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewOutlineProvider
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsavan.advancesecuregallery.R
import app.adapter.DateWiseGalleryAdapter
import app.adapter.FrameAdapter
import app.adapter.RemovableImageAdapter
import app.dialog.AdHelper
import app.dialog.AppConstants
import app.dialog.AnalyticsLogger as AnalyticsTracker
import app.dialog.moveSelectedFiles
import app.dialog.moveToTrash
import app.dialog.showDoneDialog
import app.dialog.showTextDialog
import app.listener.CompletionListener
import app.listener.CustomTemplateClickListener
import app.listener.DateWiseGalleryClickListener
import app.listener.RemoveImageListener
import app.ui.binding.MultiRecyclerLayoutBinding
import app.viewmodel.AlbumViewModel
import com.google.gson.Gson
import com.jalsavan.advancesecuregallery.application.BaseApplication
import com.jalsavan.advancesecuregallery.datalayers.database.GalleryInfoDao
import com.jalsavan.advancesecuregallery.datalayers.database.GalleryInfoDatabase
import com.jalsavan.advancesecuregallery.datalayers.models.GalleryDataItem
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import com.jalsavan.advancesecuregallery.utils.WrapContentLinearLayoutManager
import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GalleryActivity : BaseActivity<MultiRecyclerLayoutBinding>(MultiRecyclerLayoutBinding::inflate),
    CompletionListener,
    DateWiseGalleryClickListener, RemoveImageListener, CustomTemplateClickListener {

    /**
     * Built with the activity as its context while the activity object is constructed;
     * setupGallery attaches it to recyclerView2.
     */
    val layoutManager = WrapContentLinearLayoutManager(this, 4, RecyclerView.VERTICAL, false)
    /**
     * Assigned in loadImages; until then every viewModel?. call does nothing.
     */
    private var viewModel: AlbumViewModel? = null
    /**
     * Set once by readIntentFlags. With isCollageMode it decides the click path, whether videos
     * are listed and which toolbar items show; both false means the plain gallery.
     */
    internal var isDpMaker = false
    internal var isCollageMode = false
    /**
     * Recomputed by updateSelectionList after each change to selectedImages; only the collage path
     * of onImageClick reads it.
     */
    private var isSelectionLimitReached = false
    /**
     * Starts false, so the first resume after onCreate also skips the rebuild; populateImages lays
     * out the grid itself once the images arrive.
     */
    private var resumeEnabled = false
    /**
     * Holds the last confirmed album-picker result; moveSelectedToAlbum and copySelectedToAlbum
     * read the target path and album name from its data.
     */
    var activityResult: ActivityResult? = null
        private set
    /**
     * Number of photos the chosen collage template needs, with 0 meaning the free layout that
     * takes two or more; set by onTemplateClick.
     */
    private var collageTemplateMode = 0
    /**
     * Count of images in dataItems, headers excluded; compared with selectedCount to tell whether
     * everything is selected.
     */
    private var totalCount = 0
    /**
     * Selected items that are videos; any nonzero value dims the collage action in
     * updateToolbarAlpha.
     */
    private var videoSelectedCount = 0
    /**
     * In collage mode this follows selectedImages; otherwise it counts the items in dataItems
     * whose isSelected flag is set.
     */
    private var selectedCount = 0

    /**
     * Created only in collage mode, where it shows selectedImages in recyclerView3 with a remove
     * control per photo.
     */
    private var collageAdapter: RemovableImageAdapter? = null
    internal var galleryAdapter: DateWiseGalleryAdapter? = null
    private var filterAdapter: FrameAdapter? = null

    /**
     * Guards openCollageTemplates against a second run while one is in progress.
     */
    private var isBusy = false
    /**
     * Time of the last accepted delete tap; taps within 300 ms of it are ignored.
     */
    private var lastDeleteClick = 0L

    /**
     * Collage picks in the order they were tapped; this list goes to RemovableImageAdapter and is
     * serialized for the collage screens.
     */
    private var selectedImages = arrayListOf<ImageModel>()
    /**
     * Flat list from the view model with no headers; preview positions index into it, and its
     * objects are the same ones placed in dataItems.
     */
    private var allImages = arrayListOf<ImageModel>()
    /**
     * Each HeaderDate is followed at once by exactly that date's images. The index walks in
     * onHeaderClick, dispatchAction, deleteSelectedImages and hideSelectedItems start at the
     * header plus one and step over selectionMap's total for the date, so the two must agree.
     */
    internal var dataItems = arrayListOf<GalleryDataItem>()
    /**
     * Keyed by the date string, first is the number selected in that date and second its item
     * count. For example, a date with 5 images of which 2 are picked holds (2, 5). The same map
     * instance goes to the grid adapter.
     */
    private var selectionMap = hashMapOf<String, Pair<Int, Int>>()
    /**
     * Icon of each collage template tab and whether it is the chosen one; after onTemplateClick
     * exactly one is true.
     */
    private var filterItems = arrayListOf<Pair<Drawable?, Boolean>>()

    internal var galleryInfoDao: GalleryInfoDao? = null

    /**
     * Progress dialog shown while a file action runs; while it is showing, back does not close the
     * screen.
     */
    internal var loadingDialog: Dialog? = null

    /**
     * Tells the base class whether back may close the screen. In the plain gallery with 3
     * selected, back clears the selection and returns false. With nothing selected and a launch
     * from home, an interstitial is shown only when more than the auto-lock timeout has passed
     * since lastStopTime, and that time is reset so the next back does not show another one.
     */
    override fun shouldFinishOnBack(): Boolean {
        if (loadingDialog?.isShowing == true) return false

        if (!isCollageMode) {
            if (selectedCount == 0) {
                if (intent.getBooleanExtra("IS_COME_FROM_HOME", false)) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - BaseApplication.lastStopTime > AppConstants.autoLockTimeoutMillis) {
                        BaseApplication.lastStopTime = System.currentTimeMillis()
                        AdHelper.showAd(this)
                    }
                }
                return true
            } else {
                // Forcing the counts equal makes updateSelectionAll take its clear-everything
                // branch instead of selecting the rest.
                selectedCount = totalCount
                updateSelectionAll()
                return false
            }
        } else {
            // In collage mode, the first back drops the picks and a second back leaves.
            if (selectedCount != 0) {
                resetSelection()
                return false
            } else {
                if (intent.getBooleanExtra("IS_COME_FROM_HOME", false)) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - BaseApplication.lastStopTime > AppConstants.autoLockTimeoutMillis) {
                        BaseApplication.lastStopTime = System.currentTimeMillis()
                        AdHelper.showAd(this)
                    }
                }
                return true
            }
        }
    }

    /**
     * Gives BaseActivity this activity as its completion listener, so onComplete below is the
     * callback that runs.
     */
    override fun getCompletionCallback(): CompletionListener = this

    /**
     * An interstitial is preloaded only under the same elapsed-time test that shouldFinishOnBack
     * uses before showing one. The banner container is shown only in DP maker or collage mode and
     * hidden in the plain gallery.
     */
    private fun setupAds() {
        if (System.currentTimeMillis() - BaseApplication.lastStopTime > AppConstants.autoLockTimeoutMillis) {
            AdHelper.loadInterstitial(this)
        }
        // Ads are only shown when the gallery is opened from the dp maker or the collage maker
        if (!isDpMaker && !isCollageMode) {
            binding.includedBinding1.root.visibility = View.GONE
            return
        }
        binding.includedBinding1.root.visibility = View.VISIBLE
        AdHelper.loadBanner(this, binding.includedBinding1.contentView)
    }

    /**
     * Switches between all and none. When every item is selected it clears each flag and sets each
     * map entry to (0, n). Otherwise it selects all, so three dates of 4 images with 5 picked
     * become 12 picked, with each entry at (4, 4).
     */
    private fun updateSelectionAll() {
        if (selectedCount == totalCount) {
            selectionMap.forEach { (key, value) ->
                selectionMap[key] = Pair(0, value.second)
            }
            selectedCount = 0
            videoSelectedCount = 0
            galleryAdapter?.setSelectionMode(false)
            dataItems.forEach {
                when (it) {
                    is GalleryDataItem.HeaderDate -> {}
                    is ImageModel -> it.isSelected = false
                }
            }
        } else {
            selectionMap.forEach { (key, value) ->
                selectionMap[key] = Pair(value.second, value.second)
            }
            dataItems.forEach {
                when (it) {
                    is GalleryDataItem.HeaderDate -> {}
                    is ImageModel -> {
                        it.isSelected = true
                    }
                }
            }
            selectedCount = totalCount
            // Recounted by scanning rather than adjusted, since after selecting all every video in
            // the list counts.
            videoSelectedCount = dataItems.count { it is ImageModel && it.videoFlag }
        }

        // The counters are final by now, so the toolbar alpha, bar title and select-all icon read
        // settled values.
        updateToolbarAlpha()
        setSelectionBarVisible(selectedCount != 0)
        galleryAdapter?.notifyDataSetChanged()
    }

    /**
     * Alpha also works as the enabled state: the share and collage click handlers return early
     * when alpha is 0.5f. Share dims above 50 items. Collage needs 2 to 10 items with no video, so
     * 3 photos plus 1 video leave it dimmed.
     */
    private fun updateToolbarAlpha() {
        binding.linearLayout7.alpha = if (selectedCount > 50) 0.5f else 1.0f

        val isSelectionValid =
            (selectedCount in 2..10) && videoSelectedCount == 0

        binding.linearLayout2.alpha = if (isSelectionValid) 1.0f else 0.5f
    }


    /**
     * Collage-mode labels. In free mode the clear label brightens with one pick and the next label
     * with two. With a template both need the exact count, so mode 3 with 2 picks shows "Selected
     * 2/3 Photo" with both dimmed. These alphas are only visual; openCollageTemplates checks the
     * count again.
     */
    private fun updateSelectionLabels() = with(binding) {
        if (collageTemplateMode == 0) {
            textView5.text = getString(R.string.collage_select_photos)
            textView1.alpha = if (selectedImages.size < 1) 0.5f else 1f
            textView3.alpha = if (selectedImages.size < 2) 0.5f else 1f
        } else {
            textView1.alpha = if (selectedImages.size != collageTemplateMode) 0.5f else 1f
            textView3.alpha = if (selectedImages.size != collageTemplateMode) 0.5f else 1f
            textView5.text = "Selected ${selectedImages.size}/$collageTemplateMode Photo"
        }
    }

    /**
     * When visible, the grid gets bottom padding equal to the bar height so its last row can
     * scroll clear of the bar, and the toolbar shows the count and a select-all icon.
     */
    internal fun setSelectionBarVisible(visible: Boolean) = with(binding) {
        if (visible) {
            recyclerView2.setPadding(
                0,
                0,
                0,
                resources.getDimension(R.dimen.bottomBarHeight).toInt()
            )
            linearLayout8.visibility = View.VISIBLE
            linearLayout4.visibility = View.GONE
            includedBinding2.clearButton.visibility = View.VISIBLE
            includedBinding2.cameraButton.visibility = View.GONE
            includedBinding2.titleText.text = "$selectedCount selected"

            // The filled icon appears only when every listed item is selected; a partial selection
            // shows the plain select-all icon.
            if (selectedCount == totalCount) {
                includedBinding2.clearButton.setImageDrawable(
                    ContextCompat.getDrawable(this@GalleryActivity, R.drawable.ic_all_selected)
                )
            } else {
                includedBinding2.clearButton.setImageDrawable(
                    ContextCompat.getDrawable(this@GalleryActivity, R.drawable.ic_select_all)
                )
            }

        } else {
            recyclerView2.setPadding(0, 0, 0, 0)
            includedBinding2.titleText.text = getString(R.string.gallery_title)
            linearLayout8.visibility = View.GONE
            // If the overflow menu was open, this call closes it and the toolbar reset below is
            // skipped for this pass.
            if (!hideMenuIfShown()) {
                includedBinding2.clearButton.setImageDrawable(
                    ContextCompat.getDrawable(this@GalleryActivity, R.drawable.ic_select_all)
                )
                linearLayout4.visibility = View.VISIBLE
                includedBinding2.clearButton.visibility = View.GONE
                // The camera button returns only in the plain gallery; readIntentFlags hid it for
                // the other modes.
                if (!isDpMaker && !isCollageMode) {
                    includedBinding2.cameraButton.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Coming back shows the grid again from the current list, unless the screen just left asked
     * not to (search, preview, collage); that request lasts for one return.
     */
    override fun onResume() {
        super.onResume()
        // Runs before the flag is set back to true, so a false value set before leaving lasts for
        // exactly one resume.
        if (resumeEnabled) applyGalleryLayout()
        resumeEnabled = true
    }

    override fun onDestroy() {
        // Cancelling the shared IO scope stops coroutines started by populateImages and the file
        // actions at their next suspension point, such as the switch back to the main thread.
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Order matters: the intent flags are read before setupAds, setupGallery and
     * setupCollageAdapter, which all branch on them. setupGallery creates galleryAdapter before
     * setupCollageAdapter calls setSelectionMode on it.
     */
    private fun init() = with(binding) {
        galleryInfoDao = GalleryInfoDatabase.getDatabase(this@GalleryActivity).galleryInfoDao
        readIntentFlags()
        setupAds()
        constraintLayout.visibility = View.VISIBLE
        lottieView.visibility = View.GONE
        setupToolbar()
        setupGallery()
        setupClickListeners()
        setupCollageAdapter()
        if (isCollageMode) {
            setupFilterTabs()
        }
        setupBlur()
        if (!isDpMaker && !isCollageMode) {
            AnalyticsTracker.logEvent("Gallery screen")
        }
        if (isDpMaker) {
            AnalyticsTracker.logEvent("Gallery screen from dp maker")
        }
        if (isCollageMode) {
            AnalyticsTracker.logEvent("Gallery screen from collage maker")
        }
    }

    private fun readIntentFlags() {
        val extras = intent.extras
        // The comparison with true turns a missing extras bundle into false, so a bare launch
        // opens the plain gallery.
        isDpMaker = extras?.getBoolean(AppConstants.getExtraDpMakerScreenFlag(), false) == true
        isCollageMode = extras?.getBoolean("IS_GOTO_PHOTO_COLLAGE", false) == true
        if (isDpMaker || isCollageMode) {
            binding.linearLayout4.visibility = View.GONE
            binding.includedBinding2.cameraButton.visibility = View.GONE
        }
    }

    private fun setupGallery() {
        // Receives the selectionMap instance and the mode flags; later edits to the map reach the
        // grid through notifyDataSetChanged.
        galleryAdapter =
            DateWiseGalleryAdapter(this, this, selectionMap, isCollageMode, isDpMaker)
        binding.recyclerView2.adapter = galleryAdapter
        binding.recyclerView2.layoutManager = layoutManager
        // Runs last, so the adapter and layout manager are attached before any image list arrives.
        loadImages()
    }

    private fun setupBlur() = with(binding) {
        // RenderEffectBlur is used on Android 12 and later and RenderScriptBlur on earlier
        // versions; each blur view gets its own algorithm instance.
        val firstAlgorithm: BlurAlgorithm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RenderEffectBlur()
        } else {
            RenderScriptBlur(this@GalleryActivity)
        }
        blurView1.setupWith(root, firstAlgorithm)
            .setBlurRadius(1.2f)
        // The background outline with clipping keeps the blur inside the background's shape.
        blurView1.outlineProvider = ViewOutlineProvider.BACKGROUND
        blurView1.clipToOutline = true

        val secondAlgorithm: BlurAlgorithm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RenderEffectBlur()
        } else {
            RenderScriptBlur(this@GalleryActivity)
        }
        blurView2.setupWith(root, secondAlgorithm)
            .setBlurRadius(1.2f)
        blurView2.outlineProvider = ViewOutlineProvider.BACKGROUND
        blurView2.clipToOutline = true
    }


    private fun setupCollageAdapter() {
        if (isCollageMode) {
            collageAdapter = RemovableImageAdapter(this, selectedImages, this)
            // In collage mode the grid starts in selection mode; taps pick photos instead of
            // opening the preview.
            galleryAdapter?.setSelectionMode(true)
            binding.recyclerView3.adapter = collageAdapter
        }
    }

    /**
     * The tab order here must match the position-to-count table in onTemplateClick: free, 1, 4,
     * 3, 2.
     */
    private fun setupFilterTabs() = with(binding) {
        recyclerView1.visibility = View.VISIBLE
        // The free tab starts as the chosen one, matching the initial collageTemplateMode of 0.
        filterItems.add(Pair(ContextCompat.getDrawable(this@GalleryActivity, R.drawable.ic_collage_free), true))
        filterItems.add(Pair(ContextCompat.getDrawable(this@GalleryActivity, R.drawable.ic_collage_one), false))
        filterItems.add(Pair(ContextCompat.getDrawable(this@GalleryActivity, R.drawable.ic_collage_four), false))
        filterItems.add(Pair(ContextCompat.getDrawable(this@GalleryActivity, R.drawable.ic_collage_three), false))
        filterItems.add(Pair(ContextCompat.getDrawable(this@GalleryActivity, R.drawable.ic_collage_two), false))
        filterAdapter = FrameAdapter(
            this@GalleryActivity,
            filterItems,
            this@GalleryActivity
        )
        val layoutManager = LinearLayoutManager(this@GalleryActivity, LinearLayoutManager.HORIZONTAL, false)
        recyclerView1.adapter = filterAdapter
        recyclerView1.layoutManager = layoutManager
        linearLayout5.visibility = View.VISIBLE
        updateSelectionLabels()
    }

    private fun setupToolbar() = with(binding) {
        includedBinding2.backButton.setImageDrawable(
            ContextCompat.getDrawable(this@GalleryActivity, R.drawable.backIcon)
        )
        includedBinding2.titleText.visibility = View.VISIBLE
        includedBinding2.titleText.text = getString(R.string.gallery_title)
    }

    private fun setupClickListeners() = with(binding) {
        // Most handlers call hideMenuIfShown first, so a tap made while the overflow menu is open
        // only closes the menu.
        includedBinding2.clearButton.setOnClickListener {
            if (hideMenuIfShown()) return@setOnClickListener
            updateSelectionAll()
        }
        includedBinding2.backButton.setOnClickListener {
            if (hideMenuIfShown()) return@setOnClickListener
            onBackPressedDispatcher.onBackPressed()
        }
        linearLayout3.setOnClickListener {
            if (!hideMenuIfShown() && System.currentTimeMillis() - lastDeleteClick > 300L) {
                lastDeleteClick = System.currentTimeMillis()
                // From Android 11 the system trash dialog asks the user to confirm; on earlier
                // versions the app's own dialog asks first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    dispatchAction(AppConstants.trashRequestCode)
                    return@setOnClickListener
                }
                showDoneDialog(
                    { dispatchAction(AppConstants.trashRequestCode) }
                )
            }
        }
        linearLayout7.setOnClickListener {
            if (hideMenuIfShown()) return@setOnClickListener
            // Respects the dimmed state set by updateToolbarAlpha; the count check below repeats
            // the share limit.
            if (linearLayout7.alpha == 0.5f) return@setOnClickListener
            if (selectedCount <= 50) {
                setRefreshOnResume(false)
                shareSelectedImages()
            }
        }
        // Each overflow entry closes the menu and then opens its screen: the album screen for a
        // move, the PIN screen for a hide, and the album picker for a copy.
        linearLayout9.setOnClickListener {
            linearLayout1.visibility = View.GONE
            openAlbumScreen()
        }
        linearLayout4.setOnClickListener {
            if (hideMenuIfShown()) return@setOnClickListener
            openCamera()
        }
        includedBinding2.cameraButton.setOnClickListener { linearLayout4.performClick() }
        includedBinding2.searchButton.setOnClickListener {
            // Returning from search skips the next rebuild in onResume.
            resumeEnabled = false
            if (hideMenuIfShown()) return@setOnClickListener
            navigateToDifferentScreen(Intent(this@GalleryActivity, SearchImageActivity::class.java))
        }
        imageView4.setOnClickListener {
            linearLayout1.visibility = View.GONE
            openPinScreen()
        }
        linearLayout10.setOnClickListener {
            linearLayout1.visibility = View.GONE
            openAlbumPicker()
        }
        imageView2.setOnClickListener { toggleMenu() }
        textView1.setOnClickListener {
            if (hideMenuIfShown()) return@setOnClickListener
            resetSelection()
        }
        textView3.setOnClickListener {
            if (hideMenuIfShown()) return@setOnClickListener
            openCollageTemplates()
        }
        linearLayout2.setOnClickListener {
            if (hideMenuIfShown()) return@setOnClickListener
            if (linearLayout2.alpha == 0.5f) return@setOnClickListener
            openCollageMaker()
        }
        // An empty click listener makes the bar clickable, so taps on it are consumed and do not
        // reach the grid underneath.
        linearLayout8.setOnClickListener { }
        // Any scroll of the grid closes the overflow menu.
        recyclerView2.setOnScrollChangeListener { _, _, _, _, _ ->
            linearLayout1.visibility = View.GONE
        }
        recyclerView2.setOnClickListener {
            hideMenuIfShown()
        }
    }

    private fun loadImages() {
        // ViewModelProvider keyed on this activity returns the same view model after a
        // configuration change; the observer runs on each change in loading state.
        viewModel = ViewModelProvider(this)[AlbumViewModel::class.java]
        viewModel?.getLoadingState()?.observe(this, ::onImagesLoaded)
    }

    @Suppress("UNCHECKED_CAST")
    private fun onImagesLoaded(loaded: Boolean) {
        // A true value is ignored; the list is read only once the state turns false.
        if (loaded) {
            return
        }
        // Old selection flags refer to the previous list, so in the plain gallery they are cleared
        // through updateSelectionAll before rebuilding.
        if (selectedCount != 0 && !isCollageMode) {
            selectedCount = totalCount
            updateSelectionAll()
        }
        allImages.clear()
        // The image list is read straight from the view model's LiveData, so it must be filled by
        // the time the loading state turns false.
        val images = viewModel?.getImages()?.value as ArrayList<ImageModel>
        allImages.addAll(images)
        populateImages(allImages)
    }

    /**
     * Shared IO scope for background work; onSavedPreviewResult cancels it and replaces it with a
     * new one.
     */
    private var scope = CoroutineScope(Dispatchers.IO)

    /**
     * Resets the list, map and count, then groups off the main thread. For example, images a1 and
     * a2 on date A and b1 on a newer date B give [Header B, b1, Header A, a1, a2], a totalCount of
     * 3, and entries B (0, 1) and A (0, 2). In DP maker and collage modes videos are skipped.
     */
    private fun populateImages(list: ArrayList<ImageModel>) {
        dataItems.clear()
        selectionMap.clear()
        totalCount = 0
        scope.launch {
            // Each date string is parsed once and cached. Two strings that parse to the same date
            // compare equal, so TreeMap merges them under one key.
            val parsedDates = LinkedHashMap<String, Date>()
            // Newest date first; parsed dates are cached while sorting
            val sortedHashMap = TreeMap<String, ArrayList<ImageModel>> { first, second ->
                val firstDate = parsedDates.getOrPut(first) { AppConstants.dateFormat.parse(first) }
                val secondDate = parsedDates.getOrPut(second) { AppConstants.dateFormat.parse(second) }
                // Comparing second against first reverses the natural order, which puts the newest
                // date first.
                secondDate.compareTo(firstDate)
            }
            if (!isDpMaker && !isCollageMode) {
                list.forEach {
                    val group = sortedHashMap[it.date] ?: arrayListOf()
                    group.add(it)
                    sortedHashMap[it.date] = group
                }
            } else {
                list.forEach {
                    if (!it.videoFlag) {
                        val group = sortedHashMap[it.date] ?: arrayListOf()
                        group.add(it)
                        sortedHashMap[it.date] = group
                    }
                }
            }
            // The TreeMap iterates in comparator order, so headers enter dataItems newest first,
            // each followed by its images.
            sortedHashMap.forEach { (key, value) ->
                dataItems.add(GalleryDataItem.HeaderDate(key))
                dataItems.addAll(value)
                totalCount += value.size
                selectionMap[key] = Pair(0, value.size)
            }
            // The layout is applied on the main thread, after the list and counts are complete.
            withContext(Dispatchers.Main) {
                applyGalleryLayout()
            }
        }
    }

    internal fun updateEmptyView() = with(binding) {
        // Called after a delete or a hide, when removing items may have emptied the list.
        linearLayout6.visibility = if (dataItems.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onComplete() {
        // The completion callback reloads the ads through setupAds.
        setupAds()
    }

    /**
     * Called from the collage strip. It drops the photo from selectedImages, has the grid adapter
     * clear its mark, then refreshes the strip, the labels and the limit flag.
     */
    override fun onRemoveImage(
        imageModel: ImageModel,
        position: Int
    ) {
        selectedCount--
        selectedImages.remove(imageModel)
        galleryAdapter?.deselectImage(imageModel)
        updateSelectionList(selectedImages)
    }

    /**
     * Collage mode toggles a pick. DP maker mode opens the editor with the photo's path, and its
     * result comes back through collageLauncher. In selection mode a tap toggles the item and
     * updates its date's map entry and the counters. Otherwise the tap opens the preview.
     */
    override fun onImageClick(
        imageModel: ImageModel,
        position: Int,
        selectionMode: Boolean,
        onSelectionArea: Boolean
    ) {
        if (hideMenuIfShown()) return
        if (isCollageMode) {
            if (imageModel.isSelected) {
                selectedCount--
                selectedImages.remove(imageModel)
            } else if (isSelectionLimitReached) {
                showToast(getString(R.string.selection_limit_reached), true)
            } else {
                selectedCount++
                selectedImages.add(imageModel)
            }
            // The flag changes only for an accepted tap: a deselect always, a select only below
            // the limit. At the limit, tapping an unpicked photo shows the toast and leaves it
            // unpicked.
            if (imageModel.isSelected || !isSelectionLimitReached) {
                imageModel.isSelected = !imageModel.isSelected
            }
            galleryAdapter?.notifyDataSetChanged()
            updateSelectionList(selectedImages)
        } else if (isDpMaker) {
            val intent = Intent(this, DpMakerActivity::class.java)
            intent.putExtra(AppConstants.extraDpMakerImagePath, imageModel.path)
            collageLauncher.launch(intent)
        } else if (selectionMode) {
            val isSelected = imageModel.isSelected
            // Every listed item's date was added to the map by populateImages, which the non-null
            // assertion relies on.
            val existing = selectionMap[imageModel.date]!!
            if (isSelected) {
                selectionMap[imageModel.date] = Pair(existing.first - 1, existing.second)
                selectedCount--
                if (imageModel.videoFlag) videoSelectedCount--
            } else {
                selectionMap[imageModel.date] = Pair(existing.first + 1, existing.second)
                selectedCount++
                if (imageModel.videoFlag) videoSelectedCount++
            }
            imageModel.isSelected = !imageModel.isSelected
            // Deselecting the last item takes the adapter out of selection mode, so the next tap
            // opens the preview again.
            if (selectedCount == 0) {
                galleryAdapter?.setSelectionMode(false)
            }
            galleryAdapter?.notifyDataSetChanged()
            setSelectionBarVisible(selectedCount != 0)
            updateToolbarAlpha()
        } else {
            // The position is an index into allImages, the flat list without headers,
            // not an index into dataItems.
            openPreview(
                allImages.indexOf(imageModel),
                imageModel.path,
                imageModel.videoFlag
            )
        }
    }

    /**
     * Toggles a whole date. A date at (2, 5) selects its 3 unselected images, adds 3 to
     * selectedCount and becomes (5, 5). A full date at (5, 5) is cleared to (0, 5). Video counts
     * follow each changed item.
     */
    override fun onHeaderClick(headerDate: GalleryDataItem.HeaderDate) {
        val existing = selectionMap[headerDate.date]
        if (hideMenuIfShown()) return
        // The pickers of the DP maker and the collage pick photos one by one.
        if (isDpMaker || isCollageMode) return
        if (existing?.first == existing?.second) {
            // The walk starts right after the header and covers exactly the date's item count,
            // which relies on the layout of dataItems.
            var index = dataItems.indexOf(headerDate) + 1
            val end = existing!!.second + index
            while (index < end) {
                if ((dataItems[index] as ImageModel).isSelected) {
                    (dataItems[index] as ImageModel).isSelected = false
                    selectedCount--
                    if ((dataItems[index] as ImageModel).videoFlag) videoSelectedCount--
                }
                index++
            }
            selectionMap[headerDate.date] = Pair(0, existing.second)
        } else {
            var index = dataItems.indexOf(headerDate) + 1
            val end = existing!!.second + index
            while (index < end) {
                if (!(dataItems[index] as ImageModel).isSelected) {
                    (dataItems[index] as ImageModel).isSelected = true
                    selectedCount++
                    if ((dataItems[index] as ImageModel).videoFlag) videoSelectedCount++
                }
                index++
            }
            selectionMap[headerDate.date] = Pair(existing.second, existing.second)
        }
        if (selectedCount == 0) {
            galleryAdapter?.setSelectionMode(false)
        }
        setSelectionBarVisible(selectedCount != 0)
        galleryAdapter?.notifyDataSetChanged()
        updateToolbarAlpha()
    }

    /**
     * Marks only the tapped tab as chosen and turns its position into a photo count. For example,
     * position 2 needs 4 photos. An unknown position keeps the current mode. Current picks are
     * kept, and the labels then show whether their count fits.
     */
    override fun onTemplateClick(position: Int) {
        filterItems.forEachIndexed { i, _ ->
            filterItems[i] = Pair(filterItems[i].first, i == position)
        }
        filterAdapter?.notifyDataSetChanged()
        collageTemplateMode = when (position) {
            0 -> 0
            1 -> 1
            2 -> 4
            3 -> 3
            4 -> 2
            else -> collageTemplateMode
        }
        updateSelectionLabels()
    }

    /**
     * On Android 11 and later, it builds a content URI for each selected item, in the video or
     * image collection by videoFlag, and asks the user for consent. onActivityResult then runs the
     * action for the request code. On earlier versions the action runs at once. Dates with nothing
     * selected are skipped.
     */
    private fun dispatchAction(requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            scope.launch {
                val uris = arrayListOf<Uri>()
                selectionMap.forEach { (key, value) ->
                    if (value.first != 0) {
                        // indexOf finds the header by equality with a new HeaderDate for the same
                        // date string.
                        var index = dataItems.indexOf(GalleryDataItem.HeaderDate(key)) + 1
                        val end = value.second + index
                        while (index < end) {
                            if ((dataItems[index] as ImageModel).isSelected) {
                                if ((dataItems[index] as ImageModel).videoFlag) {
                                    uris.add(
                                        ContentUris.withAppendedId(
                                            MediaStore.Video.Media.getContentUri("external"),
                                            (dataItems[index] as ImageModel).id.toLong()
                                        )
                                    )
                                } else {
                                    uris.add(
                                        ContentUris.withAppendedId(
                                            MediaStore.Images.Media.getContentUri("external"),
                                            (dataItems[index] as ImageModel).id.toLong()
                                        )
                                    )
                                }
                            }
                            index++
                        }
                    }
                }
                // Delete uses the system trash request; move, copy and hide use a write request so
                // the app may change those files.
                if (requestCode == AppConstants.trashRequestCode) {
                    requestTrashIntent(uris, requestCode)
                } else {
                    launchWriteRequest(uris, requestCode)
                }
            }
            return
        }
        when (requestCode) {
            AppConstants.trashRequestCode -> deleteSelectedImages()
            AppConstants.cameraRequestCode -> copySelectedToAlbum()
            AppConstants.galleryRequestCode -> moveSelectedToAlbum()
            AppConstants.hideRequestCode -> hideSelectedItems()
        }
    }

    @Suppress("DEPRECATION")
    private fun moveSelectedToAlbum() {
        loadingDialog = showTextDialog(getString(R.string.moving_files))
        scope.launch {
            var selectedPath = activityResult?.data?.getStringExtra(AppConstants.extraSendAlbumPath)
            // Defaults to an empty album name when the result carries none.
            val selectedAlbumName = activityResult?.data?.getStringExtra(AppConstants.extraBucketName) ?: ""
            if (selectedPath != null &&
                selectedPath.lowercase(Locale.ROOT).contains("Camera".lowercase(Locale.ROOT))
            ) {
                selectedPath =
                    "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path}/Camera"
            }
            val movedItems = arrayListOf<GalleryDataItem>()
            val selectedList = dataItems.filter { it is ImageModel && it.isSelected }
            selectedList.forEach {
                if (it is ImageModel) {
                    val file = File(it.path)
                    val newFile = File(selectedPath.toString(), file.name)
                    // A file of the same name in the album is not replaced; that item stays.
                    if (newFile.exists() || !file.renameTo(newFile)) return@forEach
                    // A favourite stays a favourite at its new path.
                    updateFavorites(file, newFile)
                    it.path = newFile.path
                    it.albumName = selectedAlbumName
                    movedItems.add(it)
                    // A broadcast asks the scanner to index the new path, and the launch below
                    // rescans the old path, which no longer exists.
                    scanMovedFile(this@GalleryActivity, file, newFile)
                    scope.launch {
                        MediaScannerConnection.scanFile(this@GalleryActivity, arrayOf(file.path), null, null)
                    }
                }
            }
            // The dialog is closed and the selection cleared on the main thread, after every file
            // has been tried.
            withContext(Dispatchers.Main) {
                loadingDialog?.dismiss()
                clearSelection()
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun copySelectedToAlbum() {
        loadingDialog = showTextDialog(getString(R.string.copying_files))
        CoroutineScope(Dispatchers.IO).launch {
            var selectedPath = activityResult?.data?.getStringExtra(AppConstants.extraSendAlbumPath)
            if (selectedPath != null &&
                selectedPath.lowercase(Locale.ROOT).contains("Camera".lowercase(Locale.ROOT))
            ) {
                selectedPath =
                    "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path}/Camera"
            }

            val selectedImageList = dataItems.filter { it is ImageModel && it.isSelected }

            selectedImageList.forEach {
                if (it is ImageModel) {
                    try {
                        val fileUrl = File(it.path)
                        // Files from the same tap get different millisecond stamps only if the
                        // copies are spread out; two equal names fall to the catch below.
                        val finalFileName = "${fileUrl.nameWithoutExtension}_${System.currentTimeMillis()}.${fileUrl.extension}"
                        val file = File(selectedPath, finalFileName)
                        // copyTo throws if the target exists; the catch skips only that file.
                        fileUrl.copyTo(file)
                        MediaScannerConnection.scanFile(
                            this@GalleryActivity,
                            arrayOf(file.path),
                            arrayOf("*/*")
                        ) { _, _ ->
                        }
                    } catch (_: Exception) {
                    }
                }
            }
            withContext(Dispatchers.Main) {
                loadingDialog?.dismiss()
                clearSelection()
            }
        }
    }

    /**
     * Sends the media scanner broadcast for the new file's path only.
     */
    private fun scanMovedFile(context: Context, oldFile: File, newFile: File) {
        val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        intent.data = Uri.fromFile(newFile)
        context.sendBroadcast(intent)
    }

    /**
     * For each date with a selection, it collects the selected images, plus the header when the
     * whole date is selected, and lowers the counters. A date at (2, 5) becomes (0, 3); a date at
     * (4, 4) loses its header and all 4 images and stays in the map as (0, 0).
     */
    private fun deleteSelectedImages() {
        loadingDialog = showTextDialog(getString(R.string.deleting_files))
        scope.launch {
            val selectedItems = arrayListOf<GalleryDataItem>()
            val trash = arrayListOf<ImageModel>()
            selectionMap.forEach { (key, value) ->
                if (value.first != 0) {
                    val headerIndex = dataItems.indexOf(GalleryDataItem.HeaderDate(key))
                    var index = headerIndex + 1
                    // A fully selected date loses its header too
                    if (value.first == value.second) selectedItems.add(dataItems[headerIndex])
                    val end = value.second + index
                    while (index < end) {
                        val model = dataItems[index] as ImageModel
                        if (model.isSelected) {
                            selectedItems.add(model)
                            trash.add(model)
                            selectedCount--
                            totalCount--
                        }
                        index++
                    }
                    // The new total must equal the number of images that stay in dataItems after
                    // removeAll, or later walks for this date would go out of step.
                    selectionMap[key] = Pair(0, value.second - value.first)
                }
            }
            // Removing the items from allImages keeps preview positions in line with what is still
            // listed.
            allImages.removeAll(trash)

            // Below Android 11 the app moves the files to its trash itself; from Android 11 the
            // system trash request already did so, and only the view model is refreshed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                moveToTrash(trash, this@GalleryActivity, viewModel)
            } else {
                viewModel?.refreshAfterMove(this@GalleryActivity, trash, false)
            }

            selectedCount = 0
            videoSelectedCount = 0
            withContext(Dispatchers.Main) {
                // The grid and its span lookup read dataItems on this thread: it changes here,
                // just before the adapter is told.
                dataItems.removeAll(selectedItems)
                loadingDialog?.dismiss()
                galleryAdapter?.setSelectionMode(false)
                setSelectionBarVisible(false)
                galleryAdapter?.notifyDataSetChanged()
                updateEmptyView()
            }
        }
    }

    /**
     * Follows the same walk and map updates as deleteSelectedImages, but hands each selected item
     * to moveSelectedFiles one at a time, then refreshes the view model once with every moved
     * item.
     */
    private fun hideSelectedItems() {
        loadingDialog = showTextDialog(getString(R.string.hiding_files))
        scope.launch {
            val selectedItems = arrayListOf<GalleryDataItem>()
            val movedImages = arrayListOf<ImageModel>()
            for ((key, value) in selectionMap) {
                if (value.first == 0) continue
                val headerIndex = dataItems.indexOf(GalleryDataItem.HeaderDate(key))
                var index = headerIndex + 1
                if (value.first == value.second) selectedItems.add(dataItems[headerIndex])
                val end = value.second + index
                while (index < end) {
                    val item = dataItems[index]
                    if (item is ImageModel && item.isSelected) {
                        selectedCount--
                        totalCount--
                        selectedItems.add(item)
                        moveSelectedFiles(
                            arrayListOf(item),
                            this@GalleryActivity, viewModel
                        )
                        movedImages.add(item)
                    }
                    index++
                }
                selectionMap[key] = Pair(0, value.second - value.first)
            }
            // selectedCount was lowered item by item in the loop; the video count is simply reset.
            videoSelectedCount = 0
            viewModel?.refreshAfterMove(this@GalleryActivity, movedImages, false)
            withContext(Dispatchers.Main) {
                // The list is made a set so removeAll does a fast membership test for each item.
                // It changes on the thread the grid reads it on, as in deletion.
                dataItems.removeAll(selectedItems.toSet())
                loadingDialog?.dismiss()
                galleryAdapter?.setSelectionMode(false)
                setSelectionBarVisible(false)
                galleryAdapter?.notifyDataSetChanged()
                updateEmptyView()
            }
        }
    }

    /**
     * Clears collage picks: it empties selectedImages, refreshes the strip and labels, and clears
     * every flag. selectionMap and videoSelectedCount are left as they are; the collage path of
     * onImageClick never changes them.
     */
    internal fun resetSelection() {
        selectedCount = 0
        selectedImages.clear()
        updateSelectionList(selectedImages)
        dataItems.forEach {
            when (it) {
                is GalleryDataItem.HeaderDate -> {}
                is ImageModel -> it.isSelected = false
            }
        }
        galleryAdapter?.notifyDataSetChanged()
    }

    /**
     * Starts the system write-consent dialog for the given URIs; the answer reaches
     * onActivityResult with requestCode. If sending fails, nothing happens.
     */
    private fun launchWriteRequest(uris: ArrayList<Uri>, requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intentSender = MediaStore.createWriteRequest(contentResolver, uris).intentSender
            try {
                startIntentSenderForResult(
                    intentSender,
                    requestCode,
                    null,
                    0,
                    0,
                    0,
                    null
                )
            } catch (_: IntentSender.SendIntentException) {
            }
        }
    }

    /**
     * Passing true asks the system to move the items to its trash once the user agrees; the answer
     * reaches onActivityResult.
     */
    private fun requestTrashIntent(uris: ArrayList<Uri>, requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intentSender = MediaStore.createTrashRequest(contentResolver, uris, true).intentSender
            try {
                startIntentSenderForResult(
                    intentSender,
                    requestCode, null, 0, 0, 0, null
                )
            } catch (_: IntentSender.SendIntentException) {
            }
        }
    }

    private fun shareSelectedImages() {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND_MULTIPLE
        intent.type = "image/*"
        val imageUris = arrayListOf<Uri>()
        dataItems.forEach {
            if (it is ImageModel) {
                if (it.isSelected) {
                    val photoPath = File(it.path)
                    val photoURI = FileProvider.getUriForFile(
                        this,
                        "$packageName.provider",
                        photoPath
                    )
                    imageUris.add(photoURI)
                }
            }
        }
        // A message with a link to the app's store page is added as text next to the files.
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "${getString(R.string.shareAppMessage)}\n\nhttps://play.google.com/store/apps/details?id=$packageName"
        )
        // Videos go as videos: "video/*" when only videos are shared, "*/*" for a mix.
        val shared = dataItems.filter { it is ImageModel && it.isSelected }.map { it as ImageModel }
        if (shared.any { it.videoFlag }) intent.type = if (shared.all { it.videoFlag }) "video/*" else "*/*"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareLauncher.launch(Intent.createChooser(intent, "Share Images"))
    }

    /**
     * Free mode needs two or more picks; each template needs its exact count and passes its own
     * CLICKED_CUSTOM_TEMPLATES value. The picks go as JSON in COLLAGE_PHOTO_LIST, and the result
     * comes back through collageLauncher. A wrong count shows a toast and launches nothing.
     */
    private fun openCollageTemplates() {
        if (isBusy) {
            return
        }
        isBusy = true
        val converted = Gson().toJson(selectedImages)
        when (collageTemplateMode) {
            0 -> {
                if (selectedImages.size >= 2) {
                    resumeEnabled = false
                    val intent = Intent(this, PhotoCollageActivity::class.java)
                    intent.putExtra("COLLAGE_PHOTO_LIST", converted)
                    collageLauncher.launch(intent)
                } else {
                    showToast(getString(R.string.select_at_least_two_photos), true)
                }
            }

            1 -> {
                if (selectedImages.size == 1) {
                    resumeEnabled = false
                    val intent = Intent(this, CustomTemplatesEditActivity::class.java)
                    intent.putExtra("CLICKED_CUSTOM_TEMPLATES", 0)
                    intent.putExtra("COLLAGE_PHOTO_LIST", converted)
                    collageLauncher.launch(intent)
                } else {
                    showToast(getString(R.string.select_one_photo), true)
                }
            }

            2 -> {
                if (selectedImages.size == 2) {
                    resumeEnabled = false
                    val intent = Intent(this, CustomTemplatesEditActivity::class.java)
                    intent.putExtra("CLICKED_CUSTOM_TEMPLATES", 3)
                    intent.putExtra("COLLAGE_PHOTO_LIST", converted)
                    collageLauncher.launch(intent)
                } else {
                    showToast(getString(R.string.select_two_photos), true)
                }
            }

            3 -> {
                if (selectedImages.size == 3) {
                    resumeEnabled = false
                    val intent = Intent(this, CustomTemplatesEditActivity::class.java)
                    intent.putExtra("CLICKED_CUSTOM_TEMPLATES", 2)
                    intent.putExtra("COLLAGE_PHOTO_LIST", converted)
                    collageLauncher.launch(intent)
                } else {
                    showToast(getString(R.string.select_three_photos), true)
                }
            }

            4 -> {
                if (selectedImages.size == 4) {
                    resumeEnabled = false
                    val intent = Intent(this, CustomTemplatesEditActivity::class.java)
                    intent.putExtra("CLICKED_CUSTOM_TEMPLATES", 1)
                    intent.putExtra("COLLAGE_PHOTO_LIST", converted)
                    collageLauncher.launch(intent)
                } else {
                    showToast(getString(R.string.select_four_photos), true)
                }
            }

            else -> return
        }
        isBusy = false
    }

    /**
     * Used in the plain gallery once 2 to 10 photos are selected. The picks are serialized before
     * clearSelection resets their flags, and the saved result comes back to onSaveResult.
     */
    private fun openCollageMaker() {
        val converted = arrayListOf<ImageModel>()
        dataItems.forEach { if (it is ImageModel && it.isSelected) converted.add(it) }
        val intent = Intent(this@GalleryActivity, PhotoCollageActivity::class.java)
        intent.putExtra("COLLAGE_PHOTO_LIST", Gson().toJson(converted))
        intent.putExtra("IS_ONLY_FROM_GALLERY", true)
        clearSelection()
        collageMakerLauncher.launch(intent)
    }

    /**
     * The position indexes allImages and the path identifies the item; the return skips the
     * rebuild, and any hidden items come back through onPreviewClosed.
     */
    private fun openPreview(position: Int, str: String, isVideo: Boolean) {
        resumeEnabled = false
        val intent = Intent(this@GalleryActivity, PhotoVideoPreviewActivity::class.java)
        intent.putExtra(AppConstants.extraImagePreviewPosition, position)
        intent.putExtra(AppConstants.extraPreviewImageIdKey, str)
        intent.putExtra(AppConstants.extraVideoFlag, isVideo)
        intent.putExtra("IS_FROM_GALLERY", true)
        previewResultLauncher.launch(intent)
    }

    /**
     * Clearing through allImages also clears dataItems, since both lists hold the same objects.
     * Every map entry keeps its total with its selected count reset to 0.
     */
    private fun clearSelection() {
        allImages.forEach { it.isSelected = false }
        selectionMap.forEach { (key, value) -> selectionMap[key] = Pair(0, value.second) }
        selectedCount = 0
        videoSelectedCount = 0
        setSelectionBarVisible(false)
        galleryAdapter?.setSelectionMode(false)
        galleryAdapter?.notifyDataSetChanged()
    }

    /**
     * Hiding goes through the PIN screen first; onPinResult starts the hide once the PIN is
     * confirmed.
     */
    private fun openPinScreen() {
        val intent = Intent(this@GalleryActivity, PinActivity::class.java)
        intent.putExtra(AppConstants.extraHideImage, true)
        pinLauncher.launch(intent)
    }

    /**
     * Opens the album screen to choose a move target; a confirmed choice comes back to
     * onAlbumSelectResult.
     */
    private fun openAlbumScreen() {
        val intent = Intent(this@GalleryActivity, AlbumActivity::class.java)
        intent.putExtra(AppConstants.extraIsFromGalleryScreen, true)
        albumLauncher.launch(intent)
    }

    /**
     * All launchers are registered as fields during construction, before the activity starts, as
     * the Activity Result API requires; each one routes its result to the method named in its
     * lambda.
     */
    private val albumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onAlbumSelectResult(it) }
    private val copyAlbumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onPickedResult(it) }
    private val pinLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onPinResult(it) }
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCameraResult(it) }
    private val shareLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onShareDone(it) }
    private val collageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onPreviewResult(it) }
    private val editorSavedPreviewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onSavedPreviewResult(it) }
    private val collageMakerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onSaveResult(it) }
    private val savedPreviewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onGallerySavedPreviewResult(it) }
    private val previewResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onPreviewClosed(it) }

    /**
     * Only a confirmed album choice is stored, and it is read later by moveSelectedToAlbum for the
     * target path.
     */
    private fun onAlbumSelectResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            activityResult = result
            // The move goes through dispatchAction, so from Android 11 a write-consent dialog
            // comes first.
            dispatchAction(AppConstants.galleryRequestCode)
        }
    }

    /**
     * A copy writes new files instead of changing the selected ones, so it starts without a
     * consent request.
     */
    private fun onPickedResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            activityResult = result
            copySelectedToAlbum()
        }
    }

    private fun onPinResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // Runs the hide through dispatchAction, which asks for write consent first from
            // Android 11.
            dispatchAction(AppConstants.hideRequestCode)
        }
    }

    private fun onCameraResult(result: ActivityResult) {
        setRefreshOnResume(false)
    }

    /**
     * Both paths skip the next rebuild. On success, the saved image's path goes on to the
     * saved-preview screen, whose result reaches onGallerySavedPreviewResult.
     */
    private fun onSaveResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            resumeEnabled = false
            return
        }
        resumeEnabled = false
        val intent = Intent(this@GalleryActivity, ImageSavedPreviewActivity::class.java)
        intent.putExtra("IS_ONLY_FROM_GALLERY", true)
        intent.putExtra("SAVED_IMAGE_PATH_PREVIEW", result.data?.getStringExtra("SAVED_IMAGE_PATH_PREVIEW"))
        savedPreviewLauncher.launch(intent)
    }

    private fun onShareDone(result: ActivityResult) {
        setRefreshOnResume(false)
    }

    /**
     * Handles results from the collage, template and DP maker screens. On success it clears the
     * flags in allImages and passes the saved path and origin flags to the saved preview, whose
     * result reaches onSavedPreviewResult.
     */
    private fun onPreviewResult(result: ActivityResult) {
        if (!(result.resultCode == RESULT_OK)) {
            return
        } else {
            allImages.forEach { it.isSelected = false }
            val intent = Intent(this@GalleryActivity, ImageSavedPreviewActivity::class.java)
            intent.putExtra(
                "IS_ONLY_FROM_GALLERY",
                result.data?.getBooleanExtra("IS_ONLY_FROM_GALLERY", false)
            )
            intent.putExtra("SAVED_IMAGE_PATH_PREVIEW", result.data?.getStringExtra("SAVED_IMAGE_PATH_PREVIEW"))
            intent.putExtra("IS_COME_FROM_DPMAKER", result.data?.getBooleanExtra("IS_COME_FROM_DPMAKER", false))
            editorSavedPreviewLauncher.launch(intent)
        }
    }

    /**
     * An OK result with the gallery-clicked flag restarts this screen, and an OK result without it
     * keeps the screen as it is. Any other result closes the gallery.
     */
    private fun onSavedPreviewResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            // Restart the gallery so the newly saved image is listed
            if (data?.getBooleanExtra(AppConstants.getExtraIsGalleryClicked(), false) == true) {
                // The old scope is cancelled and replaced so its jobs cannot run while this
                // instance is finishing.
                scope.cancel()
                scope = CoroutineScope(Dispatchers.IO)
                // putExtras copies the original launch extras, so the new instance opens in the
                // same mode.
                navigateToDifferentScreen(Intent(this@GalleryActivity, GalleryActivity::class.java).putExtras(intent))
                finish()
            }
            return
        }
        finish()
    }

    private fun onGallerySavedPreviewResult(result: ActivityResult) {
        if (!(result.resultCode == RESULT_OK)) {
            return
        }
        val data = result.data
        if (data?.getBooleanExtra(AppConstants.getExtraIsGalleryClicked(), false) == true) {
            // Result callbacks run before onResume, so this overrides the false set in
            // onSaveResult and the grid is rebuilt on return.
            resumeEnabled = true
        }
    }

    /**
     * Items hidden in the preview come back as IMAGE_HIDE_FROM_PREVIEW; the shared list drops
     * them, and the grid, which follows that list, is built again without them.
     */
    private fun onPreviewClosed(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return
        // Gson decodes the JSON list with the type from HideItemListType; a missing extra decodes
        // to null and is skipped.
        val hidden: ArrayList<ImageModel>? = Gson().fromJson(
            result.data?.getStringExtra("IMAGE_HIDE_FROM_PREVIEW"), HideItemListType().type
        )
        if (!hidden.isNullOrEmpty()) viewModel?.refreshAfterMove(this, hidden, false)
    }

    /**
     * Opens the same album screen as openAlbumScreen, but the choice goes to copyAlbumLauncher and
     * so to a copy.
     */
    private fun openAlbumPicker() {
        val intent = Intent(this@GalleryActivity, AlbumActivity::class.java)
        intent.putExtra(AppConstants.extraIsFromGalleryScreen, true)
        copyAlbumLauncher.launch(intent)
    }

    private fun openCamera() {
        val intent = Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)
        // Any launch failure, such as no camera app being present, is swallowed.
        try {
            cameraLauncher.launch(intent)
        } catch (_: Exception) {
        }
    }

    private fun updateSelectionList(images: ArrayList<ImageModel>) {
        collageAdapter?.setImages(images)
        updateSelectionLabels()
        // The limit comes from AppConstants.getMaxSelectionCount and is checked against the picks
        // after each change.
        isSelectionLimitReached = (selectedImages.size >= AppConstants.getMaxSelectionCount())
    }

    private fun toggleMenu() = with(binding) {
        if (linearLayout1.visibility == View.VISIBLE) {
            linearLayout1.visibility = View.GONE
        } else {
            linearLayout1.visibility = View.VISIBLE
        }
    }

    /**
     * Returns true when it closed the menu, so callers treat the tap as used up and do nothing
     * else.
     */
    private fun hideMenuIfShown(): Boolean {
        if (binding.linearLayout1.visibility == View.VISIBLE) {
            binding.linearLayout1.visibility = View.GONE
            return true
        }
        return false
    }

    /**
     * Receives the consent results started by dispatchAction from Android 11. On OK it runs the
     * action for the request code, with cameraRequestCode running the copy. On any other result it
     * drops the stored album choice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                AppConstants.trashRequestCode -> deleteSelectedImages()
                AppConstants.cameraRequestCode -> copySelectedToAlbum()
                AppConstants.galleryRequestCode -> moveSelectedToAlbum()
                AppConstants.hideRequestCode -> hideSelectedItems()
            }
        } else {
            activityResult = null
        }
    }
}
