/*
 * Shows a list of choices, either color strings or drawable resource names, in a RecyclerView and
 * keeps one of them highlighted as selected. onCreateViewHolder inflates a card per row, and
 * onBindViewHolder hands it to bindItem, which picks the background by comparing the holder's
 * position with selectedPosition and then shows either a color swatch or a drawable. A tap reports
 * the choice to the listener, as a parsed color int when useColors is set or as the raw string
 * otherwise, then moves selectedPosition and redraws every row. The full constructor must be used,
 * because the no-argument one leaves the lateinit fields unset and any count or bind call would
 * then throw.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalsavan.advancesecuregallery.R.drawable as DrawableIds
import app.listener.DpMakerListener
import app.ui.binding.RelativeCardBinding
import androidx.appcompat.content.res.AppCompatResources as DrawableUtils

class DpMakerItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private lateinit var context: Context
    private lateinit var items: List<Any>
    /**
     * Adapter position of the highlighted row; it starts at whatever the constructor passes and is
     * not checked against the list size.
     */
    private var selectedPosition = 0
    private var useColors = false
    private lateinit var listener: DpMakerListener

    constructor() {}
    constructor(
        context: Context, items: List<Any>, selectedPosition: Int,
        useColors: Boolean, listener: DpMakerListener
    ) {
        this.context = context
        this.items = items
        this.selectedPosition = selectedPosition
        this.useColors = useColors
        this.listener = listener
    }

    private fun onItemClick(position: Int, holder: ItemViewHolder, view: View) {
        // In color mode every item string must be accepted by Color.parseColor, such as "#FF0000",
        // or it throws before the listener is called.
        if (useColors) listener.onSelected(
            Color.parseColor(items[position].toString()),
            position
        ) else listener.onSelected(items[position].toString(), position)
        selectedPosition = holder.adapterPosition
        // The previous row is not tracked, so the whole list is redrawn to clear the old highlight
        // and draw the new one.
        notifyDataSetChanged()
    }

    fun bindItem(holder: ItemViewHolder, position: Int) {
        // The row's current adapterPosition is compared here, not the position argument.
        if (holder.adapterPosition == selectedPosition) {
            holder.binding.root.setBackgroundResource(DrawableIds.bgSelectedItem)
        } else {
            holder.binding.root.setBackgroundResource(DrawableIds.bgUnselectedItem)
        }
        if (useColors) {
            holder.binding.imageViewSecond.visibility = View.GONE
            holder.binding.cardView.visibility = View.VISIBLE
            // The first entry shows its own icon instead of a color swatch
            if (holder.adapterPosition == 0) {
                holder.binding.imageViewThird.visibility = View.VISIBLE
                holder.binding.imageViewFirst.visibility = View.GONE
            } else {
                holder.binding.imageViewThird.visibility = View.GONE
                holder.binding.imageViewFirst.visibility = View.VISIBLE
                // Every row after the first is tinted with its item's parsed color.
                holder.binding.imageViewFirst
                    .setColorFilter(Color.parseColor(items[position].toString()))
            }
        } else {
            holder.binding.imageViewSecond.visibility = View.VISIBLE
            holder.binding.cardView.visibility = View.GONE
            // Items are drawable resource names
            val drawableResId: Int = context.getResources()
                .getIdentifier(items[position].toString(), "drawable", context.getPackageName())
            holder.binding.imageViewSecond
                .setImageDrawable(DrawableUtils.getDrawable(context, drawableResId))
        }
        // The lambda keeps the bind-time position for looking up the item, while the selection is
        // taken from the holder's adapterPosition at click time.
        holder.binding.root.setOnClickListener { view -> onItemClick(position, holder, view) }
    }

    /**
     * Inflates with the adapter's stored context rather than the parent's, so it also needs the
     * full constructor.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding: RelativeCardBinding = RelativeCardBinding.inflate(
            LayoutInflater.from(
                context
            ), parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ItemViewHolder, position)
    }

    class ItemViewHolder(val binding: RelativeCardBinding) :
        RecyclerView.ViewHolder(binding.root)
}
