// Stands in for MLImageSegmentationSetting of the Huawei ML Kit, which no registry serves: the
// kind of segmentation asked for (0, body segmentation, the only one the stand-in does).
package com.huawei.hms.mlsdk.imgseg

class MLImageSegmentationSetting private constructor(val analyzerType: Int) {
    class Factory {
        private var analyzerType = 0

        fun setAnalyzerType(analyzerType: Int): Factory = apply { this.analyzerType = analyzerType }

        fun create(): MLImageSegmentationSetting = MLImageSegmentationSetting(analyzerType)
    }

    companion object {
        const val BODY_SEG = 0
    }
}
