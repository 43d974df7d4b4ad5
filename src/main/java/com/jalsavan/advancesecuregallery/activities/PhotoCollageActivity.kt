/*
 * Builds a photo collage from a JSON list of picked images passed in the launching intent, then
 * lets the user change layout template, background, frame spacing, corner rounding and aspect
 * ratio before saving it as a PNG. init runs in a fixed order: parse photo paths, filter templates
 * to those with exactly that many slots, wait for the first layout of sectionOne, then build the
 * CollageView inside a box sized by the chosen ratio. Spacing, corner radius, background and ratio
 * are fields shared by the seek bars, pickers and layoutCollage, so each rebuild reuses the
 * current settings. Saving either runs directly or after a rewarded ad, and returns the saved file
 * path to the caller.
 */
package com.jalsavan.advancesecuregallery.activities

import com.jalsavan.advancesecuregallery.R.drawable as DrawableIds
import com.jalsavan.advancesecuregallery.R.string as StringIds
import com.jalsavan.advancesecuregallery.R.id as ViewIds
import sticker.PhotoView
import app.ui.binding.ToolPanelBinding as ActivityPhotoCollageBinding
import app.ui.binding.DialogColorPickerBinding
import app.adapter.BackgroundAdapter
import app.adapter.FrameTemplateAdapter
import templates.TemplateRepository
import imaging.BitmapUtils
import imaging.DimensionUtils
import items.PhotoItem
import collage.CollageView
import listeners.AdLoadCallback
import app.listener.BackgroundClickListener
import app.listener.CompletionListener
import app.dialog.AdHelper
import app.dialog.AnalyticsLogger
import app.dialog.AppConstants
import app.dialog.isNetworkAvailable
import app.dialog.saveBitmapToFolder
import app.dialog.showConfirmDialog
import app.dialog.showOkDialog
import app.dialog.showPremiumPromoDialog
import app.dialog.showRewardAdsDialog
import colorpicker.ColorPickerController
import androidx.core.content.ContextCompat
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.common.module.storage.AppPref
import com.common.module.utils.SCREEN_WIDTH
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import com.jalsavan.advancesecuregallery.datalayers.models.TemplateItem

class PhotoCollageActivity :
    BaseActivity<ActivityPhotoCollageBinding>(ActivityPhotoCollageBinding::inflate), BackgroundClickListener,
    CompletionListener, OnUserEarnedRewardListener {

    private lateinit var frameAdapter: FrameTemplateAdapter
    private var backgroundAdapter: BackgroundAdapter? = null

    /**
     * Stacked under the collage; it shows either backgroundBitmap or the solid backgroundColor.
     */
    private lateinit var img_background: ImageView
    /**
     * Overlay added above the collage; renderCollage draws its output last, so it ends up on top
     * in the saved image.
     */
    private lateinit var mPhotoView: PhotoView

    private var loadingDialog: Dialog? = null
    /**
     * Last color confirmed in the color picker; resetBackground and the dialog's OK button copy it
     * into backgroundColor.
     */
    private var pickedColor: Int = Color.parseColor("#ADCBFD")

    var collageView: CollageView? = null
    protected var selectedTemplate: TemplateItem? = null
    /**
     * When set and not recycled, renderCollage stretches it over the output instead of filling
     * with backgroundColor.
     */
    private var backgroundBitmap: Bitmap? = null

    private var rewardEarned: Boolean = false

    private val ratioSquare: Int = 0 // square
    private val ratioCustom: Int = 2 // custom

    private var photoCount: Int = 0

    /**
     * Pixel spacing used when the screen opens; spacing starts from it in initViews.
     */
    private var defaultSpacing: Float = 0f
    private var spacing: Float = 0f
    private var cornerRadius: Float = 0f
    /**
     * Pixel spacing reached when seekBarTwo's progress equals maxSpacing; the slider maps linearly
     * between 0 and this value.
     */
    var spacingUnit: Float = 0f
    /**
     * Pixel corner radius reached when seekBarOne's progress equals maxCornerRadius.
     */
    var cornerUnit: Float = 0f
    val maxSpacing: Float = 300f
    val maxCornerRadius: Float = 200f

    private var ratioMode: Int = ratioSquare
    /**
     * Height divided by width of the collage box in custom mode. setRatio assigns it in every
     * branch that switches to ratioCustom, so this starting value never reaches layoutCollage.
     */
    private var aspectRatio: Double = 1.61803398875
    /**
     * Scale from DimensionUtils.fitScale for the current box; layoutCollage passes it to the
     * collage and renderCollage passes it to the overlay's renderPhoto.
     */
    protected var photoScale: Float = 1f
    private var backgroundColor: Int = Color.WHITE

    private var photoPaths: ArrayList<String> = arrayListOf()
    private var templateList: ArrayList<TemplateItem> = arrayListOf()
    /**
     * Paths gathered from earlier templates so a newly chosen template can refill its empty slots;
     * it keeps growing across swaps.
     */
    private var savedPhotoPaths: MutableList<String> = ArrayList()

    /**
     * Opens a dialog with a color area and slider; the chosen color is applied only when OK is
     * pressed, and Cancel leaves every background field unchanged.
     */
    private fun showColorPicker() {
        val dialog = Dialog(this)
        val dialogBinding = DialogColorPickerBinding.inflate(LayoutInflater.from(this))
        dialog.setContentView(dialogBinding.root)

        dialog.window?.let { window ->
            val params = WindowManager.LayoutParams()
            params.copyFrom(window.attributes)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Overrides the MATCH_PARENT width set above: with SCREEN_WIDTH 1080 the dialog is
            // 1080 - 108 = 972 pixels wide.
            params.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
            window.attributes = params
        }

        // Holds the live slider choice while the dialog is open; it starts at pickedColor so
        // pressing OK without moving anything keeps the old color.
        val pendingColor = intArrayOf(pickedColor)

        val colorPickerView = dialogBinding.colorPickerView
        val ivCursorColorPicker = dialogBinding.ivCursorColorPicker
        val sbColorPicker = dialogBinding.sbColorPicker
        val rlColorView = dialogBinding.rlColorView
        val activity = this

        dialogBinding.okButton.setOnClickListener {
            pickedColor = pendingColor[0]

            // Clearing the image lets the solid color show, and clearing backgroundBitmap makes
            // renderCollage use backgroundColor.
            img_background.setImageBitmap(null)
            img_background.setBackgroundColor(pickedColor)
            backgroundBitmap = null
            backgroundColor = pickedColor

            binding?.iconTwo?.backgroundTintList = ColorStateList.valueOf(pickedColor)

            // Clears the highlight in the background list, since a solid color has replaced any
            // picked image.
            backgroundAdapter?.setSelectedPosition(-1)

            dialog.dismiss()
        }

        dialogBinding.cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

        // The controller needs the color view's real height, which exists only after the dialog is
        // shown and measured, so setup waits for the first pre-draw.
        rlColorView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                rlColorView.viewTreeObserver.removeOnPreDrawListener(this)

                val colorViewHeight = rlColorView.height

                sbColorPicker.background = ContextCompat.getDrawable(
                    activity,
                    DrawableIds.sliderBackground
                )

                ColorPickerController(activity, ivCursorColorPicker, colorPickerView, sbColorPicker, colorViewHeight)
                    .setInitialColor(pickedColor)
                    .setColorCallback(object :
                        ColorPickerController.ColorPickerCallback {
                        override fun onColorChanged(color: Int) {
                            pendingColor[0] = color
                        }
                    })
                    .show()

                // Returning false cancels this one draw pass so the first frame drawn already has
                // the controller's state.
                return false
            }
        })
    }

    /**
     * Needs photoPaths already filled by loadPhotoPaths, since photoCount drives which templates
     * loadTemplates keeps.
     */
    private fun initViews() {
        defaultSpacing = DimensionUtils.dp(this, 2f).toFloat()
        spacingUnit = DimensionUtils.dp(this, 30f).toFloat()
        cornerUnit = DimensionUtils.dp(this, 60f).toFloat()
        spacing = defaultSpacing
        photoCount = photoPaths.size

        backgroundAdapter = BackgroundAdapter(this, this)
        binding?.listOne?.adapter = backgroundAdapter

        mPhotoView = PhotoView(this)
        // sectionOne has no size until its first layout pass, so the first collage layout waits
        // for it. The listener removes itself, so later passes don't rebuild the collage; later
        // rebuilds come from setRatio and onBackgroundClick.
        binding?.sectionOne?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                photoScale = DimensionUtils.fitScale(
                    binding?.sectionOne?.width ?: 0,
                    binding?.sectionOne?.height ?: 0
                )
                selectedTemplate?.let { layoutCollage(it) }
                binding?.sectionOne?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })

        // The background view is looked up by id once and then moved into sectionOne on every
        // layoutCollage call.
        img_background = findViewById<ImageView>(ViewIds.imgBackground)!!

        loadTemplates()

        frameAdapter = FrameTemplateAdapter(this, templateList, this)
        binding?.listTwo?.adapter = frameAdapter

        // No layout has exactly photoCount slots: there is nothing to lay out, so the screen closes.
        if (templateList.isEmpty()) {
            finish()
            return
        }
        // The first matching template starts selected; its flag lets the template adapter mark it.
        selectedTemplate = templateList[0]
        selectedTemplate?.selected = true

        // Fill the first template's slots with the picked photos
        photoPaths?.let { paths ->
            selectedTemplate?.let { template ->
                val limit = minOf(paths.size, template.photoItemList.size)
                // After loadTemplates filtering the template has exactly photoCount slots, so for
                // a non-empty list every path gets a slot; limit only guards against a shorter
                // template.
                for (i in 0 until limit) {
                    template.photoItemList[i].imagePath = paths[i]
                }
            }
        }

    }

    /**
     * Composes the saved image in three layers at the collage's rendered size: the background
     * (stretched bitmap or solid color), then the collage, then the PhotoView overlay. Both
     * intermediate bitmaps are recycled once drawn, so only result stays alive.
     */
    private fun renderCollage(): Bitmap {
        val collageBitmap = collageView!!.renderBitmap()

        val result = Bitmap.createBitmap(collageBitmap.width, collageBitmap.height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        if (backgroundBitmap != null && !backgroundBitmap!!.isRecycled) {
            // src covers the whole background and dst the whole output, so a background of another
            // shape is stretched, not cropped.
            val src = Rect(0, 0, backgroundBitmap!!.width, backgroundBitmap!!.height)
            val dst = Rect(0, 0, result.width, result.height)
            canvas.drawBitmap(backgroundBitmap!!, src, dst, paint)
        } else {
            canvas.drawColor(backgroundColor)
        }

        canvas.drawBitmap(collageBitmap, 0f, 0f, paint)
        collageBitmap.recycle()

        val photoBitmap = mPhotoView.renderPhoto(photoScale)!!
        canvas.drawBitmap(photoBitmap, 0f, 0f, paint)
        photoBitmap.recycle()

        System.gc()

        return result
    }

    /**
     * Reads the COLLAGE_PHOTO_LIST extra as a JSON array of ImageModel and keeps each path in list
     * order; each model's path must be non-null.
     */
    private fun loadPhotoPaths() {
        val photoList: ArrayList<ImageModel> = Gson().fromJson(
            "${intent.getStringExtra("COLLAGE_PHOTO_LIST")}",
            object : TypeToken<ArrayList<ImageModel>>() {}.type
        )

        for (imageModel in photoList) {
            photoPaths?.add(imageModel.path!!)
        }
    }

    override fun shouldFinishOnBack(): Boolean = true

    override fun getCompletionCallback(): CompletionListener = this

    private fun onCompleteAction() {
    }

    /**
     * Keeps only templates with exactly photoCount slots, so 3 photos give only 3-slot layouts;
     * with no photos every template is kept. An empty result makes initViews close the screen.
     */
    private fun loadTemplates() {
        val all = ArrayList<TemplateItem>()
        all.addAll(TemplateRepository.loadTemplates(this))

        templateList = arrayListOf()
        if (photoCount > 0) {
            for (item in all) {
                if (item.photoItemList.size == photoCount) {
                    templateList?.add(item)
                }
            }
        } else {
            templateList?.addAll(all)
        }
    }

    /**
     * Updates the three ratio label highlights and the mode, then rebuilds the collage so the new
     * box size applies at once. OR_9_16 sets height/width to 16/9, a tall box; OR_16_9 sets 9/16,
     * a wide one. OR_1_1 leaves aspectRatio alone, because square mode ignores it.
     */
    private fun setRatio(id: String) {
        when (id) {
            OR_1_1 -> {
                binding?.labelThree?.setBackgroundResource(DrawableIds.ratioSelected)
                binding?.labelFour?.setBackgroundResource(DrawableIds.ratioUnselected)
                binding?.labelFive?.setBackgroundResource(DrawableIds.ratioUnselected)
                ratioMode = ratioSquare
            }

            OR_9_16 -> {
                aspectRatio = 16.0 / 9.0
                binding?.labelThree?.setBackgroundResource(DrawableIds.ratioUnselected)
                binding?.labelFour?.setBackgroundResource(DrawableIds.ratioSelected)
                binding?.labelFive?.setBackgroundResource(DrawableIds.ratioUnselected)
                ratioMode = ratioCustom
            }

            OR_16_9 -> {
                aspectRatio = 9.0 / 16.0
                binding?.labelThree?.setBackgroundResource(DrawableIds.ratioUnselected)
                binding?.labelFour?.setBackgroundResource(DrawableIds.ratioUnselected)
                binding?.labelFive?.setBackgroundResource(DrawableIds.ratioSelected)
                ratioMode = ratioCustom
            }
        }

        selectedTemplate?.let { layoutCollage(it) }

    }

    /**
     * Renders, writes the PNG, then finishes with RESULT_OK carrying the saved path and the
     * caller's IS_ONLY_FROM_GALLERY flag echoed back.
     */
    private fun saveCollage() {
        val collageBitmap = renderCollage()

        // The millisecond timestamp makes each save a new file name rather than overwriting an
        // earlier collage.
        val imageName = "Collage_Image_${System.currentTimeMillis()}.png"

        val savedPath = saveBitmapToFolder(
            collageBitmap,
            "",
            imageName
        )

        val returnIntent = Intent()
        returnIntent.putExtra(
            "IS_ONLY_FROM_GALLERY",
            intent.getBooleanExtra("IS_ONLY_FROM_GALLERY", false)
        )
        returnIntent.putExtra("SAVED_IMAGE_PATH_PREVIEW", savedPath)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Same background reset as the color dialog's OK button, without touching the tint; init calls
     * it so the collage starts on pickedColor.
     */
    private fun resetBackground() {
        img_background.setImageBitmap(null)
        img_background.setBackgroundColor(pickedColor)
        backgroundBitmap = null
        backgroundColor = pickedColor
    }

    private fun setupTopBar() {
        val toolbarBinding = binding?.toolbar ?: return

        toolbarBinding.moreButton.setImageResource(DrawableIds.moreIcon)
        // The shared toolbar hides its more button until a screen shows it.
        toolbarBinding.moreButton.visibility = View.VISIBLE

        toolbarBinding.subtitleText.visibility = View.VISIBLE
        toolbarBinding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
            DrawableIds.subtitleStartIcon,
            0,
            DrawableIds.subtitleEndIcon,
            0
        )
    }

    /**
     * Dismisses any open dialog first so loadingDialog always refers to the one on screen.
     */
    private fun showLoadingDialog() {
        dismissLoadingDialog()
        loadingDialog = showPremiumPromoDialog()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * Online, the reward dialog offers two paths: watch a rewarded ad, which saves afterwards, or
     * open the premium purchase screen. Offline, only an OK dialog is shown and nothing is saved.
     */
    private fun showAdOrPremium(premiumDisplayFrom: String) {
        if (isNetworkAvailable()) {
            showRewardAdsDialog(
                {
                    showLoadingDialog()
                    val adCallback = object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            loadingDialog?.dismiss()
                            super.onAdShowedFullScreenContent()
                            // The AppConstants lock flag stays set only while the ad is on screen;
                            // every dismiss, show failure and load failure below clears it.
                            AppConstants.setAppLocked(true)
                        }


                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            AppConstants.setAppLocked(false)
                            // The save waits for dismissal and runs only if onUserEarnedReward set
                            // the flag during this ad; resetting it makes the next ad earn its own
                            // reward.
                            if (rewardEarned) {
                                rewardEarned = false
                                AppConstants.setGalleryRefreshed(true)
                                saveCollage()
                            }
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            AppConstants.setAppLocked(false)
                            if (isFinishing.not()) {
                                dismissLoadingDialog()

                                // Any show failure except code 3 still saves the collage, so the
                                // user is not left without their image.
                                if (adError.code != 3) {
                                    saveCollage()
                                }
                            }
                        }
                    }
                    val listener = object : AdLoadCallback {
                        // If no ad loads, the collage is saved anyway, unless the screen is
                        // already finishing.
                        override fun onAdLoadFailed(loadAdError: LoadAdError) {
                            AppConstants.setAppLocked(false)
                            if (isFinishing.not()) {
                                dismissLoadingDialog()
                                saveCollage()
                            }
                        }
                    }

                    AdHelper.showRewardAd(
                        this,
                        fullScreenContentCallback = adCallback,
                        adLoadCallback = listener,
                        onUserEarnedRewardListener = this,
                    )
                },
                {
                    navigateToDifferentScreen(Intent(this, PremiumBuyActivity::class.java))
                },
                premiumDisplayFrom
            )

        } else {
            showOkDialog()
        }
    }

    /**
     * Rebuilds the collage for template t inside the largest box of the current ratio that fits
     * sectionOne, centers it, and syncs both seek bars to the current spacing and radius. It is
     * called again on every ratio change and template swap, so the CollageView is replaced each
     * time.
     */
    private fun layoutCollage(t: TemplateItem) {
        collageView = CollageView(this, t.photoItemList)

        var boxWidth = binding?.sectionOne?.width ?: 0
        var boxHeight = binding?.sectionOne?.height ?: 0

        // Square mode uses the shorter side: a 1080x1500 area gives a 1080x1080 box.
        if (ratioMode == ratioSquare) {
            if (boxWidth > boxHeight) {
                boxWidth = boxHeight
            }
            boxHeight = boxWidth
        } else if (ratioMode == ratioCustom) {
            if (boxWidth <= boxHeight) {
                // With aspectRatio 1.778 in a 1000x1500 area, 1000*1.778=1778 exceeds 1500. The
                // width becomes 1500/1.778=843, so the box is 843x1500. With 0.5625 the same area
                // gives 1000x562.
                if ((boxWidth.toDouble() * aspectRatio) >= boxHeight) {
                    boxWidth = (boxHeight.toDouble() / aspectRatio).toInt()
                } else {
                    boxHeight = (boxWidth.toDouble() * aspectRatio).toInt()
                }
            } else if (boxHeight <= boxWidth) {
                // aspectRatio is height / width here too: 16:9 in a 1500x1000 area gives 1500x843.
                if ((boxWidth.toDouble() * aspectRatio) >= boxHeight) {
                    boxWidth = (boxHeight.toDouble() / aspectRatio).toInt()
                } else {
                    boxHeight = (boxWidth.toDouble() * aspectRatio).toInt()
                }
            }
        }

        // Recomputed from the final box so the collage and the saved overlay use the scale of the
        // shrunken area, not the full one.
        photoScale = DimensionUtils.fitScale(boxWidth, boxHeight)
        collageView?.layout(boxWidth, boxHeight, photoScale, spacing, cornerRadius)

        // Centered layout params (used for background image and overlay)
        val lp = RelativeLayout.LayoutParams(boxWidth, boxHeight).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }

        // Add views into the collage container:
        binding?.sectionOne?.removeAllViews()

        binding?.sectionOne?.removeView(img_background)
        binding?.sectionOne?.addView(img_background, lp)

        binding?.sectionOne?.addView(collageView, lp)

        binding?.sectionOne?.removeView(mPhotoView)
        binding?.sectionOne?.addView(mPhotoView, lp)

        // Inverse of the slider formula in setupSeekBars: with spacingUnit 90 and spacing 6,
        // progress is 6 * 300 / 90 = 20. Progress is truncated to an int, so the listener may
        // recompute a slightly smaller spacing.
        binding?.seekBarTwo?.progress = (spacing * maxSpacing / spacingUnit).toInt()
        binding?.seekBarOne?.progress = (cornerRadius * maxCornerRadius / cornerUnit).toInt()

    }

    /**
     * Labels show raw progress with a percent sign. Each slider rebuilds its own value and passes
     * both current values to the collage, so moving one keeps the other.
     */
    private fun setupSeekBars() {
        binding?.labelOne?.text = String.format("%s%s", binding?.seekBarTwo?.progress.toString(), "%")
        binding?.labelTwo?.text = String.format("%s%s", binding?.seekBarOne?.progress.toString(), "%")

        // Spacing between frames
        binding?.seekBarTwo?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Linear mapping: progress 150 with spacingUnit 90 gives 90 * 150 / 300 = 45
                // pixels.
                spacing = spacingUnit * seekBar.progress / maxSpacing
                collageView?.applySpacingAndCorners(spacing, cornerRadius)
                binding?.labelOne?.text = String.format("%s%s", progress.toString(), "%")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Corner rounding
        binding?.seekBarOne?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Same mapping with maxCornerRadius: progress 100 with cornerUnit 180 gives 180 *
                // 100 / 200 = 90 pixels.
                cornerRadius = cornerUnit * seekBar.progress / maxCornerRadius
                collageView?.applySpacingAndCorners(spacing, cornerRadius)
                binding?.labelTwo?.text = String.format("%s%s", progress.toString(), "%")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * Each tab highlights its icon and shows one panel, leaving the others INVISIBLE so they keep
     * their space. The ratio tab reuses the layout title string.
     */
    private fun selectTab(id: String) {
        when (id) {
            COLLAGE_FRAME_LAYOUT -> {
                binding?.iconFive?.setBackgroundResource(DrawableIds.tabSelected)
                binding?.iconThree?.setBackgroundResource(DrawableIds.tabUnselected)
                binding?.iconFour?.setBackgroundResource(DrawableIds.tabUnselected)
                binding?.iconSix?.setBackgroundResource(DrawableIds.tabUnselected)
                binding?.labelSix?.text = getString(StringIds.layoutTitle)

                binding?.listTwo?.visibility = View.VISIBLE
                binding?.panelOne?.visibility = View.INVISIBLE
                binding?.panelTwo?.visibility = View.INVISIBLE
                binding?.panelFour?.visibility = View.INVISIBLE
            }

            COLLAGE_BACKGROUND -> {
                binding?.iconFive?.setBackgroundResource(DrawableIds.tabUnselected)
                binding?.iconThree?.setBackgroundResource(DrawableIds.tabSelected)
                binding?.iconFour?.setBackgroundResource(DrawableIds.tabUnselected)
                binding?.iconSix?.setBackgroundResource(DrawableIds.tabUnselected)
                binding?.labelSix?.text = getString(StringIds.backgroundTitle)

                binding?.listTwo?.visibility = View.INVISIBLE
                binding?.panelOne?.visibility = View.VISIBLE
                binding?.panelTwo?.visibility = View.INVISIBLE
                binding?.panelFour?.visibility = View.INVISIBLE
            }

            COLLAGE_FRAME_SPACE_CORNER -> {
                binding?.iconFive?.setBackgroundResource(DrawableIds.tabUnselected)
                binding?.iconThree?.setBackgroundResource(DrawableIds.tabUnselected)
                binding?.iconFour?.setBackgroundResource(DrawableIds.tabSelected)
                binding?.iconSix?.setBackgroundResource(DrawableIds.tabUnselected)
                binding?.labelSix?.text = getString(StringIds.spaceCornerTitle)

                binding?.listTwo?.visibility = View.INVISIBLE
                binding?.panelOne?.visibility = View.INVISIBLE
                binding?.panelTwo?.visibility = View.VISIBLE
                binding?.panelFour?.visibility = View.INVISIBLE
            }

            COLLAGE_VIEW_RATIO -> {
                binding?.iconFive?.setBackgroundResource(DrawableIds.tabUnselected)
                binding?.iconThree?.setBackgroundResource(DrawableIds.tabUnselected)
                binding?.iconFour?.setBackgroundResource(DrawableIds.tabUnselected)
                binding?.iconSix?.setBackgroundResource(DrawableIds.tabSelected)
                binding?.labelSix?.text = getString(StringIds.layoutTitle)

                binding?.listTwo?.visibility = View.INVISIBLE
                binding?.panelOne?.visibility = View.INVISIBLE
                binding?.panelTwo?.visibility = View.INVISIBLE
                binding?.panelFour?.visibility = View.VISIBLE
            }
        }
    }

    private fun setupClicks() {
        binding?.iconFive?.setOnClickListener {
            selectTab(COLLAGE_FRAME_LAYOUT)
        }
        binding?.iconThree?.setOnClickListener {
            selectTab(COLLAGE_BACKGROUND)
        }
        binding?.iconFour?.setOnClickListener {
            selectTab(COLLAGE_FRAME_SPACE_CORNER)
        }
        binding?.iconSix?.setOnClickListener {
            selectTab(COLLAGE_VIEW_RATIO)
        }

        binding?.iconTwo?.setOnClickListener {
            showColorPicker()
        }
        binding?.toolbar?.backButton?.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding?.toolbar?.moreButton?.setOnClickListener {
            showConfirmDialog {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        // Saves straight away when AppConstants reports a password is required or the
        // REMOVE_ADS_KEY preference is true; otherwise saving goes through the ad or premium flow.
        binding?.toolbar?.subtitleText?.setOnClickListener {
            if (!AppConstants.isPasswordRequired()) {
                val sharedPreferences = AppPref.getInstance().sharedPreferences
                if (!sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) {
                    showAdOrPremium(getString(StringIds.premiumSaveMessage))
                    return@setOnClickListener
                }
            }
            saveCollage()
        }
        binding?.labelThree?.setOnClickListener {
            setRatio(OR_1_1)
        }
        binding?.labelFour?.setOnClickListener {
            setRatio(OR_9_16)
        }
        binding?.labelFive?.setOnClickListener {
            setRatio(OR_16_9)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
    /**
     * Order matters: photo paths must exist before initViews filters templates, and the background
     * reset runs after img_background is found in initViews.
     */
    private fun init() {
        onCompleteAction()
        setupTopBar()
        loadPhotoPaths()
        initViews()
        setupClicks()
        setupSeekBars()
        resetBackground()

        AnalyticsLogger.logScreen("Collage screen")
    }

    /**
     * Switches to templateItem while carrying photos over. Non-empty paths of the current template
     * go into savedPhotoPaths: at index i when the list is already longer than i, shifting later
     * entries, otherwise at the end. The new template's empty slots are then filled from that list
     * by index, and the collage is rebuilt.
     */
    override fun onBackgroundClick(templateItem: TemplateItem) {
        // Preserve user-picked photos across template swaps
        val count = selectedTemplate?.photoItemList?.size ?: 0
        for (i in 0 until count) {
            val photo_item = selectedTemplate?.photoItemList?.get(i) as PhotoItem
            if (photo_item.imagePath != null && photo_item.imagePath!!.isNotEmpty()) {

                if (i < (savedPhotoPaths?.size ?: 0)) {
                    savedPhotoPaths?.add(i, photo_item.imagePath!!)

                } else {
                    savedPhotoPaths?.add(photo_item.imagePath!!)

                }
            }
        }

        val limit = minOf(savedPhotoPaths?.size ?: 0, templateItem.photoItemList.size)
        // Only slots with a null or empty path take a saved one; slots that already hold a path
        // keep it.
        for (i in 0 until limit) {
            val photoItem = templateItem.photoItemList[i]
            if (photoItem.imagePath == null || photoItem.imagePath!!.isEmpty()) {
                photoItem.imagePath = savedPhotoPaths!![i]
            }
        }
        selectedTemplate = templateItem
        layoutCollage(templateItem)

    }

    override fun onComplete() {
        onCompleteAction()
    }

    /**
     * Scales the picked drawable to the collage's rendered size so the preview and saved
     * background match; the drawable must be a BitmapDrawable and a collage must already exist.
     */
    override fun onBackgroundSelected(drawable: Drawable) {
        val collageBitmap = collageView!!.renderBitmap()
        backgroundBitmap = BitmapUtils.scaleToFill(
            (drawable as BitmapDrawable).bitmap,
            collageBitmap.width,
            collageBitmap.height
        )
        img_background.setImageBitmap(backgroundBitmap)
    }

    /**
     * Only records the reward; the save happens when the ad is dismissed.
     */
    override fun onUserEarnedReward(rewardItem: com.google.android.gms.ads.rewarded.RewardItem) {
        rewardEarned = true
    }


    /**
     * String keys compared in selectTab and setRatio; they only need to be distinct from one
     * another.
     */
    companion object {

        private const val OR_9_16 = "RATIO_9_16"
        private const val OR_16_9 = "RATIO_16_9"
        private const val OR_1_1 = "RATIO_1_1"
        private const val COLLAGE_BACKGROUND = "COLLAGE_BACKGROUND"
        private const val COLLAGE_FRAME_SPACE_CORNER = "COLLAGE_FRAME_SPACE_CORNER"
        private const val COLLAGE_FRAME_LAYOUT = "COLLAGE_FRAME_LAYOUT"
        private const val COLLAGE_VIEW_RATIO = "COLLAGE_VIEW_RATIO"

    }
}
