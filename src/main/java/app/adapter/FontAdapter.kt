/*
 * Lists the font files named by AppConstants as rows of text, each drawn in its own typeface, with
 * one row highlighted as selected. Binding picks the selected or normal size and color resources,
 * then loads the typeface from the asset folder font/. A tap sends the font file name to the
 * listener and rebinds only the old and new selected rows.
 */
package app.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding
import com.jalsavan.advancesecuregallery.R.color as AppColorResources
import com.jalsavan.advancesecuregallery.R.dimen as AppDimenResources
import app.listener.PhotoEditToolListener
import app.dialog.AppConstants

class FontAdapter() :
    RecyclerView.Adapter<FontAdapter.FontViewHolder>() {

    private var fonts: Array<String> = AppConstants.getFontFileNames()
    private lateinit var context: Context
    private var selectedPosition = 0
    private lateinit var listener: PhotoEditToolListener

    /**
     * Context and listener are lateinit, so this constructor must be used before the adapter is
     * attached.
     */
    constructor(context: Context, listener: PhotoEditToolListener) : this() {
        this.context = context
        this.listener = listener
    }

    class FontViewHolder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val binding = SingleTextBinding.inflate(LayoutInflater.from(context), parent, false)
        return FontViewHolder(binding)
    }

    override fun getItemCount(): Int = fonts.size

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        if (holder.adapterPosition == selectedPosition) {
            // getDimension returns the value already converted to pixels, so the size is set with
            // COMPLEX_UNIT_PX rather than sp.
            holder.binding.textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                holder.binding.textView.context.resources.getDimension(
                    AppDimenResources.fontSizeSelected
                )
            )
            holder.binding.textView.setTextColor(holder.binding.textView.context.getColor(AppColorResources.selectedTextColor))
        } else {
            holder.binding.textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                holder.binding.textView.context.resources.getDimension(
                    AppDimenResources.fontSizeNormal
                )
            )
            holder.binding.textView.setTextColor(holder.binding.textView.context.getColor(AppColorResources.textColor))
        }
        // A new Typeface is built from assets on every bind. For a file named a.ttf, the asset
        // path is font/a.ttf.
        val typeface = Typeface.createFromAsset(
            context.resources.assets,
            "font/" + fonts[position]
        )
        holder.binding.textView.typeface = typeface
        holder.binding.root.setOnClickListener { v ->
            listener.onFontSelected(fonts[position])
            // The old position is kept so both affected rows are refreshed. With row 2 selected
            // and row 5 tapped, rows 2 and 5 rebind and the rest stay as they are.
            val previousItem: Int = selectedPosition
            selectedPosition = holder.adapterPosition
            notifyItemChanged(previousItem)
            notifyItemChanged(selectedPosition)
        }
    }
}
