package views

import android.content.Context
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * A photo slot of the template editor. It takes the whole gesture that starts on it, so that its
 * touch listener sees the press, the moves and the release of a long-press swap.
 */
class CollageImageView(context: Context) : AppCompatImageView(context) {
    override fun onTouchEvent(event: MotionEvent): Boolean = true
}
