/*
 * Shows the adjustment tool icons in a RecyclerView, gives the selected one a different background
 * and reports taps with the tool's position and label. Icon names and labels both come from
 * AppConstants and are indexed by the same position, so the label list must be at least as long as
 * the icon list.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RelativeImageBinding
import androidx.appcompat.content.res.AppCompatResources
import com.jalsavan.advancesecuregallery.R.drawable as DrawableIds
import app.listener.PhotoEditToolListener
import app.dialog.AppConstants

class ToolAdapter(
    private val context: Context,
    private val listener: PhotoEditToolListener
) : RecyclerView.Adapter<ToolAdapter.ToolViewHolder>() {

    private var selectedPosition = 0

    class ToolViewHolder(val binding: RelativeImageBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
        val binding =
            RelativeImageBinding.inflate(LayoutInflater.from(context), parent, false)
        return ToolViewHolder(binding)
    }

    override fun getItemCount(): Int = AppConstants.getAdjustmentIconNames().size

    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        if (holder.adapterPosition == selectedPosition) {
            holder.binding.root.setBackgroundResource(DrawableIds.selectedToolBackground)
        } else {
            holder.binding.root.setBackgroundResource(DrawableIds.toolBackground)
        }
        // Icons are looked up by their drawable resource name
        val resId = context.getResources()
            .getIdentifier(AppConstants.getAdjustmentIconNames()[position], "drawable", context.getPackageName())
        holder.binding.imageView.setImageDrawable(
            AppCompatResources.getDrawable(context, resId)
        )

        holder.binding.root.setOnClickListener {
            listener.onToolSelected(position, AppConstants.getAdjustmentLabels()[position])
            // The whole list is redrawn so the old selection loses its highlight. The position
            // used here is the one captured at bind time.
            selectedPosition = position
            notifyDataSetChanged()
        }
    }
}
