// Stands in for MLFrame of the Huawei ML Kit, which no registry serves: the bitmap an analyser
// reads.
package com.huawei.hms.mlsdk.common

import android.graphics.Bitmap

class MLFrame private constructor(val bitmap: Bitmap?) {
    class Creator {
        private var bitmap: Bitmap? = null

        fun setBitmap(bitmap: Bitmap): Creator = apply { this.bitmap = bitmap }

        fun create(): MLFrame = MLFrame(bitmap)
    }
}
