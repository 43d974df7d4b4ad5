// Stands in for MLImageSegmentationAnalyzer of the Huawei ML Kit, which no registry serves. It
// finds no person: the foreground it hands back is the frame's bitmap with the background that
// touches the border, in the colour of the top-left corner, made transparent.
package com.huawei.hms.mlsdk.imgseg

import android.graphics.Bitmap
import android.graphics.Color
import com.huawei.hmf.tasks.Task
import com.huawei.hms.mlsdk.common.MLFrame
import kotlin.math.abs

class MLImageSegmentationAnalyzer(private val setting: MLImageSegmentationSetting) {

    fun asyncAnalyseFrame(frame: MLFrame): Task<MLImageSegmentation> {
        if (setting.analyzerType != MLImageSegmentationSetting.BODY_SEG) {
            return Task(null, UnsupportedOperationException("Only body segmentation is done here"))
        }
        val bitmap = frame.bitmap
            ?: return Task(null, IllegalArgumentException("The frame holds no bitmap"))
        return Task(MLImageSegmentation(cutOutBackground(bitmap)), null)
    }

    /** Holds nothing native here, so there is nothing to release. */
    fun stop() {}

    /** Flood-fills from the border every pixel near the corner colour with transparency. */
    private fun cutOutBackground(source: Bitmap): Bitmap {
        val w = source.width
        val h = source.height
        val pixels = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)
        val key = pixels[0]
        val near = { p: Int ->
            abs(Color.red(p) - Color.red(key)) + abs(Color.green(p) - Color.green(key)) +
                abs(Color.blue(p) - Color.blue(key)) <= TOLERANCE
        }
        val stack = ArrayDeque<Int>()
        for (x in 0 until w) { stack.add(x); stack.add((h - 1) * w + x) }
        for (y in 0 until h) { stack.add(y * w); stack.add(y * w + w - 1) }
        while (stack.isNotEmpty()) {
            val i = stack.removeLast()
            if (pixels[i] == Color.TRANSPARENT || !near(pixels[i])) continue
            pixels[i] = Color.TRANSPARENT
            val x = i % w
            if (x > 0) stack.add(i - 1)
            if (x < w - 1) stack.add(i + 1)
            if (i >= w) stack.add(i - w)
            if (i < w * (h - 1)) stack.add(i + w)
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    private companion object {
        const val TOLERANCE = 48
    }
}
