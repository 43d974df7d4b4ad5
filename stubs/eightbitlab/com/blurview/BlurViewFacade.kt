// Stands in for BlurViewFacade of the BlurView library (2.x), which no registry serves: what
// BlurView.setupWith hands back to set the blur up further.
package eightbitlab.com.blurview

interface BlurViewFacade {
    fun setBlurRadius(radius: Float): BlurViewFacade
}
