package app.gallery.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel

/**
 * A photo of the full-screen preview, whole on the screen. The photo is the ImageModel its
 * arguments hold under the imageModelKey string.
 */
class ImagePreviewFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val image = ImageView(requireContext())
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        @Suppress("DEPRECATION")
        val model = arguments?.getSerializable(getString(R.string.imageModelKey)) as ImageModel?
        if (model != null) Glide.with(this).load(model.path).into(image)
        return image
    }
}
