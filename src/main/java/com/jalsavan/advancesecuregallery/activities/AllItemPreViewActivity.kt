/*
 * Shows a grid of gallery items (one album, everything, or a search result by name, year or
 * location) and lets the user select items to share, build a collage from, trash, hide behind a
 * PIN, or copy or move into another folder. Selection lives in the isSelected flag of each
 * ImageModel, together with selectedCount, videoSelectedCount and selectionMode, and
 * updateToolbarButtons turns those counts into button alphas that the click handlers read back.
 * File-changing actions go through handleActivityRequest: on Android 11 and later it first asks
 * MediaStore for user consent, and onActivityResult then picks the worker by request code; on
 * older versions it calls the worker directly. Items that leave the grid are gathered in
 * deletedItems and reported to the caller as the activity result.
 */
package com.jalsavan.advancesecuregallery.activities

import app.adapter.AllItemAdapter
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import android.app.Dialog
import android.content.ContentUris
import android.content.Intent
import android.content.IntentSender
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.datalayers.database.GalleryInfoDao
import com.jalsavan.advancesecuregallery.datalayers.database.GalleryInfoDatabase
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import app.ui.binding.RecyclerPageBinding
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import java.io.File
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listener.CompletionListener as ActivityCallback
import interfaces.ImageClickListener
import app.dialog.AnalyticsLogger
import app.dialog.AppConstants
import app.dialog.lastFourChars
import app.dialog.moveSelectedFiles as hideImages
import app.dialog.moveToTrash
import app.dialog.showDoneDialog as showDeleteDialog
import app.dialog.showTextDialog as showProgressDialog
import app.viewmodel.AlbumViewModel

/**
 * Activity that is also the adapter's click listener and its own completion callback; in copy/move
 * mode (IS_FOR_COPY_MOVE) selection is on from the start, the selection header stays hidden, and
 * the chosen items go to PATH_FOR_COPY_MOVE before the screen finishes.
 */
class AllItemPreViewActivity : BaseActivity<RecyclerPageBinding>(RecyclerPageBinding::inflate), ImageClickListener, ActivityCallback
{

    // Filled from the same ViewModelProvider and class as secondaryViewModel, so both fields point
    // to one AlbumViewModel instance.
    private var viewModel: AlbumViewModel? = null
    private var isFromSearch: Boolean = false
    // Read only by the location search in init, which maps a location to stored image paths.
    private lateinit var galleryInfoDao: GalleryInfoDao
    // Set by a year search; together with forLocation and isFromSearch it picks the origin extra
    // that onItemClick sends to the preview.
    private var fromAllItemYearLocation = false
    private var forLocation = false
    private var isForCopyMove = false
    private var secondaryViewModel: AlbumViewModel? = null
    // Result of the last PIN, move or album-picker screen; moveToAlbum and copyToAlbum read the
    // target path and bucket name from its data later, after any consent round-trip.
    private var lastResult: ActivityResult? = null
    // Progress dialog of the running worker; shouldFinishOnBack refuses back while it is showing.
    private var dialog: Dialog? = null

    // Title text and filter key; taken from ALBUM_NAME or replaced by the search term.
    private var albumName:String?=null
    private var adapter: AllItemAdapter? = null
    private var selectedCount = 0
    private var selectionMode = false
    private var allSelected = false
    // Number of selected videos; the collage button needs it to be zero.
    private var videoSelectedCount = 0
    // Items that left this grid (trashed, moved or hidden), sent back to the caller as JSON by
    // putDeletedItemsResult.
    private var deletedItems = ArrayList<ImageModel>()
    // The list shown in the grid; its ImageModel objects are shared with the view model's list, so
    // their selection flags are seen there too.
    private var items: ArrayList<ImageModel>? = ArrayList()
    private var shouldRefresh = true

    // Whatever the chooser returns, this only calls setRefreshOnResume(false).
    private var shareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        setRefreshOnResume(false)

    }

    // A collage screen that ends with RESULT_OK leads on to the saved-image preview.
    private var collageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleSaveResult(result)
    }

    // Its result can close this screen as well (see handleFinishResult).
    private var savedPreviewLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleFinishResult(result)
    }

    // A confirmed PIN stores the result and starts the hide flow: a write request on Android 11
    // and later, or hideSelected at once on older versions.
    private val pinLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            lastResult = result
            handleActivityRequest(AppConstants.galleryRequestCode)
        }
    }

    // The album picked here is moved to by moveToAlbum, after write consent on Android 11 and
    // later.
    private var moveLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            lastResult = result
            handleActivityRequest(AppConstants.editRequestCode)
        }
    }

    // The single-item preview may hide items; its result removes them from this grid.
    private var previewLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleHiddenItemsResult(result)
    }

    // Shared by copySelected, moveToAlbum, moveSelected and the URI building in
    // handleActivityRequest; onDestroy cancels it. Work started in a fresh CoroutineScope
    // elsewhere in this class is not tied to it.
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        init()

    }

    // When the saved-image preview reports that the gallery was tapped, the scope is cancelled and
    // this screen finishes with the same flag, so the caller can pass it on further up.
    private fun handleFinishResult(result: ActivityResult)
    {
        if (result.resultCode == RESULT_OK)
        {
            val data = result.data

            if (data != null && data.getBooleanExtra(AppConstants.extraIsGalleryClicked, false))
            {
                scope.cancel()
                setResult(RESULT_OK, Intent().putExtra(AppConstants.extraIsGalleryClicked, true))
                finish()
            }
        }
    }

    // On a saved collage every item is unselected, the header is hidden, RESULT_OK is set for the
    // caller, and the saved path and gallery flag are passed on to ImageSavedPreviewActivity.
    private fun handleSaveResult(result:ActivityResult)
    {
        if (result.resultCode==RESULT_OK)
        {
            items?.forEach {
                it.isSelected=false

            }
            adapter?.notifyDataSetChanged()
            setSelectionHeader(false)
            selectionMode=false
            selectedCount=0
            setResult(RESULT_OK)
            val compressIntent=Intent(this,ImageSavedPreviewActivity::class.java)
            compressIntent.putExtra("IS_ONLY_FROM_GALLERY",result.data?.getBooleanExtra(
                "IS_ONLY_FROM_GALLERY",false))
            compressIntent.putExtra("SAVED_IMAGE_PATH_PREVIEW",result.data?.getStringExtra(
                "SAVED_IMAGE_PATH_PREVIEW"))
            shouldRefresh = false
            savedPreviewLauncher.launch(compressIntent)
        }else{
            shouldRefresh=false
        }
    }

    private fun clearState() {
    }

    override fun onComplete() {

        clearState()

    }


    // RenderEffectBlur needs API 31 (S), so older devices use the RenderScript blur. Each bar
    // blurs the root content behind it, and clipping to the background outline keeps the blur
    // inside the bar's drawn shape.
    private fun setUpBlurViews() {
        with(binding) {

            val algorithm1 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RenderEffectBlur()
            } else {
                RenderScriptBlur(this@AllItemPreViewActivity)
            }
            blurView1.setupWith(root, algorithm1).setBlurRadius(1.2f)
            blurView1.outlineProvider = ViewOutlineProvider.BACKGROUND
            blurView1.clipToOutline = true

            val algorithm2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RenderEffectBlur()
            } else {
                RenderScriptBlur(this@AllItemPreViewActivity)
            }
            blurView2.setupWith(root, algorithm2).setBlurRadius(1.2f)
            blurView2.outlineProvider = ViewOutlineProvider.BACKGROUND
            blurView2.clipToOutline = true


        }
    }

    // Sends the removed items as a JSON array under LIST_OF_DELETED_ITEMS with result code 303.
    // shouldFinishOnBack can later replace this with RESULT_OK and an intent that has no extras.
    private fun putDeletedItemsResult() {
        val resultIntent = Intent(this, AlbumActivity::class.java)
        val gson = Gson()
        val json = gson.toJson(deletedItems)
        resultIntent.putExtra("LIST_OF_DELETED_ITEMS", json)
        setResult(303, resultIntent)
    }

    // Pushes the current list to the adapter and leaves selection mode. It does not clear
    // isSelected itself, so each worker clears or removes the selected items before calling it.
    private fun resetSelection() {
        items?.let { adapter?.updateItems(it) }
        selectionMode = false
        selectedCount = 0
        adapter?.selectionMode = false
        setSelectionHeader(false)
    }


    private fun shareImages()
    {


        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND_MULTIPLE
            type = "image/*"
        }

        val uris = ArrayList<Uri>()

        items!!.forEach {
            if (it.isSelected) {
                var imageFile =
                    File(it.path)
                val uri: Uri = FileProvider.getUriForFile(
                    this,
                    "$packageName.provider",
                    imageFile
                )
                uris.add(uri)
            }

        }

        val gettingText=getString(R.string.shareAppMessage)

        // The share text is the app's shareAppMessage string followed by a store page address
        // built from the package name.
        val textWithLink = "$gettingText\n\nhttps://play.google.com/store/apps/details?id=${packageName}"

        shareIntent.putExtra(
            Intent.EXTRA_TEXT,textWithLink
        )
        // Videos go as videos: "video/*" when only videos are shared, "*/*" for a mix.
        val shared = items!!.filter { it.isSelected }
        if (shared.any { it.videoFlag }) shareIntent.type = if (shared.all { it.videoFlag }) "video/*" else "*/*"
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        val chooser = Intent.createChooser(shareIntent, "Share Images")
        // Launched through shareLauncher, so coming back from the chooser also runs
        // setRefreshOnResume(false).
        shareLauncher.launch(chooser)
    }



    // Request codes map to workers as follows: cameraRequestCode to trashSelectedImages,
    // pickImageRequestCode to copyToAlbum, editRequestCode to moveToAlbum, galleryRequestCode to
    // hideSelected, deleteRequestCode to moveSelected and saveRequestCode to copySelected. On
    // Android 11 and later the same code is first carried through a MediaStore consent dialog, and
    // onActivityResult then makes this same choice.
    private fun handleActivityRequest(requestCode: Int)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            // Each selected item becomes a MediaStore URI built from its numeric id, in the video
            // or image collection of the external volume depending on videoFlag.
            scope.launch {
                val images = ArrayList<Uri>()
                items?.forEach {
                    if (it.isSelected)
                    {
                        if (it.videoFlag)
                        {
                            val path =ContentUris.withAppendedId(
                                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL),it.id.toLong()

                            )
                            images.add(path)
                        }else
                        {
                            val path=ContentUris.withAppendedId(
                                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL),it.id.toLong()

                            )

                            images.add(path)

                        }

                    }
                }

                // Only the trash code asks for trash consent; every other code asks for write
                // consent on the same URIs.
                if (requestCode == AppConstants.cameraRequestCode) {

                    requestTrash(images, requestCode)

                } else {

                    requestWrite(images, requestCode)

                }
            }
        }

        else{
            if (requestCode == AppConstants.cameraRequestCode) {
                trashSelectedImages()
                return
            }
            if (requestCode == AppConstants.pickImageRequestCode) {
                copyToAlbum()
                return
            }
            if (requestCode == AppConstants.editRequestCode) {
                moveToAlbum()
                return
            }
            if (requestCode == AppConstants.galleryRequestCode) {
                hideSelected()
                return
            }
            if (requestCode == AppConstants.deleteRequestCode) {
                moveSelected()
                return
            }
            if (requestCode == AppConstants.saveRequestCode) {
                copySelected()
                return
            }
        }

    }

    // Most handlers first close the popup menu (linearLayout6), and if it was open the tap only
    // closes it.
    private fun setUpClickListeners() {
        with(binding) {
            controlsBinding.backButton.setOnClickListener {
                if (hidePopupIfShown()) return@setOnClickListener
                onBackPressedDispatcher.onBackPressed()
            }

            controlsBinding.clearButton.setOnClickListener {
                if (hidePopupIfShown()) return@setOnClickListener
                toggleSelectAll()
            }

            linearLayout1.setOnClickListener {


                if (hidePopupIfShown()) return@setOnClickListener
                // The alpha set by updateToolbarButtons works as the enabled state: 0.5 means the
                // selection does not fit a collage.
                if (linearLayout1.alpha == 0.5f) {
                    return@setOnClickListener
                } else {
                    openCollage()


                }

            }

            linearLayout10.setOnClickListener {

                if (hidePopupIfShown()) return@setOnClickListener

                // Uses the same limit of 50 that dims the share button in updateToolbarButtons.
                if(selectedCount<=50)
                {
                    shareImages()
                }

            }

            linearLayout4.setOnClickListener {

                if (hidePopupIfShown()) return@setOnClickListener
                deleteSelected()

            }

            // The three popup entries close the menu before opening their screen: hide (PIN), move
            // (album picker) and copy (album picker).
            linearLayout9.setOnClickListener {
                linearLayout6.setVisibility(View.GONE)
                openPinScreen()
            }

            linearLayout7.setOnClickListener {
                linearLayout6.setVisibility(View.GONE)
                openSelectAlbum()
            }

            linearLayout2.setOnClickListener {


                linearLayout6.setVisibility(View.GONE)
                openAlbumPicker()
            }

            // In copy/move mode this button moves the selection, after write consent on Android 11
            // and later.
            cardView2.setOnClickListener {
                handleActivityRequest(AppConstants.deleteRequestCode)
            }

            // Copying leaves the originals untouched, so it goes straight to copySelected with no
            // consent request.
            cardView.setOnClickListener {
                copySelected()
            }

            linearLayout5.setOnClickListener {
                toggleMenu()
            }

            recyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
                linearLayout6.setVisibility(View.GONE)
            }

            recyclerView.setOnClickListener {
                hidePopupIfShown()
            }
        }

    }

    // Removes the selected items from the grid, records them as deleted, updates storage and the
    // shared list, and then publishes the result. It runs after trash consent on Android 11 and
    // later, or after the confirm dialog on older versions.
    private fun trashSelectedImages()
    {

        val imagesToMove = items?.filter { it.isSelected }

        dialog = showProgressDialog(getString(R.string.deleting_files))
        // A fresh scope, so onDestroy's scope.cancel() does not stop this job.
        CoroutineScope(Dispatchers.IO).launch {
            imagesToMove?.forEach { image ->
                items?.remove(image)
                deletedItems.add(image)
            }
            // Below Android 11 the files go to the app's trash folder, each with a trash record;
            // from 11 on the system trash request has moved them already.
            if (imagesToMove != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    moveToTrash(ArrayList(imagesToMove), this@AllItemPreViewActivity, secondaryViewModel)
                } else {
                    secondaryViewModel?.refreshAfterMove(this@AllItemPreViewActivity, ArrayList(imagesToMove), false)
                }
            }
            // Once the list is empty, the screen leaves through the back dispatcher as if back
            // were pressed; the selection has just been reset, so the selection branch of
            // shouldFinishOnBack does not hold it.
            withContext(Dispatchers.Main) {
                currentDialog?.dismiss()
                resetSelection()
                putDeletedItemsResult()
                if (items?.isEmpty() == true) {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }



    // Reached only while the collage button is at full alpha, that is with 2 to 10 selected items
    // and no video; the items go to PhotoCollageActivity as JSON.
    private fun openCollage()
    {

        val imagesToMove = items?.filter { it.isSelected } as ArrayList<ImageModel>
        val intent = Intent(this, PhotoCollageActivity::class.java)
        val gson = Gson()
        val json = gson.toJson(imagesToMove)
        intent.putExtra("COLLAGE_PHOTO_LIST", json)
        collageLauncher.launch(intent)
    }

    // Copies the selected files into the folder chosen in the album picker, under new names, and
    // adds each copy to the media index. The originals and the grid stay as they are.
    private fun copyToAlbum()
    {
        dialog = showProgressDialog(getString(R.string.copying_files))

        CoroutineScope(Dispatchers.IO).launch {

            val receivedIntent = lastResult?.data
            val camera =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path + "/Camera"
            var cameraPath = receivedIntent?.getStringExtra(AppConstants.extraSendAlbumPath)

            // Any target path that contains "camera" in any case is replaced by the public
            // DCIM/Camera folder. For example ".../dcim/CAMERA" becomes "<DCIM>/Camera".
            if (cameraPath?.lowercase(Locale.ROOT)
                    ?.contains("Camera".lowercase(Locale.ROOT)) == true
            ) {
                cameraPath = camera
            }

            val imagesToMove = items?.filter { it.isSelected }
            imagesToMove?.forEach imageload@{ image ->
                val paths = arrayOf("")
                // The flag is cleared before the copy, so an item whose copy fails is unselected
                // as well.
                image.isSelected = false

                try {
                    val file = File(image.path)
                    // A millisecond timestamp is appended to the base name, so "IMG_1.jpg" copied
                    // at 1234 ms becomes "IMG_1_1234.jpg"; an existing file of that name makes
                    // copyTo throw, and the catch skips that item.
                    val fileName2 = "${file.nameWithoutExtension}_${System.currentTimeMillis()}.${file.extension}"


                    var moveToFile = File(cameraPath, fileName2, )

                    file.copyTo( moveToFile, false,)
                    val mimeTypes = arrayOf("*/*")
                    paths[0] = moveToFile.path
                    // Scanning lets MediaStore index the new file so other gallery screens can
                    // list it; the callback does nothing.
                    MediaScannerConnection.scanFile(this@AllItemPreViewActivity, paths, mimeTypes
                    ) { pat1, uri1 -> }
                } catch (e: Exception) {
                    return@imageload
                }
            }

            withContext(Dispatchers.Main) {
                currentDialog?.dismiss()
                resetSelection()
            }
        }
        }



    private fun setUpToolbar() {
        with(binding)
        {
            controlsBinding.backButton.setImageDrawable(ContextCompat.getDrawable(this@AllItemPreViewActivity,
                R.drawable.backIcon))
            controlsBinding.titleText.apply {
                setVisibility( View.VISIBLE)
                text=albumName
            }


        }
    }

    // "All" keeps every image; any other value keeps the images whose albumName equals it. Either
    // way the result is a new list that holds the same ImageModel objects, and a missing view
    // model list throws at the !!.
    private fun filterItems(status: String): ArrayList<ImageModel> {
        return if (status == "All") {
            // A copy, as for an album: the shared list also changes off the main thread, which
            // the grid must not see before its adapter is told.
            viewModel?.getImages()?.value?.let { ArrayList(it) }
        } else {
            viewModel?.getImages()?.value?.filter { it.albumName == status }?.let {
                ArrayList(it)
            }
        }!!

    }

    // Copy/move mode: copies the selection under the same names into PATH_FOR_COPY_MOVE, scans
    // each copy on the main thread, and then ends the screen through FinishWithResultTask.
    private fun copySelected()
    {
        scope.launch {
            val cameraPath = intent.getStringExtra("PATH_FOR_COPY_MOVE")
            val imagesToMove = items?.filter { it.isSelected }
            imagesToMove?.forEach { image ->
                val file = File(image.path)
                val fileName = file.name
                val moveToFile = File(cameraPath.toString(), fileName)
                // A file of the same name in the album is kept and this one not copied.
                if (moveToFile.exists()) return@forEach

                file.copyTo(moveToFile, false)

                withContext(Dispatchers.Main) {
                    MediaScannerConnection.scanFile(this@AllItemPreViewActivity, arrayOf(moveToFile.path), null, null)
                }
            }
            imagesToMove?.forEach {
                it.isSelected = false
            }
            withContext(Dispatchers.Main) {
                FinishWithResultTask(this@AllItemPreViewActivity).run()
            }
        }
        }


    // Renames the selected files into the folder from lastResult and gives each moved item its new
    // path and album name. Nothing moves when the chosen bucket is the one already shown.
    private fun moveToAlbum() {
        dialog = showProgressDialog(getString(R.string.moving_files))
        scope.launch {
            val receivedIntent = lastResult?.data
            var cameraPath = receivedIntent?.getStringExtra(AppConstants.extraSendAlbumPath)
            val newAlbumName = lastResult?.data?.getStringExtra(AppConstants.extraBucketName) ?: ""

            val movedImages = ArrayList<ImageModel>()
            if (newAlbumName != albumName) {
                val imagesToMove = items?.filter { it.isSelected }

                if (cameraPath?.lowercase(Locale.ROOT)
                        ?.contains("Camera".lowercase(Locale.ROOT)) == true
                ) {
                    cameraPath =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path + "/Camera"
                }

                imagesToMove?.forEach { image ->
                    image.isSelected = false
                    val file = File(image.path)
                    // renameTo returns false when the move cannot be done as a rename, and such an
                    // item is left in place and in the grid.
                    val moveToFile = File(cameraPath.toString(), file.name)
                    // A file of the same name in the album is not replaced; that item stays.
                    if (moveToFile.exists() || !file.renameTo(moveToFile)) return@forEach
                    image.path = moveToFile.path
                    image.albumName = newAlbumName
                    movedImages.add(image)
                    // The task gets both the new and the old file, so both locations can be
                    // rescanned.
                    ScanAndNotifyTask(this@AllItemPreViewActivity, moveToFile, file).run()
                }
            }

            withContext(Dispatchers.Main) {
                // Moved items leave this grid on the main thread, just before the adapter is told.
                items?.removeAll(movedImages.toSet())
                deletedItems.addAll(movedImages)
                currentDialog?.dismiss()
                resetSelection()
            }
        }


    }

    // Copy/move mode: moves each selected file into PATH_FOR_COPY_MOVE under its own name, then
    // finishes the screen through FinishWithResultTask.
    private fun moveSelected()
    {
        scope.launch {
            val cameraPath = intent.getStringExtra("PATH_FOR_COPY_MOVE")

            val imagesToMove = items?.filter { it.isSelected }


            imagesToMove?.forEach { image ->


                val file = File(image.path)


                val moveToFile = File(cameraPath.toString(), file.name)


                if (moveToFile.exists() || !file.renameTo(moveToFile)) return@forEach

                // The album name becomes the last path segment:
                // "/storage/emulated/0/Pictures/Trips" gives "Trips", and a path ending in '/'
                // gives an empty name.
                image.albumName = cameraPath?.split('/')?.lastOrNull() ?: ""
                withContext(Dispatchers.Main) {
                    ScanAndNotifyTask(this@AllItemPreViewActivity, moveToFile, file).run()
                }
                image.path = moveToFile.path
            }
            imagesToMove?.forEach {
                it.isSelected = false
            }
            withContext(Dispatchers.Main) {
                FinishWithResultTask(this@AllItemPreViewActivity).run()
            }
        }
        }

    // Runs after the PIN screen and, on Android 11 and later, after write consent. The selected
    // files are handed to hideImages, and the shared list drops them through refreshAfterMove.
    private fun hideSelected() {
        dialog = showProgressDialog(getString(R.string.hiding_files))
        CoroutineScope(Dispatchers.IO).launch {
            val imagesToHide = items?.filter { it.isSelected }


            // Lowers selectedCount once per hidden item, so it reaches zero when all selected
            // items are hidden.
            imagesToHide?.forEach { _ ->

                selectedCount--
            }

            if (imagesToHide != null) {
                hideImages(imagesToHide, this@AllItemPreViewActivity, secondaryViewModel)
                secondaryViewModel?.refreshAfterMove(this@AllItemPreViewActivity, ArrayList(imagesToHide), false)
            }

            withContext(Dispatchers.Main) {
                // Hidden items leave this grid on the main thread, just before the adapter is
                // told, and the caller is told they are gone.
                imagesToHide?.let { items?.removeAll(it.toSet()); deletedItems.addAll(it) }
                currentDialog?.dismiss()
                resetSelection()
            }
        }

    }

    // extraHideImage tells PinActivity that it is confirming a hide; its result arrives at
    // pinLauncher.
    private fun openPinScreen() {
        val intent = Intent(this, PinActivity::class.java)
        intent.putExtra(AppConstants.extraHideImage, true)
        pinLauncher.launch(intent)
    }

    // AlbumActivity opened with extraIsFromGalleryScreen as a folder picker; its result goes to
    // albumPickerLauncher.
    private fun openAlbumPicker() {
        val intent = Intent(this, AlbumActivity::class.java)
        intent.putExtra(AppConstants.extraIsFromGalleryScreen, true)
        albumPickerLauncher.launch(intent)
    }

    // As a property initializer this is registered when the activity is constructed, before it
    // starts, which the Activity Result API requires; the pick goes straight to copyToAlbum with
    // no consent request.
    private var albumPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            lastResult = result
            copyToAlbum()
        }
    }

    private fun openSelectAlbum() {
        val intent = Intent(this, AlbumActivity::class.java)
        intent.putExtra(AppConstants.extraIsFromGalleryScreen, true)
        moveLauncher.launch(intent)
    }


    // MediaStore.createWriteRequest gives a PendingIntent that asks the user to allow changes to
    // these URIs. Its outcome comes back to onActivityResult under requestCode, and if sending
    // fails nothing further runs.
    private fun requestWrite(images: ArrayList<Uri>, requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intentSender: IntentSender =
                MediaStore.createWriteRequest(contentResolver, images).intentSender
            try {
                startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0, null)

            } catch (e: IntentSender.SendIntentException) {

            }
        }
    }

    // The trash request with value true asks the user to move these URIs to the system trash.
    // After consent the system has already moved them, and onActivityResult then runs
    // trashSelectedImages to update the lists.
    private fun requestTrash(images: ArrayList<Uri>, requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intentSender: IntentSender =
                MediaStore.createTrashRequest(contentResolver, images, true).intentSender
            try {
                startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0, null)

            } catch (e: IntentSender.SendIntentException) {

            }
        }
    }

    // Returns false to keep the screen open, either while a progress dialog is shown or when a
    // selection exists; in the second case the selection is cleared instead. With nothing
    // selected, outside copy/move mode, any removed items make it set RESULT_OK before it returns
    // true.
    override fun shouldFinishOnBack(): Boolean {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                return false
            }
        }


        val imagesToDelete = items?.filter { it.isSelected }

        if (selectedCount != 0) {
            selectedCount = 0
            if (!isForCopyMove) {
                selectionMode = false
                adapter?.selectionMode = false
            } else {
                binding.linearLayout3.setVisibility(View.GONE)
            }
            // Only selected items are in this list, so flipping the flag unselects each one.
            imagesToDelete?.forEach {
                it.isSelected = !it.isSelected
            }
            items?.let { adapter?.updateItems(it) }
            if (!isForCopyMove) {
                setSelectionHeader(false)
            }
            hidePopupIfShown()
            return false
        } else {
            if (isForCopyMove) {
                return true
            } else {

                if (deletedItems.size != 0) {
                    setResult(
                        RESULT_OK, Intent(
                            this, AlbumActivity::class.java
                        )
                    )
                }
                return true
            }
        }
    }

    private fun toggleMenu() {
        if (binding.linearLayout6.visibility == View.VISIBLE) {
            binding.linearLayout6.setVisibility(View.GONE)

        } else {
            binding.linearLayout6.setVisibility(View.VISIBLE)
        }
    }

    // In selection mode a tap toggles the item and updates both counters and the select-all icon.
    // For example, selecting the third of three items shows ic_all_selected. Outside selection
    // mode the tap opens the item in PhotoVideoPreviewActivity.
    override fun onItemClick(imageModel: ImageModel, position: Int) {
        if (hidePopupIfShown()) return

        if (selectionMode) {
            imageModel.isSelected = !imageModel.isSelected
            if (imageModel.isSelected) {
                selectedCount++
                if (imageModel.videoFlag) videoSelectedCount++
            } else {
                selectedCount--
                if (imageModel.videoFlag && videoSelectedCount != 0) videoSelectedCount--

            }
            // At zero selected items the screen leaves selection mode, except in copy/move mode,
            // where only the action bar is hidden.
            if (selectedCount == 0) {
                imageModel.isSelected = false
            }
            if (selectedCount == items?.size) {
                binding.controlsBinding.clearButton.setImageResource(R.drawable.ic_all_selected)
            } else {
                binding.controlsBinding.clearButton.setImageResource(R.drawable.ic_select_all)
            }
            if (selectedCount > 0 && isForCopyMove) {
                binding.linearLayout3.setVisibility(View.VISIBLE)
            }
            setSelectionHeader(true)

            if (selectedCount == 0) {
                if (isForCopyMove) binding.linearLayout3.setVisibility(View.GONE)
                imageModel.isSelected = false
                if (!isForCopyMove) {
                    selectionMode = false
                    adapter?.selectionMode = false
                    setSelectionHeader(false)
                }

                items?.let { adapter?.updateItems(it) }
            }
            updateToolbarButtons()
        } else {
            shouldRefresh = false
            val intent = Intent(this, PhotoVideoPreviewActivity::class.java)
            intent.putExtra(AppConstants.extraImagePreviewPosition, position)
            intent.putExtra(AppConstants.extraPreviewImageId, imageModel.id)
            intent.putExtra(AppConstants.extraVideoFlag, imageModel.videoFlag)
            intent.putExtra("ALBUM_NAME", albumName)

            // Only one origin extra is sent, chosen in this order: year search, location search,
            // name search, then the plain album grid.
            if (fromAllItemYearLocation) {
                intent.putExtra("IS_COME_FROM_ALL_ITEM_PREVIEW_SCREEN_WITH_YEAR_LOCATION", true)
            } else if (forLocation) {
                intent.putExtra("IS_FOR_LOCATION", true)
            } else if (isFromSearch) {
                intent.putExtra("IS_COME_FROM_SEARCH_SCREEN", true)
            } else {
                intent.putExtra("IS_COME_FROM_ALL_ITEM_PREVIEW_SCREEN", true)
            }
            previewLauncher.launch(intent)
        }

    }

    // Long-press starts or extends the selection; copy/move mode ignores it because selection is
    // already on there.
    override fun onItemLongClick(imageModel: ImageModel, position: Int) {

        if (!isForCopyMove) {
            selectionMode = true
            imageModel.isSelected = !imageModel.isSelected
            if (imageModel.isSelected) {
                selectedCount++
            } else {
                selectedCount--
            }
            if (imageModel.videoFlag) videoSelectedCount += if (imageModel.isSelected) 1 else -1
            if (selectedCount == 0) {
                imageModel.isSelected = false
            }
            if (selectedCount == items?.size) {
                binding.controlsBinding.clearButton
                    .setImageResource(R.drawable.ic_all_selected)
            } else {
                binding.controlsBinding.clearButton.setImageResource(R.drawable.ic_select_all)
            }
            setSelectionHeader(true)
            updateToolbarButtons()
            if (selectedCount == 0) {
                imageModel.isSelected = false
                selectionMode = false
                adapter?.selectionMode = false
                setSelectionHeader(false)
                items?.let { adapter?.updateItems(it) }
            }
        }

    }


    // The preview returns the items it hid as JSON under IMAGE_HIDE_FROM_PREVIEW. Gson builds new
    // ImageModel instances, so removeAll only drops grid entries that ImageModel's equality treats
    // as equal.
    private fun handleHiddenItemsResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val gson = Gson()
            val type = object : TypeToken<ArrayList<ImageModel?>?>() {}.type
            val hiddenItems =
                gson.fromJson<Any>(
                    result.data?.getStringExtra("IMAGE_HIDE_FROM_PREVIEW").toString(),
                    type
                ) as ArrayList<ImageModel>
            val currentItems = items
            if (currentItems != null) {
                currentItems.removeAll(hiddenItems.toSet())
                deletedItems.addAll(hiddenItems)
                adapter?.updateItems(currentItems)
                adapter?.notifyDataSetChanged()
            }
            // The shared list drops them too, so the other screens stop listing them.
            secondaryViewModel?.refreshAfterMove(this, hiddenItems, false)
        }
    }

    // Returns true only when it closed the menu; callers use that to treat the tap as consumed.
    private fun hidePopupIfShown(): Boolean {

        return if (binding.linearLayout6.visibility == View.VISIBLE) {

            binding.linearLayout6.setVisibility(View.GONE)

            true
        } else {
            false
        }
    }

    // Order matters: the flags and DAO are set before the loading observer can run, because the
    // coroutine it starts reads them. The toolbar, listeners and blur setup follow. Each time
    // loading turns false, the list is rebuilt and a new adapter is attached.
    private fun init() {
        clearState()
        secondaryViewModel = ViewModelProvider(this).get(AlbumViewModel::class.java)

        isForCopyMove = intent.getBooleanExtra("IS_FOR_COPY_MOVE", false)
        if (isForCopyMove) selectionMode = true;
        viewModel = ViewModelProvider(this).get(AlbumViewModel::class.java)
        galleryInfoDao = GalleryInfoDatabase.getDatabase(this).galleryInfoDao
        isFromSearch = intent.getBooleanExtra("IS_COME_FROM_SEARCH_SCREEN", false)

        viewModel?.getLoadingState()?.observe(this) { isLoading ->
            if (!isLoading) {
                binding.recyclerView.visibility = View.GONE
                binding.lottieView.visibility = View.VISIBLE
                // ArrayList.clone makes a shallow copy, so the list is new but the ImageModel
                // objects stay shared with the view model.
                val imageList = viewModel?.getImages()?.value?.clone() as ArrayList<ImageModel>
                CoroutineScope(Dispatchers.IO).launch {
                    albumName = intent.getStringExtra("ALBUM_NAME")
                    // An ALBUM_NAME extra filters through filterItems; without it the whole cloned
                    // list is shown.
                    items = albumName?.let { filterItems(it) } ?: imageList
                    if (isFromSearch) {
                        val searchedNameByUser = intent.getStringExtra("SEARCH_NAME")
                        val searchedYearByUser = intent.getStringExtra("SEARCH_YEAR")
                        val searchedLocationByUser = intent.getStringExtra("SEARCH_LOCATION")
                        // Each search filter starts again from the full list and overwrites items
                        // and albumName, so if several extras are present the last one wins:
                        // location over year over name.
                        if (searchedNameByUser != null) {
                            albumName = searchedNameByUser
                            items = ArrayList(imageList.filter { it.name.contains(searchedNameByUser, ignoreCase = true) })
                        }
                        if (searchedYearByUser != null) {
                            albumName = searchedYearByUser
                            fromAllItemYearLocation = true
                            // A date matches when its last four characters equal the year.
                            items = ArrayList(imageList.filter { lastFourChars(it.date) == searchedYearByUser })
                        }
                        if (searchedLocationByUser != null) {
                            albumName = searchedLocationByUser
                            forLocation = true
                            // The images whose path is stored for the searched location.
                            val collected = galleryInfoDao.getPathsByLocation(searchedLocationByUser)
                            items = ArrayList(imageList.filter { image -> collected.any { it.imagePath == image.path } })
                        }
                    }
                    withContext(Dispatchers.Main) {
                        binding.controlsBinding.titleText.text = albumName
                        // The adapter starts empty, and updateItems fills it only after the empty
                        // view is in place.
                        adapter = AllItemAdapter(this@AllItemPreViewActivity, arrayListOf(), this@AllItemPreViewActivity)
                        // In copy/move mode every tile shows its check from the start.
                        if (isForCopyMove) adapter?.selectionMode = true
                        binding.recyclerView.setEmptyView(binding.emptyBinding.root)
                        binding.recyclerView.setEmptyData(
                            getString(R.string.startHidingPhotos),
                            R.drawable.empty_icon, false
                        )
                        binding.recyclerView.adapter = adapter
                        items?.let { adapter?.updateItems(it) }
                        binding.lottieView.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                    }
                }
            }
        }

        setUpToolbar()
        setUpClickListeners()
        setUpBlurViews()

        AnalyticsLogger.logScreen("All item list preview screen from search")

    }


    // Selects every item unless all are already selected, in which case it clears them all and
    // leaves selection mode. Example: with 5 items and 2 selected, all 5 become selected and the
    // count is 5; with 5 of 5 selected, the count drops to 0.
    private fun toggleSelectAll()
    {

        if (selectionMode) {
            binding.controlsBinding.clearButton.setImageResource(R.drawable.ic_all_selected)
            allSelected = !(items?.size == selectedCount)

            selectedCount = if (allSelected) {
                items?.size ?: 0
            } else {
                adapter?.selectionMode = false
                setSelectionHeader(false)
                0
            }
            if (selectedCount == 0) {
                selectionMode = false
                videoSelectedCount=0
            }

            for (image in items!!) {
                image.isSelected = allSelected
            }
            adapter?.notifyDataSetChanged()
        } else {
            binding.controlsBinding.clearButton.setImageResource(R.drawable.ic_select_all)
        }
        // The video count is rebuilt from the flags, since the loop above changes many items at
        // once.
        videoSelectedCount = 0
        items?.forEach {

            if (it.isSelected) {
                if (it.videoFlag) videoSelectedCount++
            }

        }
        updateToolbarButtons()


    }



    // Alpha stands in for the enabled state, so it is read back by the click handlers. Share is
    // dimmed above 50 items. Collage is at full alpha only for 2 to 10 items with no video: 3
    // photos give 1, 3 photos and a video give 0.5, and 11 photos give 0.5.
    private fun updateToolbarButtons() {
        if (isForCopyMove) return
       with(binding)
       {
           linearLayout10.apply {
               if (selectedCount > 50) {
                   alpha = 0.5f

               } else {
                   alpha = 1.0f
               }
           }

           linearLayout1.apply {
               if (selectedCount in 2..10 && videoSelectedCount == 0) {
                   alpha = 1f
               } else {
                   alpha = 0.5f
               }
           }

       }
    }

    // Shows or hides the bottom action bar and the select-all button. While the bar shows, the
    // grid gets bottom padding equal to the bar height so the last row stays reachable.
    private fun setSelectionHeader(visible: Boolean)
    {

        if (isForCopyMove) return
       with(binding)
       {
           if (visible) {
               linearLayout8.setVisibility(View.VISIBLE)
               controlsBinding.clearButton.setVisibility(View.VISIBLE)
               recyclerView.setPadding(
                   0,
                   0,
                   0,
                   resources.getDimension(R.dimen.bottomBarHeight).toInt()
               )

           } else {
               linearLayout8.setVisibility(View.GONE)

               controlsBinding.clearButton.setVisibility(View.GONE)
               recyclerView.setPadding(0, 0, 0, 0)
           }
       }
    }

    // On Android 11 and later the system trash dialog is the only confirmation; older versions
    // show the app's own dialog first.
    private fun deleteSelected() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            handleActivityRequest(AppConstants.cameraRequestCode)
        } else {
            showDeleteDialog({
                deleteSelectedConfirmed()
            })

        }
    }

    // Below Android 11 this leads straight to trashSelectedImages through handleActivityRequest.
    private fun deleteSelectedConfirmed() {

       handleActivityRequest(AppConstants.cameraRequestCode)

    }

    // Receives the results of the MediaStore consent dialogs started by requestWrite and
    // requestTrash. Only RESULT_OK starts the matching worker; a refusal does nothing and keeps
    // the selection.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {

            if (requestCode == AppConstants.cameraRequestCode) {
                trashSelectedImages()
                return
            }
            if (requestCode == AppConstants.pickImageRequestCode) {
                copyToAlbum()
                return
            }
            if (requestCode == AppConstants.editRequestCode) {
                moveToAlbum()
                return
            }
            if (requestCode == AppConstants.galleryRequestCode) {
                hideSelected()
                return
            }
            if (requestCode == AppConstants.deleteRequestCode) {
                moveSelected()
                return
            }
            if (requestCode == AppConstants.saveRequestCode) {
                copySelected()
                return
            }

        }
    }

    // Read by the workers to dismiss the progress dialog they showed.
    val currentDialog: Dialog?
        get() = dialog

    override fun onDestroy()
    {
        // Cancels only the jobs started on scope; jobs started in their own CoroutineScope keep
        // running.
        scope.cancel()
        super.onDestroy()
    }

    // Gives this activity as the completion listener; its onComplete calls clearState.
    override fun getCompletionCallback(): ActivityCallback
    {
        return this
    }

}
