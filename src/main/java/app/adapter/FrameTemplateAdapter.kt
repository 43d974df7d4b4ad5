/*
 * Shows frame templates as preview images and marks the chosen one with an overlay image. bindItem
 * loads each preview through ImageLoaderHelper and shows the second image only on the row at
 * selectedPosition. A tap sends the template to the listener first, then moves selectedPosition
 * and refreshes only the old and new rows.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listener.BackgroundClickListener
import app.ui.binding.CardImagePairBinding
import app.utils.ImageLoaderHelper
import com.jalsavan.advancesecuregallery.datalayers.models.TemplateItem
import java.util.ArrayList

class FrameTemplateAdapter(
    private val context: Context,
    private val frames: ArrayList<TemplateItem>,
    private val listener: BackgroundClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at 0, so the first frame shows as selected before any tap.
     */
    private var selectedPosition = 0

    private fun onFrameClick(position: Int, holder: FrameViewHolder, view: View) {
        listener.onBackgroundClick(frames[position])
        // The old position is saved before it is overwritten so both rows can be redrawn; moving
        // from 2 to 5 refreshes rows 2 and 5 only, and tapping the selected row refreshes it
        // twice.
        val prevSelectedPosition = selectedPosition
        selectedPosition = holder.adapterPosition
        notifyItemChanged(prevSelectedPosition)
        notifyItemChanged(selectedPosition)
    }

    fun bindItem(holder: FrameViewHolder, position: Int) {
        ImageLoaderHelper.loadImage(context, holder.binding.imageViewFirst, frames[position].preview)
        // Uses the holder's current adapterPosition, which is what selectedPosition is set from.
        if (holder.adapterPosition == selectedPosition) {
            holder.binding.imageViewSecond.visibility = View.VISIBLE
        } else {
            holder.binding.imageViewSecond.visibility = View.GONE
        }
        holder.binding.root.setOnClickListener { view -> onFrameClick(position, holder, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameViewHolder {
        val binding: CardImagePairBinding =
            CardImagePairBinding.inflate(LayoutInflater.from(context), parent, false)
        return FrameViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return frames.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as FrameViewHolder, position)
    }

    class FrameViewHolder(val binding: CardImagePairBinding) :
        RecyclerView.ViewHolder(binding.root)
}
