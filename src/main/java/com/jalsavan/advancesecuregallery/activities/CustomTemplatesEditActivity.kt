/*
 * Builds a photo collage from a numbered template. The launching intent supplies a zero-based
 * template index and a JSON photo list. Geometry comes from an asset JSON, and one
 * CollageImageView per photo is placed inside the sticker view, scaled to the content width.
 * Long-pressing a cell lifts a copy of its image as a draggable sticker, and releasing it over
 * another cell swaps the two images. Saving renders the sticker view to a JPEG on an IO coroutine,
 * registers it with the media scanner and album view model, and returns its path as the activity
 * result. templateModel, imageCount and canvasHeight must be set, in that order, before any
 * scaling or layout runs.
 */
package com.jalsavan.advancesecuregallery.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import com.jalsavan.advancesecuregallery.datalayers.models.TemplateJsonModel
import com.xiaopo.flying.tempsticker.DrawableSticker
import com.xiaopo.flying.tempsticker.TextSticker
import app.ui.binding.StickerEditorBinding as ActivityCustomTemplatesEditBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listener.CompletionListener
import com.jalsavan.advancesecuregallery.R.drawable as AppDrawables
import com.jalsavan.advancesecuregallery.R.string as StringIds
import app.dialog.AnalyticsLogger
import app.dialog.AppConstants
import app.dialog.loadImageModel
import app.dialog.showConfirmDialog
import app.viewmodel.AlbumViewModel
import views.CollageImageView
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Acts as its own CompletionListener. onComplete only calls resetState, which has an empty body.
 */
class CustomTemplatesEditActivity : BaseActivity<ActivityCustomTemplatesEditBinding>(
    ActivityCustomTemplatesEditBinding::inflate
), CompletionListener{

    override fun getCompletionCallback(): CompletionListener = this

    /**
     * Holds the collage cells in template order, so index i here matches templateModel.images[i].
     * ACTION_UP scans this list to find the drop target.
     */
    private val imageViews = ArrayList<CollageImageView>()
    /**
     * Non-null only from the moment a long press fires until release or a second finger. MOVE and
     * UP use it as the flag that a drag is in progress.
     */
    private var selectedSticker: DrawableSticker? = null
    /**
     * Bound to the looper of the thread constructing the activity, and myLooper()!! throws if that
     * thread has none. Runs and cancels the delayed long-press runnable.
     */
    private val mainHandler = Handler(Looper.myLooper()!!)

    /**
     * Set to the touched cell's index on every ACTION_DOWN; stays -1 until the first touch.
     */
    private var selectedImageIndex = -1
    /**
     * Zero-based index from the intent; loadTemplate receives it plus one, so 0 reads
     * json_templates_1.json.
     */
    private var templateIndex = 0
    /**
     * Set only as a side effect of getBackgroundDrawable. It stays 0 for an index outside 0..3,
     * and then no photos are loaded.
     */
    private var imageCount = 0
    /**
     * Stays 0 until postStickerSetup computes it, so scaleHeight yields 0 for any call made before
     * then.
     */
    private var canvasHeight = 0F

    private var imageModels: ArrayList<ImageModel> = arrayListOf()

    private var templateModel: TemplateJsonModel?=null
    private var longPressRunnable: Runnable?=null

    /**
     * Coordinates at touch-down, relative to the touched cell, later handed to dragStickerAuto as
     * the drag origin.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f

    /**
     * IO-dispatcher scope used only for JPEG compression in saveBitmap.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Waits 1000 ms on the main looper so contentLayout has a measured width; with width 0 every
     * scaled size would be 0. The background sticker shares textSticker with every lifted cell
     * sticker.
     */
    private fun postStickerSetup(imageDrawables: ArrayList<Drawable>) {
        val textSticker = TextSticker(this)
        Handler(Looper.getMainLooper()).postDelayed({
            val canvasWidth=scaleWidth(templateModel?.templateW)

            // Keeps the template aspect ratio: with contentLayout width 1080, templateW 540 and
            // templateH 720, this gives 1080 / 540 * 720 = 1440.
            canvasHeight = binding.contentLayout.width / templateModel!!.templateW * templateModel!!.templateH
            setCanvasSize(canvasWidth, canvasHeight)

            // The background covers the whole canvas and is locked so it cannot be moved.
            val drawableSticker=DrawableSticker(getBackgroundDrawable(),
                "", false, canvasWidth.toInt(), canvasHeight.toInt()).setRelativeSticker(textSticker)
            drawableSticker.isLocked = true

            for (i  in imageDrawables.indices){

                // Each entry is read as width, height, left and top in template units. i must be
                // within the template's image count or get throws.
                val item=templateModel?.images?.get(i)

                val collageImageView=CollageImageView(this).apply {
                    setImageDrawable((imageDrawables)[i])
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    // Example with scale factor 2: an entry of [200, 300, 20, 40] gives a 400 x
                    // 600 cell at margins 40, 80.
                    val params = LinearLayout.LayoutParams(
                        scaleWidth(item?.get(0))
                            .toInt(),
                        scaleHeight(item?.get(1))
                            .toInt()
                    )
                    params.leftMargin = scaleWidth(item?.get(2))
                        .toInt()
                    params.topMargin = scaleHeight(item?.get(3))
                        .toInt()
                    layoutParams = params
                    isClickable = false
                    isFocusable = false

                    setOnTouchListener { v, event ->
                        val imageView=this
                        when(event.action){
                            // Records the touched cell and schedules the lift after 1000 ms; an UP
                            // or second finger before then cancels it.
                            MotionEvent.ACTION_DOWN -> {
                                selectedImageIndex = i
                                downX = event!!.getX()
                                downY = event.getY()

                                // A long press lifts the image into a draggable sticker
                                longPressRunnable = Runnable {
                                    val drawable: Drawable? = imageView.drawable
                                    if (drawable != null) {
                                        selectedSticker = DrawableSticker(
                                            drawable, "", true,
                                            scaleWidth(item?.get(0))
                                                .toInt(), scaleHeight(
                                                item?.get(
                                                    1
                                                )
                                            )
                                                .toInt()
                                        ).setRelativeSticker(textSticker)

                                        binding.stickerView.addSticker(
                                            selectedSticker,
                                            scaleWidth(item?.get(2)),
                                            scaleHeight(item?.get(3)),
                                            canvasWidth,
                                            canvasHeight,
                                            0.0,
                                            false
                                        )

                                        binding.stickerView.setDownMatrix(selectedSticker)
                                    }

                                }
                                mainHandler.postDelayed(longPressRunnable!!, 1000)

                            }

                            // Matches a second pointer going down with pointer index 1. It cancels
                            // the pending lift and discards any sticker already lifted, ending the
                            // drag without a swap.
                            MotionEvent.ACTION_POINTER_2_DOWN -> {
                                if (selectedSticker != null) {
                                    binding.stickerView.remove(selectedSticker)
                                    selectedSticker = null
                                }
                                longPressRunnable?.let { mainHandler.removeCallbacks(it) }
                            }

                            // Does nothing until the long press has fired.
                            MotionEvent.ACTION_MOVE -> {
                                if (selectedSticker != null) {
                                    binding.stickerView.dragStickerAuto(event, downX, downY)
                                    binding.stickerView.invalidate()
                                }
                            }

                            // Always cancels a pending lift, so a tap shorter than 1000 ms never
                            // creates a sticker.
                            MotionEvent.ACTION_UP-> {
                                longPressRunnable?.let { mainHandler.removeCallbacks(it) }

                                if(selectedSticker != null){
                                    val pointF: PointF = selectedSticker!!.mappedCenterPoint

                                    // Swap images with the view the sticker was dropped on
                                    for ( item in imageViews) {

                                        // Bounds are inclusive on all sides. If the centre lands
                                        // on the source cell, it swaps with itself and only its
                                        // matrix is reset. Every matching cell swaps in turn.
                                        if (item.top <= pointF.y && item.bottom >= pointF.y) {
                                            if (item.left <= pointF.x && item.right >= pointF.x) {
                                                val drawable: Drawable? = item.drawable
                                                item.setImageDrawable(imageView.drawable)
                                                // Resets both matrices to identity so neither image
                                                // keeps the pan or zoom of its previous cell.
                                                item.imageMatrix= Matrix()
                                                imageView.setImageDrawable(drawable)
                                                imageView.imageMatrix=Matrix()
                                            }
                                        }
                                    }
                                    binding.stickerView.remove(selectedSticker)
                                    selectedSticker = null
                                }

                            }
                        }//when

                        // Never consumes the event, leaving it to pass on to the view's normal
                        // touch handling.
                        false
                    }

                }//CollageImageView

                imageViews.add(collageImageView)
                // Cells become children of the sticker view, placed by the margins set above.
                binding.stickerView.addView(collageImageView)

            }//for

            // Added after the cells, at the origin with the full canvas size.
            binding.stickerView.addSticker(
                drawableSticker,
                0.0f,
                0.0f,
                canvasWidth,
                canvasHeight,
                0.0,
                true
            )

            binding.stickerView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    return false
                }
            })

            // The save control becomes visible only after the canvas is built, so a save cannot
            // render an empty layout.
            binding.controlsBinding.subtitleText.visibility= View.VISIBLE

        }, 1000)
    }

    /**
     * Converts template units to pixels using contentLayout width / templateW; a null value gives
     * 0. Example: 100 units with width 1080 and templateW 540 gives 200.
     */
    private fun scaleWidth(f: Float?): Float {
        val width: Int = binding.contentLayout.width
        val templateWidth: Float = templateModel!!.templateW
        if (f != null) {
            return f * (width / templateWidth)
        }
        return 0.0f
    }

    /**
     * Uses canvasHeight / templateH, which equals the width factor once canvasHeight is set, so
     * cells keep their template proportions.
     */
    private fun scaleHeight(f: Float?): Float {
        val height: Float = templateModel!!.templateH
        if (f != null) {
            return f * (canvasHeight / height)
        }
        return 0.0f
    }

    /**
     * Besides choosing the background, sets how many photos the template uses: index 0→1, 1→4,
     * 2→3, 3→2. Any other index keeps the previous imageCount.
     */
    private fun getBackgroundDrawable(): Drawable? {

        when(templateIndex){
            0 -> {
                imageCount = 1
                return ContextCompat.getDrawable(
                    this,
                    AppDrawables.templateBackground1
                )
            }

            1 -> {
                imageCount = 4
                return ContextCompat.getDrawable(
                    this,
                    AppDrawables.templateBackground2
                )
            }

            2 -> {
                imageCount = 3
                return ContextCompat.getDrawable(
                    this,
                    AppDrawables.templateBackground3
                )
            }

            3 -> {
                imageCount = 2
                return ContextCompat.getDrawable(
                    this,
                    AppDrawables.templateBackground4
                )
            }

            else -> return ContextCompat.getDrawable(
                this,
                AppDrawables.templateBackground1
            )
        }

    }

    /**
     * The photo list must hold at least imageCount entries, or the loop below throws
     * IndexOutOfBoundsException.
     */
    private fun getTemplateData() {

        templateIndex = intent.getIntExtra("CLICKED_CUSTOM_TEMPLATES", 0)
        val savedPhotoList = "${intent.getStringExtra("COLLAGE_PHOTO_LIST")}"
        imageModels = Gson().fromJson<ArrayList<ImageModel>>(
            savedPhotoList,
            object : TypeToken<ArrayList<ImageModel>>() {}.type
        )
        templateModel = loadTemplate(templateIndex + 1)

        // Must run before the loop because it sets imageCount.
        val drawableSelected = getBackgroundDrawable()

        val imageDrawableArrayList =ArrayList<Drawable>()

        for (i in 0 until imageCount) {
            // Each path is opened as a file URI; a missing file yields the placeholder drawable
            // instead of failing.
            val imageUri = Uri.fromFile(File(imageModels[i].path))
            imageDrawableArrayList.add(loadDrawableFromUri(imageUri))
        }
        postStickerSetup(imageDrawableArrayList)

    }

    private fun setupClickListeners() {

        binding.controlsBinding.subtitleText.setOnClickListener {
            val createdBitmap = binding.stickerView.createBitmap()
            // The epoch-millisecond suffix keeps successive saves from overwriting each other.
            val imageTitle = AppConstants.getSecureFolderName()+"_"+System.currentTimeMillis()
            saveBitmap(createdBitmap, imageTitle)
        }

        // The dialog's confirm action routes through the back dispatcher, and shouldFinishOnBack
        // returns true.
        binding.controlsBinding.backButton.setOnClickListener {
            showConfirmDialog(
                View.OnClickListener {
                    onBackPressedDispatcher.onBackPressed()
                }
            )
        }
    }

    /**
     * getTemplateData must run before setupClickListeners, so the save listener never sees an
     * unset templateModel.
     */
    private fun init() {
        resetState()
        setEditIcon()
        getTemplateData()
        setupClickListeners()
        AnalyticsLogger.logScreen("Custom collage screen")
    }

    private fun resetState() {}

    /**
     * mkdir creates only one directory level, so each parent must already exist. The try block
     * covers opening the stream; the coroutine body runs after launch returns.
     */
    private fun saveBitmap(originalBitmap: Bitmap, imageTitle: String) {

        val photoDirectory = File(AppConstants.getSecurePhotosDirectory())

        if (!photoDirectory.exists()) photoDirectory.mkdir()

        val savedImagesDirectory = File(AppConstants.imagesDirectory)

        if (!savedImagesDirectory.exists()) savedImagesDirectory.mkdir()

        try {

            val imageName = imageTitle + AppConstants.getJpgExtension()
            val file = File(savedImagesDirectory, imageName)
            val fos = FileOutputStream(file)
            val albumsViewModel = ViewModelProvider(this)[AlbumViewModel::class.java]

            // Compression runs on IO, then flush, close, scan and finish run on Main in that
            // order.
            coroutineScope.launch {
                // Compress the Bitmap and write it to the FileOutputStream
                originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)

                val uri: Uri = Uri.fromFile(file)

                withContext(Dispatchers.Main) {
                    fos.flush()
                    fos.close()

                    // Registers the new file with the media scanner so other apps can find it; once
                    // scanned, it joins the album lists.
                    MediaScannerConnection.scanFile(
                        this@CustomTemplatesEditActivity,
                        arrayOf(file.path),
                        arrayOf("*/*")
                    ) { path, _ -> loadImageModel(path)?.let { albumsViewModel.addImageModel(it) } }

                    // The caller reads the saved file's absolute path from
                    // SAVED_IMAGE_PATH_PREVIEW.
                    val returnIntent = Intent().apply {
                        putExtra(
                            "SAVED_IMAGE_PATH_PREVIEW",
                            file.absolutePath
                        )
                    }
                    setResult(RESULT_OK, returnIntent)
                    finish()
                }
            }
        } catch (e: Exception) {
            // Handle the error if the Bitmap could not be saved
            e.printStackTrace()
            showToast(getString(StringIds.saveFailed), true)
        }
    }

    private fun setEditIcon() {
        binding.controlsBinding.backButton.setImageResource(AppDrawables.editIcon)
    }

    /**
     * Truncates the float sizes to whole pixels and replaces the sticker view's layout params
     * outright.
     */
    private fun setCanvasSize(width: Float, height: Float) {
        val layoutParams = RelativeLayout.LayoutParams(width.toInt(), height.toInt())
        binding.stickerView.layoutParams = layoutParams
    }

    /**
     * Only FileNotFoundException falls back to the placeholder; any other failure propagates to
     * getTemplateData.
     */
    fun loadDrawableFromUri(imageUri: Uri): Drawable {
        return try {
            val inputStream = contentResolver.openInputStream(imageUri)
            inputStream.use { Drawable.createFromStream(it, imageUri.toString())!! }
        } catch (e: FileNotFoundException) {
            ContextCompat.getDrawable(this, AppDrawables.placeholderImage)!!
        }
    }

    override fun shouldFinishOnBack() = true


    override fun onComplete() {
        resetState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Sizes the buffer from available() and fills it with one read before decoding UTF-8 JSON. An
     * IOException returns null, which callers dereference with !!.
     */
    private fun loadTemplate(position: Int): TemplateJsonModel?{
        val gson = Gson()
        return  try {

            val inputStream: InputStream = assets.open("templates/json_templates_$position.json")
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)

            inputStream.close()
            gson.fromJson(String(buffer, Charsets.UTF_8), TemplateJsonModel::class.java)

        }catch (e: IOException){
            e.printStackTrace()
            null
        }
    }
}
