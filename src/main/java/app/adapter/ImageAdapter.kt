/*
 * Displays a grid of ImageModel thumbnails in a RecyclerView, all using one item layout, and
 * forwards click and long-press events to an ImageClickListener. The full constructor sets the
 * context, the list and the mode flags. bindImage then loads each thumbnail with Glide, either
 * from the file path or from a MediaStore content URI built from the item id. The viewType field
 * picks the overlay style: 0 shows selection checks and overlays, and 1 shows a favourite icon.
 * When limited is set, at most four items are shown.
 */
package app.adapter

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalsavan.advancesecuregallery.R.drawable as DrawableIds
import interfaces.ImageClickListener
import app.ui.binding.ImageItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel

class ImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set only by the full constructor. onCreateViewHolder reads it, so an adapter built with the
     * empty constructor throws when its first view is created.
     */
    private lateinit var context: Context
    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes to it are seen on
     * the next bind.
     */
    private var items = ArrayList<ImageModel>()
    private var listener: ImageClickListener? = null
    private var limited = false
    private var selectionMode = false
    /**
     * An adapter-level display style, separate from RecyclerView's view type; getItemViewType is
     * not overridden, so every row uses the same holder.
     */
    private var viewType = 0
    private var useContentUri = false

    constructor()

    constructor(
        context: Context,
        lstItems: ArrayList<ImageModel>,
        limited: Boolean,
        listImageInterface: ImageClickListener,
        selectionMode: Boolean = false,
        viewType: Int = 0,
        useContentUri: Boolean = false
    ) : this() {
        this.context = context
        this.items = lstItems
        this.limited = limited
        this.listener = listImageInterface
        this.selectionMode = selectionMode
        this.viewType = viewType
        this.useContentUri = useContentUri
    }

    val isSelectionMode: Boolean get() = selectionMode

    /**
     * Unlike a long press, this can also turn selection mode off, and it redraws every row.
     */
    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (limited) {
            // With limited set, the count is capped at four: 7 items show 4 and 3 items show 3,
            // and items beyond the cap are never bound.
            if (items.size > 4) 4 else items.size
        } else {
            items.size
        }
    }

    fun bindImage(holder: ImageViewHolder, position: Int) {
        // Appends the item's id to the external MediaStore files collection URI; this replaces
        // path as the Glide source when useContentUri is set.
        val uri = if (useContentUri) {
            val item = items[position]
            ContentUris.withAppendedId(
                MediaStore.Files.getContentUri("external"),
                item.id.toLong()
            )
        } else {
            null
        }
        val glideHandle = if (useContentUri) {
            Glide.with(context).load(uri).centerCrop()
        } else {
            Glide.with(context).load(items[position].path).centerCrop()
        }
        glideHandle
            .placeholder(DrawableIds.imagePlaceholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.binding.imageView)

        // Each listener reads items[position] at tap time, using the position captured when the
        // row was bound.
        holder.binding.selectIcon.setOnClickListener {
            listener?.onItemClick(items[position], position)
        }
        holder.binding.favouriteIcon.setOnClickListener {
            listener?.onItemClick(items[position], position)
        }
        holder.binding.imageView.setOnClickListener {
            listener?.onItemClick(items[position], position)
        }
        // Tapping the favourite container goes to onItemLongClick, not onItemClick.
        holder.binding.favouriteLayout.setOnClickListener {
            listener?.onItemLongClick(items[position], position)
        }
        holder.binding.imageView.setOnLongClickListener {
            // In limited mode a long press is reported but left unconsumed, and selection mode is
            // not entered.
            if (limited) {
                listener?.onItemLongClick(items[position], position)
                return@setOnLongClickListener false
            }
            // Otherwise only the first long press reports the item and switches selection mode on;
            // while the mode is on, later long presses are consumed without calling the listener.
            if (!selectionMode) {
                selectionMode = true
                listener?.onItemLongClick(items[position], position)
                notifyDataSetChanged()
            }
            return@setOnLongClickListener true
        }

        if (items[position].videoFlag) {
            holder.binding.videoLayout.visibility = View.VISIBLE
            holder.binding.durationText.text = if (items[position].videoDuration != null) {
                items[position].videoDuration
            } else {
                String.format("%s", "0:00")
            }
        } else {
            holder.binding.videoLayout.visibility = View.GONE
        }

        // Only viewType 0 or 1 sets these views; any other value leaves the favourite and
        // selection views as inflated or as an earlier bind left them.
        if (viewType == 0) {
            holder.binding.favouriteLayout.visibility = View.VISIBLE

            if (selectionMode) {
                holder.binding.selectIcon.visibility = View.VISIBLE
                if (items[position].isSelected) {
                    holder.binding.selectIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            DrawableIds.selectedCheck
                        )
                    )
                    holder.binding.selectedOverlay.visibility = View.VISIBLE
                } else {
                    holder.binding.selectIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            DrawableIds.unselectedCheck
                        )
                    )
                    holder.binding.selectedOverlay.visibility = View.GONE
                }
            } else {
                holder.binding.selectIcon.visibility = View.GONE
                holder.binding.selectedOverlay.visibility = View.GONE
            }
        }

        // Style 1 shows the favourite icon, filled or outlined according to isFavourite, and
        // leaves selectIcon and the overlay untouched.
        if (viewType == 1) {
            holder.binding.favouriteLayout.visibility = View.VISIBLE
            holder.binding.favouriteIcon.visibility = View.VISIBLE
            if (items[position].isFavourite) {
                holder.binding.favouriteIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, DrawableIds.favouriteFilled)
                )
            } else {
                holder.binding.favouriteIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, DrawableIds.favouriteOutline)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        // Inflates with the adapter's lateinit context rather than the parent's.
        val binding = ImageItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ImageViewHolder(binding)
    }

    fun setItems(lstItems: ArrayList<ImageModel>) {
        items = lstItems
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindImage(holder as ImageViewHolder, position)
    }

    class ImageViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root)

}
