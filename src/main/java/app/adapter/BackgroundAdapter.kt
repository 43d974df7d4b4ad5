/*
 * Shows every file under the assets folder "background" as a thumbnail, with a second image
 * marking the selected one. A tap passes the decoded drawable to the listener and moves the mark;
 * setSelectedPosition moves it from outside and rebinds every row.
 */
package app.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listener.BackgroundClickListener
import app.ui.binding.CardImagePairBinding as BackgroundItemBinding

class BackgroundAdapter(private val context: Context,private val bgClickListener:BackgroundClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The folder is listed once, when the adapter is built.
     */
    private val assetNames:Array<String> = context.assets.list("background") as Array<String>
    /**
     * -1 matches no row, so nothing is marked until a tap or setSelectedPosition.
     */
    private var selectedPosition=-1
    class BackgroundViewHolder(val binding: BackgroundItemBinding):RecyclerView.ViewHolder(binding.root){

    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): BackgroundViewHolder {
            val binding= BackgroundItemBinding.inflate(LayoutInflater.from(context),parent,false)
            return BackgroundViewHolder(binding)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition=position
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return  assetNames.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BackgroundViewHolder,position)
    }

    fun bindItem(holder:BackgroundViewHolder, position:Int){
        // The asset is opened and decoded again on every bind; use closes the stream even if
        // decoding throws.
        val stream=context.assets.open("background/${assetNames[position]}")
        val drawable=stream.use { Drawable.createFromStream(it,null) }
        holder.binding.imageViewFirst.setImageDrawable(drawable)

        if (holder.adapterPosition==selectedPosition){
            holder.binding.imageViewSecond.visibility= View.VISIBLE
        }else{
            holder.binding.imageViewSecond.visibility= View.GONE
        }
            holder.binding.root.setOnClickListener {
                // A file that cannot be decoded gives a null drawable: the listener is skipped,
                // but the mark still moves to this row.
                if (drawable!=null) {
                bgClickListener.onBackgroundSelected(drawable)}
                val prev=selectedPosition
                selectedPosition=holder.adapterPosition
                notifyItemChanged(prev)
                notifyItemChanged(selectedPosition)
            }
    }
}
