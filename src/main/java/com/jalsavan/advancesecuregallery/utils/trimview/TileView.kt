package com.jalsavan.advancesecuregallery.utils.trimview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.AttributeSet
import android.view.View

/**
 * The frame strip under the trim bar: frames taken at even steps through the video, one square
 * tile each, across the laid-out width.
 */
class TileView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var tiles: List<Bitmap?> = emptyList()

    /** Reads the frames off the main thread, then shows them. */
    fun setVideo(uri: Uri) {
        val count = if (height > 0) Math.max(1, (width + height - 1) / height) else 0
        Thread {
            val frames = ArrayList<Bitmap?>()
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, uri)
                val durationUs = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull() ?: 0L) * 1000
                for (i in 0 until count) {
                    frames.add(retriever.getFrameAtTime(durationUs * i / count, MediaMetadataRetriever.OPTION_CLOSEST_SYNC))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                retriever.release()
            }
            post {
                tiles = frames
                invalidate()
            }
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        tiles.forEachIndexed { i, frame ->
            if (frame != null) canvas.drawBitmap(frame, null, Rect(i * height, 0, (i + 1) * height, height), null)
        }
    }
}
