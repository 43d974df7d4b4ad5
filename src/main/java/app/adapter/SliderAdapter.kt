/*
 * Feeds a ViewPager2 with a mix of image slides and native ad cards, and picks the holder type
 * from each item's subclass. A slide loads its image through Glide over a Lottie animation, which
 * is stopped and hidden once the image is ready. A slide also forwards raw touch actions to the
 * listener. Binding the second-to-last item posts a task that duplicates the list so paging can go
 * on. Ad cards hand their container to AdHelper, and the cast before that needs the adapter's
 * context to be MainActivity.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dialog.AdHelper
import app.ui.binding.CardLottieBinding
import app.ui.binding.LottieImageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalsavan.advancesecuregallery.activities.MainActivity
import com.jalsavan.advancesecuregallery.datalayers.models.AdsSliderModel
import listeners.SpotlightClickListener

class SliderAdapter(
    val context: Context,
    private val sliderItems: ArrayList<AdsSliderModel>,
    private val viewPager2: ViewPager2,
    private var sliderClickListener: SpotlightClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the type codes returned by getItemViewType and matched in onCreateViewHolder. They
     * must stay distinct, or ad items would get slide layouts.
     */
    private val sliderViewType = 1
    private var adViewType = 0

    // Appends the current items once more so the slider can keep going
    private val autoScroll = Runnable {
        // This runs through viewPager2.post so the list is not changed and notified while
        // RecyclerView is still binding, which RecyclerView rejects.
        sliderItems.addAll(sliderItems)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Any other subclass fails at once with IllegalArgumentException instead of getting an
        // undefined view type.
        return when (sliderItems[position]) {
            is AdsSliderModel.SliderItem -> sliderViewType
            is AdsSliderModel.AdsItem -> adViewType
            else -> throw IllegalArgumentException("Invalid Item")
        }
    }

    override fun getItemCount(): Int {
        return sliderItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SliderViewHolder -> holder.bindSlider(
                sliderItems[position] as AdsSliderModel.SliderItem, position, context
            )
            is NativeAdViewHolder -> holder.showNativeAd()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class SliderViewHolder(val binding: LottieImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Returning true consumes every event, so the image view gets no default click or
         * long-press handling, and the listener sees only the action code.
         */
        private fun onTouch(view: View, event: MotionEvent): Boolean {
            sliderClickListener.onTouchAction(event.action)
            return true
        }

        fun bindSlider(item: AdsSliderModel.SliderItem, position: Int, context: Context) {
            Glide.with(context)
                .load(item.sliderImage)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning false lets Glide handle the failure as usual, and the Lottie
                        // animation stays as the placeholder.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // The animation serves only as a loading placeholder, so it is hidden and
                        // stopped when the image arrives. Returning false still lets Glide set the
                        // drawable with the cross-fade.
                        binding.lottieView.visibility = View.GONE
                        binding.lottieView.cancelAnimation()
                        return false
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.imageView)

            binding.imageView.setOnTouchListener { view, event -> onTouch(view, event) }

            // Close to the end of the list, extend it
            if (position == sliderItems.size - 2) {
                // With 4 items, binding position 2 doubles the list to 8. Binding position 6 then
                // doubles it to 16, so the list grows each time paging nears its end.
                viewPager2.post(autoScroll)
            }
        }
    }

    inner class NativeAdViewHolder(private val binding: CardLottieBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun showNativeAd() {
            val activity = context as MainActivity

            //Show native ad
            AdHelper.showNativeAd(activity, binding.flNativeAd, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            sliderViewType -> {
                val binding = LottieImageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                SliderViewHolder(binding)
            }

            adViewType -> {
                val binding = CardLottieBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NativeAdViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid View")
        }
    }
}
