// Stands in for RenderScriptBlur of the BlurView library (2.x), which no registry serves; it blurs
// as BlurAlgorithm does, without RenderScript.
package eightbitlab.com.blurview

import android.content.Context

class RenderScriptBlur(context: Context) : BlurAlgorithm
