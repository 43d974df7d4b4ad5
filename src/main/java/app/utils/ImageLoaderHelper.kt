package app.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoaderHelper {
    /** Shows [image] (a bitmap, drawable, file, path or uri) in [imageView]. */
    fun loadImage(context: Context, imageView: ImageView, image: Any?) {
        Glide.with(context).load(image).into(imageView)
    }
}
