/*
 * Lists the aspect-ratio labels from AppConstants as tool items, each with its label and a preview
 * box shaped by that ratio. The preview's height comes from ConstraintLayout's dimensionRatio over
 * a fixed width, except the first item, which is always square. One item is highlighted, starting
 * at index 0; a tap reports the index to the listener and rebinds the old and new selections. Only
 * the two-argument constructor sets context and the listener, so an instance built with the empty
 * constructor throws UninitializedPropertyAccessException as soon as a view holder is created.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AppConstants
import com.jalsavan.advancesecuregallery.R.dimen as AppDimenResources
import com.jalsavan.advancesecuregallery.R.drawable as DrawableIds
import app.listener.PhotoEditToolListener
import app.ui.binding.ToolItemBinding

class AspectRatioAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var context: Context
    private lateinit var photoEditToolListener: PhotoEditToolListener
    /**
     * There is one item per entry in AppConstants.aspectRatioLabels, and each label's text is also
     * assigned to layoutParams.dimensionRatio.
     */
    private val ratioLabels = AppConstants.getAspectRatioLabels()
    /**
     * Starts at 0, so the first item is highlighted before any tap.
     */
    private var selectedPosition = 0

    constructor(
        context: Context,
        photoEditToolListener: PhotoEditToolListener
    ) : this() {
        this.context = context
        this.photoEditToolListener = photoEditToolListener

    }

    class ToolViewHolder(val binding: ToolItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The second argument is the view type despite its name; it is ignored because every item uses
     * the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ToolViewHolder {
        val binding = ToolItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ToolViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return ratioLabels.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ToolViewHolder, position)
    }

    fun bindItem(holder: ToolViewHolder, position: Int) {

        // adapterPosition is -1 while the holder is detached from a position, so such a holder is
        // drawn unselected.
        if (holder.adapterPosition == selectedPosition) {
            holder.binding.ratioPreview.setBackgroundResource(DrawableIds.selectedBackground)
        } else {
            holder.binding.ratioPreview.setBackgroundResource(DrawableIds.unselectedBackground)
        }

        holder.binding.tvRatioLabel.text = ratioLabels[position]
        // The first item is always previewed as a square; the others use their own ratio label
        if (holder.adapterPosition != 0) {
            // Height is MATCH_CONSTRAINT, so ConstraintLayout derives it from the fixed width and
            // the ratio: a W:H of 3:2 at 120 px wide gives 80 px tall.
            val itemWidth=context.resources.getDimensionPixelSize(AppDimenResources.toolItemWidth)
            val layoutParams = ConstraintLayout.LayoutParams(itemWidth,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            )
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.dimensionRatio = ratioLabels[position]
            // These new params replace the ones the inflated layout gave the view, so only the
            // constraints set here apply.
            holder.binding.ratioPreview.layoutParams = layoutParams
        } else {
            val itemWidth=context.resources.getDimensionPixelSize(AppDimenResources.toolItemWidth)
            val layoutParams = ConstraintLayout.LayoutParams(
                itemWidth,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            )
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.dimensionRatio = "1:1"


            holder.binding.ratioPreview.layoutParams = layoutParams
        }


        holder.binding.root.setOnClickListener {
            photoEditToolListener.onAspectRatioSelected(position)

            // If the tapped item is already selected, prev and the new position are equal and the
            // same row is rebound twice.
            val prev = selectedPosition
            selectedPosition = holder.adapterPosition
            notifyItemChanged(prev)
            notifyItemChanged(selectedPosition)
        }
    }

}
