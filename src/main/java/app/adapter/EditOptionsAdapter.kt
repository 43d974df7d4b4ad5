/*
 * Lists the photo edit tools as icons in a RecyclerView and reports the tapped one by index. The
 * tool list is the set of drawable names from AppConstants.getEditToolIconNames, read once when
 * the adapter is created. bindItem turns each name into a drawable and sets a click handler that
 * passes the row position on to the listener.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AppConstants
import app.listener.PhotoEditToolListener
import app.ui.binding.RelativeImageBinding
import androidx.appcompat.content.res.AppCompatResources as DrawableUtils

class EditOptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private lateinit var context: Context
    /**
     * Filled before either constructor body runs, so the row count is fixed for the adapter's
     * life.
     */
    private val tools: List<String> = AppConstants.getEditToolIconNames()
    private lateinit var listener: PhotoEditToolListener

    constructor() {}
    /**
     * The only constructor that sets the lateinit context and listener, which binding and
     * inflating need.
     */
    constructor(context: Context, listener: PhotoEditToolListener) {
        this.context = context
        this.listener = listener
    }

    /**
     * The listener gets an index into tools, so the order of that list defines which tool each
     * index means.
     */
    private fun onToolClick(position: Int, view: View) {
        listener.onToolSelected(position)
    }

    fun bindItem(holder: ToolViewHolder, position: Int) {
        // Tool entries are drawable resource names
        val drawableResId: Int = context.getResources().getIdentifier(
            tools[position],
            "drawable", context.getPackageName()
        )
        holder.binding.imageView.setImageDrawable(
            DrawableUtils.getDrawable(context, drawableResId)
        )
        holder.binding.root
            .setOnClickListener { view -> onToolClick(position, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
        val binding: RelativeImageBinding =
            RelativeImageBinding.inflate(LayoutInflater.from(context), parent, false)
        return ToolViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return tools.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ToolViewHolder, position)
    }

    class ToolViewHolder(val binding: RelativeImageBinding) :
        RecyclerView.ViewHolder(binding.root)
}
