/*
 * onCreate wires the toolbar, slider and click targets. It then either loads the shared media list
 * or first opens PermissionActivity for storage access, loading only if that screen returns
 * RESULT_OK. Loading runs on an IO coroutine, after which content observers resync the list on
 * each MediaStore change until onDestroy removes them. The spotlight list is rebuilt whenever the
 * cache's scanning or location-loading flag turns false, and a main-thread handler advances the
 * slider while the screen is resumed.
 */
package com.jalsavan.advancesecuregallery.activities

import android.content.Intent
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import app.adapter.ImageGroupAdapter
import app.adapter.SliderAdapter
import app.dialog.AdHelper
import app.dialog.AnalyticsLogger
import app.dialog.AppConstants
import app.dialog.PermissionHelper
import app.dialog.openPlayStore
import app.dialog.shareText
import app.dialog.showInfoDialog
import app.dialog.showRatePlayStoreDialog
import app.dialog.showUpdateDialog
import app.gallery.location.ImageLocationCache
import app.listener.CompletionListener
import app.ui.binding.DrawerMainBinding
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.datalayers.models.AdsSliderModel
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.SpotlightClickListener

/**
 * The home screen: the drawer, the feature cards and rows, the slider and the spotlight list. It
 * loads the shared media list and keeps it in step with MediaStore while it lives.
 */
class MainActivity : BaseActivity<DrawerMainBinding>(DrawerMainBinding::inflate),
    CompletionListener, SpotlightClickListener {

    private var mediaObserver: ContentObserver? = null
    private val sliderHandler = Handler(Looper.getMainLooper())
    /**
     * Each run moves the pager one page on and posts itself again, so once started it repeats
     * every SLIDE_DELAY ms until removeCallbacks drops it.
     */
    private val nextSlide = object : Runnable {
        override fun run() {
            binding.pager.currentItem = binding.pager.currentItem + 1
            sliderHandler.postDelayed(this, SLIDE_DELAY)
        }
    }

    /**
     * Any other result code, such as the user backing out, leaves the list unloaded for this
     * screen.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) loadImages()
        }

    // Coming back from the share sheet is not a return to the app.
    private val shareLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            setRefreshOnResume(false)
        }

    override fun getCompletionCallback(): CompletionListener = this

    override fun onComplete() {}

    /**
     * With the drawer open, a back press only closes it and reports false; with the drawer closed,
     * true is reported.
     */
    override fun shouldFinishOnBack(): Boolean {
        if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
            binding.drawer.closeDrawer(GravityCompat.START)
            return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logScreen("Home screen")
        binding.toolbarBinding.titleText.text = getString(R.string.app_name)
        binding.titleText.text = getString(R.string.app_name)
        binding.toolbarBinding.backButton.visibility = View.GONE
        binding.toolbarBinding.menuButton.visibility = View.VISIBLE
        binding.toolbarBinding.menuButton.setOnClickListener {
            binding.drawer.openDrawer(GravityCompat.START)
        }
        setUpSlider()
        setUpClicks()
        if (PermissionHelper.hasPermissions(this, permissions)) {
            loadImages()
        } else {
            permissionLauncher.launch(
                Intent(this, PermissionActivity::class.java)
                    .putExtra(AppConstants.getExtraGoToSettingScreen(), AppConstants.getStorageRequestCode())
            )
        }
    }

    private fun setUpSlider() {
        val items = arrayListOf<AdsSliderModel>(
            AdsSliderModel.SliderItem(R.drawable.slide_gallery),
            AdsSliderModel.SliderItem(R.drawable.slide_vault),
            AdsSliderModel.SliderItem(R.drawable.slide_cleaner),
        )
        // The ad page is appended after the three slides and is passed the position it takes (3).
        // It is left out when ads cannot be requested or REMOVE_ADS_KEY is set; a missing key
        // counts as false, so the ad page shows by default.
        if (AdHelper.canRequestAds() && !AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)) {
            items.add(AdsSliderModel.AdsItem(items.size))
        }
        binding.pager.adapter = SliderAdapter(this, items, binding.pager, this)
    }

    private fun setUpClicks() {
        // Several targets share one listener, so the header cards, the section rows and the drawer
        // rows for the same feature open the same screen with the same extras.
        val premium = View.OnClickListener { openScreen(Intent(this, PremiumBuyActivity::class.java)) }
        val licences = View.OnClickListener { openScreen(Intent(this, LicenseDetailActivity::class.java)) }
        val privacy = View.OnClickListener {
            openScreen(Intent(this, PrivacyPolicyActivity::class.java).putExtra("url", PremiumBuyActivity.PRIVACY_URL))
        }
        val shareApp = View.OnClickListener {
            binding.drawer.closeDrawer(GravityCompat.START)
            shareText(getString(R.string.shareAppMessage), shareLauncher)
        }
        // The gallery and the albums know by IS_COME_FROM_HOME that leaving them returns here.
        val gallery = View.OnClickListener {
            openScreen(Intent(this, GalleryActivity::class.java).putExtra("IS_COME_FROM_HOME", true))
        }
        val albums = View.OnClickListener {
            openScreen(Intent(this, AlbumActivity::class.java).putExtra("IS_COME_FROM_HOME", true))
        }
        binding.headerBinding.cardView1.setOnClickListener(gallery)
        binding.headerBinding.cardView2.setOnClickListener(albums)
        binding.sectionOneLayout.setOnClickListener(gallery)
        binding.sectionTwoLayout.setOnClickListener(albums)
        binding.headerBinding.cardView5.setOnClickListener(premium)
        binding.headerBinding.cardView6.setOnClickListener(shareApp)
        // The private vault: its PIN screen sets the PIN the first time and unlocks it later.
        val vault = View.OnClickListener { openScreen(Intent(this, PinActivity::class.java)) }
        binding.headerBinding.cardView3.setOnClickListener(vault)
        binding.sectionThreeLayout.setOnClickListener(vault)
        // The storage overview, which opens the cleaner lists.
        val overview = View.OnClickListener { openScreen(Intent(this, QuickReviewActivity::class.java)) }
        binding.headerBinding.cardView4.setOnClickListener(overview)
        binding.sectionFourLayout.setOnClickListener(overview)
        // The collage and DP makers start from the gallery in their picker modes.
        binding.sectionNineLayout.setOnClickListener {
            openScreen(Intent(this, GalleryActivity::class.java).putExtra("IS_COME_FROM_HOME", true).putExtra("IS_GOTO_PHOTO_COLLAGE", true))
        }
        binding.sectionTenLayout.setOnClickListener {
            openScreen(Intent(this, GalleryActivity::class.java).putExtra("IS_COME_FROM_HOME", true)
                .putExtra(AppConstants.getExtraDpMakerScreenFlag(), true))
        }
        // These rows show dialogs rather than screens, so they skip openScreen and leave the
        // drawer as it is.
        binding.rowOneLayout.setOnClickListener { showRatePlayStoreDialog { openPlayStore() } }
        binding.rowTwoLayout.setOnClickListener { showUpdateDialog() }
        binding.rowThreeLayout.setOnClickListener { showInfoDialog() }
        binding.rowFourLayout.setOnClickListener(licences)
        binding.sectionFiveLayout.setOnClickListener(premium)
        binding.sectionSixLayout.setOnClickListener(privacy)
        binding.sectionSevenLayout.setOnClickListener(licences)
        binding.sectionEightLayout.setOnClickListener(shareApp)
    }

    /**
     * Every screen opened through here closes the drawer first, so coming back shows the home
     * content rather than an open drawer.
     */
    private fun openScreen(intent: Intent) {
        binding.drawer.closeDrawer(GravityCompat.START)
        navigateToDifferentScreen(intent)
    }

    private fun loadImages() {
        // The shared list is created on the main thread, which its LiveData needs.
        val cache = ImageLocationCache.getOrCreate()
        // Observers are registered only after loadAllImages returns, so a MediaStore change during
        // the first load starts no sync; registration then moves back to the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            cache.loadAllImages(this@MainActivity)
            launch(Dispatchers.Main) { registerMediaObservers() }
        }
        // The spotlight follows the shared list and the places its photos are found at.
        cache.scanning.observe(this) { if (!it) showSpotlight() }
        // Both flags feed the same rebuild, so the list is built once the media scan ends and
        // again once place data is ready; a true value does nothing.
        cache.locationLoading.observe(this) { if (!it) showSpotlight() }
    }

    /** The spotlight list: a place's images first, then one group per album. */
    private fun showSpotlight() {
        val cache = ImageLocationCache.getOrCreate()
        // Before the first scan fills images the rebuild is skipped; a later false flag runs it
        // again.
        val images = cache.images.value ?: return
        lifecycleScope.launch {
            val groups = ArrayList<Any>()
            // Only the first saved place is used. Its images are those whose path matches a saved
            // entry's imagePath, and each gets that place's name as its address, which
            // onSpotlightClick reads back.
            cache.loadLocationGroups().value?.firstOrNull()?.let { (place, saved) ->
                val placed = images.filter { image -> saved.any { it.imagePath == image.path } }
                // An empty match adds no place group, so the albums then start at position 0.
                if (placed.isNotEmpty()) groups.add(ArrayList(placed.onEach { it.address = place }))
            }
            // Each album becomes one group in the order groupBy first meets its name; for example,
            // images from albums A, B, A give groups A then B.
            images.groupBy { it.albumName }.values.forEach { groups.add(ArrayList(it)) }
            binding.recyclerView.adapter = ImageGroupAdapter(this@MainActivity, groups, this@MainActivity)
        }
    }

    /** A place opens as the search screen's place results do, an album as the albums screen does. */
    override fun onSpotlightClick(image: ImageModel, position: Int) {
        val intent = Intent(this, AllItemPreViewActivity::class.java)
        // Position 0 is the place group only when one was added; the non-empty address check sends
        // an album group at position 0 with no address to its album instead.
        if (position == 0 && image.address.isNotEmpty()) {
            intent.putExtra("IS_COME_FROM_SEARCH_SCREEN", true).putExtra("SEARCH_LOCATION", image.address)
        } else {
            intent.putExtra("ALBUM_NAME", image.albumName)
        }
        openScreen(intent)
    }

    /** Watches MediaStore images and videos; a change syncs the shared list. */
    fun registerMediaObservers() {
        // A second call keeps the existing observer, so one change does not trigger two syncs.
        if (mediaObserver != null) return
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                ImageLocationCache.getOrCreate().syncMediaStore(this@MainActivity)
            }
        }
        // notifyForDescendants true makes changes to single items under the collection URI reach
        // the observer too.
        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
        contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, observer)
        mediaObserver = observer
    }

    fun clearMediaObserver() {
        mediaObserver?.let { contentResolver.unregisterContentObserver(it) }
        mediaObserver = null
    }

    /** A finger on the slider holds it on its page until it is lifted. */
    override fun onTouchAction(action: Int) {
        // Any touch drops the pending advance; only lifting or cancelling posts a fresh one, so
        // the page holds while the finger is down.
        sliderHandler.removeCallbacks(nextSlide)
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            sliderHandler.postDelayed(nextSlide, SLIDE_DELAY)
        }
    }

    override fun onResume() {
        super.onResume()
        // Advancing starts each time the screen resumes and stops in onPause, so a hidden screen
        // does not move the pager.
        sliderHandler.postDelayed(nextSlide, SLIDE_DELAY)
    }

    override fun onPause() {
        super.onPause()
        sliderHandler.removeCallbacks(nextSlide)
    }

    override fun onDestroy() {
        // The observers are removed before the activity is torn down, so MediaStore changes no
        // longer reach this activity.
        clearMediaObserver()
        super.onDestroy()
    }

    companion object {
        /**
         * Three seconds between automatic slides, and before the slider moves again after a touch.
         */
        private const val SLIDE_DELAY = 3000L
    }
}
