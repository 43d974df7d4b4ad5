// Stands in for MLImageSegmentation of the Huawei ML Kit, which no registry serves: the result of
// a segmentation, the foreground cut out of the frame.
package com.huawei.hms.mlsdk.imgseg

import android.graphics.Bitmap

class MLImageSegmentation(val foreground: Bitmap?)
