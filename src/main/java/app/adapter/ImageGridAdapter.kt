/*
 * Backs small preview strips whose row layout and length depend on layoutMode. Mode 0 inflates
 * image-only rows capped at five items. Every other mode inflates rows with a video badge capped
 * at four, and mode 2 also shows a select icon. A tap reports only the mode to the listener, never
 * the tapped item. The list is copied, so changes to the caller's list show only after setItems is
 * called again.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listener.OverViewClickListener
import app.ui.binding.ConstraintImageBinding
import app.ui.binding.ImageItemBinding
import com.bumptech.glide.Glide
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Preview strip for one section of an overview. layoutMode picks the row layout, the item cap and
 * what a tap reports. It shows a copy of the list it is given, which the overview refills on IO.
 */
class ImageGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private var items = ArrayList<ImageModel>()
    /**
     * Only the four-argument constructor sets this, so an adapter made with the no-argument
     * constructor throws when it inflates rows or loads images.
     */
    private lateinit var context: Context
    private var layoutMode = 0
    private var overViewClickListener: OverViewClickListener? = null

    constructor() : super()

    constructor(
        layoutMode: Int,
        context: Context,
        lstItems: ArrayList<ImageModel>,
        overViewClickInterface: OverViewClickListener
    ) : this() {
        this.layoutMode = layoutMode
        this.context = context
        this.items = ArrayList(lstItems)
        this.overViewClickListener = overViewClickInterface
    }

    /**
     * All rows are redrawn, and getItemCount derives the visible count again from the new size.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(lstItems: ArrayList<ImageModel>) {
        this.items = ArrayList(lstItems)
        notifyDataSetChanged()
    }

    /**
     * The cap trims the list to a preview. With 3 items, 3 show in any mode; with 9 items, 5 show
     * in mode 0 and 4 show in the other modes.
     */
    override fun getItemCount(): Int {
        return if (layoutMode == 0) {
            if (items.size > 5) {
                5
            } else {
                items.size
            }
        } else {
            if (items.size > 4) {
                4
            } else {
                items.size
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageViewHolder -> {
                holder.bindImage(items[position])
            }

            is VideoViewHolder -> {
                holder.bindVideo(items[position])
            }
        }
    }

    /**
     * viewType is ignored and the holder class follows layoutMode, which onBindViewHolder relies
     * on to call bindImage or bindVideo.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (layoutMode == 0) {
            val binding: ConstraintImageBinding = ConstraintImageBinding.inflate(
                LayoutInflater.from(context),
                parent, false
            )
            ImageViewHolder(binding)
        } else {
            val binding: ImageItemBinding = ImageItemBinding.inflate(
                LayoutInflater.from(context),
                parent, false
            )
            VideoViewHolder(binding)
        }
    }

    private fun onItemClicked(view: View) {
        if (overViewClickListener != null) {
            overViewClickListener!!.onOverViewClick(layoutMode)
        }
    }

    inner class VideoViewHolder(private val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindVideo(imageModel: ImageModel) {
            Glide.with(context).load(imageModel.path).centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade()).into(binding.imageView)

            // A video shows its stored duration, or 0:00 when that is null. Other items hide the
            // badge so a recycled row does not keep it.
            if (imageModel.videoFlag) {
                binding.videoLayout.visibility = View.VISIBLE
                binding.durationText.text =
                    imageModel.videoDuration ?: String.format("%s", "0:00")
            } else {
                binding.videoLayout.visibility = View.GONE
            }

            // The icon is only ever made visible, because every holder in one adapter shares the
            // same mode and a recycled row never needs it hidden.
            if (layoutMode == 2) {
                binding.selectIcon.visibility = View.VISIBLE
            }


            binding.root.setOnClickListener { view -> onItemClicked(view) }
        }

    }

    inner class ImageViewHolder(private val binding: ConstraintImageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindImage(imageModel: ImageModel) {
            Glide.with(context).load(imageModel.path).centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade()).into(binding.imageView)

            binding.root.setOnClickListener { view -> onItemClicked(view) }
        }

    }
}
