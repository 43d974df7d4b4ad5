/*
 * Shows a fixed list of pairs, whose first value is the Drawable thumbnail and whose second is a
 * Boolean that shows the overlay image. Both values are read on every bind, and a tap reports the
 * row position to the listener. The adapter has no method to replace the list.
 */
package app.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listener.CustomTemplateClickListener
import app.ui.binding.CardImagePairBinding as FrameItemBinding

class FrameAdapter(private val context: Context,private val lstFrames:List<Pair<Any?, Any?>>,private val customTemplatesClickInterface: CustomTemplateClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class FrameViewHolder(val binding: FrameItemBinding):RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameViewHolder {
            val binding= FrameItemBinding.inflate(LayoutInflater.from(context),parent,false)
            return FrameViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return lstFrames.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindItem(holder as FrameViewHolder,position)
    }

    fun bindItem(holder:FrameViewHolder,position:Int){
        // A first value that is not a Drawable, or is null, throws on this cast; the same holds
        // for the Boolean below.
        holder.binding.imageViewFirst.setImageDrawable(lstFrames[position].first as Drawable)

        if (lstFrames[position].second as Boolean){
            holder.binding.imageViewSecond.visibility= View.VISIBLE
        }else{
            holder.binding.imageViewSecond.visibility= View.GONE
        }

        holder.binding.root.setOnClickListener {
            // The position is the one captured at bind time, not the holder's current position.
            customTemplatesClickInterface.onTemplateClick(position)
        }
    }
}
