/*
 * Shows groups of images as cards, each with a title and up to four thumbnails loaded by Glide,
 * and reports a tap with the group's first image and the card's position. Every entry of items is
 * cast to ArrayList<ImageModel> on bind. The list must therefore hold only such groups, each with
 * at least one image, because images[0] is read for the title, the first thumbnail and the click.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import app.ui.binding.CardInfoBinding
import listeners.SpotlightClickListener

class ImageGroupAdapter(
    private val context: Context,
    private val items: ArrayList<Any>,
    private val clickListener: SpotlightClickListener
) : RecyclerView.Adapter<ImageGroupAdapter.GroupViewHolder>() {

    class GroupViewHolder(val binding: CardInfoBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = CardInfoBinding.inflate(inflater, parent, false)
        return GroupViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        // Clipping to the outline keeps each thumbnail inside its view's outline, which by default
        // comes from the background shape.
        holder.binding.imageView1.setClipToOutline(true)
        holder.binding.imageView2.setClipToOutline(true)
        holder.binding.imageView3.setClipToOutline(true)
        holder.binding.imageView4.setClipToOutline(true)
        val images = items[position] as ArrayList<ImageModel>

        // A first row of a place is titled with its first image's address, and every other row
        // with its first image's album name.
        if (holder.absoluteAdapterPosition == 0 && images[0].address.isNotEmpty()) {
            holder.binding.textView.setText(images[0].address)
        } else {
            // Position 0 with an empty address also falls through to here and shows the album
            // name.
            holder.binding.textView.setText(images[0].albumName)
        }
        // At most four images are shown. With 3 images, only imageView4 is hidden. With 2,
        // linearLayout2 is hidden. With 1, imageView2 and linearLayout2 are hidden. A recycled row
        // may hold a smaller group's hidden views, so all are shown first.
        holder.binding.imageView2.visibility = View.VISIBLE
        holder.binding.imageView4.visibility = View.VISIBLE
        holder.binding.linearLayout2.visibility = View.VISIBLE
        // The branches test from the largest count down, so a group of 7 images takes the first
        // branch and shows only images 0 to 3.
        if (images.size >= 4) {
            // Each load cross-fades in. Glide ties the request to its target view, so a rebind
            // replaces the earlier load into that view.
            Glide.with(context).load(images[0].path).transition(DrawableTransitionOptions.withCrossFade()).into(holder.binding.imageView1)
            Glide.with(context).load(images[1].path).transition(DrawableTransitionOptions.withCrossFade()).into(holder.binding.imageView2)
            Glide.with(context).load(images[2].path).transition(DrawableTransitionOptions.withCrossFade()).into(holder.binding.imageView3)
            Glide.with(context).load(images[3].path).transition(DrawableTransitionOptions.withCrossFade()).into(holder.binding.imageView4)
        } else if (images.size >= 3) {
            Glide.with(context).load(images[0].path).transition(DrawableTransitionOptions.withCrossFade()).into(holder.binding.imageView1)
            Glide.with(context).load(images[1].path).transition(DrawableTransitionOptions.withCrossFade()).into(holder.binding.imageView2)
            Glide.with(context).load(images[2].path).transition(DrawableTransitionOptions.withCrossFade()).into(holder.binding.imageView3)
            holder.binding.imageView4.visibility = View.GONE
        } else if (images.size >= 2) {
            Glide.with(context).load(images[0].path).transition(DrawableTransitionOptions.withCrossFade()).into(holder.binding.imageView1)
            Glide.with(context).load(images[1].path).transition(DrawableTransitionOptions.withCrossFade()).into(holder.binding.imageView2)
            holder.binding.linearLayout2.visibility = View.GONE
        } else {
            Glide.with(context).load(images[0].path).transition(DrawableTransitionOptions.withCrossFade()).into(holder.binding.imageView1)
            holder.binding.imageView2.visibility = View.GONE
            holder.binding.linearLayout2.visibility = View.GONE
        }

        // The listener gets the group's first image as its representative, along with the row's
        // absolute position at tap time rather than at bind time.
        holder.binding.root.setOnClickListener {
            clickListener.onSpotlightClick(images[0], holder.getAbsoluteAdapterPosition())
        }
    }
}
