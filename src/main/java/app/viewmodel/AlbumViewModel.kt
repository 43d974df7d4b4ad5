package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gallery.location.ImageLocationCache
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import kotlinx.coroutines.launch

/**
 * The screens' view of the shared media list, which [ImageLocationCache] holds.
 */
class AlbumViewModel : ViewModel() {
    private val cache = ImageLocationCache.getOrCreate()

    /** Drops images that were moved away or trashed from the shared list. */
    fun refreshAfterMove(context: Context, images: ArrayList<ImageModel>, removeFavoriteFlag: Boolean) {
        viewModelScope.launch { cache.refreshImages(images, context, removeFavoriteFlag) }
    }

    /** Adds a newly saved image or video to the shared list. */
    fun addImageModel(model: ImageModel) {
        viewModelScope.launch { cache.addImage(model) }
    }
}
