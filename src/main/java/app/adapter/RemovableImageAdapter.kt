/*
 * Lists chosen images, each with a remove control. Rows load through Glide with high priority,
 * disk caching of the center-cropped result and the memory cache left on. Tapping a row's second
 * image hands the model and its bound position to the listener; the adapter itself removes
 * nothing. setImages keeps the caller's list instead of copying it and redraws all rows.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listener.RemoveImageListener
import app.ui.binding.RelativeCardImagesBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel

class RemovableImageAdapter(
    private val context: Context,
    private var lstImage: ArrayList<ImageModel>,
    private val removeImageInterface: RemoveImageListener
) : RecyclerView.Adapter<RemovableImageAdapter.RemovableImageViewHolder>() {

    class RemovableImageViewHolder(val binding: RelativeCardImagesBinding) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setImages(images: ArrayList<ImageModel>) {
        this.lstImage = images
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return lstImage.size
    }

    override fun onBindViewHolder(holder: RemovableImageViewHolder, position: Int) {
        val currentImage = lstImage[position]

        val requestOptions = RequestOptions().skipMemoryCache(false).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()

        Glide.with(context)
            .load(currentImage.path)
            .apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.binding.imageViewFirst)

        // Both values are captured when the row is bound. setImages rebinds every row, so each
        // handler then gets its index in the new list.
        holder.binding.imageViewSecond.setOnClickListener {
            removeImageInterface.onRemoveImage(currentImage, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemovableImageViewHolder {
        val binding: RelativeCardImagesBinding = RelativeCardImagesBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return RemovableImageViewHolder(binding)
    }
}
