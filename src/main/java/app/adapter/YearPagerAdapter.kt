/*
 * Pages through a year model's entries, one page per year, each showing the year title, a memory
 * caption, a cover picture and up to four thumbnails. Pages are inflated views added to the
 * container in instantiateItem and removed in destroyItem, and isViewFromObject matches a page to
 * the returned view by identity. Tapping a page opens AllItemPreViewActivity for that year,
 * flagged as coming from search, unless the album adapter is in selection mode.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.jalsavan.advancesecuregallery.activities.AllItemPreViewActivity
import com.jalsavan.advancesecuregallery.datalayers.models.AlbumDataModel
import ids.LayoutIds
import ids.ViewIds
import app.dialog.AppConstants

/**
 * Each entry of yearModel.lstImages must pair a String year title with an ArrayList<ImageModel>.
 */
class YearPagerAdapter(
    private val context: Context?,
    private val yearModel: AlbumDataModel.YearModel,
    private val albumDataAdapter: AlbumAdapter
) : PagerAdapter() {

    /**
     * Resolved once from the context's layout inflater service and reused for every page.
     */
    private val inflater: LayoutInflater =
        context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun destroyItem(container: ViewGroup, position: Int, objectNew: Any) {
        container.removeView(objectNew as ViewGroup)
    }

    override fun getCount(): Int = yearModel.lstImages.size

    override fun getItemPosition(objectNew: Any): Int {
        // Looks the object up among the entries of lstImages. Any object not found there makes the
        // pager treat the page as removed and rebuild it.
        val position = yearModel.lstImages.indexOf(objectNew)
        return if (position == -1) POSITION_NONE else position
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view =
            inflater.inflate(LayoutIds.yearPage, container, false)

        // With a null context the page is still inflated, made clickable and added, but none of
        // its text or images are filled in.
        if (context != null) {
            val yearEntry = yearModel.lstImages[position]
            val title = yearEntry.first
            view.findViewById<AppCompatTextView>(ViewIds.yearText)!!.text = title
            view.findViewById<AppCompatTextView>(ViewIds.memoryTitleText)!!.text =
                AppConstants.memoryTitleMap.getOrDefault(title, "Enjoy Memories")
            val lstImages = yearEntry.second

            // The cover is loaded only for a year with more than one image, so a single-image year
            // leaves the cover view as the layout defines it.
            if (lstImages.size > 1) {
                Glide.with(context).load(lstImages.get(0).path).centerCrop().transition(DrawableTransitionOptions.withCrossFade())
                    .into(view.findViewById<ImageView>(ViewIds.coverImage)!!)
            }
            val imageView1 =
                view.findViewById<AppCompatImageView>(ViewIds.image1)!!
            val imageView2 =
                view.findViewById<AppCompatImageView>(ViewIds.image2)!!
            val imageView3 =
                view.findViewById<AppCompatImageView>(ViewIds.image3)!!
            val imageView4 =
                view.findViewById<AppCompatImageView>(ViewIds.image4)!!
            val linearLayout1 =
                view.findViewById<RelativeLayout>(ViewIds.imageLayout1)!!
            val linearLayout2 =
                view.findViewById<RelativeLayout>(ViewIds.imageLayout2)!!
            val linearLayout3 =
                view.findViewById<RelativeLayout>(ViewIds.imageLayout3)!!
            val linearLayout4 =
                view.findViewById<RelativeLayout>(ViewIds.imageLayout4)!!
            imageView1.visibility = View.VISIBLE
            imageView2.visibility = View.VISIBLE
            imageView3.visibility = View.VISIBLE
            imageView4.visibility = View.VISIBLE
            imageView1.setClipToOutline(true)
            imageView2.setClipToOutline(true)
            imageView3.setClipToOutline(true)
            imageView4.setClipToOutline(true)

            // Only as many image slots are shown as the year has images
            if (lstImages.size >= 1) {
                Glide.with(context).load(lstImages.get(0).path).centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade()).into(imageView1)
                // INVISIBLE keeps the empty slots' space, so the grid keeps its size for years
                // with fewer images.
                linearLayout2.visibility = View.INVISIBLE
                linearLayout3.visibility = View.INVISIBLE
                linearLayout4.visibility = View.INVISIBLE
            }
            // These checks are cumulative, and each later one overrides the layouts set before it.
            // With 3 images, the first three blocks run, ending with layouts 2 and 3 visible and
            // layout 4 invisible.
            if (lstImages.size >= 2) {
                Glide.with(context).load(lstImages.get(1).path).centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade()).into(imageView2)
                linearLayout2.visibility = View.VISIBLE
                linearLayout3.visibility = View.INVISIBLE
                linearLayout4.visibility = View.INVISIBLE
            }
            if (lstImages.size >= 3) {
                Glide.with(context).load(lstImages.get(2).path).centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade()).into(imageView3)
                linearLayout2.visibility = View.VISIBLE
                linearLayout3.visibility = View.VISIBLE
                linearLayout4.visibility = View.INVISIBLE
            }
            if (lstImages.size >= 4) {
                Glide.with(context).load(lstImages.get(3).path).centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade()).into(imageView4)
                // Only this branch sets linearLayout1, so below four images its visibility is
                // whatever the layout gives it.
                linearLayout1.visibility = View.VISIBLE
                linearLayout2.visibility = View.VISIBLE
                linearLayout3.visibility = View.VISIBLE
                linearLayout4.visibility = View.VISIBLE
            }
        }
        // The click captures this page's position so the year can be looked up when the page is
        // tapped.
        view.setOnClickListener { v -> onPhotoClick(position, v) }
        container.addView(view)
        return view
    }

    private fun onPhotoClick(position: Int, v: View) {
        if (!albumDataAdapter.selectionMode) {
            val intent =
                Intent(context, AllItemPreViewActivity::class.java)
            // SEARCH_YEAR carries the year title, taken from the first element of the entry at
            // this position.
            intent.putExtra("IS_COME_FROM_SEARCH_SCREEN", true)
            intent.putExtra(
                "SEARCH_YEAR",
                yearModel.lstImages.get(position).first
            )
            // With a null context the intent is built but nothing is started.
            context?.startActivity(intent)
        }
    }

    override fun isViewFromObject(view: View, objectNew: Any): Boolean =
        view === objectNew
}
