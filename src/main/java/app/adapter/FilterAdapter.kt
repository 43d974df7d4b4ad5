/*
 * Shows a row of filter preview bitmaps and marks one of them as selected. Binding draws each
 * bitmap and shows the label and second image only on the selected row. A tap reports the index to
 * the listener, moves the selection and rebinds just the old and new rows, so the mark stays on
 * one row.
 */
package app.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listener.PhotoEditToolListener
import app.ui.binding.CardImageTextBinding

class FilterAdapter(
    private val context: Context,
    private val photoEditToolListener: PhotoEditToolListener,
    lstFilterBitmap: List<Bitmap>,
    selectedPosition: Int
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    class FilterViewHolder(val binding: CardImageTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    private var selectedPosition: Int = 0
    private var filterBitmaps: List<Bitmap> = lstFilterBitmap

    /**
     * The constructor parameter shadows the field, so it is copied here; the field holds 0 only
     * until this runs.
     */
    init {
        this.selectedPosition = selectedPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding: CardImageTextBinding = CardImageTextBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return FilterViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return filterBitmaps.size
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.binding.imageViewFirst.setImageBitmap(filterBitmaps[position])
        if (holder.adapterPosition == selectedPosition) {
            holder.binding.textView.visibility = View.VISIBLE
            holder.binding.imageViewSecond.visibility = View.VISIBLE
        } else {
            holder.binding.textView.visibility = View.GONE
            holder.binding.imageViewSecond.visibility = View.GONE
        }

        // Tapping row 5 while row 2 is selected calls onFilterSelected(5), then rebinds rows 2 and
        // 5, which hides the mark on 2 and shows it on 5.
        holder.binding.root.setOnClickListener {
            photoEditToolListener.onFilterSelected(position)
            val oldSelectedPosition = selectedPosition
            selectedPosition = holder.adapterPosition
            notifyItemChanged(oldSelectedPosition)
            notifyItemChanged(selectedPosition)
        }
    }
}
