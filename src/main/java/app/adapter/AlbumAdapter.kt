/*
 * Shows a list of title/model pairs as either album rows or year rows, picked by the subtype of
 * each pair's second value. getItemViewType maps AlbumData to albumViewType and YearModel to
 * yearViewType, onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the
 * model again for the holder it gets. Album rows show up to four thumbnails, a count of the rest,
 * and selection marks shaped by selectionMode and the constructor's selectable flag; taps go to
 * the listener with the row's title. Year rows each build a YearPagerAdapter from linkedAdapter,
 * so linkedAdapter must be set before any year row binds.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalsavan.advancesecuregallery.R.drawable as DrawableIds
import com.jalsavan.advancesecuregallery.R.string as StringIds
import app.listener.AlbumActionListener
import app.ui.binding.AlbumItemBinding
import app.ui.binding.DotsPagerBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.jalsavan.advancesecuregallery.datalayers.models.AlbumDataModel

class AlbumAdapter(
    private val context: Context,
    private val albumClickEventInterface: AlbumActionListener,
    private val selectable: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The values 0 and 1 are returned by getItemViewType and compared in onCreateViewHolder, so
     * the two fields must stay distinct.
     */
    private var albumViewType = 0
    private val yearViewType = 1
    /**
     * Read on every bind and again when an album is tapped, so a change shows on screen only after
     * rows are rebound, but reaches the click listener at once.
     */
    var selectionMode = false
    private var yearAdapter: YearPagerAdapter? = null
    var linkedAdapter: AlbumAdapter? = null
    /**
     * Each entry pairs a title (first, later cast to String and CharSequence) with an
     * AlbumDataModel (second).
     */
    private val albums = ArrayList<Pair<Any?, Any?>>()

    override fun getItemCount(): Int {
        return albums.size
    }

    override fun getItemViewType(position: Int): Int {
        // A second value that is not an AlbumDataModel, or is null, throws ClassCastException
        // here, before the when is reached.
        val item = albums[position].second as AlbumDataModel
        return when (item) {
            is AlbumDataModel.AlbumData -> {
                albumViewType
            }
            is AlbumDataModel.YearModel -> {
                yearViewType
            }
            else -> {
                throw java.lang.IllegalArgumentException("Invalid Item")
            }
        }
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not show; every row is then rebound.
     */
    fun updateAlbums(lstAllImageData: List<Pair<Any?, Any?>>) {
        albums.clear()
        albums.addAll(lstAllImageData)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type always matches the model here, because onCreateViewHolder built it from
        // getItemViewType for the same row.
        if (holder is AlbumViewHolder) {
            holder.bind(albums[position].second as AlbumDataModel.AlbumData, position)
        } else if (holder is YearViewHolder) {
            holder.bind(albums[position].second as AlbumDataModel.YearModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == albumViewType) {
            val binding = AlbumItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AlbumViewHolder(binding)
        } else if (viewType == yearViewType) {
            val binding = DotsPagerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return YearViewHolder(binding)
        } else {
            throw java.lang.IllegalArgumentException("Invalid View")
        }
    }

    inner class AlbumViewHolder(private val binding: AlbumItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AlbumDataModel.AlbumData, position: Int) {
            // An empty album whose title matches this string resource is hidden
            if (item.lstImages.size == 0 && albums[position].first == context.getString(
                    StringIds.camera)
            ){
                binding.albumContainer.visibility=View.GONE
            }else{
                binding.albumContainer.visibility=View.VISIBLE
            }
            // With no images the first thumbnail is not loaded at all.
            if (item.lstImages.size > 0) {
                Glide.with(context)
                    .load(item.lstImages[0].path)
                    .placeholder(DrawableIds.placeholderImage)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .into(binding.ivFirstImage)
            }


            // Exactly one image hides the extra-image area; any other count shows it, and the
            // visibility is only written when it is not already VISIBLE.
            if (item.lstImages.size==1){
                binding.extraImagesLayout.visibility=View.GONE
                binding.extraImagesSpacer.visibility=View.GONE
            }else if (binding.extraImagesLayout.visibility!=View.VISIBLE){
                binding.extraImagesLayout.visibility=View.VISIBLE
                binding.extraImagesSpacer.visibility=View.VISIBLE
            }


            if (item.lstImages.size > 1) {
                binding.ivSecondImage.visibility = View.VISIBLE
                Glide.with(context)
                    .load(item.lstImages[1].path)
                    .centerCrop()
                    .placeholder(DrawableIds.placeholderImage)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.ivSecondImage)
            } else {
                binding.ivSecondImage.visibility = View.GONE
            }

            if (item.lstImages.size > 2) {
                binding.ivThirdImage.visibility = View.VISIBLE
                Glide.with(context)
                    .load(item.lstImages[2].path)
                    .centerCrop()
                    .placeholder(DrawableIds.placeholderImage)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.ivThirdImage)
            } else {
                binding.ivThirdImage.visibility = View.GONE
            }

            // The overlay counts images past the third, so an album of 6 shows the fourth
            // thumbnail under "3+", and one of 4 shows "1+".
            if (item.lstImages.size > 3) {
                binding.ivFourthImage.visibility = View.VISIBLE
                binding.moreCountOverlay.visibility = View.VISIBLE
                binding.tvMoreCount.text = "${(item.lstImages.size - 3)}+"
                Glide.with(context)
                    .load(item.lstImages[3].path)
                    .centerCrop()
                    .placeholder(DrawableIds.placeholderImage)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.ivFourthImage)
            } else {
                binding.ivFourthImage.visibility = View.GONE
                binding.moreCountOverlay.visibility = View.GONE

            }

            // Even in selection mode the first three positions (0, 1, 2) never show the select
            // icon; position 3 and later do.
            if (selectionMode ) {
                if (position>2) {
                    binding.ivSelect.visibility = View.VISIBLE
                }else{
                    binding.ivSelect.visibility = View.GONE
                }
            } else {
                binding.ivSelect.visibility = View.GONE
            }
            // The checked icon and overlay need selection mode, a selected item and a
            // non-selectable adapter; a selectable adapter only ever overlays position 0.
            if (selectionMode && item.isSelected&&!selectable) {
                binding.ivSelect.setImageDrawable(ContextCompat.getDrawable(context,
                    DrawableIds.checkedIcon))
                binding.selectedOverlay.visibility = View.VISIBLE
            } else {
                if(!selectable) {
                    binding.ivSelect.setImageDrawable(ContextCompat.getDrawable(context,
                        DrawableIds.uncheckedIcon))
                }
                binding.selectedOverlay.visibility = View.GONE
                if (selectable){
                    if (position == 0) {
                        binding.selectedOverlay.visibility = View.VISIBLE

                    }
                }
            }

            // The position passed is the one captured at bind time, while selectionMode is read
            // when the tap happens.
            binding.albumContainer.setOnClickListener {
                albumClickEventInterface.onAlbumClick(
                    item,
                    position,
                    selectionMode,
                    albums[position].first as String
                )
            }

            // A first value that is not text throws ClassCastException here.
            binding.tvAlbumName.text = albums[position].first as CharSequence

        }
    }

    inner class YearViewHolder(private val binding: DotsPagerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AlbumDataModel.YearModel) {
            // A new YearPagerAdapter is built on every bind, and yearAdapter holds the one bound
            // last. linkedAdapter must be set before any year row binds, or the !! throws
            // NullPointerException.
            yearAdapter = YearPagerAdapter(context, item, linkedAdapter!!)
            binding.pager.adapter = yearAdapter
            binding.indicator.attachTo(binding.pager)
        }

    }

}
