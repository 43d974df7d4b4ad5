// Stands in for BlurView of the BlurView library (2.x), which no registry serves: a FrameLayout
// that draws a blurred, scaled-down copy of what its root shows behind it, then its children.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

class BlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), BlurViewFacade {
    private var root: ViewGroup? = null
    private var algorithm: BlurAlgorithm? = null
    private var radius = 16f
    private var capturing = false

    init {
        setWillNotDraw(false)
    }

    fun setupWith(rootView: ViewGroup, algorithm: BlurAlgorithm): BlurViewFacade {
        root = rootView
        this.algorithm = algorithm
        invalidate()
        return this
    }

    override fun setBlurRadius(radius: Float): BlurViewFacade {
        this.radius = radius
        invalidate()
        return this
    }

    override fun draw(canvas: Canvas) {
        // Drawing the root below reaches this view again; that inner call draws nothing.
        if (capturing) return
        val root = root
        val algorithm = algorithm
        if (root != null && algorithm != null && width > 0 && height > 0) {
            val behind = Bitmap.createBitmap(
                (width / SCALE).coerceAtLeast(1), (height / SCALE).coerceAtLeast(1), Bitmap.Config.ARGB_8888
            )
            val here = IntArray(2)
            val there = IntArray(2)
            getLocationInWindow(here)
            root.getLocationInWindow(there)
            val behindCanvas = Canvas(behind)
            behindCanvas.scale(1f / SCALE, 1f / SCALE)
            behindCanvas.translate((there[0] - here[0]).toFloat(), (there[1] - here[1]).toFloat())
            capturing = true
            try {
                root.draw(behindCanvas)
            } finally {
                capturing = false
            }
            canvas.save()
            canvas.scale(SCALE.toFloat(), SCALE.toFloat())
            canvas.drawBitmap(algorithm.blur(behind, radius), 0f, 0f, null)
            canvas.restore()
        }
        super.draw(canvas)
    }

    private companion object {
        const val SCALE = 8
    }
}
