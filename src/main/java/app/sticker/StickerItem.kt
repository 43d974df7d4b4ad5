/*
 * Draws a sticker's drawable on a canvas, scaled and rotated about the center of its bounds, and
 * saves its state into a Parcel and restores it from one. Drawing goes through draw, which uses
 * scale 1, or drawItem, which takes a caller-given scale. A gradient shadow is painted under the
 * drawable only when the item is highlighted, not interactive, and has a border width above 1.
 * readFromParcel and writeToParcel must keep the same field order after the superclass fields. The
 * drawable is transient and never written, so a restored item starts with a null drawable.
 */
package app.sticker

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import kotlin.math.PI

class StickerItem : BaseSticker {
    /**
     * The property initializers run before this body, so the values read here replace the
     * defaults.
     */
    protected constructor(parcel: Parcel) : super() {
        readFromParcel(parcel)
    }

    private var flipped = false
    private var highlighted = false
    private var borderWidth = 0
    private var ratio = 0.25
    private var index = -1
    private var borderColor = Color.GREEN
    private var strokeWidth = 3.0f
    private var frame: RectF? = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var interactive = true
    private val shadow = GradientDrawable(
        GradientDrawable.Orientation.TL_BR,
        intArrayOf(Color.TRANSPARENT, Color.GRAY)
    )
    @Transient private var drawable: Drawable? = null
    private var uri: Uri? = null

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Reads in exactly the order writeToParcel writes: superclass state, ratio, uri, index, the
     * two flags, border color, stroke width, frame.
     */
    override fun readFromParcel(parcel: Parcel) {
        super.readFromParcel(parcel)
        ratio = parcel.readDouble()
        uri = parcel.readParcelable<Uri>(Uri::class.java.classLoader)
        index = parcel.readInt()
         // readBooleanArray needs the array length to match the written length, which is two here.
         val b = BooleanArray(2)
        parcel.readBooleanArray(b)
        flipped = b[0]
        interactive = b[1]
       borderColor = parcel.readInt()
       strokeWidth = parcel.readFloat()
       frame = parcel.readParcelable<RectF>(RectF::class.java.classLoader)
    }

    /**
     * Method which draws the Item object on canvas.
     *
     * @param canvas
     * the canvas object.
     */
    fun drawItem(canvas: Canvas, scale: Float) {
        // A null drawable draws nothing.
        drawable?.let {
            if (it is BitmapDrawable) {
                val bmp = it.bitmap
                // A missing or recycled bitmap returns before canvas.save, so no save is left
                // without a restore.
                if (bmp == null || bmp.isRecycled) {
                    return
                }
            }
            canvas.save()

            // The pivot is the center of the scaled bounds; left 10, right 30 and scale 2 give px
            // 40.
            val px = (right() + left()) * scale / 2
            val py = (bottom() + top()) * scale / 2
            it.setBounds(
                (left() * scale).toInt(),
                (top() * scale).toInt(),
                (right() * scale).toInt(),
                (bottom() * scale).toInt()
            )
            // Translating to the pivot, rotating, then translating back rotates about the center;
            // an angle of PI/2 radians becomes 90 degrees.
            canvas.translate(px, py)
            // angle is in radians
            canvas.rotate(angle() * 180f / PI.toFloat())
            canvas.translate(-px, -py)
            // The shadow is drawn before the drawable so that it lies beneath it.
            if (this.highlighted && !interactive && borderWidth > 1) {
                drawShadow(canvas, scale)
            }
            it.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * The shadow bounds are the item bounds shifted right and down by borderWidth before scaling;
     * left 10, border 4 and scale 2 give 28.
     */
    private fun drawShadow(canvas: Canvas, scale: Float) {
        shadow.setBounds(
            ((left() + borderWidth) * scale).toInt(),
            ((top() + borderWidth) * scale).toInt(),
            ((right() + borderWidth) * scale).toInt(),
            ((bottom() + borderWidth) * scale).toInt()
        )
        shadow.cornerRadius = 5.0f
        shadow.draw(canvas)

    }

    /**
     * Method to draw item on canvas.
     *
     * @param canvas
     * Canvas.
     */
    override fun draw(canvas: Canvas) {
        drawItem(canvas, 1.0f)
    }

    fun setBorderColor(color: Int) {
        borderColor = color

    }
    fun setStrokeWidth(width: Float){
        strokeWidth = width
        // Keeps the paint's stroke width in step with the stored value.
        paint.strokeWidth = width
    }


 fun setFlipped(flipped: Boolean) {
 this.flipped = flipped
}

fun setHighlighted(highlighted: Boolean) {
 this.highlighted = highlighted
}

    fun setBorderWidth(width: Int) {
        borderWidth = width
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest
     * The Parcel in which the object should be written.
     * @param flags
     * Additional flags about how the object should be written. May
     * be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must match readFromParcel field for field.
        super.writeToParcel(dest, flags)
        dest.writeDouble(ratio)
        dest.writeParcelable(uri, flags)
        dest.writeInt(index)
         dest.writeBooleanArray(booleanArrayOf(flipped,interactive))
        dest.writeInt(borderColor)
        dest.writeFloat(strokeWidth)
        dest.writeParcelable(frame, flags)
    }

    /**
     * Rebuilds items through the protected parcel constructor; newArray returns an array filled
     * with nulls.
     */
    class Creator : Parcelable.Creator<StickerItem>{
         override fun createFromParcel(parcel: Parcel): StickerItem {
            return StickerItem(parcel)
        }


        override fun newArray(size: Int): Array<StickerItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android looks up by name to recreate Parcelable
         * objects.
         */
        @JvmField
        val CREATOR = Creator()
    }
}
