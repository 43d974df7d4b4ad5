/*
 * Feeds a ViewPager one preview fragment per ImageModel: a video page when videoFlag is set and an
 * image page otherwise, with the model passed as a serializable argument. It also keeps a map of
 * the fragments currently instantiated, so callers can reach a live page by position through
 * getFragmentAt.
 */
package app.adapter

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import com.jalsavan.advancesecuregallery.R.string as StringIds
import app.gallery.preview.ImagePreviewFragment
import app.gallery.preview.VideoPreviewFragment

class ImagePagerAdapter(
    private val context: Context,
    fm: FragmentManager,
    private var items: ArrayList<ImageModel>
) : FragmentStatePagerAdapter(fm) {

    /**
     * Filled by instantiateItem and emptied by destroyItem, so it holds only the pages the pager
     * currently keeps. Any other position gives null from getFragmentAt.
     */
    private val fragments = HashMap<Int, Fragment>()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getCount(): Int = items.size

    // Pages are always recreated when the data set changes
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments[position] = fragment
        return fragment
    }

    override fun getItem(position: Int): Fragment {
        val imageModel = items[position]
        val bundle = Bundle()
        // The bundle key is the string resource imageModelKey, looked up through the adapter's
        // context.
        bundle.putSerializable(context.getString(StringIds.imageModelKey), imageModel)

        var fragment: Fragment

        if (imageModel.videoFlag) {
            fragment = VideoPreviewFragment()
        } else {
            fragment = ImagePreviewFragment()
        }

        fragment.setArguments(bundle)
        return fragment
    }

    fun getFragmentAt(position: Int): Fragment? {
        return fragments[position]
    }
}
