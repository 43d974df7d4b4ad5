/*
 * Shows one card per group, where a group is a label paired with its saved locations. A card shows
 * the label and uses the image of the group's first location as its thumbnail. A tap passes the
 * label and the fromSearch flag given at construction to the listener, so every card reports the
 * same flag. The list is stored by reference, and changes take effect on the next full redraw.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listener.SearchItemClickListener
import app.ui.binding.ConstraintCardTextBinding
import com.bumptech.glide.Glide
import com.jalsavan.advancesecuregallery.datalayers.models.SavedLocation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class SearchAdapter : RecyclerView.Adapter<SearchAdapter.SearchViewHolder>{

    class SearchViewHolder(val binding: ConstraintCardTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    private lateinit var context: Context
    private var items = ArrayList<Pair<String, List<SavedLocation>>>()
    private var fromSearch = false
    private lateinit var searchItemClickListener: SearchItemClickListener

    constructor() : super()

    constructor(
        context: Context,
        lstItems: ArrayList<Pair<String, List<SavedLocation>>>,
        fromSearch: Boolean,
        searchItemClickListener: SearchItemClickListener,
    ) : this() {
        this.context = context
        this.items = lstItems
        this.fromSearch = fromSearch
        this.searchItemClickListener = searchItemClickListener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(lstItems: ArrayList<Pair<String, List<SavedLocation>>>) {
        items = lstItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        holder.binding.textView.text = items[position].first
        // Each group needs at least one location, because an empty list makes second[0] throw.
        Glide.with(context).load(items[position].second[0].imagePath).centerCrop().transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.binding.imageView)

        holder.binding.root.setOnClickListener {
            // The label is read from items when the tap happens, not when the row is bound, so it
            // reflects the list held at that moment.
            searchItemClickListener.onItemClick(items[position].first, fromSearch)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val binding = ConstraintCardTextBinding.inflate(LayoutInflater.from(context), parent, false)
        return SearchViewHolder(binding)
    }

}
