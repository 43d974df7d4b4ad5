package com.jalsavan.advancesecuregallery.activities

import android.content.ContentUris
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.adapter.ImagePagerAdapter
import app.dialog.AppConstants
import app.dialog.getMediaId
import app.dialog.lastFourChars
import app.dialog.moveSelectedFiles
import app.dialog.scanMediaFile
import app.listener.CompletionListener
import app.ui.binding.DotsPagerBinding
import app.viewmodel.AlbumViewModel
import com.google.gson.Gson
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.datalayers.database.GalleryInfoDatabase
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The full-screen swipe preview of the list it was opened from: the whole gallery, an album, or a
 * search by name, year or place. It opens on the item the caller names (by id or by path), opens
 * the photo or video editor on the item shown and then shows the file saved, marks it as a
 * favourite, moves it to an album picked on the album screen, and hides it in the private vault
 * once the PIN is given. The items hidden go back to the caller as IMAGE_HIDE_FROM_PREVIEW, a
 * JSON list.
 */
class PhotoVideoPreviewActivity :
    BaseActivity<DotsPagerBinding>({ DotsPagerBinding.inflate(it, null, false) }), CompletionListener {

    private var viewModel: AlbumViewModel? = null
    private var items = ArrayList<ImageModel>()
    private val hiddenItems = ArrayList<ImageModel>()
    private var adapter: ImagePagerAdapter? = null
    private var pickedAlbum: Intent? = null

    private val albumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The album screen answers a pick from here with 401.
            if (it.resultCode == 401) {
                pickedAlbum = it.data
                requestWrite(AppConstants.editRequestCode)
            }
        }

    private val pinLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) requestWrite(AppConstants.galleryRequestCode)
        }

    private val editLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) showEditedItem(it.data?.getStringExtra("PHOTO_EDITED_PATH"))
        }

    override fun getCompletionCallback(): CompletionListener = this

    override fun onComplete() {}

    override fun shouldFinishOnBack(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[AlbumViewModel::class.java]
        binding.panel.visibility = View.VISIBLE
        binding.editButton.setOnClickListener { editShownItem() }
        binding.albumButton.setOnClickListener {
            albumLauncher.launch(
                Intent(this, AlbumActivity::class.java).putExtra(AppConstants.extraIsFromPreviewScreen, true)
            )
        }
        binding.hideButton.setOnClickListener {
            pinLauncher.launch(Intent(this, PinActivity::class.java).putExtra(AppConstants.extraHideImage, true))
        }
        binding.favouriteButton.setOnClickListener { toggleFavourite() }
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showTitle()
        })
        lifecycleScope.launch {
            items = withContext(Dispatchers.IO) { previewList() }
            adapter = ImagePagerAdapter(this@PhotoVideoPreviewActivity, supportFragmentManager, items)
            binding.pager.adapter = adapter
            binding.pager.currentItem = startPosition()
            showTitle()
        }
    }

    /**
     * The list the caller shows: the gallery's whole list, or the images of ALBUM_NAME ("All" for
     * all of them), of the searched name, of the year or of the place, by the caller's origin flag.
     */
    private fun previewList(): ArrayList<ImageModel> {
        val all = viewModel?.getImages()?.value ?: arrayListOf()
        val name = intent.getStringExtra("ALBUM_NAME")
        val dao = GalleryInfoDatabase.getDatabase(this).galleryInfoDao
        val favourites = dao.getAllFavourites().map { it.filePath }.toSet()
        return ArrayList(when {
            intent.getBooleanExtra("IS_FROM_GALLERY", false) || name == null || name == "All" -> all
            intent.getBooleanExtra("IS_COME_FROM_ALL_ITEM_PREVIEW_SCREEN_WITH_YEAR_LOCATION", false) ->
                all.filter { lastFourChars(it.date) == name }
            intent.getBooleanExtra("IS_FOR_LOCATION", false) -> {
                val places = dao.getPathsByLocation(name)
                all.filter { image -> places.any { it.imagePath == image.path } }
            }
            intent.getBooleanExtra("IS_COME_FROM_SEARCH_SCREEN", false) ->
                all.filter { it.name.contains(name, ignoreCase = true) }
            else -> all.filter { it.albumName == name }
        }).onEach { it.isFavourite = it.path in favourites }
    }

    /** The page of the item sent as its id (album, search) or its path (gallery), else the position sent. */
    private fun startPosition(): Int {
        @Suppress("DEPRECATION")
        val key = intent.extras?.get(AppConstants.extraPreviewImageIdKey)
        val isVideo = intent.getBooleanExtra(AppConstants.extraVideoFlag, false)
        val index = items.indexOfFirst { (it.id == key || it.path == key) && it.videoFlag == isVideo }
        return if (index >= 0) index else intent.getIntExtra(AppConstants.extraImagePreviewPosition, 0)
    }

    private fun showTitle() {
        val item = items.getOrNull(binding.pager.currentItem)
        binding.title.text = item?.name
        binding.favouriteButton.setImageResource(if (item?.isFavourite == true) R.drawable.favouriteFilled else R.drawable.favouriteOutline)
    }

    private fun editShownItem() {
        val item = items.getOrNull(binding.pager.currentItem) ?: return
        val editor = if (item.videoFlag) VideoEditActivity::class.java else PhotoEditActivity::class.java
        editLauncher.launch(Intent(this, editor).putExtra(AppConstants.getExtraEditScreenImagePath(), item.path))
    }

    /** The editor's new file is shown next to the item it was made from. */
    private fun showEditedItem(path: String?) {
        val file = File(path ?: return)
        val source = items.getOrNull(binding.pager.currentItem) ?: return
        items.add(binding.pager.currentItem + 1, ImageModel(getMediaId(file.path), file.nameWithoutExtension,
            AppConstants.getDateFormat().format(file.lastModified()), file.path, source.videoFlag,
            albumName = file.parentFile?.name ?: "", fileSize = file.length()))
        adapter?.notifyDataSetChanged()
        binding.pager.currentItem += 1
        showTitle()
    }

    /** Marks or unmarks the item shown in the favourites table, which the cleaner's favourites read. */
    private fun toggleFavourite() {
        val item = items.getOrNull(binding.pager.currentItem) ?: return
        item.isFavourite = !item.isFavourite
        showTitle()
        lifecycleScope.launch(Dispatchers.IO) {
            GalleryInfoDatabase.getDatabase(this@PhotoVideoPreviewActivity).galleryInfoDao.updateFavourite(item.path, item.isFavourite)
        }
    }

    /**
     * From Android 11 on, the shown item's file is moved only once its write request is granted,
     * as in the album view; the answer comes to onActivityResult under [requestCode].
     */
    private fun requestWrite(requestCode: Int) {
        val item = items.getOrNull(binding.pager.currentItem) ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return onWriteGranted(requestCode)
        val collection = if (item.videoFlag) MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            else MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        val uris = listOf(ContentUris.withAppendedId(collection, item.id.toLong()))
        startIntentSenderForResult(MediaStore.createWriteRequest(contentResolver, uris).intentSender, requestCode, null, 0, 0, 0, null)
    }

    @Deprecated("The write request answers through onActivityResult, as in the album view.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) onWriteGranted(requestCode)
    }

    private fun onWriteGranted(requestCode: Int) {
        if (requestCode == AppConstants.editRequestCode) moveToAlbum(pickedAlbum)
        if (requestCode == AppConstants.galleryRequestCode) hideShownItem()
    }

    /** Moves the item shown into the album picked, keeping its name; a file of that name there stays. */
    private fun moveToAlbum(data: Intent?) {
        val item = items.getOrNull(binding.pager.currentItem) ?: return
        val albumPath = data?.getStringExtra(AppConstants.extraSendAlbumPath) ?: return
        val file = File(item.path)
        val newFile = File(albumPath, file.name)
        if (newFile.exists() || !file.renameTo(newFile)) return
        item.path = newFile.path
        item.albumName = data.getStringExtra(AppConstants.extraBucketName) ?: ""
        scanMediaFile(this, file, newFile)
    }

    private fun hideShownItem() {
        val item = items.getOrNull(binding.pager.currentItem) ?: return
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { moveSelectedFiles(listOf(item), this@PhotoVideoPreviewActivity, viewModel) }
            // A file that could not be moved stays shown and is not handed back as hidden.
            if (File(item.path).exists()) return@launch
            items.remove(item)
            hiddenItems.add(item)
            setResult(RESULT_OK, Intent().putExtra("IMAGE_HIDE_FROM_PREVIEW", Gson().toJson(hiddenItems)))
            adapter?.notifyDataSetChanged()
            showTitle()
            if (items.isEmpty()) finish()
        }
    }
}
