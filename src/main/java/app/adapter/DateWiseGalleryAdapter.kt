/*
 * Shows a date-grouped media grid in a RecyclerView from one flat list that setItems fills with
 * header rows, each carrying a date, and image rows, each carrying an ImageModel. getItemViewType
 * picks a row kind from each element's class, onCreateViewHolder inflates the matching binding,
 * and onBindViewHolder passes the element to that holder's bind. Both holder kinds share one
 * selectionMode flag. A long press on either row can switch it on unless selectionLocked is set,
 * and every row is then rebound so the checks and overlays appear together. Taps and long presses
 * are forwarded to the listener.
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
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.jalsavan.advancesecuregallery.datalayers.models.GalleryDataItem
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel

/**
 * dateCounts is kept as the caller's own map and read on every header bind, so changes the caller
 * makes to it show on the next refresh.
 */
class DateWiseGalleryAdapter(
    private val context: Context,
    private val listener: DateWiseGalleryClickListener,
    private val dateCounts: HashMap<String, Pair<Int, Int>>,
    private var allowSelection:Boolean,
    private var selectionLocked: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Headers and images in display order; the positions passed to the listener index into this
     * list.
     */
    private val items = ArrayList<GalleryDataItem>()
    private val HEADER_VIEW = 0
    private val IMAGE_VIEW = 1
    /**
     * Starts false and is set either by setSelectionMode or by a long press on any row while
     * selection is not locked.
     */
    private var selectionMode = false

    /**
     * Only stores the flag; rows pick it up on their next bind, so a caller that wants an
     * immediate redraw must also refresh the adapter.
     */
    fun setSelectionMode(value: Boolean) {
        selectionMode = value
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to lstAllImageData are not
     * seen until setItems is called again.
     */
    fun setItems(lstAllImageData: ArrayList<GalleryDataItem>) {
        items.clear()
        items.addAll(lstAllImageData)
        notifyDataSetChanged()
    }

    /**
     * Walks the whole list and clears isSelected on every element equal to imageModel, not only
     * the first, then redraws every row.
     */
    fun deselectImage(imageModel: ImageModel) {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item is ImageModel) {
                if (item == imageModel) {
                    item.isSelected = false
                }
            }
        }
        notifyDataSetChanged()
    }

    // ViewHolder for header items
    inner class HeaderViewHolder(val binding: HeaderDateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GalleryDataItem.HeaderDate) {
            binding.dateText.text = item.date

            /*Show Icon Based On Selection*/
            if (!allowSelection) {
                // Header check visibility is set only when allowSelection is false; when it is
                // true the icon keeps the visibility that the layout or an earlier bind left.
                if (selectionMode) {
                    binding.checkIcon.visibility = View.VISIBLE
                } else {
                    binding.checkIcon.visibility = View.GONE
                }
            }



           /*Show Image Based On Size If selectionMode*/
            if (selectionMode) {
                // Shows the selected icon when both parts of the date's pair match: (3, 3) is
                // selected and (2, 3) is unselected. A date with no entry gives null on both
                // sides, which compare equal, so it also shows the selected icon.
                if (dateCounts[item.date]?.first == dateCounts[item.date]?.second) {

                    binding.checkIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            DrawableIds.headerSelectedCheck
                        )
                    )

                } else {
                    binding.checkIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, DrawableIds.headerUnselectedCheck
                        )
                    )
                }

            } else {
                // Outside selection mode every header shows the unselected drawable, whatever its
                // counts.
                binding.checkIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, DrawableIds.headerUnselectedCheck
                    )
                )
            }

            // A header long press always reports the header, then enters selection mode once
            // unless selectionLocked is set, as an image long press does.
            binding.root.setOnLongClickListener {
                listener.onHeaderClick(item)
                if (!selectionMode && !selectionLocked) {
                    selectionMode = true
                    notifyDataSetChanged()
                }
                true
            }
            // A tap on the check icon only reports the header and never changes selectionMode.
            binding.checkIcon.setOnClickListener {
                listener.onHeaderClick(item)
            }
        }
    }

    // ViewHolder for image items
    inner class ImageItemViewHolder(val binding: ImageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Built once per holder and reused on every bind: memory cache allowed, a placeholder
         * while loading, high priority, disk caching of the transformed resource, and centre crop.
         */
        private val requestOptions: RequestOptions =
            RequestOptions().skipMemoryCache(false)
                .placeholder(DrawableIds.imagePlaceholder)
                .priority(
                    Priority.HIGH
                )
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()


        fun bind(item: ImageModel, position: Int) {
            /*Show Video Duration*/
            if (item.videoFlag) {
                binding.videoLayout.visibility = View.VISIBLE
                // Videos with no stored duration show a fixed 0:00 label.
                binding.durationText.text = if (item.videoDuration != null) {
                    item.videoDuration
                } else {
                    String.format("%s", "0:00")
                }
            } else {
                binding.videoLayout.visibility = View.GONE
            }
            /*Show Image*/
            Glide.with(context).load(item.path).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.imageView)

            /*Show Icon Based On Selection*/
            if (selectionMode) {
                binding.selectIcon.visibility = View.VISIBLE
            } else {
                binding.selectIcon.visibility = View.GONE
            }

            // isSelected is drawn only while selectionMode is on, so an item still flagged as
            // selected draws as unselected once the mode is off.
            if (selectionMode && item.isSelected) {
                binding.selectIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        DrawableIds.selectedCheck
                    )
                )
                binding.selectedOverlay.visibility = View.VISIBLE
            } else {

                binding.selectIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        DrawableIds.unselectedCheck
                    )
                )
                binding.selectedOverlay.visibility = View.GONE
            }






            // The first long press, when not locked, switches the mode and refreshes before
            // reporting, so the listener receives selectionMode true. With selectionLocked set,
            // the listener receives false and the mode stays off.
            binding.root.setOnLongClickListener {
                if (!selectionMode) {
                    if (!selectionLocked) {
                        selectionMode = true
                        notifyDataSetChanged()
                    }
                }
                listener.onImageClick(item, position, selectionMode)
                true
            }

            // A tap never changes the mode; it reports the item, its position at bind time and the
            // current flag.
            binding.root.setOnClickListener {
                listener.onImageClick(item, position, selectionMode)
            }
        }
    }

    // Determine the view type based on the position
    override fun getItemViewType(position: Int): Int {
        // Any GalleryDataItem that is neither a header nor an ImageModel throws here, before a
        // holder is created.
        return when (val item = items[position]) {
            is GalleryDataItem.HeaderDate -> HEADER_VIEW
            is ImageModel -> IMAGE_VIEW
            else -> throw IllegalArgumentException("Invalid Item")
        }
    }

    // Inflate the appropriate layout based on view type
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        return when (viewType) {
            IMAGE_VIEW -> {
                val binding = ImageItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                ImageItemViewHolder(binding)
            }

            HEADER_VIEW -> {
                val binding = HeaderDateBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                HeaderViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid View")
        }
    }

    // Bind data to view holders based on their view type
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type was chosen earlier by getItemViewType and decides which cast is done
        // here, so the element at this position must still be of that kind.
        if (holder is ImageItemViewHolder) {
            val item = items[position] as ImageModel
            holder.bind(item, position)
        } else if (holder is HeaderViewHolder) {
            val item = items[position] as GalleryDataItem.HeaderDate
            holder.bind(item)
        }
    }

    override fun getItemCount(): Int = items.size

}
