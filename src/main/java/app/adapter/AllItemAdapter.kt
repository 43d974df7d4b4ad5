/*
 * Shows ImageModel thumbnails in a list, with a duration badge for videos and selection marks
 * driven by each model's isSelected. A tap passes the item to the listener and rebinds that row,
 * so a selection change the listener makes is drawn. A long press turns selectionMode on, tells
 * the listener, and rebinds every row so all of them show the select icon. The adapter never turns
 * selectionMode off or changes isSelected itself; both are left to the caller.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalsavan.advancesecuregallery.R.drawable as DrawableIds
import interfaces.ImageClickListener
import app.ui.binding.ImageItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel

class AllItemAdapter(
    private val context: Context,
    private var lstItems: ArrayList<ImageModel>,
    private val allItemListener: ImageClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Define a variable to track the selection mode
    var selectionMode = false

    class ImageViewHolder(val binding: ImageItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ImageItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun getItemCount(): Int = lstItems.size

    /**
     * The passed list is kept by reference, not copied, and all rows are rebound.
     */
    fun updateItems(lstItems: ArrayList<ImageModel>) {
            this.lstItems=lstItems
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ImageViewHolder
        bindItem(viewHolder, position)
    }

    fun bindItem(holder: ImageViewHolder, position: Int) {

        if (lstItems[position].videoFlag) {
            holder.binding.videoLayout.visibility = View.VISIBLE
            holder.binding.durationText.text= lstItems[position].videoDuration
        }else{
            holder.binding.videoLayout.visibility = View.GONE
        }

        // RESOURCE caches only the decoded, transformed result on disk, not the original file
        // data.
        Glide.with(context)
                .load(lstItems[position].path)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .placeholder(DrawableIds.placeholderImage)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.binding.imageView)

        // The listener runs before the row is rebound, so a change it makes to the item is what
        // gets drawn; position is the one from bind time.
        holder.binding.root.setOnClickListener {
            allItemListener.onItemClick(lstItems[position], position)
            notifyItemChanged(position)
        }

        holder.binding.root.setOnLongClickListener {
            selectionMode=true
            allItemListener.onItemLongClick(lstItems[position], position)
            // A full rebind is needed because every row, not just this one, must now show the
            // select icon; returning true consumes the press.
            notifyDataSetChanged()
            return@setOnLongClickListener true
        }
        if (selectionMode ) {
            holder.binding.selectIcon.visibility=View.VISIBLE
        } else {
            holder.binding.selectIcon.visibility=View.GONE
        }
        // The checked icon and overlay follow isSelected even outside selection mode, where
        // selectIcon is hidden.
        if (lstItems[position].isSelected){
            holder.binding.selectedOverlay.visibility=View.VISIBLE
            holder.binding.selectIcon.setImageResource(DrawableIds.checkedIcon)
        }else{
            holder.binding.selectedOverlay.visibility=View.GONE
            holder.binding.selectIcon.setImageResource(DrawableIds.uncheckedIcon)
        }
    }
}
