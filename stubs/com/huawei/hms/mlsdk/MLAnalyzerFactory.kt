// Stands in for MLAnalyzerFactory of the Huawei ML Kit, which no registry serves: it hands out the
// image segmentation analyser of the stand-in (MLImageSegmentationAnalyzer).
package com.huawei.hms.mlsdk

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting

class MLAnalyzerFactory private constructor() {
    fun getImageSegmentationAnalyzer(setting: MLImageSegmentationSetting): MLImageSegmentationAnalyzer =
        MLImageSegmentationAnalyzer(setting)

    companion object {
        private val instance = MLAnalyzerFactory()

        @JvmStatic
        fun getInstance(): MLAnalyzerFactory = instance
    }
}
