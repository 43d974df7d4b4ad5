/*
 * Displays a flat list of date headers and images as two row types in a RecyclerView, filled
 * through updateItems. getItemViewType picks the type from each item's runtime class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the item to
 * ImageModel or HeaderDate for its holder. Image rows load the picture with Glide, mark videos
 * with a duration badge, and show a checked or unchecked icon from the item's isSelected flag.
 * Taps go to the click listener, which is told whether the favourite area or the rest of the row
 * was hit.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalsavan.advancesecuregallery.R.drawable as DrawableIds
import app.listener.DateWiseGalleryClickListener
import app.ui.binding.HeaderDateBinding
import app.ui.binding.ImageItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.jalsavan.advancesecuregallery.datalayers.models.GalleryDataItem
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel

class DuplicateGroupAdapter(private val context: Context, private val listener: DateWiseGalleryClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type ids; getItemViewType and onCreateViewHolder must agree on these values.
     */
    private val headerType = 0
    private val imageType = 1
    private val items = ArrayList<GalleryDataItem>()

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list appear
     * only after another call; all rows are then redrawn.
     */
    fun updateItems(lstAllImageData: ArrayList<GalleryDataItem>) {
        items.clear()
        items.addAll(lstAllImageData)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Any item that is neither an ImageModel nor a HeaderDate throws, so the list may hold only
     * those two kinds.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ImageModel -> imageType
        is GalleryDataItem.HeaderDate -> headerType
        else -> throw IllegalArgumentException("Invalid Item")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type decides the cast, and it matches the item because both come from
        // getItemViewType for the same position.
        when (holder) {
            is ImageViewHolder -> holder.bindImage(items[position] as ImageModel, position)
            is HeaderViewHolder -> holder.bindHeader(items[position] as GalleryDataItem.HeaderDate)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        imageType -> {
            val binding = ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ImageViewHolder(binding)
        }
        headerType -> {
            val binding = HeaderDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            HeaderViewHolder(binding)
        }
        else -> throw IllegalArgumentException("Invalid View")
    }

    inner class HeaderViewHolder(private val headerBinding: HeaderDateBinding) :
        RecyclerView.ViewHolder(headerBinding.root) {

        fun bindHeader(item: GalleryDataItem.HeaderDate) {
            headerBinding.dateText.text = item.date
        }
    }

    inner class ImageViewHolder(private val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindImage(item: ImageModel, i: Int) {
            if (item.videoFlag) {
                binding.videoLayout.visibility = View.VISIBLE
                // A video with no stored duration shows 0:00.
                binding.durationText.text = if (item.videoDuration != null) item.videoDuration else "%s".format("0:00")
            } else {
                binding.videoLayout.visibility = View.GONE
            }
            Glide.with(context)
                .load(item.path)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.imageView)

            // The check icon and favourite area are shown on every image row, whatever its
            // selection state.
            binding.selectIcon.visibility = View.VISIBLE
            binding.favouriteLayout.visibility = View.VISIBLE
            if (item.isSelected) {
                binding.selectIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.selectedCheck))
                binding.selectedOverlay.visibility = View.VISIBLE
            } else {
                binding.selectIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.unselectedCheck))
                binding.selectedOverlay.visibility = View.GONE
            }
            // Both clicks pass the bind-time index and true as the third argument; the fourth
            // argument is true only for the favourite area.
            binding.favouriteLayout.setOnClickListener { view: View ->
                listener.onImageClick(item, i, true, true)
            }
            binding.root.setOnClickListener { view: View ->
                listener.onImageClick(item, i, true, false)
            }
        }
    }
}
