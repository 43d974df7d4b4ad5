package app.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gallery.location.ImageLocationCache
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import com.jalsavan.advancesecuregallery.datalayers.models.SavedLocation
import kotlinx.coroutines.launch

/**
 * The screens' view of the shared media list, which [ImageLocationCache] holds.
 */
class AlbumViewModel : ViewModel() {
    private val cache = ImageLocationCache.getOrCreate()

    /** True while the shared list is being loaded or changed; screens rebuild when it turns false. */
    fun getLoadingState(): LiveData<Boolean> = cache.scanning

    /** Turns true once stale favourites are dropped; screens then rebuild their favourites. */
    fun getFavouriteUpdated(): LiveData<Boolean> = cache.favoritesLoading

    /** Every image and video the app lists. */
    fun getImages(): LiveData<ArrayList<ImageModel>> = cache.images

    /** The saved places, each with the images taken there. */
    suspend fun getLocations(context: Context): LiveData<ArrayList<Pair<String, List<SavedLocation>>>> =
        cache.loadLocationGroups()

    /** Drops images that were moved away or trashed from the shared list. */
    fun refreshAfterMove(context: Context, images: ArrayList<ImageModel>, removeFavoriteFlag: Boolean) {
        viewModelScope.launch { cache.refreshImages(images, context, removeFavoriteFlag) }
    }

    /** Adds a newly saved image or video to the shared list. */
    fun addImageModel(model: ImageModel) {
        viewModelScope.launch { cache.addImage(model) }
    }
}
