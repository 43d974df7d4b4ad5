/*
 * Runs a search screen over the gallery. Once the AlbumViewModel reports that loading has ended,
 * it groups images into one entry per year key and loads the saved location groups. Each kind is
 * kept twice: as a full list (allImages, allYears, allLocations) and as a shown subset
 * (matchedImages, matchingYears, matchingLocations). Each keystroke rebuilds the subsets by
 * case-insensitive substring match and toggles which sections are visible. Tapping a year, a place
 * or an image result opens AllItemPreViewActivity through one result launcher, and an OK result
 * carrying the gallery flag is passed back to this screen's caller before it finishes.
 */
package com.jalsavan.advancesecuregallery.activities

import app.listener.CompletionListener as ActivityCallback
import interfaces.ImageClickListener
import app.listener.SearchItemClickListener
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ImageAdapter
import app.adapter.SearchAdapter
import app.dialog.AnalyticsLogger
import app.dialog.AppConstants.extraIsGalleryClicked as EXTRA_IS_GALLERY_CLICKED
import app.dialog.lastFourChars as getYearFromDate
import com.jalsavan.advancesecuregallery.R
import app.ui.binding.GalleryListBinding as ActivitySearchImageBinding
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import com.jalsavan.advancesecuregallery.datalayers.models.SavedLocation
import app.viewmodel.AlbumViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.TreeMap

/** * Activity for searching images. */
class SearchImageActivity :
    BaseActivity<ActivitySearchImageBinding>(ActivitySearchImageBinding::inflate),
    ActivityCallback,
    SearchItemClickListener,
    ImageClickListener {
    /**
     * Assigned in init before observeViewModel reads it, so that order must hold.
     */
    private lateinit var  viewModel : AlbumViewModel
    private lateinit var matchedImagesAdapter: ImageAdapter
    private lateinit var yearAdapter: SearchAdapter
    private lateinit var locationAdapter: SearchAdapter
    /**
     * A var because loadLocations swaps in a new list object; the location adapter was built with
     * the first object and only sees later lists through setItems.
     */
    private var matchingLocations = arrayListOf<Pair<String, List<SavedLocation>>>() // Filtered locations
    private val matchingYears = arrayListOf<Pair<String, List<SavedLocation>>>() // Filtered years
    /**
     * The all* lists are refilled only when loading ends; filterResults reads them but never
     * changes them.
     */
    private val allImages = arrayListOf<ImageModel>() // All loaded images
    private val matchedImages = arrayListOf<ImageModel>() // Filtered images
    private val allLocations = arrayListOf<Pair<String, List<SavedLocation>>>() // All locations
    private val allYears = arrayListOf<Pair<String, List<SavedLocation>>>() // All years

    /**
     * Only onTextChanged does work, so the lists are refiltered on every edit, including
     * programmatic setText("") calls.
     */
    private val searchTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
            // not use
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Filtering must come first so updateEmptyView checks the lists for the new query.
            filterResults(s.toString())
            updateEmptyView()
        }

        override fun afterTextChanged(s: Editable) {
            // not used
        }
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val searchLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        handleActivityResult(result)
    }

    /**
     * Handle the activity result.
     * @param result The activity result.
     */
    private fun handleActivityResult(result: ActivityResult) {
        // Any other result code leaves the query and the filtered lists untouched.
        if (result.resultCode == RESULT_OK) {
            // Clearing the text fires searchTextWatcher, which with an empty query restores all
            // years and places and empties the image matches.
            binding.includedFooter.searchInput.setText("")
            val intent = result.data
            if (intent != null && intent.getBooleanExtra(
                    EXTRA_IS_GALLERY_CLICKED,
                    false)) {
                // Forwards the same flag to this screen's caller, so a gallery tap in the preview
                // closes the search screen as well.
                setResult(RESULT_OK, Intent().putExtra(EXTRA_IS_GALLERY_CLICKED,true))
                finish()
            }
        }
    }

    /**
     * Hands this activity over as the ActivityCallback, so onComplete below is the method that
     * gets called.
     */
    override fun getCompletionCallback(): ActivityCallback = this

    /**
     * Update the result visibility.
     */
    private fun updateResultVisibility() {
        // The animation is hidden here only when something was found; the loading observer hides
        // it on its own.
        if (matchingLocations.isNotEmpty() || matchingYears.isNotEmpty()) {
            binding.animation.visibility = View.GONE
        }

        // Show empty view if no results
        updateEmptyView()
    }

    /**
     * Observe the view model.
     */
    private fun observeViewModel() {
        // With a null loading state no observer is attached; every false emission rebuilds all
        // four lists from scratch.
        viewModel.getLoadingState()?.observe(this) { loading ->
            if (!loading) {
                // Runs on the main thread, which the adapters read these lists on, so no list
                // changes under an adapter in the middle of a layout. It ends with the screen.
                lifecycleScope.launch(Dispatchers.Main) {
                    matchingYears.clear()
                    allYears.clear()
                    allLocations.clear()
                    matchingLocations.clear()

                    // Group the images and load the locations in parallel
                    val groupJob = async {
                        // groupImagesByDate is not suspending, so on the main dispatcher it runs
                        // to the end before loadLocations starts.
                        groupImagesByDate()
                        // allYears is filled in the same step as the groups, so a query typed
                        // while the places load filters the whole list.
                        allYears.addAll(matchingYears)
                    }
                    val locationJob = async {
                        loadLocations()
                    }
                    // Both jobs must finish before any view or adapter is touched below.
                    groupJob.await()
                    locationJob.await()

                    withContext(Dispatchers.Main) {
                        if(matchingYears.isNotEmpty())
                        {
                            binding.detailText.visibility = View.VISIBLE
                            binding.recyclerFirst.visibility = View.VISIBLE
                        }
                        // Years go to the adapter even when there are none, while places are
                        // handed over only when some exist.
                        yearAdapter.setItems(matchingYears)
                        if(matchingLocations.isNotEmpty())
                        {
                            binding.recyclerSecond.visibility = View.VISIBLE
                            binding.subtitleText.visibility = View.VISIBLE
                            locationAdapter.setItems(matchingLocations)
                            locationAdapter.notifyDataSetChanged()
                        }
                        else{
                            binding.recyclerSecond.visibility = View.GONE
                            binding.subtitleText.visibility = View.GONE
                        }

                        // Loading is over, whether or not any year or place was found.
                        binding.animation.visibility = View.GONE
                        updateResultVisibility()
                    }
                }
            }
        }
    }

    /**
     * Clears and replaces the shown place list, then appends the same groups to allLocations,
     * which the observer cleared just before.
     */
    private suspend fun loadLocations() {
        matchingLocations.clear()
        // matchingLocations is a var, so this replaces the list object instead of filling it. The
        // location adapter gets the new list through setItems on the main thread.
        // A copy: filterResults clears this list, and the shared groups must stay whole.
        matchingLocations = ArrayList(viewModel.getLocations(this).value ?: arrayListOf())
        // allLocations gets the same entries, so an empty query in filterResults shows every place
        // again.
        allLocations.addAll(matchingLocations)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Initialize the view model.
     */
    private fun init() {
        notifyLoadComplete()
        viewModel = ViewModelProvider(this)[AlbumViewModel::class.java]

        setupToolbar()
        // Adapters must exist before observeViewModel and setupListeners, since both paths call
        // setItems on them.
        setupAdapters()
        observeViewModel()
        setupListeners()
        AnalyticsLogger.logScreen("Search screen")
    }

    /**
     * Group images by date.
     */
    private fun groupImagesByDate() {
        // Rebuilds allImages and matchingYears from a snapshot of the view model's image list.
        allImages.clear()
        matchingYears.clear()
        // ArrayList.clone gives a shallow copy, so the loop iterates over its own list and does
        // not share the view model's list object.
        val imageList = (viewModel.getImages()?.value?.clone() as ArrayList<ImageModel>)
        allImages.addAll(imageList)

        // Sorts keys in descending order without regard to case, so "2024" comes before "2023",
        // and keys that differ only in case share one group.
        val comparator = Comparator<String> { s1, s2 -> s2.compareTo(s1, ignoreCase = true) }

        val groupedImages = TreeMap<String, ArrayList<ImageModel>>(comparator)

        // Only the first image of each group is kept
        for (item in imageList) {
            // Example: images whose keys are 2023, 2024 and 2023 give the map {2024: [second
            // image], 2023: [first image]}.
            val date = getYearFromDate(item.date)
            val imagesForMonth = groupedImages[date] ?: arrayListOf()

            // A group's list is filled only when it is still empty, so later images with the same
            // key are skipped.
            if (imagesForMonth.isEmpty()) {
                imagesForMonth.add(item)
                groupedImages[date] = imagesForMonth
            }
        }
        // Each year entry carries a single SavedLocation built from its first image's path, which
        // the year adapter can show as a cover.
        groupedImages.forEach { (key, value) ->
            matchingYears.add(Pair(key, arrayListOf(SavedLocation(value[0].path,""))))
        }
    }

    /**
     * Setup the listeners.
     */
    private fun setupListeners() {
        // Text change listeners
        binding.includedFooter.searchInput.addTextChangedListener(searchTextWatcher)

        // Click listeners
        binding.image.setOnClickListener { onSearchButtonClick(it) }
        binding.includedFooter.backButton.setOnClickListener { onBackButtonClick(it) }
    }

    /**
     * Handle the search button click.
     */
    private fun onSearchButtonClick(view: View) {
        openSearchResults()
    }

    /**
     * Handle the back button click.
     */
    private fun onBackButtonClick(view: View) {
        // Goes through the back dispatcher rather than finish(), so any registered back handling
        // runs.
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Update the empty view.
     */
    private fun updateEmptyView() {
        // The placeholder controls appear only when images, places and years are all empty.
        if (matchedImages.isEmpty() && matchingLocations.isEmpty() && matchingYears.isEmpty()) {
            binding.controls.visibility = View.VISIBLE
            binding.subtitleText.visibility = View.GONE
            binding.detailText.visibility = View.GONE
        } else {
            binding.controls.visibility = View.GONE

        }
    }

    private fun notifyLoadComplete() {
    }

    /**
     * Open the search results.
     */
    private fun openSearchResults() {
        // The query is sent exactly as typed, with no trimming.
        val query = binding.includedFooter.searchInput.text.toString()

        val intent = Intent(this, AllItemPreViewActivity::class.java).apply {
            putExtra("IS_COME_FROM_SEARCH_SCREEN", true)
            putExtra("SEARCH_NAME", query)
        }
        searchLauncher.launch(intent)
    }

    /**
     * An empty or whitespace-only query returns true. Otherwise the query is cleared, which
     * refills the lists through the watcher, and false is returned.
     */
    override fun shouldFinishOnBack(): Boolean= if (binding.includedFooter.searchInput.text.toString().trimEnd()
            .length ==0) {
        true
    } else {
        binding.includedFooter.searchInput.setText("")
        false
    }

    /**
     * Filter the results based on the query.
     * @param query The query to filter by.
     */
    private fun filterResults(query: String) {
        // All three shown lists are cleared first, so each call starts from the full lists and
        // never narrows an earlier result.
        matchedImages.clear()
        matchingLocations.clear()
        matchingYears.clear()

        // Example: the query "20" matches the year keys "2024" and "2023", plus any image name or
        // place containing "20". A single space counts as a non-empty query.
        if (query.isNotEmpty()) {
            matchedImages.addAll(allImages.filter { item -> item.name.contains(query, ignoreCase = true) })
            matchingYears.addAll(allYears.filter {item -> item.first.contains(query, ignoreCase = true)})
            matchingLocations.addAll(allLocations.filter {item -> item.first.contains(query, ignoreCase = true)})

        } else {
            // An empty query restores every place and year but leaves matchedImages empty, which
            // hides the image section.
            matchingLocations.addAll(allLocations)
            matchingYears.addAll(allYears)
        }

        // binding.image opens the full results, so it is hidden whenever no image name matches.
        if (matchedImages.size ==0)
        {
            binding.titleText.visibility = View.GONE
            binding.hintText.visibility = View.GONE
            binding.recyclerThird.visibility = View.GONE
            binding.image.visibility = View.GONE
        }
        else
        {
            binding.titleText.visibility = View.VISIBLE
            binding.hintText.visibility = View.VISIBLE
            binding.recyclerThird.visibility = View.VISIBLE
            binding.image.visibility = View.VISIBLE
        }

        if (matchingYears.isEmpty())
        {
            binding.detailText.visibility = View.GONE
            binding.recyclerFirst.visibility = View.GONE
        }
        else
        {
            binding.detailText.visibility = View.VISIBLE
            binding.recyclerFirst.visibility = View.VISIBLE
        }


        if (matchingLocations.isEmpty())
        {
            binding.subtitleText.visibility = View.GONE
            binding.recyclerSecond.visibility = View.GONE
        }
        else
        {
            binding.subtitleText.visibility = View.VISIBLE
            binding.recyclerSecond.visibility = View.VISIBLE
        }

        // The hint text shows the number of matching images, for example "3".
        binding.hintText.text = matchedImages.size.toString()
        // Update adapters
        matchedImagesAdapter.setItems(matchedImages)
        // Adapters receive the lists after every filter, including when they are empty.
        locationAdapter.setItems(matchingLocations)
        yearAdapter.setItems(matchingYears)
    }

    /**
     * Setup the adapters.
     */
    private fun setupAdapters() {
        // Location Adapter
        locationAdapter = SearchAdapter(this, matchingLocations,true, this)
        // Places and years each scroll horizontally with their own layout manager, since one
        // manager cannot be shared between two RecyclerViews.
        val layoutManager: LinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerSecond.adapter = locationAdapter
        binding.recyclerSecond.layoutManager = layoutManager

        // Year adapter
        val layoutManager1: LinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        yearAdapter = SearchAdapter(this, matchingYears, false, this)
        binding.recyclerFirst.adapter = yearAdapter
        binding.recyclerFirst.layoutManager = layoutManager1


        // Images Adapter
        matchedImagesAdapter = ImageAdapter(this, matchedImages, true, this)
        binding.recyclerThird.adapter = matchedImagesAdapter

        // At this point every list is still empty, so the placeholder controls start out visible.
        updateResultVisibility()
    }

    /**
     * Setup the toolbar.
     */
    private fun setupToolbar() {
        binding.includedFooter.backButton.setImageResource(R.drawable.backIcon)
        binding.includedFooter.container.visibility = View.VISIBLE
        binding.includedFooter.searchInput.visibility = View.VISIBLE
        binding.includedFooter.backButton.visibility = View.VISIBLE
        binding.includedFooter.searchButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_search))
    }

    /**
     * A place tap sends SEARCH_LOCATION and a year tap sends SEARCH_YEAR, each with the group key
     * as the value.
     */
    override fun onItemClick(name: String, isLocation: Boolean) {
        val intent = Intent(this, AllItemPreViewActivity::class.java).apply {
            putExtra("IS_COME_FROM_SEARCH_SCREEN", true)
              if(isLocation) {
                  putExtra("SEARCH_LOCATION", name)
              } else
                  putExtra("SEARCH_YEAR", name)
        }
        searchLauncher.launch(intent)
    }

    /**
     * The tapped image and position are ignored; any image tap opens the results for the current
     * query.
     */
    override fun onItemClick(imageModel: ImageModel, position: Int) {
        openSearchResults()
    }

    /**
     * A long press behaves the same as a tap.
     */
    override fun onItemLongClick(imageModel: ImageModel, position: Int) {
        openSearchResults()
    }

    /**
     * Callback from ActivityCallback; it only calls notifyLoadComplete.
     */
    override fun onComplete() {
        notifyLoadComplete()
    }
}
