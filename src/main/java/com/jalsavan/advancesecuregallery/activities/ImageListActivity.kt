package com.jalsavan.advancesecuregallery.activities

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.adapter.ImageAdapter
import app.listener.CompletionListener as ActivityCallback
import interfaces.ImageClickListener
import app.dialog.AnalyticsLogger as EventLogger
import app.dialog.formatDuration
import app.dialog.freeFile
import app.dialog.getMediaId
import app.dialog.AdHelper.showAd as adShow
import app.dialog.AdHelper.showAd as adShowOnBack
import app.dialog.AppConstants.getAutoLockTimeoutMillis
import app.dialog.AppConstants.getCameraRequestCode
import app.dialog.AppConstants.getCropRequestCode
import app.dialog.AppConstants.getDateFormat
import app.dialog.AppConstants.getExtraForDuplicateFile
import app.dialog.AppConstants.getExtraIsForPrivate
import app.dialog.AppConstants.getExtraShareImageModel
import app.dialog.AppConstants.getHiddenFilesDirectory
import app.dialog.AppConstants.getPicturesDirectory
import app.dialog.showDoneDialog
import app.dialog.showTextDialog
import app.viewmodel.AlbumViewModel as CollageViewModel
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.application.BaseApplication
import app.ui.binding.EmptyStateLayoutBinding as ActivityImageListBinding
import com.jalsavan.advancesecuregallery.datalayers.database.GalleryInfoDao
import com.jalsavan.advancesecuregallery.datalayers.database.GalleryInfoDatabase
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lists the private (hidden) media files stored in the app's hidden directory.
 */
class ImageListActivity : BaseActivity<ActivityImageListBinding>(ActivityImageListBinding::inflate),
    ActivityCallback,
    ImageClickListener {

    /**
     * File listing, metadata reads, renames and deletes run on this IO scope, off the main thread.
     * It is cancelled on destroy, so no job touches the screen's views and dialogs after it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private var selectedCount = 0
    private var imageList: ArrayList<ImageModel> = arrayListOf()

    private var viewModel: CollageViewModel? = null
    private var adapter: ImageAdapter? = null
    private var galleryInfoDao: GalleryInfoDao? = null


    private val imageExtensions: Array<String> = arrayOf("jpg", "png", "gif", "jpeg")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        EventLogger.logEvent("Private file preview screen")
        // Runs before the screen is set up, so the timeout check uses the stop time from before
        // this launch.
        checkReload()
        viewModel = ViewModelProvider(this)[CollageViewModel::class.java]
        galleryInfoDao = GalleryInfoDatabase.getDatabase(this).galleryInfoDao

        setUpToolbar()
        setUpRecyclerView()
        setUpClickListeners()
    }

    override fun getCompletionCallback(): ActivityCallback = this


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only confirmed results act. The crop request code restores the selection, and the camera
        // request code deletes it.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == getCropRequestCode()) {
                restoreSelectedFiles()
            } else if (requestCode == getCameraRequestCode()) {
                deleteSelectedFiles()
            }
        }
    }

    private fun loadImageFiles() {
        binding.linearLayout4.visibility = View.VISIBLE
        scope.launch {
            // The list the adapter holds changes only on the main thread, just before it is told.
            val loaded = arrayListOf<ImageModel>()
            // listFiles() returns null for a missing or unreadable directory. Then nothing is
            // added and the empty view shows.
            File(getHiddenFilesDirectory()).listFiles()?.forEach {
                it?.let {
                    val date = getDateFormat().format(it.lastModified())
                    val isImage = it.extension.lowercase() in imageExtensions
                    loaded.add(
                        ImageModel(
                            getMediaId(it.path),
                            it.name,
                            date,
                            it.path,
                            !isImage,
                            formatDuration(
                                if (!isImage) {
                                    readVideoDuration(it.path).toLong()
                                } else {
                                    0L
                                }
                            ),
                            "",
                            fileSize = it.length()
                        )
                    )
                }
            }
            // Adapter and view updates must run on the main thread, after the IO work has
            // finished.
            withContext(Dispatchers.Main) {
                imageList.addAll(loaded)
                adapter?.setItems(imageList)
                binding.recyclerView.setEmptyView(binding.emptyViewBinding.root)
                binding.linearLayout4.visibility = View.GONE

                binding.recyclerView.setEmptyData(
                    getString(R.string.no_image_found),
                    R.drawable.empty_image,
                    false
                )

            }
        }
    }

    /**
     * Returns milliseconds, or 0 when the key is absent or the file can't be read as media.
     */
    private fun readVideoDuration(path: String): Int {
        val mmr = MediaMetadataRetriever()
        return try {
            mmr.setDataSource(path)
            val duration =
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            duration?.toInt() ?: 0
        } catch (e: Exception) {
            0
        } finally {
            mmr.release()
        }
    }


    private fun setUpClickListeners() {
        binding.includedBinding.clearButton.setOnClickListener { toggleSelectAll() }

        binding.linearLayout2.setOnClickListener {
            // Deleting needs confirmation in a dialog, while restoring (below) starts immediately.
            showDoneDialog(
                View.OnClickListener { deleteSelectedFiles() },
                true
            )
        }

        binding.linearLayout3.setOnClickListener { restoreSelectedFiles() }

        binding.includedBinding.moreButton.setOnClickListener {
            openSettings()
        }

        binding.includedBinding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun checkReload() {
        // Compares the time since the app was last stopped with the auto-lock timeout. For
        // example, with a 60000 ms timeout and a stop 90 s ago, the ad is shown.
        if (System.currentTimeMillis() - BaseApplication.lastStopTime > getAutoLockTimeoutMillis()) {
            adShow(this)
        }
    }

    private fun updateSelectionUi() {
        // Deselecting the last item leaves selection mode, which hides the action bar and the
        // select-all icon.
        if (selectedCount == 0) {
            adapter?.setSelectionMode(false)
        }
        if (adapter?.isSelectionMode == true) {
            binding.includedBinding.clearButton.visibility = View.VISIBLE
            binding.includedBinding.moreButton.visibility = View.GONE
            // The select-all icon is shown checked only when every listed item is selected.
            if (selectedCount == imageList.size) {
                binding.includedBinding.clearButton.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.checked)
                )
            } else binding.includedBinding.clearButton.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.unchecked
                )
            )
            binding.linearLayout1.visibility = View.VISIBLE
        } else {
            binding.includedBinding.clearButton.visibility = View.GONE
            binding.linearLayout1.visibility = View.GONE
            binding.includedBinding.moreButton.visibility = View.VISIBLE
        }
    }


    private fun toggleSelectAll() {
        // When everything is already selected, this clears the selection. On an empty list, 0 == 0
        // also takes this branch.
        if (selectedCount == imageList.size) {
            selectedCount = 0;
            for (i in imageList.indices) {
                imageList[i].isSelected = false
            }
            if (adapter != null) {
                adapter?.setSelectionMode(false)
            }
        } else {
            // Only newly selected items are counted. For example, with 10 items and 3 selected, 7
            // are added and the count becomes 10.
            for (i in imageList.indices) {
                if (!imageList[i].isSelected) {
                    selectedCount++;
                    imageList[i].isSelected = true
                }
            }
            if (adapter != null) {
                adapter?.setSelectionMode(true)
            }
        }
        updateSelectionUi()
    }

    private fun setUpRecyclerView() {
        // The adapter gets the same list instance that loadImageFiles fills.
        adapter = ImageAdapter(this, imageList, false, this)
        binding.recyclerView.adapter = adapter
        loadImageFiles()
    }

    private fun setUpToolbar() {
        binding.includedBinding.titleText.apply {
            visibility = View.VISIBLE
            text = getText(R.string.private_files)
        }

        binding.includedBinding.backButton.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.back
            )
        )

        binding.includedBinding.moreButton.visibility = View.VISIBLE
        binding.includedBinding.moreButton.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.settings
            )
        )
    }

    /**
     * In selection mode, back clears the selection and keeps the screen open.
     */
    override fun shouldFinishOnBack(): Boolean {
        if (adapter?.isSelectionMode == true) {
            adapter?.setSelectionMode(false)

            for (i in imageList.indices) {
                imageList[i].isSelected = false
            }
            // The count must return to 0 together with the flags so that later toggles start from
            // an empty selection.
            selectedCount = 0
            updateSelectionUi()

            return false
        }
        val currentTime = System.currentTimeMillis()
        if (currentTime - BaseApplication.lastStopTime > getAutoLockTimeoutMillis()) {

            // Resetting the stop time keeps the ad from showing again on the next check.
            BaseApplication.lastStopTime = System.currentTimeMillis()
            adShowOnBack(this)
        }
        return true
    }



    private fun deleteSelectedFiles() {
        val loadingDialog =
            showTextDialog("Please wait, Deleting files")

        scope.launch {

            val filesToDelete = mutableListOf<ImageModel>()


            for (imageModel in imageList) {
                if (imageModel.isSelected) {
                    filesToDelete.add(imageModel)


                    val fileToDelete = File(imageModel.path)
                    fileToDelete.delete()
                    // One decrement per deleted item, so a count that matches the selection ends
                    // at 0.
                    selectedCount--
                }
            }

            viewModel?.refreshAfterMove(this@ImageListActivity, ArrayList(filesToDelete), false)
            withContext(Dispatchers.Main) {
                // Items are removed after the loop, because removing while iterating the list would
                // throw ConcurrentModificationException.
                imageList.removeAll(filesToDelete)

                adapter?.setSelectionMode(false)

                adapter?.setItems(imageList)

                updateSelectionUi()

                loadingDialog.cancel()
            }
        }
    }


    private fun restoreSelectedFiles() {
        var loadingDialog =
            showTextDialog(
                "Please wait, files remove from private..."
            )
        scope.launch {
            val filesToRestore = mutableListOf<ImageModel>()
            for (imageModel in imageList) {
                if (imageModel.isSelected) {
                    val fileToRestore = File(imageModel.path)
                    // The restored file goes back to the path it was hidden from (its folder made
                    // again if gone), or without a record under the pictures directory; a file
                    // now there keeps its place and the restored one gets a new name.
                    val original = galleryInfoDao?.getHideImage(fileToRestore.path)?.oldImagePath
                        ?.let { File(it) } ?: File(getPicturesDirectory(), fileToRestore.name)
                    original.parentFile?.mkdirs()
                    val restoredFile = freeFile(original.parent ?: getPicturesDirectory(), original.name)

                    // Only files that were actually moved leave the list and lose their database
                    // row, which is keyed by the old hidden path. An item whose rename fails stays
                    // listed and deselected.
                    val renamed = fileToRestore.renameTo(restoredFile)
                    imageModel.isSelected = false
                    if (renamed) {
                        imageModel.path = restoredFile.path
                        imageModel.albumName = restoredFile.parentFile?.name ?: ""
                        filesToRestore.add(imageModel)
                        galleryInfoDao?.deleteRestoreImage(fileToRestore.path)
                        // The gallery lists it again: MediaStore learns of it and so does the
                        // shared list.
                        MediaScannerConnection.scanFile(this@ImageListActivity, arrayOf(restoredFile.path), null, null)
                        viewModel?.addImageModel(imageModel)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                imageList.removeAll(filesToRestore)
                // Every item is deselected now, restored or not.
                selectedCount = 0

                adapter?.setSelectionMode(false)

                adapter?.setItems(imageList)

                updateSelectionUi()

                loadingDialog.cancel()
            }
        }
    }

    override fun onComplete() {
        checkReload()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private fun openSettings() {
        navigateToDifferentScreen(Intent(this, PrivateSettingActivity::class.java))
    }

    override fun onItemClick(imageModel: ImageModel, position: Int) {
        // Also true when the adapter is null. While selection mode is on, a tap toggles the item;
        // otherwise it opens the private preview.
        if (adapter?.isSelectionMode != false) {
            if (imageModel.isSelected) {
                imageModel.isSelected = false
                selectedCount--
            } else {
                imageModel.isSelected = true
                selectedCount++
            }
            adapter?.notifyItemChanged(position)
            updateSelectionUi()
        } else {
            val i = Intent(this, QuickFilePreviewActivity::class.java)
            i.putExtra(getExtraShareImageModel(), imageModel)
            i.putExtra(getExtraForDuplicateFile(), true)
            i.putExtra(getExtraIsForPrivate(), true)
            navigateToDifferentScreen(i)
        }
    }

    /**
     * A long press only toggles selection when selection mode is already on. Otherwise it opens
     * the same preview as a tap.
     */
    override fun onItemLongClick(imageModel: ImageModel, position: Int) {
        if (adapter?.isSelectionMode == true) {
            if (imageModel.isSelected) {
                imageModel.isSelected = false
                selectedCount--
            } else {
                imageModel.isSelected = true
                selectedCount++
            }
            adapter?.notifyDataSetChanged()
            updateSelectionUi()
        } else {
            val i = Intent(this, QuickFilePreviewActivity::class.java)
            i.putExtra(getExtraShareImageModel(), imageModel)
            i.putExtra(getExtraForDuplicateFile(), true)
            i.putExtra(getExtraIsForPrivate(), true)
            navigateToDifferentScreen(i)
        }
    }
}
