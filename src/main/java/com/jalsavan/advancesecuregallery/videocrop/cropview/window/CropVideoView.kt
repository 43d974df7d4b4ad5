package com.jalsavan.advancesecuregallery.videocrop.cropview.window

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import videoplayer.VideoPlayerManager

/**
 * Shows the player's picture fitted into the view and, while cropping, a frame whose corners
 * follow the finger. The frame is kept as shares of the shown picture, so it survives a new
 * video size; getCropRect gives it in the video's upright pixels.
 */
class CropVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val textureView = TextureView(context)
    private var player: VideoPlayerManager.VideoPlayer? = null
    private var cropVisible = false
    private var frameWidth = 0
    private var frameHeight = 0
    private var shownWidth = 0
    private var shownHeight = 0
    private val crop = RectF(0f, 0f, 1f, 1f)
    private var corner = -1
    private val framePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    init {
        setWillNotDraw(false)
        addView(textureView)
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                player?.setSurface(Surface(texture))
            }

            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                player?.setSurface(null)
                return true
            }

            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
        }
    }

    fun setPlayer(player: VideoPlayerManager.VideoPlayer?) {
        this.player = player
        textureView.surfaceTexture?.let { player?.setSurface(Surface(it)) }
    }

    fun setCropVisible(visible: Boolean) {
        cropVisible = visible
        invalidate()
    }

    /**
     * [width] x [height] is the stored picture and [frameWidth] x [frameHeight] the pixels the
     * crop frame is measured in; a rotation of 90 or 270 turns both upright.
     */
    fun setVideoInfo(width: Int, height: Int, frameWidth: Int, frameHeight: Int, rotation: Int) {
        val turned = rotation == 90 || rotation == 270
        shownWidth = if (turned) height else width
        shownHeight = if (turned) width else height
        this.frameWidth = if (turned) frameHeight else frameWidth
        this.frameHeight = if (turned) frameWidth else frameHeight
        requestLayout()
    }

    /** The crop frame in upright video pixels, with even sides as the encoder needs. */
    fun getCropRect(): Rect {
        val left = Math.round(crop.left * frameWidth / 2) * 2
        val top = Math.round(crop.top * frameHeight / 2) * 2
        return Rect(left, top, left + Math.round(crop.width() * frameWidth / 2) * 2,
            top + Math.round(crop.height() * frameHeight / 2) * 2)
    }

    /** Where the picture shows: fitted into the view and centred. */
    private fun pictureRect(): RectF {
        if (shownWidth <= 0 || shownHeight <= 0) return RectF(0f, 0f, width.toFloat(), height.toFloat())
        val scale = Math.min(width.toFloat() / shownWidth, height.toFloat() / shownHeight)
        val w = shownWidth * scale
        val h = shownHeight * scale
        return RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val picture = pictureRect()
        textureView.measure(MeasureSpec.makeMeasureSpec(picture.width().toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(picture.height().toInt(), MeasureSpec.EXACTLY))
        textureView.layout(picture.left.toInt(), picture.top.toInt(), picture.right.toInt(), picture.bottom.toInt())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!cropVisible) return false
        val picture = pictureRect()
        val x = ((event.x - picture.left) / picture.width()).coerceIn(0f, 1f)
        val y = ((event.y - picture.top) / picture.height()).coerceIn(0f, 1f)
        when (event.actionMasked) {
            // Corners 0..3: top-left, top-right, bottom-right, bottom-left; the nearest is taken.
            MotionEvent.ACTION_DOWN -> corner = (0..3).minByOrNull { i ->
                val cx = if (i == 0 || i == 3) crop.left else crop.right
                val cy = if (i < 2) crop.top else crop.bottom
                (cx - x) * (cx - x) + (cy - y) * (cy - y)
            }!!
            MotionEvent.ACTION_MOVE -> {
                val min = 0.1f
                if (corner == 0 || corner == 3) crop.left = Math.min(x, crop.right - min)
                else crop.right = Math.max(x, crop.left + min)
                if (corner < 2) crop.top = Math.min(y, crop.bottom - min)
                else crop.bottom = Math.max(y, crop.top + min)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> corner = -1
        }
        return true
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (!cropVisible) return
        val picture = pictureRect()
        canvas.drawRect(picture.left + crop.left * picture.width(), picture.top + crop.top * picture.height(),
            picture.left + crop.right * picture.width(), picture.top + crop.bottom * picture.height(), framePaint)
    }
}
