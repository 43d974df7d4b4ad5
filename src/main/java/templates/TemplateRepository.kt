package templates

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.jalsavan.advancesecuregallery.datalayers.models.TemplateItem
import imaging.DimensionUtils
import items.PhotoItem
import kotlin.math.ceil
import kotlin.math.sqrt

/**
 * The grid-collage layouts, for 2 to 10 photos (what the gallery lets the user pick): for each
 * count the photos side by side, one above the other, and in a grid when that takes more than
 * one row.
 */
object TemplateRepository {
    fun loadTemplates(context: Context): Collection<TemplateItem> {
        val previewSize = DimensionUtils.dp(context, 48f)
        val templates = ArrayList<TemplateItem>()
        for (count in 2..10) {
            templates.add(template(List(count) { RectF(it / count.toFloat(), 0f, (it + 1) / count.toFloat(), 1f) }, previewSize))
            templates.add(template(List(count) { RectF(0f, it / count.toFloat(), 1f, (it + 1) / count.toFloat()) }, previewSize))
            val columns = ceil(sqrt(count.toDouble())).toInt()
            val rows = (count + columns - 1) / columns
            if (rows > 1) {
                val cells = ArrayList<RectF>()
                for (row in 0 until rows) {
                    // The last row shares the width among the photos left.
                    val inRow = if (row == rows - 1) count - columns * (rows - 1) else columns
                    for (i in 0 until inRow) {
                        cells.add(RectF(i / inRow.toFloat(), row / rows.toFloat(), (i + 1) / inRow.toFloat(), (row + 1) / rows.toFloat()))
                    }
                }
                templates.add(template(cells, previewSize))
            }
        }
        return templates
    }

    private fun template(cells: List<RectF>, previewSize: Int): TemplateItem {
        val preview = Bitmap.createBitmap(previewSize, previewSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(preview)
        canvas.drawColor(Color.WHITE)
        val paint = Paint().apply { color = Color.GRAY }
        cells.forEach {
            canvas.drawRect(
                it.left * previewSize + 2, it.top * previewSize + 2,
                it.right * previewSize - 2, it.bottom * previewSize - 2, paint
            )
        }
        return TemplateItem(ArrayList(cells.map { PhotoItem(it) }), preview)
    }
}
