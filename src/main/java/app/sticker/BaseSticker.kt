/*
 * Stores a sticker's edges and rotation behind read-only accessors. Only readFromParcel changes
 * them, rebuilding both from the floats that writeToParcel wrote.
 */
package app.sticker

import android.graphics.Canvas
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

/**
 * A sticker's box and its turn (in radians), which a Parcel keeps; subclasses draw themselves.
 */
abstract class BaseSticker : Parcelable {
    private var box = RectF()
    private var angle = 0f

    fun left(): Float = box.left
    fun top(): Float = box.top
    fun right(): Float = box.right
    fun bottom(): Float = box.bottom
    fun angle(): Float = angle

    /**
     * Floats must be read in exactly the order writeToParcel writes them: left, top, right,
     * bottom, then angle. Any other order silently mixes up the edges or the turn.
     */
    open fun readFromParcel(parcel: Parcel) {
        box = RectF(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat())
        angle = parcel.readFloat()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(box.left)
        dest.writeFloat(box.top)
        dest.writeFloat(box.right)
        dest.writeFloat(box.bottom)
        dest.writeFloat(angle)
    }

    abstract fun draw(canvas: Canvas)
}
