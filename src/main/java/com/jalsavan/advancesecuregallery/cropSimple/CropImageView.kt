/*
 * Keeps two bitmaps: the source as given, and a turned and mirrored copy that update rebuilds from
 * it after each change of image, rotation or flip, so edits never build on an already altered
 * copy. The crop frame is kept in pixels of that copy. onDraw fits the copy into the view and
 * records that mapping in toView, and onTouchEvent inverts toView to bring touches back into
 * pixels of the copy. Any change to the image or the ratio resets the frame, and getCroppedImage
 * cuts the frame out of the copy.
 */
package com.jalsavan.advancesecuregallery.cropSimple

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.min

/**
 * Shows an image, turned and mirrored as chosen, under a crop frame. The frame covers the whole
 * image, or the largest centred part of a fixed ratio; dragging inside it moves it, dragging a
 * corner resizes it (keeping the fixed ratio, if any).
 */
class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var source: Bitmap? = null
    private var shown: Bitmap? = null
    private var degrees = 0
    private var flippedHorizontally = false
    private var flippedVertically = false
    /**
     * Zero in either means no fixed ratio; resetFrame and resizeFrame use a ratio only when both
     * are positive.
     */
    private var ratioX = 0
    private var ratioY = 0
    private val crop = RectF()
    /**
     * Identity until the first onDraw, so a touch before any draw is read as image pixels.
     */
    private val toView = Matrix()
    private val density = resources.displayMetrics.density
    private val framePaint = Paint().apply { style = Paint.Style.STROKE; color = Color.WHITE; strokeWidth = 2 * density }
    private val shadePaint = Paint().apply { color = 0x88000000.toInt() }
    /**
     * A corner index from 0 to 3, MOVE for the whole frame, or NONE.
     */
    private var dragged = NONE
    private var lastX = 0f
    private var lastY = 0f

    /** A new image starts unturned and unmirrored, framed whole or at the fixed ratio. */
    fun setImageBitmap(bitmap: Bitmap?) {
        source = bitmap
        degrees = 0
        flippedHorizontally = false
        flippedVertically = false
        update()
    }

    /** The framed part of the turned and mirrored image. */
    fun getCroppedImage(): Bitmap? = shown?.let {
        // Truncated and clamped so the region stays inside the bitmap: a frame with left 99.6 and
        // width 300.9 on a 400-wide image gives left 99 and width 300, and the width never drops
        // below one pixel.
        val left = crop.left.toInt().coerceIn(0, it.width - 1)
        val top = crop.top.toInt().coerceIn(0, it.height - 1)
        Bitmap.createBitmap(it, left, top,
            crop.width().toInt().coerceIn(1, it.width - left), crop.height().toInt().coerceIn(1, it.height - top))
    }

    /** Turns the image clockwise by [degrees], a multiple of 90 (negative: anticlockwise). */
    fun rotateImage(degrees: Int) {
        // Kept between 0 and 359: from 0, a turn of -90 gives -90 % 360 = -90, plus 360 is 270, so
        // one anticlockwise turn equals three clockwise ones.
        this.degrees = ((this.degrees + degrees) % 360 + 360) % 360
        update()
    }

    fun getRotatedDegrees(): Int = degrees

    fun flipImageHorizontally() {
        flippedHorizontally = !flippedHorizontally
        update()
    }

    fun flipImageVertically() {
        flippedVertically = !flippedVertically
        update()
    }

    fun isFlippedHorizontally(): Boolean = flippedHorizontally

    fun isFlippedVertically(): Boolean = flippedVertically

    fun setAspectRatio(x: Int, y: Int) {
        ratioX = x
        ratioY = y
        resetFrame()
    }

    fun clearAspectRatio() {
        ratioX = 0
        ratioY = 0
        resetFrame()
    }

    private fun update() {
        shown = source?.let { turned(it) }
        resetFrame()
    }

    /** The image turned by the rotation (in quarter turns) and then mirrored, pixel by pixel. */
    private fun turned(image: Bitmap): Bitmap {
        val w = image.width
        val h = image.height
        val pixels = IntArray(w * h).also { image.getPixels(it, 0, w, 0, 0, w, h) }
        // Only whole quarter turns are read; an odd count swaps width and height.
        val quarter = degrees / 90
        val outWidth = if (quarter % 2 == 1) h else w
        val outHeight = if (quarter % 2 == 1) w else h
        val out = IntArray(w * h)
        for (y in 0 until h) for (x in 0 until w) {
            // For quarter 1 on a 4×2 image, pixel (0,0) lands at (1,0), the top-right of the 2×4
            // result, which is a clockwise turn.
            var tx = when (quarter) { 1 -> h - 1 - y; 2 -> w - 1 - x; 3 -> y; else -> x }
            var ty = when (quarter) { 1 -> x; 2 -> h - 1 - y; 3 -> w - 1 - x; else -> y }
            if (flippedHorizontally) tx = outWidth - 1 - tx
            if (flippedVertically) ty = outHeight - 1 - ty
            out[ty * outWidth + tx] = pixels[y * w + x]
        }
        return Bitmap.createBitmap(out, outWidth, outHeight, Bitmap.Config.ARGB_8888)
    }

    private fun resetFrame() {
        val image = shown ?: return
        var w = image.width.toFloat()
        var h = image.height.toFloat()
        if (ratioX > 0 && ratioY > 0) {
            // Shortens the side too long for the ratio: for a 400×300 image at 16:9, 400*9 = 3600
            // is not above 300*16 = 4800, so the height becomes 400*9/16 = 225 and the frame spans
            // 37.5 to 262.5 vertically.
            if (w * ratioY > h * ratioX) w = h * ratioX / ratioY else h = w * ratioY / ratioX
        }
        crop.set((image.width - w) / 2, (image.height - h) / 2, (image.width + w) / 2, (image.height + h) / 2)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val image = shown ?: return
        val scale = min(width.toFloat() / image.width, height.toFloat() / image.height)
        toView.setScale(scale, scale)
        toView.postTranslate((width - image.width * scale) / 2, (height - image.height * scale) / 2)
        canvas.drawBitmap(image, toView, null)
        val area = RectF(0f, 0f, image.width.toFloat(), image.height.toFloat()).also { toView.mapRect(it) }
        val frame = RectF(crop).also { toView.mapRect(it) }
        // Above and below the frame the bands are full width; beside it they run only between its
        // top and bottom, so no area is shaded twice.
        canvas.drawRect(area.left, area.top, area.right, frame.top, shadePaint)
        canvas.drawRect(area.left, frame.bottom, area.right, area.bottom, shadePaint)
        canvas.drawRect(area.left, frame.top, frame.left, frame.bottom, shadePaint)
        canvas.drawRect(frame.right, frame.top, area.right, frame.bottom, shadePaint)
        canvas.drawRect(frame, framePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val image = shown ?: return false
        val point = floatArrayOf(event.x, event.y)
        Matrix().also { toView.invert(it) }.mapPoints(point)
        val (x, y) = point.let { it[0] to it[1] }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 24 dp of screen turned into image pixels, since mapRadius(1f) gives the draw
                // scale: at scale 0.5 and density 2 the reach is 96 pixels.
                val reach = 24 * density / toView.mapRadius(1f)
                // This order fixes the indices resizeFrame reads: 0 top-left, 1 top-right, 2
                // bottom-left, 3 bottom-right.
                val corners = listOf(crop.left to crop.top, crop.right to crop.top, crop.left to crop.bottom, crop.right to crop.bottom)
                dragged = corners.indexOfFirst { abs(it.first - x) < reach && abs(it.second - y) < reach }
                // A press away from every corner and outside the frame returns false, so the view
                // gets no more events of that gesture.
                if (dragged == NONE) dragged = if (crop.contains(x, y)) MOVE else return false
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragged == MOVE) {
                    // Clamped so the frame stays inside the image: with crop.left at 10, a step of
                    // -30 becomes -10.
                    crop.offset((x - lastX).coerceIn(-crop.left, image.width - crop.right),
                        (y - lastY).coerceIn(-crop.top, image.height - crop.bottom))
                } else {
                    resizeFrame(x.coerceIn(0f, image.width.toFloat()), y.coerceIn(0f, image.height.toFloat()))
                }
                invalidate()
            }
        }
        // Stored on every event, the press included, so the first move measures from where the
        // drag began.
        lastX = x
        lastY = y
        return true
    }

    /** Moves the dragged corner to (x, y); the opposite corner stays. */
    private fun resizeFrame(x: Float, y: Float) {
        val left = dragged == 0 || dragged == 2
        val top = dragged == 0 || dragged == 1
        val fixedX = if (left) crop.right else crop.left
        val fixedY = if (top) crop.bottom else crop.top
        val w = abs(fixedX - x).coerceAtLeast(MIN_SIDE)
        var h = abs(fixedY - y).coerceAtLeast(MIN_SIDE)
        // The height follows the width: a width of 160 at 16:9 gives 90, whatever the finger's y.
        if (ratioX > 0 && ratioY > 0) h = w * ratioY / ratioX
        val image = shown ?: return
        val frame = RectF(if (left) fixedX - w else fixedX, if (top) fixedY - h else fixedY,
            if (left) fixedX else fixedX + w, if (top) fixedY else fixedY + h)
        // A frame that would leave the image is dropped whole, keeping the previous frame for that
        // move.
        if (frame.left >= 0 && frame.top >= 0 && frame.right <= image.width && frame.bottom <= image.height) crop.set(frame)
    }

    private companion object {
        /**
         * NONE equals indexOfFirst's miss value and MOVE lies past the corner indices, so one Int
         * holds every drag mode.
         */
        const val NONE = -1
        const val MOVE = 4
        const val MIN_SIDE = 8f
    }
}
