package com.jalsavan.advancesecuregallery.activities

import android.app.Activity
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import app.adapter.ImageAdapter2
import app.dialog.lastFourChars
import app.dialog.moveToTrash
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.databinding.ActivityAllItemPreViewBinding
import com.jalsavan.advancesecuregallery.datalayers.database.GalleryInfoDao
import com.jalsavan.advancesecuregallery.datalayers.database.GalleryInfoDatabase
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AllItemPreViewActivity :
    BaseActivityPreview<ActivityAllItemPreViewBinding>(ActivityAllItemPreViewBinding::inflate) {

    private var displayedImages: ArrayList<ImageModel>? = null
    private var imageAdapter: ImageAdapter2? = null

    private var albumName: String? = null
    private var isRevealMode = false
    private var isSearchMode = false
    private var isSelectionMode = false
    private var isYearFilterEnabled = false
    private var isLocationFilterEnabled = false
    private var galleryInfoDao: GalleryInfoDao? = null

    private val shouldSelectMode: Boolean
        get() = intent.getBooleanExtra("SHOULD_SELECT_MODE", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            initBackPress(this@AllItemPreViewActivity)
            scope.launch {
                // When auto theme is off, pending scheduler callbacks are cleared before the
                // stored fixed theme is applied.
                if (!settingsPreference.getBoolean(AppConstants.AUTO_THEME)) {
                    scheduler.removeCallbacksAndMessages(null)
                    if (settingsPreference.getBoolean(AppConstants.IS_DARK_THEME)) {
                        enableDarkMode()
                    } else {
                        enableLightMode()
                    }
                }
            }
            galleryInfoDao = GalleryInfoDatabase.getDatabase(this).galleryInfoDao()
            isSearchMode = intent.getBooleanExtra("IS_SEARCH_MODE", false)
            isRevealMode = intent.getBooleanExtra("IS_REVEAL", false)


            scope.launch(Dispatchers.IO) {
                // The current list is passed as the source that the search filters narrow down.
                loadImages(displayedImages)
            }
            enableEdgeToEdge()
            controlsVisible(
                View.VISIBLE,
                binding.controlsBinding.root,
                View.GONE,
                View.GONE,
                View.GONE,
                View.GONE
            )

            // Reveal mode shows a folder icon in both the normal and the selection header;
            // otherwise an image icon.
            if (isRevealMode) {
                binding.controlsBinding.imageViewIcon?.loadImage(
                    "",
                    R.drawable.baseline_folder_open_24, 0, 0
                )
                binding.controlsBinding.selectionControls.imageViewIconSelect?.loadImage(
                    "",
                    R.drawable.baseline_folder_open_24, 0, 0
                )
            } else {
                binding.controlsBinding.imageViewIcon?.loadImage(
                    "",
                    R.drawable.baseline_image_24, 0, 0
                )
                binding.controlsBinding.selectionControls.imageViewIconSelect?.loadImage(
                    "",
                    R.drawable.baseline_image_24, 0, 0
                )
            }
            binding.controlsBinding.selectionControls.imageViewClose?.setOnClickListener {
                lifecycleScope.launch {
                    closeWithResult()
                }
            }
            binding.controlsBinding.selectionControls.let {
                clicked(
                    it.constraintLayout
                ) {
                    lifecycleScope.launch {
                        refreshEmptyState()
                    }
                }
            }
            binding.controlsBinding.imageViewClose?.setOnClickListener {
                lifecycleScope.launch {
                    finishActivity()
                    if (isSearchMode) {
                        settingsPreference.setIntegerWhereYouLeft(AppConstants.ON_WHICH_FRAG, 0)
                    } else {
                        // ON_WHICH_FRAG gets 0 for search or any other album, 1 for the hidden
                        // images album and 2 for locations.
                        when (albumName) {
                            getString(R.string.hidden_images) -> settingsPreference.setIntegerWhereYouLeft(
                                AppConstants.ON_WHICH_FRAG, 1
                            )

                            getString(R.string.locations) -> settingsPreference.setIntegerWhereYouLeft(
                                AppConstants.ON_WHICH_FRAG, 2
                            )

                            else -> settingsPreference.setIntegerWhereYouLeft(
                                AppConstants.ON_WHICH_FRAG, 0
                            )
                        }
                    }
                }
            }


        } catch (e: Exception) {
            printLog("CrashReveal onCreate : $e")
            // Logged, then rethrown so a failure during setup is not silently swallowed.
            throw RuntimeException(e)
        }
    }

    suspend fun moveSelectedImages(imageModels: List<ImageModel>?) {
        // Deselect each image, remove it from the displayed list and add it to the moved set
        imageModels?.forEach { imagePath ->
            imagePath.isSelected = false
            displayedImages?.remove(imagePath)
            movedImages.add(imagePath)
        }

        when {
            // Only below Android 11 (API 30) is moveToTrash called here; on newer versions the
            // images are just removed from the displayed list and added to movedImages.
            android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R -> {
                moveToTrash(
                    imageModels as ArrayList<ImageModel>,
                    this@AllItemPreViewActivity,
                    getTrashCallback()
                )

            }
        }
        // Switches to the main thread because this can be called from a background coroutine, and
        // resetting selection and cancelling the dialog touch views.
        withContext(Dispatchers.Main) {
            displayedImages?.forEach { imagePath ->
                imagePath.isSelected = false
            }
            resetSelection()
            progressDialog?.cancel()
        }
    }

    suspend fun clearSelection() {
        displayedImages?.forEach { imagePath ->
            imagePath.isSelected = false
        }
        resetSelection()
        progressDialog?.cancel()
    }

    suspend fun scanFile(
        context: AllItemPreViewActivity,
        file: File
    ) {
        // Any MIME type is allowed; the scan completion callback ignores its result.
        val ss = arrayOf("*/*")

        // Scan the file so it shows up in the gallery
        MediaScannerConnection.scanFile(
            context, arrayOf(file.path),
            ss
        ) { path: String?, uri: Uri? -> }
    }


    suspend fun finishActivity() {
        this.finish()
    }

    suspend fun refreshEmptyState() {
        displayedImages?.forEach { imagePath ->
            imagePath.isSelected = false
        }
        resetSelection()
        updateEmptyState()
        // Leaves the screen through the back dispatcher once no images remain.
        if (displayedImages?.isEmpty() == true) {
            onBackPressedDispatcher.onBackPressed()
        }
        progressDialog?.cancel()
    }

    suspend fun loadImages(
        arrayList: ArrayList<ImageModel>?,
    ) {
        if (!isSearchMode) {
            // In album mode a missing ALBUM_NAME leaves displayedImages null.
            albumName = intent.getStringExtra("ALBUM_NAME")
            displayedImages =
                albumName?.let { loadAlbumImages(it) }
        } else {
            val searchedNameByUser = intent.getStringExtra("SEARCH_NAME")
            val searchedYearByUser = intent.getStringExtra("SEARCH_YEAR")
            val searchedLocationByUser = intent.getStringExtra("SEARCH_LOCATION")
            if (searchedNameByUser != null) {
                albumName = searchedNameByUser
                displayedImages = arrayList?.filter {
                    it.name.contains(
                        searchedNameByUser,
                        ignoreCase = true
                    )
                } as ArrayList<ImageModel>
            }

            // Each search filter starts again from the full source list and overwrites
            // displayedImages and albumName, so if several extras are present the last one wins:
            // location over year over name.
            if (searchedYearByUser != null) {
                albumName = searchedYearByUser
                isYearFilterEnabled = true
                displayedImages = arrayList?.filter {
                    // A date matches when its last four characters equal the searched year
                    // exactly, for example a date ending in "2021" matches "2021".
                    lastFourChars(
                        this@AllItemPreViewActivity,
                        it.date
                    ) == searchedYearByUser
                } as ArrayList<ImageModel>
            }

            if (searchedLocationByUser != null) {
                albumName = searchedLocationByUser
                isLocationFilterEnabled = true
                // Database query; safe to run inline because loadImages is launched on
                // Dispatchers.IO.
                val collected = galleryInfoDao?.getPathsByLocation(searchedLocationByUser)
                val list = ArrayList<ImageModel>()
                // Keep the images whose path is stored for the searched location
                arrayList?.let {
                    // An image is added once for each stored row whose imagePath equals its path,
                    // in source-list order.
                    it.forEach {
                        collected?.forEach { location ->
                            if (location.imagePath == it.path) {
                                list.add(it)
                            }
                        }
                    }
                    // displayedImages is only replaced when a source list was passed; otherwise it
                    // keeps its previous value.
                    displayedImages = list
                }
            }
        }

        // Adapter and views are set up on the main thread once loading on IO has finished.
        withContext(Dispatchers.Main) {
            binding.lottieView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            imageAdapter = ImageAdapter2(
                this@AllItemPreViewActivity,
                displayedImages as ArrayList<ImageModel>,
                this@AllItemPreViewActivity
            )
            binding.recyclerView.setEmptyView(binding.emptyBinding.root)
            binding.recyclerView.setEmptyData(
                getString(R.string.startHidingPhotos),
                R.drawable.empty_icon, false
            )
            binding.recyclerView.adapter = imageAdapter
            binding.controlsBinding.titleText.text = albumName

            // SHOULD_SELECT_MODE opens the screen with selection already active.
            if (shouldSelectMode) {
                isSelectionMode = true
                imageAdapter?.setSelectionMode(true)
            }
        }
    }


    suspend fun closeWithResult() {
        displayedImages?.forEach { imagePath ->
            imagePath.isSelected = false
        }
        resetSelection()
        progressDialog?.cancel()
        // Sets RESULT_OK without finishing; the result reaches the caller when the activity later
        // finishes.
        setResult(Activity.RESULT_OK)
    }


}
