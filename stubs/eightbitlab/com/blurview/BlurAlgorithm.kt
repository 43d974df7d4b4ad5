// Stands in for BlurAlgorithm of the BlurView library (2.x), which no registry serves. Its blur is a
// box blur over the bitmap's pixels, done here in plain code for every algorithm.
package eightbitlab.com.blurview

import android.graphics.Bitmap

interface BlurAlgorithm {
    /** Blurs [bitmap] in place over a box of [blurRadius] pixels each way and returns it. */
    fun blur(bitmap: Bitmap, blurRadius: Float): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val r = blurRadius.toInt().coerceAtLeast(1)
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        // One pass along the rows, one along the columns.
        for ((count, step, lineStep, lines) in listOf(
            arrayOf(w, 1, w, h), arrayOf(h, w, 1, w)
        )) {
            val line = IntArray(count)
            for (l in 0 until lines) {
                for (i in 0 until count) line[i] = pixels[l * lineStep + i * step]
                for (i in 0 until count) {
                    var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                    for (j in maxOf(0, i - r)..minOf(count - 1, i + r)) {
                        val p = line[j]
                        a += p ushr 24; red += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF; n++
                    }
                    pixels[l * lineStep + i * step] = (a / n shl 24) or (red / n shl 16) or (g / n shl 8) or (b / n)
                }
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }
}
