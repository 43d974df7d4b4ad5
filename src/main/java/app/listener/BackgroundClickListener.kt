package app.listener

import android.graphics.drawable.Drawable
import com.jalsavan.advancesecuregallery.datalayers.models.TemplateItem

/** Told of the collage layout (FrameTemplateAdapter) or background picture (BackgroundAdapter) picked. */
interface BackgroundClickListener {
    fun onBackgroundClick(templateItem: TemplateItem)
    fun onBackgroundSelected(drawable: Drawable)
}
