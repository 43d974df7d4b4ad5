/*
 * Shows the palette's color strings as swatches in a RecyclerView, marks one as selected and
 * reports taps to the edit-tool listener. Each tap passes the parsed color to the listener, moves
 * the selection to the tapped row and redraws every row, so only that row shows its indicator.
 * setSelectedPosition moves the selection from outside in the same way.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ColorItemBinding
import app.listener.PhotoEditToolListener
import palette.ColorPalette

class ColorPickerAdapter() :
    RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder>() {

    private lateinit var context: Context
    private lateinit var listener: PhotoEditToolListener

    private var colors: List<String> = ColorPalette.getColors()
    /**
     * Position 0 is marked before any tap or setSelectedPosition call, so the first color starts
     * selected.
     */
    private var selectedPosition = 0

    /**
     * Only this constructor sets context and listener. Both are lateinit, so an adapter built with
     * the empty constructor throws on its first inflate or tap.
     */
    constructor(context: Context, listener: PhotoEditToolListener) : this() {
        this.context = context
        this.listener = listener
    }

    class ColorViewHolder(
        val binding: ColorItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    fun setSelectedPosition(position: Int) {

        selectedPosition = position

        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ColorViewHolder {

        val inflater = LayoutInflater.from(context)

        val binding = ColorItemBinding.inflate(
            inflater,
            parent,
            false
        )

        return ColorViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onBindViewHolder(
        holder: ColorViewHolder,
        position: Int
    ) {

        if (holder.adapterPosition == selectedPosition) {
            holder.binding.selectedIndicator.visibility = View.VISIBLE
        } else {
            holder.binding.selectedIndicator.visibility = View.GONE
        }

        // Color.parseColor accepts #RRGGBB, #AARRGGBB or a named color, and throws
        // IllegalArgumentException for any other string in the palette.
        holder.binding.colorView.setBackgroundColor(Color.parseColor(colors[position]))

        holder.binding.root.setOnClickListener {

            listener.onColorSelected(Color.parseColor(colors[position]))

            selectedPosition = holder.adapterPosition
            notifyDataSetChanged()
        }
    }
}
