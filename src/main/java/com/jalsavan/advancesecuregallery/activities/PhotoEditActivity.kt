/*
 * Runs a single-image editor: the image named by an intent extra is shown in a GPU filter view and
 * in a crop view. Tool positions 0 to 3 from the tool list open the crop, preset filter, text and
 * adjustment panels. Edits are previewed live. The bottom-bar confirm button commits them through
 * confirmCurrentTool, while back with a tool open rolls them back in shouldFinishOnBack using the
 * saved* snapshots, baseFilter and textStickers. All GPU effects come from one filter group built
 * from filterList, whose first seven entries are the adjustment filters and whose last entry is
 * the slot for the preset filter. Saving captures the filtered view, draws the text stickers over
 * it, writes a PNG and returns its path as the activity result.
 */
package com.jalsavan.advancesecuregallery.activities

import app.adapter.ColorPickerAdapter
import app.adapter.EditOptionsAdapter
import app.adapter.FilterAdapter
import app.adapter.FontAdapter
import app.adapter.AspectRatioAdapter
import app.adapter.ToolAdapter
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Layout.Alignment
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import colorpicker.ColorPickerController
import com.common.module.utils.SCREEN_WIDTH
import com.jalsavan.advancesecuregallery.R
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.TextSticker
import app.ui.binding.DialogAddTextBinding
import app.ui.binding.DialogColorPickerBinding
import app.ui.binding.EditorBinding
import app.listener.CompletionListener as ActivityCallback
import app.listener.PhotoEditToolListener
import java.io.File
import java.io.FileOutputStream
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.TextLayoutSize
import app.dialog.AnalyticsLogger
import app.dialog.AppConstants
import app.dialog.showConfirmDialog
import app.dialog.decodeSampledBitmap
import app.dialog.loadImageModel
import app.dialog.setLightStatusBar
import app.dialog.showKeyboard
import app.dialog.HiddenFileChecker
import app.viewmodel.AlbumViewModel

/**
 * The adapters built in setupAdapters and setToolMode are handed this activity, and the listener
 * overrides near the end receive the choices made in them.
 */
class PhotoEditActivity : BaseActivity<EditorBinding>(EditorBinding::inflate), PhotoEditToolListener {
    private var imagePath: String? = null
    /**
     * Index into AppConstants.getGpuImageFilters() and into the thumbnail list, which share one
     * order; FilterAdapter gets it to mark the chosen preset.
     */
    private var selectedFilterPosition = 0
    /**
     * Holds one of the tool string constants while a tool panel is open and null otherwise;
     * confirmCurrentTool branches on it.
     */
    private var currentTool: String? = null
    /**
     * Picks which adjustment the one shared seek bar drives; the seek bar listener and
     * onToolSelected(filterPosition, filterName) match it against the same names.
     */
    private var currentFilterName: String? = null

    /**
     * Size of the decoded image, replaced by the size of each confirmed crop. Only their ratio is
     * used, for the view constraints and gpuView.setRatio.
     */
    private var imageWidth = 0
    private var imageHeight = 0

    /**
     * The 200x200 copy of the image that only the filter thumbnails are rendered from.
     */
    private var sourceBitmap: Bitmap? = null
    private var colorAdapter: ColorPickerAdapter? = null
    private var textColor = Color.WHITE
    /**
     * Counts alignment button presses from 0 to 3 and wraps back to 0; see the align case in
     * onTextToolSelected.
     */
    private var alignIndex = 0
    private var isBold = false
    private var isItalic = false
    private var currentTypeface: Typeface? = null
    private var textAlignment: Alignment = Alignment.ALIGN_CENTER
    private var fontFileName: String? = null
    private var pickedColor: Int = Color.RED
    /**
     * Set by every setToolMode call, NO_TOOL included; once true, leaving the screen with back
     * asks for confirmation.
     */
    private var hasUnsavedChanges = false
    /**
     * Only drives the done label's alpha in updateDoneAlpha; the first confirmed tool sets it.
     */
    private var isDoneAvailable = false
    /**
     * True while a tool panel is open; it decides whether back rolls back the tool or tries to
     * leave the screen.
     */
    private var toolOpen = false
    /**
     * The sticker that applyTextStyle restyles. The sticker listener keeps it in step with the
     * sticker that was added, clicked or deleted.
     */
    private var selectedSticker: TextSticker? = null
    /**
     * Set once the add-text dialog has added a sticker. While false, opening the text tool shows
     * the dialog and cancelling that dialog backs out of the tool. Back with unconfirmed stickers
     * clears it again.
     */
    private var textConfirmed = false
    /**
     * Stickers added since the text tool was last confirmed. Back removes them from the sticker
     * view, while a confirm keeps them on the view and only empties this list.
     */
    private var textStickers = mutableListOf<TextSticker>()
    private var viewModel: AlbumViewModel? = null
    /**
     * Preset thumbnails in preset order, appended in the background by loadFilterBitmaps.
     */
    private var filterBitmaps = listOf<Bitmap>()
    /**
     * Fixed order: sharpen, contrast, brightness, saturation, exposure, hue and blur, then one
     * last slot for the preset. Code that swaps the preset always removes or replaces the last
     * entry, so the list must keep exactly one slot after the seven adjustments.
     */
    private val filterList = mutableListOf<GPUImageFilter>()
    /**
     * The group last applied by rebuildFilterGroup; each rebuild replaces it with a new group.
     */
    private var filterGroup = GPUImageFilterGroup()
    private val sharpenFilter = GPUImageSharpenFilter()
    private val contrastFilter = GPUImageContrastFilter()
    private val brightnessFilter = GPUImageBrightnessFilter()
    private val saturationFilter = GPUImageSaturationFilter()
    private val exposureFilter = GPUImageExposureFilter()
    private val hueFilter = GPUImageHueFilter()
    private val blurFilter = GPUImageGaussianBlurFilter()
    /**
     * The last confirmed preset; null stands for the plain GPUImageFilter that is put in the slot
     * instead.
     */
    private var baseFilter: GPUImageFilter? = null
    /**
     * The preset being previewed; confirmCurrentTool promotes it to baseFilter.
     */
    private var selectedFilter: GPUImageFilter? = null
    /**
     * Becomes true at the first confirm of the filter tool; the shown code never clears it.
     * shouldFinishOnBack uses it and adjustActive to choose which filter to restore.
     */
    private var filterToolActive = false
    private var savedFilterPosition = 0
    private var adjustActive = false
    /**
     * Live adjustment values, written by the seek bar listener and pushed into the matching
     * filters.
     */
    private var brightness = 0f
    private var sharpness = 0f
    private var contrast = 1f
    private var saturation = 1f
    private var exposure = 0f
    private var hue = 0f
    private var blurSize = 0f
    /**
     * Snapshot taken at the last adjustment confirm. The reset branch of setToolMode copies it
     * back, which discards slider moves that were never confirmed.
     */
    private var savedBrightness = 0f
    private var savedSharpness = 0f
    private var savedContrast = 1f
    private var savedSaturation = 1f
    private var savedExposure = 0f
    private var savedHue = 0f
    private var savedBlurSize = 0f
    /**
     * Seek bar positions per adjustment. 50 maps to each neutral value, for example sharpness -4 +
     * 8 * 50 / 100 = 0 and contrast 0 + 2 * 50 / 100 = 1. Hue and blur are neutral at 0.
     */
    private var brightnessProgress = 50
    private var sharpnessProgress = 50
    private var contrastProgress = 50
    private var saturationProgress = 50
    private var exposureProgress = 50
    private var hueProgress = 0
    private var blurProgress = 0
    private var savedBrightnessProgress = 50
    private var savedSharpnessProgress = 50
    private var savedContrastProgress = 50
    private var savedSaturationProgress = 50
    private var savedExposureProgress = 50
    private var savedHueProgress = 0
    private var savedBlurProgress = 0
    /**
     * Runs the thumbnail rendering in loadFilterBitmaps off the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Stretches to exactly 200x200 without keeping the aspect ratio, so 1200x800 becomes 200x200.
     * The thumbnails are rendered from it with CENTER_CROP.
     */
    private fun createPreviewBitmap(bitmap: Bitmap): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, 200, 200, false)
    }


    /**
     * Shows the done label at half opacity until a tool has been confirmed.
     */
    private fun updateDoneAlpha() {
        if (isDoneAvailable) {
            binding.bottomBar.doneText.alpha = 1.0f
        } else {
            binding.bottomBar.doneText.alpha = 0.5f
        }
    }


    /**
     * Commits the open tool, called by the bottom-bar confirm button. Crop replaces the image,
     * filter stores the preset, adjust snapshots the sliders and text keeps the stickers. It then
     * marks no tool open.
     */
    private fun confirmCurrentTool() {
        isDoneAvailable = true
        binding.bottomBar.backButton.setImageResource(R.drawable.ic_back)

        when (currentTool) {
            CROP_TOOL -> {
                // When getCroppedImage returns null, the previous dimensions are kept.
                val croppedBitmap = binding.cropView.getCroppedImage()
                imageWidth = croppedBitmap?.width ?: imageWidth
                imageHeight = croppedBitmap?.height ?: imageHeight

                // A 1200x800 crop gives 1.5, which gpuView uses to size its output.
                val ratio = imageWidth.toFloat() / imageHeight

                binding.gpuView.setRatio(ratio)
                binding.gpuView.setImage(croppedBitmap)
                // The next crop starts from this result.
                binding.cropView.setImageBitmap(croppedBitmap)
                // The reset branch of setToolMode closes the crop panels and reapplies the saved
                // adjustment values. updateCropLayout then reshapes both views to the new ratio.
                setToolMode(NO_TOOL)
                updateCropLayout()
            }

            FILTER_TOOL -> {
                binding.editToolsList.visibility = View.VISIBLE
                binding.bottomBar.confirmButton.visibility = View.GONE
                binding.bottomBar.doneText.visibility = View.VISIBLE
                binding.filterPanel.visibility = View.INVISIBLE
                filterToolActive = true
                baseFilter = selectedFilter

                // Replaces the preset slot rather than appending, which keeps filterList at eight
                // entries. A null selection puts a plain GPUImageFilter in the slot.
                filterList.removeAt(filterList.lastIndex)
                filterList.add(baseFilter ?: GPUImageFilter())

                // Remembered so a later back restores this position rather than the one being
                // previewed.
                savedFilterPosition = selectedFilterPosition
            }

            ADJUST_FILTER_TOOL -> {
                binding.editToolsList.visibility = View.VISIBLE
                binding.bottomBar.confirmButton.visibility = View.GONE
                binding.bottomBar.doneText.visibility = View.VISIBLE
                binding.adjustPanel.visibility = View.INVISIBLE
                adjustActive = true
                // Snapshot of the values and seek bar positions that back and the setToolMode
                // reset branch return to.
                savedBrightness = brightness
                savedSharpness = sharpness
                savedContrast = contrast
                savedSaturation = saturation
                savedExposure = exposure
                savedHue = hue
                savedBlurSize = blurSize
                savedBrightnessProgress = brightnessProgress
                savedSharpnessProgress = sharpnessProgress
                savedContrastProgress = contrastProgress
                savedSaturationProgress = saturationProgress
                savedExposureProgress = exposureProgress
                savedHueProgress = hueProgress
                savedBlurProgress = blurProgress
            }

            TEXT_TOOL -> {
                // Locks the sticker view again; opening the text tool unlocks it.
                binding.stickerView.setLocked(true)
                binding.editToolsList.visibility = View.VISIBLE
                binding.bottomBar.confirmButton.visibility = View.GONE
                binding.bottomBar.doneText.visibility = View.VISIBLE
                binding.textPanel.visibility = View.INVISIBLE
                resetTextToolStates()
                // Emptying the list means a later back no longer removes these stickers, although
                // they stay on the sticker view.
                textStickers.clear()
            }
        }

        currentTool = null
        toolOpen = false
        updateDoneAlpha()
    }

    /**
     * Gives the GPU view and the sticker view the same ratio string, for example "1200:800". Both
     * then cover the same area, so stickers line up with the image when they are overlaid on save.
     * It runs at startup after the image is read and after each crop.
     */
    private fun updateCropLayout() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.editorContainer)
        constraintSet.setDimensionRatio(binding.gpuView.id, "$imageWidth:$imageHeight")
        constraintSet.setDimensionRatio(binding.stickerView.id, "$imageWidth:$imageHeight")
        constraintSet.applyTo(binding.editorContainer)
        binding.stickerView.setConstrained(true)
    }

    // Maps a 0..100 seek bar progress linearly onto [minValue, maxValue]
    private fun mapProgress(progress: Int, minValue: Float, maxValue: Float): Float {
        // Example: progress 25 on the hue range 0 to 360 gives 0 + 360 * 25 / 100 = 90.
        return minValue + (maxValue - minValue) * progress / 100f
    }

    /**
     * Builds a new group from the current filterList on every call. Parameter or slot changes
     * therefore reach the view through this method or through a direct setFilter.
     */
    private fun rebuildFilterGroup() {
        synchronized(this) {
            filterGroup = GPUImageFilterGroup(filterList)
            binding.gpuView.setFilter(filterGroup)
        }
    }

    /**
     * Writes a PNG named from the current time in milliseconds into the secure photos directory.
     * It returns the file path, or null if any exception is thrown. The media scan runs
     * asynchronously, and its callback adds the loaded image model to the view model once scanning
     * is done.
     */
    private fun saveBitmapToFile(imagePath: String?, bmp: Bitmap): String? {
        val fileName = "img_${System.currentTimeMillis()}.png"
        val outputFile = File(AppConstants.getSecurePhotosDirectory(), fileName)
        // Creates the directory when it is missing, so the first save can open the stream.
        outputFile.parentFile?.mkdirs()
        return try {
            val fos = FileOutputStream(outputFile)
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
            // The media store knows the file once the scan is done.
            MediaScannerConnection.scanFile(this, arrayOf(outputFile.path), null) { path, _ ->
                loadImageModel(path)?.let { viewModel?.addImageModel(it) }
            }
            outputFile.path
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Shows the progress as text, for example "50%". Setting seekBar.progress to a different value
     * fires the seek bar listener, which writes the value into whatever currentFilterName selects,
     * so callers set the name first.
     */
    private fun showProgress(progress: Int) {
        binding.progressText.text = String.format("%d%s", progress, "%")
        binding.seekBar.progress = progress
    }

    /**
     * Keeps selectedSticker in step with the sticker view; the other callbacks do nothing.
     */
    private fun setupStickerListener() {
        binding.stickerView.setOnStickerOperationListener(object : StickerView.OnStickerOperationListener {
            override fun onStickerTouchedDown(sticker: Sticker) {
            }

            override fun onStickerZoomFinished(sticker: Sticker) {
            }

            override fun onStickerFlipped(sticker: Sticker) {
            }

            override fun onStickerDragFinished(sticker: Sticker) {
            }

            override fun onStickerClicked(sticker: Sticker) {
                // The cast relies on every sticker on this view being a TextSticker, which is the
                // only kind addTextSticker adds.
                selectedSticker = sticker as TextSticker
            }

            override fun onStickerDeleted(sticker: Sticker) {
                selectedSticker = null
            }

            override fun onStickerDoubleTapped(sticker: Sticker) {
            }

            override fun onStickerAdded(sticker: Sticker) {
                selectedSticker = sticker as TextSticker
            }
        })
    }

    /**
     * Handles the text panel buttons by key. Add opens the dialog, bold and italic toggle styles,
     * align cycles alignment, and font and color open their panels and highlight their buttons.
     */
    private fun onTextToolSelected(toolKey: String) {
        when (toolKey) {
            "TEXT_TOOL_ADD" -> {
                binding.colorButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.fontButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.colorPanel.visibility = View.INVISIBLE
                binding.fontPanel.visibility = View.INVISIBLE
                showAddTextDialog()
            }

            "TEXT_TOOL_BOLD" -> {
                binding.textToolLabel.text = getString(R.string.text_style)
                binding.colorPanel.visibility = View.INVISIBLE
                binding.fontPanel.visibility = View.INVISIBLE

                if (!isBold) {
                    isBold = true
                    binding.boldButton.setBackgroundResource(R.drawable.selected_background_color)
                } else {
                    isBold = false
                    binding.boldButton.setBackgroundResource(R.drawable.highlight_background_color)
                }
                // Bold and italic are separate font asset files, so the typeface is reloaded from
                // the current font name. init sets fontFileName to the first font, so it is set
                // from startup.
                currentTypeface = fontFileName?.let { loadTypeface(it) }
                applyTextStyle(textColor, currentTypeface, textAlignment)
            }

            "TEXT_TOOL_ITALIC" -> {
                binding.colorButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.fontButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.colorPanel.visibility = View.INVISIBLE
                binding.fontPanel.visibility = View.INVISIBLE

                if (!isItalic) {
                    isItalic = true
                    binding.italicButton.setBackgroundResource(R.drawable.selected_background_color)
                } else {
                    isItalic = false
                    binding.italicButton.setBackgroundResource(R.drawable.highlight_background_color)
                }
                currentTypeface = fontFileName?.let { loadTypeface(it) }
                applyTextStyle(textColor, currentTypeface, textAlignment)
            }

            "TEXT_TOOL_FONT" -> {
                binding.colorPanel.visibility = View.INVISIBLE
                binding.fontPanel.visibility = View.VISIBLE
                binding.colorButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.fontButton.setBackgroundResource(R.drawable.selected_background_color)
            }

            "TEXT_TOOL_ALIGN" -> {
                binding.colorButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.fontButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.colorPanel.visibility = View.INVISIBLE
                binding.fontPanel.visibility = View.INVISIBLE
                // Alignment starts at center, so presses go end (1), start (2), then center (3),
                // which wraps the counter back to 0.
                alignIndex += 1
                when (alignIndex) {
                    1 -> {
                        textAlignment = Alignment.ALIGN_OPPOSITE
                        binding.alignButton.setImageResource(R.drawable.ic_align_end)
                        applyTextStyle(textColor, currentTypeface, textAlignment)
                    }

                    2 -> {
                        textAlignment = Alignment.ALIGN_NORMAL
                        binding.alignButton.setImageResource(R.drawable.ic_align_start)
                        applyTextStyle(textColor, currentTypeface, textAlignment)
                    }

                    3 -> {
                        textAlignment = Alignment.ALIGN_CENTER
                        binding.alignButton.setImageResource(R.drawable.ic_align_center)
                        applyTextStyle(textColor, currentTypeface, textAlignment)
                        alignIndex = 0
                    }
                }
            }

            "TEXT_TOOL_COLOR" -> {
                binding.colorPanel.visibility = View.VISIBLE
                binding.fontPanel.visibility = View.INVISIBLE
                binding.colorButton.setBackgroundResource(R.drawable.selected_background_color)
                binding.fontButton.setBackgroundResource(R.drawable.highlight_background_color)
            }
        }
    }

    /**
     * Clears the bold and italic flags and button highlights. currentTypeface is left alone, so
     * styles already applied to stickers stay.
     */
    private fun resetTextToolStates() {
        isBold = false
        binding.boldButton.setBackgroundResource(R.drawable.highlight_background_color)
        isItalic = false
        binding.italicButton.setBackgroundResource(R.drawable.highlight_background_color)
    }

    /**
     * colorAdapter is kept in a field so the color picker dialog can change its selection.
     */
    private fun setupAdapters() {
        binding.editToolsList.adapter = EditOptionsAdapter(this, this)
        binding.aspectRatioList.adapter = AspectRatioAdapter(this, this)

        colorAdapter = ColorPickerAdapter(this, this)
        binding.colorList.adapter = colorAdapter
        binding.fontList.adapter = FontAdapter(this, this)
    }

    /**
     * Measures one line with a throwaway sticker, creates a sticker sized for the entered text,
     * adds it and styles it.
     */
    private fun addTextSticker(text: String, lineCount: Int) {
        val originalTextSticker = TextSticker(this)
        originalTextSticker.resizeText()

        // Three quarters of the screen width; a 1080-pixel screen gives 1080 - 270 = 810.
        val textWidth = SCREEN_WIDTH - SCREEN_WIDTH / 4
        // The single-line height of a default sticker after resizeText, times the number of lines
        // the dialog's text wrapped to, so 3 lines give three times that height.
        val textHeight = originalTextSticker.height * lineCount

        val layoutParams = TextLayoutSize(textWidth, textHeight)
        val textSticker = TextSticker(this, layoutParams)

        textSticker.setText(text)
        textSticker.setTextColor(textColor)
        binding.stickerView.addSticker(textSticker)
        // applyTextStyle targets selectedSticker, which the listener's onStickerAdded set to this
        // sticker, so it gets the current color, typeface and alignment.
        applyTextStyle(textColor, currentTypeface, textAlignment)

        // Tracked so back can remove it until the text tool is confirmed.
        textStickers.add(textSticker)
    }

    /**
     * Asks for text in a dialog and adds it as a sticker. Leaving without a sticker when none has
     * been confirmed also backs out of the text tool.
     */
    private fun showAddTextDialog() {
        val dialog = Dialog(this)
        val dialogBinding = DialogAddTextBinding.inflate(LayoutInflater.from(this))

        dialogBinding.titleText.text = String.format("%s", "Add Text")
        dialogBinding.doneText.text = String.format("%s", "Done")
        dialogBinding.inputEditText.hint = String.format("%s", "Type Something")

        dialog.setContentView(dialogBinding.root)
        // Cancelling without any confirmed text triggers back, which closes the text tool that
        // opened this dialog.
        dialog.setOnCancelListener {
            if (!textConfirmed) {
                onBackPressedDispatcher.onBackPressed()
            }
            dialog.dismiss()
        }

        dialog.window?.let { window ->
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(window.attributes)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            // 90% of the screen width, so 1080 gives 972; this replaces the MATCH_PARENT width set
            // just above.
            layoutParams.width = (SCREEN_WIDTH - (SCREEN_WIDTH / 10))

            window.attributes = layoutParams
        }

        // Outside touches do not dismiss the dialog; only its buttons or the back key end it.
        dialog.setCanceledOnTouchOutside(false)

        dialogBinding.cancelButton.setOnClickListener {
            if (!textConfirmed) {
                onBackPressedDispatcher.onBackPressed()
            }
            dialog.dismiss()
        }

        dialogBinding.errorText.visibility = View.GONE
        dialogBinding.inputEditText.setSelection(dialogBinding.inputEditText.text.toString().length)
        dialogBinding.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Any edit clears an error shown by an earlier blank submit.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                dialogBinding.inputBackground.setBackgroundColor(getColor(R.color.valid_input))
                dialogBinding.errorText.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        dialogBinding.doneText.setOnClickListener {
            val inputText = dialogBinding.inputEditText.text.toString()
            // Empty or whitespace-only text is rejected and the dialog stays open.
            if (inputText.isBlank()) {
                dialogBinding.inputBackground.setBackgroundColor(getColor(R.color.error_input))
                dialogBinding.errorText.visibility = View.VISIBLE
                dialogBinding.errorText.text = "Please enter valid input"
            } else {
                dialogBinding.inputBackground.setBackgroundColor(getColor(R.color.valid_input))
                // The EditText's wrapped line count sets the sticker height.
                addTextSticker(inputText, dialogBinding.inputEditText.lineCount)
                textConfirmed = true
                dialog.dismiss()
            }
        }

        dialog.show()
        // Focus and the keyboard are requested 200 ms after show, once the dialog window is up.
        Looper.myLooper()?.let {
            Handler(it).postDelayed({
                dialogBinding.inputEditText.requestFocus()
                dialogBinding.inputEditText.isFocusableInTouchMode = true
                showKeyboard(dialogBinding.inputEditText)
            }, 200)
        }
    }

    /**
     * Fills filterList once with the seven adjustment filters plus the preset slot, and sets the
     * neutral starting values. It must run before any group is built from the list.
     */
    private fun setupFilters() {
        filterList.add(sharpenFilter)
        filterList.add(contrastFilter)
        filterList.add(brightnessFilter)
        filterList.add(saturationFilter)
        filterList.add(exposureFilter)
        filterList.add(hueFilter)
        filterList.add(blurFilter)
        // baseFilter is still null at startup, so the slot starts as a plain GPUImageFilter.
        filterList.add(baseFilter ?: GPUImageFilter())
        sharpenFilter.setSharpness(sharpness)
        contrastFilter.setContrast(contrast)
        brightnessFilter.setBrightness(brightness)
        saturationFilter.setSaturation(saturation)
        exposureFilter.setExposure(exposure)
        hueFilter.setHue(hue)
        blurFilter.setBlurSize(blurSize)
    }

    /**
     * 0 opens crop, 1 filter, 2 text and 3 adjust; any other value (NO_TOOL is 100) closes every
     * panel and restores the saved adjustments.
     */
    private fun setToolMode(toolMode: Int) {
        hasUnsavedChanges = true
        when (toolMode) {
            0 -> {
                currentTool = CROP_TOOL
                toolOpen = true
                binding.editToolsList.visibility = View.GONE
                binding.cropPanel.visibility = View.VISIBLE
                binding.bottomBar.confirmButton.visibility = View.VISIBLE
                binding.bottomBar.doneText.visibility = View.GONE
                binding.cropToolsPanel.visibility = View.VISIBLE
            }

            1 -> {
                // A new adapter on each open gets the thumbnails and selectedFilterPosition, so
                // the highlight matches the current preset.
                binding.filterPreviewList.adapter =
                    FilterAdapter(this, this, filterBitmaps, selectedFilterPosition)
                binding.filterPreviewList.animation = null
                currentTool = FILTER_TOOL
                toolOpen = true
                binding.editToolsList.visibility = View.GONE
                binding.filterPanel.visibility = View.VISIBLE
                binding.bottomBar.confirmButton.visibility = View.VISIBLE
                binding.bottomBar.doneText.visibility = View.GONE
            }

            2 -> {
                currentTool = TEXT_TOOL
                toolOpen = true
                binding.editToolsList.visibility = View.GONE
                binding.textPanel.visibility = View.VISIBLE
                binding.bottomBar.confirmButton.visibility = View.VISIBLE
                binding.bottomBar.doneText.visibility = View.GONE
                binding.stickerView.setLocked(false)
                // The dialog opens on its own only until some text has been confirmed.
                if (!textConfirmed) {
                    showAddTextDialog()
                }
            }

            3 -> {
                // Each open starts on sharpness. The name is set before showProgress so the
                // listener writes the shown progress back into sharpness.
                currentFilterName = "SHARPNESS"
                binding.adjustList.adapter = ToolAdapter(this, this)
                currentTool = ADJUST_FILTER_TOOL
                showProgress(sharpnessProgress)
                toolOpen = true
                binding.editToolsList.visibility = View.GONE
                binding.adjustPanel.visibility = View.VISIBLE
                binding.bottomBar.confirmButton.visibility = View.VISIBLE
                binding.bottomBar.doneText.visibility = View.GONE
            }

            else -> {
                binding.bottomBar.backButton.setImageResource(R.drawable.ic_back)
                binding.editToolsList.visibility = View.VISIBLE
                binding.cropPanel.visibility = View.INVISIBLE
                binding.adjustPanel.visibility = View.INVISIBLE
                binding.bottomBar.confirmButton.visibility = View.GONE
                binding.bottomBar.doneText.visibility = View.VISIBLE
                binding.cropToolsPanel.visibility = View.GONE
                binding.filterPanel.visibility = View.INVISIBLE
                binding.textPanel.visibility = View.INVISIBLE

                brightnessProgress = savedBrightnessProgress
                sharpnessProgress = savedSharpnessProgress
                contrastProgress = savedContrastProgress
                saturationProgress = savedSaturationProgress
                exposureProgress = savedExposureProgress
                hueProgress = savedHueProgress
                blurProgress = savedBlurProgress

                brightness = savedBrightness
                sharpness = savedSharpness
                contrast = savedContrast
                saturation = savedSaturation
                exposure = savedExposure
                hue = savedHue
                blurSize = savedBlurSize

                sharpenFilter.setSharpness(sharpness)
                contrastFilter.setContrast(contrast)
                brightnessFilter.setBrightness(brightness)
                saturationFilter.setSaturation(saturation)
                exposureFilter.setExposure(exposure)
                hueFilter.setHue(hue)
                blurFilter.setBlurSize(blurSize)
            }
        }
    }

    /**
     * Draws bmp2, scaled to the size of bmp1, onto bmp1 itself and returns that same object. An
     * Android Canvas needs a mutable bitmap, so bmp1 must be mutable. A 1080x720 sticker layer
     * over a 1200x800 capture is scaled to 1200x800.
     */
    private fun overlayBitmap(bmp1: Bitmap, bmp2: Bitmap): Bitmap {
        val canvas = Canvas(bmp1)
        canvas.drawBitmap(
            Bitmap.createScaledBitmap(bmp2, bmp1.width, bmp1.height, true),
            0f,
            0f,
            Paint()
        )
        return bmp1
    }

    /**
     * One seek bar serves every adjustment, routed by currentFilterName. Each change maps 0 to 100
     * onto the filter's range and rebuilds the group. Ranges are sharpness -4 to 4, contrast and
     * saturation 0 to 2, brightness -1 to 1, exposure -10 to 10 and hue 0 to 360.
     */
    private fun setupSeekBarListener() {
        currentFilterName = "SHARPNESS"
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.progressText.text = String.format("%d%s", progress, "%")
                when (currentFilterName) {
                    "SHARPNESS" -> {
                        sharpnessProgress = progress
                        sharpness = mapProgress(progress, -4f, 4f)
                        sharpenFilter.setSharpness(sharpness)
                    }

                    "CONTRAST" -> {
                        contrastProgress = progress
                        contrast = mapProgress(progress, 0f, 2f)
                        contrastFilter.setContrast(contrast)
                    }

                    "BRIGHTNESS" -> {
                        brightnessProgress = progress
                        brightness = mapProgress(progress, -1f, 1f)
                        brightnessFilter.setBrightness(brightness)
                    }

                    "SATURATION" -> {
                        saturationProgress = progress
                        saturation = mapProgress(progress, 0f, 2f)
                        saturationFilter.setSaturation(saturation)
                    }

                    "EXPOSURE" -> {
                        exposureProgress = progress
                        exposure = mapProgress(progress, -10f, 10f)
                        exposureFilter.setExposure(exposure)
                    }

                    "HUE" -> {
                        hueProgress = progress
                        hue = mapProgress(progress, 0f, 360f)
                        hueFilter.setHue(hue)
                    }

                    "GAUSSIAN_BLUR" -> {
                        blurProgress = progress
                        // Blur runs from 0 to 2; progress 50 gives 1.0.
                        blurSize = progress.toFloat() / 50f
                        blurFilter.setBlurSize(blurSize)
                    }
                }
                // Runs for every name, so the group is rebuilt even when the name matches no case.
                rebuildFilterGroup()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    /**
     * Crop sub-buttons pass 1 to 4 to setToolSelection, text buttons pass their keys to
     * onTextToolSelected, and the done label saves and returns.
     */
    private fun setupClickListeners() {
        binding.bottomBar.backButton.setOnClickListener {
            // Uses the same back dispatch as the system back key.
            onBackPressedDispatcher.onBackPressed()
        }

        binding.aspectRatioButton.setOnClickListener {
            setToolSelection(1)
        }

        binding.rotateButton.setOnClickListener {
            setToolSelection(2)
        }

        binding.flipVerticalButton.setOnClickListener {
            setToolSelection(3)
        }

        binding.flipHorizontalButton.setOnClickListener {
            setToolSelection(4)
        }

        binding.bottomBar.confirmButton.setOnClickListener {
            confirmCurrentTool()
        }

        binding.colorPickerButton.setOnClickListener {
            showColorPickerDialog()
        }

        binding.boldButton.setOnClickListener {
            onTextToolSelected("TEXT_TOOL_BOLD")
        }

        binding.italicButton.setOnClickListener {
            onTextToolSelected("TEXT_TOOL_ITALIC")
        }

        binding.alignButton.setOnClickListener {
            onTextToolSelected("TEXT_TOOL_ALIGN")
        }

        binding.addTextButton.setOnClickListener {
            onTextToolSelected("TEXT_TOOL_ADD")
        }

        binding.colorButton.setOnClickListener {
            onTextToolSelected("TEXT_TOOL_COLOR")
        }

        binding.fontButton.setOnClickListener {
            onTextToolSelected("TEXT_TOOL_FONT")
        }

        binding.bottomBar.doneText.setOnClickListener {
            saveAndReturn()
        }
    }

    /**
     * The order matters. setupFilters fills filterList first, and readIntentImage sets the image
     * size and sourceBitmap before updateCropLayout and loadFilterBitmaps read them.
     */
    private fun init() {
        AnalyticsLogger.logScreen("Photo edit screen")
        viewModel = ViewModelProvider(this)[AlbumViewModel::class.java]
        setLightStatusBar(window, false)
        setupFilters()
        readIntentImage()
        setUpToolbar()
        setupAdapters()
        setupClickListeners()
        setupSeekBarListener()
        setupStickerListener()
        updateCropLayout()

        binding.gpuView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE)

        filterBitmaps = loadFilterBitmaps()

        // The first font name is the default, so bold and italic have a family to load before any
        // font is picked.
        fontFileName = AppConstants.getFontFileNames()[0]
        updateDoneAlpha()
    }

    /**
     * Shows a color picker. Colors picked while it is open are held in pendingColor, and only OK
     * copies the last one into pickedColor and the text color.
     */
    private fun showColorPickerDialog() {
        val dialog = Dialog(this)
        val dialogBinding = DialogColorPickerBinding.inflate(LayoutInflater.from(this))
        dialog.setContentView(dialogBinding.root)
        dialog.window?.let { window ->
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(window.attributes)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
            window.attributes = layoutParams
        }
        // A one-element array that the picker callback can update; cancel leaves pickedColor
        // untouched.
        val pendingColor = intArrayOf(pickedColor)
        val colorPickerView = dialogBinding.colorPickerView
        val cursorImage = dialogBinding.ivCursorColorPicker
        val colorSeekBar = dialogBinding.sbColorPicker
        val colorViewLayout = dialogBinding.rlColorView

        dialogBinding.okButton.setOnClickListener {
            pickedColor = pendingColor[0]
            textColor = pickedColor
            colorAdapter?.setSelectedPosition(0)
            dialog.dismiss()
            applyTextStyle(textColor, currentTypeface, textAlignment)
            colorAdapter?.setSelectedPosition(-1)
        }
        dialogBinding.cancelButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        // Waits for the layout pass to get the picker's height. The listener removes itself first
        // so it runs once, and returning false skips that one frame.
        colorViewLayout.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    colorViewLayout.viewTreeObserver.removeOnPreDrawListener(this)
                    val pickerHeight = colorViewLayout.height
                    colorSeekBar.background = ContextCompat.getDrawable(
                        this@PhotoEditActivity, R.drawable.seek_bar_background
                    )
                    val colorPickerController = ColorPickerController(
                        this@PhotoEditActivity,
                        cursorImage,
                        colorPickerView,
                        colorSeekBar,
                        pickerHeight
                    )
                    // Starts from the last color committed with OK.
                    colorPickerController.setInitialColor(pickedColor)

                    colorPickerController.setColorCallback(object :
                        ColorPickerController.ColorPickerCallback {
                        override fun onColorChanged(colorCode: Int) {
                            pendingColor[0] = colorCode
                        }
                    }).show()
                    return false
                }
            })
    }

    /**
     * Sets the status bar color and shows the done label as the save action.
     */
    private fun setUpToolbar() {
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        this.window.statusBarColor = getColor(R.color.status_bar)
        binding.bottomBar.doneText.visibility = View.VISIBLE
        binding.bottomBar.doneText.text = getString(R.string.save)
    }

    /**
     * 1 shows the aspect ratio list, 2 rotates, and 3 and 4 flip, each highlighting its own
     * button. Any other value resets the crop view to its unrotated, unflipped, free-ratio state.
     */
    private fun setToolSelection(selectedIndex: Int) {
        when (selectedIndex) {
            1 -> {
                binding.aspectRatioButton.setBackgroundResource(R.drawable.selected_background_color)
                binding.rotateButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.flipVerticalButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.flipHorizontalButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.aspectRatioPanel.visibility = View.VISIBLE
            }

            2 -> {
                binding.aspectRatioButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.rotateButton.setBackgroundResource(R.drawable.selected_background_color)
                binding.flipVerticalButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.flipHorizontalButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.aspectRatioPanel.visibility = View.GONE
                // Each press adds another 90 degrees.
                binding.cropView.rotateImage(90)
            }

            3 -> {
                binding.aspectRatioButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.rotateButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.flipVerticalButton.setBackgroundResource(R.drawable.selected_background_color)
                binding.flipHorizontalButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.aspectRatioPanel.visibility = View.GONE
                binding.cropView.flipImageVertically()
            }

            4 -> {
                binding.aspectRatioButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.rotateButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.flipVerticalButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.flipHorizontalButton.setBackgroundResource(R.drawable.selected_background_color)
                binding.aspectRatioPanel.visibility = View.GONE
                binding.cropView.flipImageHorizontally()
            }

            else -> {
                binding.aspectRatioButton.setBackgroundResource(R.drawable.selected_background_color)
                binding.rotateButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.flipVerticalButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.flipHorizontalButton.setBackgroundResource(R.drawable.highlight_background_color)
                binding.aspectRatioPanel.visibility = View.VISIBLE

                // Undo any rotation, aspect ratio and flips applied in the crop view
                binding.cropView.rotateImage(-binding.cropView.getRotatedDegrees())
                binding.cropView.clearAspectRatio()
                // A new adapter resets which ratio the list shows as selected.
                binding.aspectRatioList.adapter = AspectRatioAdapter(this, this)

                // Flipping a flipped image again undoes that flip.
                if (binding.cropView.isFlippedVertically()) {
                    binding.cropView.flipImageVertically()
                }

                if (binding.cropView.isFlippedHorizontally()) {
                    binding.cropView.flipImageHorizontally()
                }
            }
        }
    }

    /**
     * Styles the selected sticker, if any, and redraws the sticker view.
     */
    private fun applyTextStyle(
        color: Int,
        typeface: Typeface?,
        alignment: Alignment
    ) {
        selectedSticker?.apply {
            setTextColor(color)
            // A null typeface keeps the sticker's current typeface.
            typeface?.let { setTypeface(it) }
            setTextAlign(alignment)
            // Resizes the text after the style change, since bold, italic and alignment can change
            // its layout.
            resizeText()
        }

        binding.stickerView.invalidate()
    }


    /**
     * Returns the list right away. The coroutine on Dispatchers.Default makes one thumbnail per
     * preset in getGpuImageFilters() order and appends it on the main thread, where the adapter
     * reads the list, so indexes line up with filter positions once it has finished. An open
     * filter panel is told of each one as it is added.
     */
    private fun loadFilterBitmaps() = mutableListOf<Bitmap>().apply {
        coroutineScope.launch {
            for (filter in AppConstants.getGpuImageFilters()) {
                // A new GPUImage per preset renders each thumbnail with its own filter.
                val gpuImage = GPUImage(this@PhotoEditActivity)
                gpuImage.setFilter(filter)
                gpuImage.setScaleType(GPUImage.ScaleType.CENTER_CROP)
                gpuImage.getBitmapWithFilterApplied(sourceBitmap).let {
                    withContext(Dispatchers.Main) {
                        add(it)
                        // size - 1 is the index of the bitmap just appended.
                        binding.filterPreviewList.adapter?.notifyItemInserted(size - 1)
                    }
                }
            }
        }
    }

    /**
     * Captures the filtered image, overlays the sticker layer, saves it and finishes. The result
     * extra is set even when saving failed and the path is null.
     */
    private fun saveAndReturn() {
        val imageBitmap = binding.gpuView.capture()
        val stickerBitmap = binding.stickerView.createBitmap()
        val finalBm = overlayBitmap(imageBitmap, stickerBitmap)
        val editedImagePath = saveBitmapToFile(imagePath, finalBm)
        val intent = Intent()
        intent.putExtra("PHOTO_EDITED_PATH", editedImagePath)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Style variants come from the name with its last "_" segment dropped. For example, "a_b_c"
     * gives the prefix "a_b_", so bold loads "font/a_b_bold.ttf". The plain style uses the full
     * name unchanged.
     */
    private fun loadTypeface(fontFamilyName: String): Typeface {
        var font = ""
        // A name without "_" leaves the prefix empty, so "name.ttf" with bold loads
        // "font/bold.ttf".
        fontFamilyName.split("_").dropLast(1).forEach { word -> font += "$word" + "_" }
        return if (isItalic && isBold) {
            Typeface.createFromAsset(assets, "font/${font}bold_italic.ttf")
        } else if (isItalic) {
            Typeface.createFromAsset(assets, "font/${font}italic.ttf")
        } else if (isBold) {
            Typeface.createFromAsset(assets, "font/${font}bold.ttf")
        } else {
            Typeface.createFromAsset(assets, "font/$fontFamilyName")
        }
    }

    /**
     * Loads the image named by the intent extra into both views and records its size. Without the
     * extra nothing is loaded and the size stays 0x0.
     */
    private fun readIntentImage() {
        imagePath = intent.extras?.getString(AppConstants.getExtraEditScreenImagePath())
        if (imagePath != null) {
            // The path returned by HiddenFileChecker.resolvePath replaces imagePath.
            val path = imagePath?.let { HiddenFileChecker.resolvePath(this, it) }
            imagePath = path
            val uri = Uri.fromFile(path?.let { File(it) })

            binding.gpuView.setImage(uri)

            // The sampled bitmap gives the dimensions and feeds the crop view, while gpuView loads
            // from the URI.
            val bmp = decodeSampledBitmap(uri)
            bmp?.let {
                imageHeight = it.height
                imageWidth = it.width
            }

            binding.cropView.setImageBitmap(bmp)

            // Thumbnails get a preview only when decoding succeeded.
            sourceBitmap = bmp?.let { createPreviewBitmap(bitmap = it) }
        }
    }

    /**
     * Returns true, letting the screen close, only when no tool is open and nothing has changed.
     * Back with a tool open rolls the tool back. With changes it asks first and finishes only if
     * confirmed.
     */
    override fun shouldFinishOnBack(): Boolean {
        return if (toolOpen) {
            when {
                // Removes stickers added since the last text confirm.
                textStickers.isNotEmpty() -> {
                    for (sticker in textStickers) {
                        binding.stickerView.remove(sticker)
                    }
                    textConfirmed = false
                    textStickers.clear()
                }
            }
            toolOpen = false
            setToolMode(NO_TOOL)
            setToolSelection(NO_TOOL)

            // Puts the last confirmed preset back in the slot, dropping any preview.
            filterList[filterList.lastIndex] = baseFilter ?: GPUImageFilter()
            selectedFilter = baseFilter
            // After any filter confirm, the restored list is rebuilt. If neither tool was ever
            // confirmed, the plain filter replaces every preview. Otherwise, with adjustments
            // confirmed, the list is rebuilt with the restored values.
            if (filterToolActive) {
                rebuildFilterGroup()
                selectedFilterPosition = savedFilterPosition
            } else if (!adjustActive) {
                binding.gpuView.setFilter(GPUImageFilter())
                selectedFilterPosition = 0
            } else {
                rebuildFilterGroup()
                selectedFilterPosition = 0
            }

            binding.stickerView.setLocked(true)
            resetTextToolStates()
            false
        } else if (hasUnsavedChanges) {
            showConfirmDialog {
                finish()
            }
            false
        } else {
            true
        }
    }

    override fun getCompletionCallback(): ActivityCallback? {
        return null
    }

    /**
     * While a tool is open the back button shows the done icon; confirm and the reset path set it
     * back to ic_back.
     */
    override fun onToolSelected(toolPosition: Int) {
        binding.bottomBar.backButton.setImageResource(R.drawable.done_icon)
        setToolMode(toolPosition)
    }

    /**
     * The name is set before showProgress, so the listener fired by the new position updates the
     * newly chosen adjustment and not the previous one.
     */
    override fun onToolSelected(filterPosition: Int, filterName: String) {
        currentFilterName = filterName
        when (currentFilterName) {
            "SHARPNESS" -> {
                showProgress(sharpnessProgress)
            }
            "BRIGHTNESS" -> {
                showProgress(brightnessProgress)
            }
            "CONTRAST" -> {
                showProgress(contrastProgress)
            }
            "SATURATION" -> {
                showProgress(saturationProgress)
            }
            "EXPOSURE" -> {
                showProgress(exposureProgress)
            }
            "HUE" -> {
                showProgress(hueProgress)
            }
            "GAUSSIAN_BLUR" -> {
                showProgress(blurProgress)
            }
        }
    }

    /**
     * Becomes the color for new stickers and restyles the selected one.
     */
    override fun onColorSelected(colorCode: Int) {
        textColor = colorCode
        applyTextStyle(colorCode, currentTypeface, textAlignment)
    }

    /**
     * Remembered so later bold and italic toggles load variants of this family.
     */
    override fun onFontSelected(fontFamilyName: String) {
        fontFileName = fontFamilyName
        currentTypeface = loadTypeface(fontFamilyName)
        applyTextStyle(textColor, currentTypeface, textAlignment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Previews a preset by swapping it into the last slot; it becomes baseFilter only when
     * confirmed. Position 3 takes getGpuImageFilters()[3].
     */
    override fun onFilterSelected(filterPosition: Int) {
        selectedFilterPosition = filterPosition
        selectedFilter = baseFilter
        filterList.removeAt(filterList.lastIndex)
        selectedFilter = AppConstants.getGpuImageFilters()[filterPosition]
        selectedFilter?.let { filterList.add(it) }
        // Applied directly rather than through rebuildFilterGroup, so the filterGroup field keeps
        // the previous group until the next rebuild.
        binding.gpuView.setFilter(GPUImageFilterGroup(filterList))
    }

    /**
     * 0 clears the ratio for free cropping, 1 is square and 2 to 9 are fixed ratios. Other values
     * change nothing.
     */
    override fun onAspectRatioSelected(ratio: Int) {
        when (ratio) {
            0 -> binding.cropView.clearAspectRatio()
            1 -> binding.cropView.setAspectRatio(1, 1)
            2 -> binding.cropView.setAspectRatio(4, 5)
            3 -> binding.cropView.setAspectRatio(2, 3)
            4 -> binding.cropView.setAspectRatio(3, 2)
            5 -> binding.cropView.setAspectRatio(3, 4)
            6 -> binding.cropView.setAspectRatio(4, 3)
            7 -> binding.cropView.setAspectRatio(2, 1)
            8 -> binding.cropView.setAspectRatio(9, 16)
            9 -> binding.cropView.setAspectRatio(16, 9)
        }
    }

    /**
     * NO_TOOL (100) matches no case, so setToolMode and setToolSelection take their reset
     * branches. The strings are only compared with currentTool.
     */
    companion object {
        private const val NO_TOOL = 100
        private const val CROP_TOOL = "CROP"
        private const val FILTER_TOOL = "FILTER"
        private const val TEXT_TOOL = "TEXT"
        private const val ADJUST_FILTER_TOOL = "ADJUST_FILTER"
    }
}
