/*
 * Shows a premium purchase screen with three subscription plans and one one-time lifetime item,
 * loads their prices and the user's owned purchases from the billing library, and starts a
 * purchase or a subscription change. On every resume connectBilling builds and connects the
 * BillingClient, then fetches prices and ownership; ownership callbacks mark the owned plan in the
 * views and write ad-removal and pending flags to AppPref. A buy tap goes to purchaseLifetime or
 * queryBillingSubscriptions, and the store's result comes back through onPurchasesUpdated into
 * queryPurchases, which acknowledges new purchases and updates the same flags and views. Click
 * handlers and billing callbacks share selectedPlan, selectedProductId, purchaseToken, isPremium
 * and hasPurchase.
 */
package com.jalsavan.advancesecuregallery.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat

import app.listener.CompletionListener as ActivityCallback
import app.dialog.AdHelper
import app.dialog.AnalyticsLogger
import app.dialog.showOkDialog
import app.dialog.showPremiumDialog
import app.dialog.isNetworkAvailable
import app.dialog.resetPushToken
import com.jalsavan.advancesecuregallery.R.color as AppColorResources
import com.jalsavan.advancesecuregallery.R.drawable as AppDrawables
import app.ids.ResourceIdsH

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import app.ui.binding.ItemCardBinding as ActivityPremiumBuyBinding

/**
 * Acts as its own PurchasesUpdatedListener, which receives purchase-flow results, and as its own
 * PurchasesResponseListener, which receives the purchase lists asked for by requeryPurchases. It
 * also hands itself to the base class as the completion callback.
 */
class PremiumBuyActivity :
    BaseActivity<ActivityPremiumBuyBinding>(ActivityPremiumBuyBinding::inflate),
    ActivityCallback, PurchasesUpdatedListener,
    PurchasesResponseListener {

    /**
     * Set to true only by postLifetimeUi and back to false only when the one-time purchase query
     * comes back empty. While true, the buy button refuses subscriptions, and an auto-renewing
     * subscription found by queryPurchases2 opens the subscription management dialog.
     */
    private var isPremium = false

    /**
     * Product id of the owned subscription, written by the post*Ui methods and cleared when the
     * subscription query comes back empty. It goes into the management URL, and a non-empty value
     * lets a lifetime purchase open that dialog.
     */
    private var selectedProductId = ""

    /**
     * Base plan id of the highlighted card, compared with each offer's basePlanId when buying a
     * subscription. "gallery_lifetime" routes the buy button to the one-time purchase, and an
     * empty value means the lifetime item is owned.
     */
    private var selectedPlan: String = "gallery_lifetime"

    /**
     * Reads the launch counter before bumping it, so the don't-show-again checkbox appears only
     * from the second launch onward. It also needs the screen to be opened from splash and
     * PREMIUM_SCREEN_SHOW not to be switched off.
     */
    private fun initScreenCounter() {
        val screenShowCount: Int = AppPref.getInstance().sharedPreferences.getInt(PREMIUM_SCREEN_COUNT, 0)

        if (intent.getBooleanExtra("IS_FROM_SPLASH", false)) {
            var shouldShowScreen = AppPref.getInstance().sharedPreferences.getBoolean(PREMIUM_SCREEN_SHOW, true)
            if (shouldShowScreen && screenShowCount > 0) {
                binding.checkBox.visibility = View.VISIBLE
            }
        }

        // The counter stops at 2: stored values go 0→1, then 1→2, and then stay at 2. That is all
        // the check above needs to tell a first launch from a later one.
        if (screenShowCount < 2) {
            AppPref.getInstance().setValue(PREMIUM_SCREEN_COUNT, screenShowCount + 1)
        }
    }

    /**
     * Only splash launches store the checkbox here, as its inverse: ticking the box saves false
     * under PREMIUM_SCREEN_SHOW, which initScreenCounter reads on the next launch. A splash launch
     * also moves on to MainActivity rather than returning to splash. Every path returns true.
     */
    override fun shouldFinishOnBack(): Boolean {
        if (intent.getBooleanExtra("IS_FROM_SPLASH", false)) {
            AppPref.getInstance().setValue(PREMIUM_SCREEN_SHOW, !binding.checkBox.isChecked)

            navigateToDifferentScreen(
                Intent(
                    this@PremiumBuyActivity,
                    MainActivity::class.java
                )
            )
        }
        return true
    }

    /**
     * Built lazily by whichever of queryBillingSubscriptions, connectBilling or purchaseLifetime
     * runs first, each guarded by isInitialized. queryPurchases2, queryProductDetails,
     * queryPurchases and requeryPurchases use it without that guard, so they rely on
     * connectBilling having run in onResume.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Token of an owned subscription from the subscription query. When non-empty,
     * launchSubscriptionFlow sends it as the old purchase to replace, and it is cleared when no
     * subscription is returned.
     */
    private var purchaseToken = ""

    /**
     * Only ever set to true, whenever either purchase query finds an owned product. Both queries
     * run asynchronously in either order, so an empty result from one must not clear the
     * ad-removal flags that the other has just set.
     */
    private var hasPurchase = false

    /**
     * Resets all four cards to the plain background and normal scale, then highlights one. 1, 2
     * and 3 map to the weekly, monthly and yearly base plan ids, and 4 maps to the lifetime
     * product id. Any other value leaves every card plain and keeps selectedPlan as it was.
     */
    private fun selectPlan(plan: Int) {
        binding.llPlan1.setBackgroundResource(AppDrawables.planBackground)
        binding.llPlan2.setBackgroundResource(AppDrawables.planBackground)
        binding.llPlan3.setBackgroundResource(AppDrawables.planBackground)
        binding.llPlan4.setBackgroundResource(AppDrawables.planBackground)

        resetViewScale(binding.llPlan1)

        resetViewScale(binding.llPlan2)

        resetViewScale(binding.llPlan3)

        resetViewScale(binding.llPlan4)

        when (plan) {
            1 -> {
                selectedPlan = "weeklysub"
                binding.llPlan1.setBackgroundResource(AppDrawables.planBackgroundSelected)
                // Subscription cards grow by 10% when selected, while the lifetime card below
                // grows only 5%.
                scaleView(binding.llPlan1, 1.10f)
            }
            2 -> {
                selectedPlan = "monthlysub"
                binding.llPlan2.setBackgroundResource(AppDrawables.planBackgroundSelected)
                scaleView(binding.llPlan2, 1.10f)
            }
            3 -> {
                selectedPlan = "yearlysub"
                binding.llPlan3.setBackgroundResource(AppDrawables.planBackgroundSelected)
                scaleView(binding.llPlan3, 1.10f)
            }

            // The lifetime plan is owned: no plan stays selected for buying.
            0 -> selectedPlan = ""
            4 -> {
                selectedPlan = "gallery_lifetime"
                binding.llPlan4.setBackgroundResource(AppDrawables.planBackgroundSelected)
                scaleView(binding.llPlan4, 1.05f)
            }
        }
    }

    /**
     * Buys the selected subscription plan. If the client is not ready, it starts a connection and,
     * on success, calls itself again. When ready, it fetches the three subscription products and
     * launches a flow for each one whose first offer's base plan equals selectedPlan. For example,
     * with selectedPlan "monthlysub", only the monthly product whose first offer has basePlanId
     * "monthlysub" reaches launchSubscriptionFlow.
     */
    private fun queryBillingSubscriptions() {
        binding.apply {
            if (!::billingClient.isInitialized) {
                billingClient = BillingClient.newBuilder(this@PremiumBuyActivity)
                    .setListener(this@PremiumBuyActivity)
                    .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder()
                            .enableOneTimeProducts()
                            .build()
                    )
                    .build()
            }
            if (!billingClient.isReady) {
                billingClient.startConnection(object : BillingClientStateListener {
                    // Nothing is retried on disconnect; isReady turns false, so the next call here
                    // starts a fresh connection.
                    override fun onBillingServiceDisconnected() {}

                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            queryBillingSubscriptions()
                        } else {
                            // No store to buy from: nothing is bought and the user is told.
                            showToast(getString(ResourceIdsH.purchaseQueryFailed), true)
                        }
                    }
                })
                // Leaves before querying, because the recursive call from onBillingSetupFinished
                // does the query once connected.
                return@apply
            }
            billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        subsProducts
                    )
                    .build()
            ) { billingResult: BillingResult, prodDetailsList: List<ProductDetails> ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    for (productDetails in prodDetailsList) {
                        // Only the first offer's base plan is checked here; launchSubscriptionFlow
                        // then scans every offer of the product to find the matching offer token.
                        if ("gallerypremium_weekly" == productDetails.productId && selectedPlan == productDetails.subscriptionOfferDetails?.get(0)?.basePlanId) {
                            launchSubscriptionFlow(productDetails)
                        }

                        if ("gallerypremium_monthly" == productDetails.productId && selectedPlan == productDetails.subscriptionOfferDetails?.get(0)?.basePlanId) {
                            launchSubscriptionFlow(productDetails)
                        }

                        if ("gallerypremium_yearly" == productDetails.productId && selectedPlan == productDetails.subscriptionOfferDetails?.get(0)?.basePlanId) {
                            launchSubscriptionFlow(productDetails)
                        }

                    }
                }
            }
        }
    }

    /**
     * Called on every resume. When connected, it loads prices and the owned purchases; otherwise
     * it connects and calls itself again on success. A failed setup is silent here, unlike the buy
     * paths, which show a toast.
     */
    private fun connectBilling() {
        if (!::billingClient.isInitialized) {
            billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build()
                )
                .build()
        }
        if (billingClient.isReady) {

            queryProductDetails()
            queryPurchases2()

        } else {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {}

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        connectBilling()
                    }
                }
            })
        }
    }

    /**
     * Guard that opens the subscription management dialog at most once per activity instance;
     * nothing shown resets it.
     */
    private var isManageOpened: Boolean = false

    /**
     * Builds a store account URL from the owned subscription's product id and this app's package
     * name. It then shows the premium dialog on the UI thread, and the dialog's action opens that
     * URL with ACTION_VIEW. Calls after the first are ignored because of isManageOpened.
     */
    private fun openSubscriptionManagement() {
        if (isManageOpened) return
        isManageOpened = true
        val url = String.format(
            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
            selectedProductId,
            applicationContext.packageName
        )
        runOnUiThread {
            showPremiumDialog() {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
        }
    }

    /**
     * Sets up the screen in order: analytics, launch counter, toolbar, click listeners, and
     * finally the default lifetime selection, which also highlights the lifetime card.
     */
    private fun init() {

        AnalyticsLogger.logEvent("premium buy screen")
        initScreenCounter()
        setUpToolbar()
        setupClickListeners()

        selectPlan(4)
    }

    /**
     * Undoes scaleView, also dropping the elevation so no card stays raised above the others.
     */
    private fun resetViewScale(view: View) {
        view.scaleX = 1f
        view.scaleY = 1f
        view.elevation = 0f
    }

    private fun scaleView(view: View, scale: Float) {
        view.scaleX = scale
        view.scaleY = scale
        view.elevation = 10f
    }

    /**
     * label5 is the buy action, label19 and label8 both open the store subscriptions page, and
     * label18 opens the privacy policy. Each of these first checks the network and shows the OK
     * dialog when offline.
     */
    private fun setupClickListeners() {
        binding.llPlan1.setOnClickListener { selectPlan(1) }
        binding.llPlan2.setOnClickListener { selectPlan(2) }
        binding.llPlan3.setOnClickListener { selectPlan(3) }
        binding.llPlan4.setOnClickListener { selectPlan(4) }

        binding.includedControls.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.label5.setOnClickListener {
            if (isNetworkAvailable()) {
                // An empty selectedPlan, set once the lifetime item is owned, falls into the
                // subscription branch below, where isPremium is already true and only the toast is
                // shown.
                if (selectedPlan == "gallery_lifetime") {
                    purchaseLifetime()
                } else {
                    if (isPremium) {
                        showToast(getString(ResourceIdsH.alreadyPremium), true)
                    } else {
                        queryBillingSubscriptions()
                    }
                }
            } else {
                showOkDialog()
            }
        }
        binding.label19.setOnClickListener {
            if (isNetworkAvailable()) {
                openSubscriptions()
            } else {
                showOkDialog()
            }
        }
        binding.label8.setOnClickListener {

            if (isNetworkAvailable()) {
                openSubscriptions()
            } else {
                showOkDialog()
            }
        }
        binding.label18.setOnClickListener {
            if (isNetworkAvailable()) {
                openPrivacyPolicy()
            } else {
                showOkDialog()
            }
        }
    }

    /**
     * Opens the store's subscription account page in whatever app handles ACTION_VIEW for that
     * URL.
     */
    private fun openSubscriptions() {
        val browserIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(SUBSCRIPTION_URL)
        )
        startActivity(browserIntent)
    }

    /**
     * PrivacyPolicyActivity receives the page address through the "url" extra.
     */
    private fun openPrivacyPolicy() {
        val intent = Intent(this, PrivacyPolicyActivity::class.java)
        intent.putExtra("url", PRIVACY_URL)
        startActivity(intent)
    }

    /**
     * The back button starts hidden. From splash it fades in after a 1000 ms delay on the main
     * looper; from anywhere else it is shown at once.
     */
    private fun setUpToolbar() {
        binding.includedControls.backButton.visibility = View.GONE
        binding.includedControls.backButton.setImageResource(AppDrawables.backIcon)
        displayCutOutInsets(binding.includedControls.toolbar)

        if (intent.getBooleanExtra("IS_FROM_SPLASH", false)) {
            Handler(Looper.getMainLooper()).postDelayed(
                { fadeInToolbar() }, 1000
            )
        } else {
            binding.includedControls.backButton.visibility = View.VISIBLE
        }
    }

    /**
     * Alpha is set to 0 before the view becomes visible, so the button doesn't flash fully opaque
     * before the 500 ms fade starts.
     */
    private fun fadeInToolbar() {
        binding.includedControls.backButton.alpha = 0f
        binding.includedControls.backButton.visibility = View.VISIBLE
        binding.includedControls.backButton.animate().alpha(1f).setDuration(500).start()
    }

    /**
     * Receives the lists asked for by requeryPurchases; the result code is not checked, and each
     * list goes straight to queryPurchases.
     */
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: List<Purchase>
    ) {
        queryPurchases(purchases)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Returns this activity, whose onComplete does nothing.
     */
    override fun getCompletionCallback(): ActivityCallback {
        return this
    }

    /**
     * Reconnecting on every resume re-reads prices and ownership, so the screen reflects any
     * purchase or cancellation made while it was in the background.
     */
    override fun onResume() {
        setRefreshOnResume(false)
        super.onResume()
        connectBilling()
    }

    override fun onComplete() {}

    /**
     * Checks ownership with two independent async queries, one-time items first and subscriptions
     * second; their callbacks may finish in either order. A non-empty list with no matching
     * product changes nothing and skips notifyFlowComplete.
     */
    private fun queryPurchases2() {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { billingResult: BillingResult, list: List<Purchase> ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                // Any purchase naming "gallery_lifetime" or "ad_free" counts as lifetime ownership
                // here, whatever its purchase state.
                if (list.isNotEmpty()) {
                    for (purchase in list) {

                        if (purchase.products.contains("gallery_lifetime") ||
                            purchase.products.contains("ad_free")
                        ) {
                            hasPurchase = true
                            postLifetimeUi()
                        }
                    }
                } else {

                    // No one-time purchase is owned. The ad-removal and pending flags are cleared
                    // and the cards reset only if the subscription query has not already found a
                    // purchase.
                    isPremium = false
                    if (!hasPurchase) {
                        AppPref.getInstance().setValue("REMOVE_ADS_KEY", false)
                        AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false)
                        postResetPlanUi()
                    }
                    notifyFlowComplete()
                }
            } else {
                val params = getString(ResourceIdsH.purchaseQueryFailed)
                showToast(params, true)
            }
        }

        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { billingResult: BillingResult, list: List<Purchase> ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                if (list.isNotEmpty()) {
                    for (purchase in list) {

                        // Only the first product of each purchase is compared, and only when
                        // purchaseState equals 1. The matching post*Ui marks that plan and
                        // remembers the token for a later plan change.
                        if (purchase.products?.get(0) == "gallerypremium_weekly" && purchase.purchaseState == 1) {
                            hasPurchase = true
                            postWeeklyUi()
                            purchaseToken = purchase.purchaseToken

                            // A renewing subscription held alongside the lifetime item (isPremium)
                            // opens the management dialog so the subscription can be cancelled.
                            if (isPremium && purchase.isAutoRenewing) {
                                openSubscriptionManagement()
                            }
                        }

                        if (purchase.products?.get(0) == "gallerypremium_monthly" && purchase.purchaseState == 1) {
                            hasPurchase = true
                            postMonthlyUi()
                            purchaseToken = purchase.purchaseToken

                            if (isPremium && purchase.isAutoRenewing) {
                                openSubscriptionManagement()
                            }
                        }

                        if (purchase.products?.get(0) == "gallerypremium_yearly" && purchase.purchaseState == 1) {
                            hasPurchase = true
                            postYearlyUi()
                            purchaseToken = purchase.purchaseToken


                            if (isPremium && purchase.isAutoRenewing) {
                                openSubscriptionManagement()
                            }
                        }
                    }
                } else {

                    // Clearing the token makes the next subscription flow a plain purchase rather
                    // than a replacement.
                    selectedProductId = ""
                    purchaseToken = ""
                    if (!hasPurchase) {
                        AppPref.getInstance().setValue("REMOVE_ADS_KEY", false)
                        AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false)
                        postResetPlanUi()
                    }
                    notifyFlowComplete()
                }
            } else {
                val params = getString(ResourceIdsH.purchaseQueryFailed)
                showToast(params, true)
            }
        }
    }

    /**
     * Runs on the UI thread. Shows the owned badge (label4), disables only the lifetime card,
     * turns off ad requests, stores the ad-removal flag and marks isPremium. A selected lifetime
     * card is cleared with selectPlan(0); if a subscription is also known, the management dialog
     * opens.
     */
    private fun postLifetimeUi() {
        runOnUiThread {
            binding.label4.visibility = View.VISIBLE

            binding.llPlan1.isClickable = true
            binding.llPlan2.isClickable = true
            binding.llPlan3.isClickable = true

            binding.llPlan4.isClickable = false

            AppPref.getInstance().setValue("EEA_USER", false)
            AdHelper.setCanRequestAds(false)
            AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
            AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false)
            notifyFlowComplete()

            isPremium = true

            // selectPlan(0) clears the selection, so a buy tap now takes the subscription branch
            // and meets the isPremium toast instead of buying the lifetime item again.
            if (selectedPlan == "gallery_lifetime") {
                selectPlan(0)
            }
            if (selectedProductId.isNotEmpty()) openSubscriptionManagement()
        }
    }

    /**
     * Owning yearly disables all three subscription cards and leaves lifetime clickable. If yearly
     * was the selected plan and isPremium is false, the selection moves to lifetime so the buy
     * button can't re-buy the owned plan.
     */
    private fun postYearlyUi() {
        runOnUiThread {
            selectedProductId = "gallerypremium_yearly"
            binding.label1.visibility = View.INVISIBLE
            binding.label2.visibility = View.INVISIBLE
            binding.label3.visibility = View.VISIBLE
            binding.llPlan3.isClickable = false
            binding.llPlan2.isClickable = false
            binding.llPlan1.isClickable = false
            AppPref.getInstance().setValue("EEA_USER", false)
            AdHelper.setCanRequestAds(false)
            AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
            AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false)
            notifyFlowComplete()
            if (selectedPlan == "yearlysub" && !isPremium) {
                selectPlan(4)
            }
        }
    }

    /**
     * Hides the three subscription badges, makes every card and the buy button clickable again,
     * and restores the buy text colour. The lifetime badge (label4) is left as it is.
     */
    private fun postResetPlanUi() {
        runOnUiThread {
            binding.label3.visibility = View.INVISIBLE
            binding.label2.visibility = View.INVISIBLE
            binding.label1.visibility = View.INVISIBLE
            binding.llPlan1.isClickable = true
            binding.llPlan2.isClickable = true
            binding.llPlan3.isClickable = true
            binding.llPlan4.isClickable = true
            binding.label5.isClickable = true
            binding.label5.setTextColor(
                ContextCompat.getColor(this@PremiumBuyActivity, AppColorResources.buyButtonText)
            )
        }
    }

    /**
     * Owning weekly disables only the weekly card, so a monthly or yearly plan can still be chosen
     * as a replacement.
     */
    private fun postWeeklyUi() {
        runOnUiThread {
            selectedProductId = "gallerypremium_weekly"
            binding.label1.visibility = View.VISIBLE
            binding.label2.visibility = View.INVISIBLE
            binding.label3.visibility = View.INVISIBLE
            binding.llPlan1.isClickable = false
            AppPref.getInstance().setValue("EEA_USER", false)
            AdHelper.setCanRequestAds(false)
            AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
            AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false)
            notifyFlowComplete()
            if (selectedPlan == "weeklysub" && !isPremium) {
                selectPlan(4)
            }
        }
    }

    /**
     * Owning monthly disables the weekly and monthly cards, leaving yearly and lifetime
     * selectable.
     */
    private fun postMonthlyUi() {
        runOnUiThread {
            selectedProductId = "gallerypremium_monthly"
            binding.label1.visibility = View.INVISIBLE
            binding.label2.visibility = View.VISIBLE
            binding.label3.visibility = View.INVISIBLE
            binding.llPlan2.isClickable = false
            binding.llPlan1.isClickable = false
            AppPref.getInstance().setValue("EEA_USER", false)
            AdHelper.setCanRequestAds(false)
            AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
            AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false)
            notifyFlowComplete()
            if (selectedPlan == "monthlysub" && !isPremium) {
                selectPlan(4)
            }
        }
    }

    /**
     * Fills in the price labels. The subscription callback checks only that the list is non-empty,
     * not the result code. For each product whose first offer has the expected base plan, it shows
     * the first pricing phase's formatted price. The lifetime price comes from the one-time offer
     * in a second query.
     */
    private fun queryProductDetails() {
        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder()
                .setProductList(subsProducts)
                .build()
        ) { billingResult: BillingResult, prodDetailsList: List<ProductDetails> ->
            if (prodDetailsList.isNotEmpty()) {
                for (productDetails in prodDetailsList) {

                    if ("gallerypremium_weekly" == productDetails?.productId &&
                        "weeklysub" == productDetails.subscriptionOfferDetails?.get(
                            0
                        )?.basePlanId
                    ) {
                        runOnUiThread {
                            // If any step of this chain is null, the text is set to null and the
                            // label shows as empty.
                            binding.label10.text =
                                productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(
                                    0
                                )?.formattedPrice
                        }
                    }

                    if ("gallerypremium_monthly" == productDetails?.productId &&
                        "monthlysub" ==
                        productDetails.subscriptionOfferDetails?.get(0)?.basePlanId
                    ) {

                        runOnUiThread {
                            binding.label12.text =
                                productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(
                                    0
                                )?.formattedPrice
                        }
                    }

                    if ("gallerypremium_yearly" == productDetails?.productId &&
                        "yearlysub" ==
                        productDetails.subscriptionOfferDetails?.get(0)?.basePlanId
                    ) {

                        runOnUiThread {
                            binding.label14.text =
                                productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(
                                    0
                                )?.formattedPrice
                        }
                    }
                }
            }
        }

        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder()
                .setProductList(inAppProducts)
                .build()
        ) { billingResult: BillingResult, prodDetailsList: List<ProductDetails> ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (productDetails in prodDetailsList) {
                    if ("gallery_lifetime" == productDetails.productId) {
                        runOnUiThread {
                            binding.label16.text =
                                productDetails.oneTimePurchaseOfferDetails?.formattedPrice
                        }
                    }
                }
            }
        }
    }

    /**
     * Buys the lifetime item with the same connect-then-retry pattern as the subscription path,
     * toasting if setup fails. One-time products need no offer token, so the flow carries only the
     * product details.
     */
    fun purchaseLifetime() {
        if (!::billingClient.isInitialized) {
            billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build()
                )
                .build()
        }
        if (billingClient.isReady) {
            val queryProductDetailsParams: QueryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(inAppProducts)
                    .build()

            billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult: BillingResult, prodDetailsList: List<ProductDetails> ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    for (productDetails in prodDetailsList) {

                        if ("gallery_lifetime" == productDetails.productId) {
                            val productDetailsParamsList = listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .build()
                            )
                            val billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build()
                            billingClient.launchBillingFlow(
                                this@PremiumBuyActivity,
                                billingFlowParams
                            )
                        }
                    }
                }
            }
        } else {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {}

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        purchaseLifetime()
                    } else {
                        showToast(getString(ResourceIdsH.purchaseQueryFailed), true)
                    }
                }
            })
        }
    }

    /**
     * These are built when the activity object is constructed, before onCreate, so every method
     * that reads them sees the finished lists even though they are declared further down.
     */
    private val inAppProducts: List<QueryProductDetailsParams.Product?> = listOf(
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId("gallery_lifetime")
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
    )
    /**
     * The three subscription product ids queried for both prices and purchases; every one uses
     * product type SUBS.
     */
    private val subsProducts: List<QueryProductDetailsParams.Product?> = listOf(
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId("gallerypremium_weekly")
            .setProductType(BillingClient.ProductType.SUBS)
            .build(),
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId("gallerypremium_monthly")
            .setProductType(BillingClient.ProductType.SUBS)
            .build(),
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId("gallerypremium_yearly")
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
    )

    /**
     * Launches a flow for every offer of the product whose basePlanId equals selectedPlan, using
     * that offer's token. Nothing is launched if there are no offers or none match. With an owned
     * subscription, purchaseToken is non-empty, so the owned purchase is replaced. For example,
     * owning weekly with token T and choosing "yearlysub" sends T with CHARGE_FULL_PRICE.
     */
    private fun launchSubscriptionFlow(productDetails: ProductDetails) {
        val subscriptionOfferDetails = productDetails.subscriptionOfferDetails ?: return

        for (i in subscriptionOfferDetails.indices) {

            val basePlanId = subscriptionOfferDetails[i].basePlanId

            if (basePlanId == selectedPlan) {
                val offerToken = subscriptionOfferDetails[i].offerToken

                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        // Retrieve a value for "productDetails" by calling queryProductDetailsAsync().
                        .setProductDetails(productDetails)
                        // Set the selected offer token which was retrieved in the step above.
                        .setOfferToken(offerToken)
                        .build()
                )

                // An empty token means no subscription is owned, so no update parameters are
                // attached.
                val billingFlowParams = if (purchaseToken.isEmpty()) {
                    BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build()
                } else {
                    BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .setSubscriptionUpdateParams(
                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                .setOldPurchaseToken(purchaseToken)
                                .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE)
                                .build()
                        )
                        .build()
                }
                billingClient.launchBillingFlow(this@PremiumBuyActivity, billingFlowParams)
            }
        }
    }

    /**
     * Preference keys and page addresses used by this screen; only PRIVACY_URL is visible outside
     * the class.
     */
    companion object {
        private const val PREMIUM_SCREEN_COUNT: String = "PREMIUM_SCREEN_COUNT"
        private const val PREMIUM_SCREEN_SHOW: String = "PREMIUM_SCREEN_SHOW"
        private const val SUBSCRIPTION_URL = "https://play.google" + ".com/store/account/subscriptions"
        const val PRIVACY_URL = "http://policy.example:8081/consent/policy/app"
    }

    /**
     * Used after ITEM_ALREADY_OWNED. It asks for both one-time and subscription purchases with
     * this activity as the listener, so the lists flow through onQueryPurchasesResponse into
     * queryPurchases, which acknowledges and applies them.
     */
    private fun requeryPurchases() {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
            this
        )
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            this
        )
    }

    /**
     * Both listeners run onPurchaseAcknowledged only on an OK response; a failed acknowledgement
     * changes nothing.
     */
    private val lifetimeAckListener = AcknowledgePurchaseResponseListener {
        if (it.responseCode == BillingClient.BillingResponseCode.OK) onPurchaseAcknowledged()
    }
    private val subsAckListener = AcknowledgePurchaseResponseListener {
        if (it.responseCode == BillingClient.BillingResponseCode.OK) onPurchaseAcknowledged()
    }

    /**
     * Applied once the store confirms an acknowledgement: ads are turned off, the ad-removal flag
     * is set, the push token is reset, the pending flag is cleared and the flow is reported
     * complete.
     */
    private fun onPurchaseAcknowledged() {
        AppPref.getInstance().setValue("EEA_USER", false)
        AdHelper.setCanRequestAds(false)
        AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
        resetPushToken()
        AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false)
        notifyFlowComplete()
    }

    /**
     * Handles each purchase by its first matching product, checked in the order lifetime, weekly,
     * monthly, yearly. A purchased item is acknowledged if needed, with the flags set by the ack
     * listener, or the flags are set at once; then the plan's UI runs. Pending only sets
     * IS_PURCHASE_PENDING, and unspecified clears both flags.
     */
    private fun queryPurchases(products: List<Purchase>) {
        for (purchase in products) {
            if (purchase.products.contains("gallery_lifetime")) {

                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged) {
                        val params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        billingClient.acknowledgePurchase(params, lifetimeAckListener)

                        // Only the unacknowledged lifetime branch opens management here;
                        // postLifetimeUi below repeats the same check.
                        if (selectedProductId.isNotEmpty()) openSubscriptionManagement()
                    } else {
                        AppPref.getInstance().setValue("EEA_USER", false)
                        AdHelper.setCanRequestAds(false)
                        AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
                        resetPushToken()
                        notifyFlowComplete()
                    }

                    // The UI update runs right away, without waiting for the acknowledgement to
                    // finish.
                    postLifetimeUi()

                } else if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    // Unspecified state clears both the ad-removal and pending flags, so no plan
                    // is shown as owned.
                    AppPref.getInstance().setValue("REMOVE_ADS_KEY", false)
                    AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false)
                } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    AppPref.getInstance().setValue("IS_PURCHASE_PENDING", true)
                }

            } else if (purchase.products.contains("gallerypremium_weekly")) {

                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged) {
                        val params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        billingClient.acknowledgePurchase(params, subsAckListener)
                    } else {
                        AppPref.getInstance().setValue("EEA_USER", false)
                        AdHelper.setCanRequestAds(false)
                        AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
                        resetPushToken()
                        notifyFlowComplete()
                    }

                    postWeeklyUi()
                } else if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    AppPref.getInstance().setValue("REMOVE_ADS_KEY", false)
                    AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false)
                } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    AppPref.getInstance().setValue("IS_PURCHASE_PENDING", true)
                }

            } else if (purchase.products.contains("gallerypremium_monthly")) {

                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged) {
                        val params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        billingClient.acknowledgePurchase(params, subsAckListener)
                    } else {
                        AppPref.getInstance().setValue("EEA_USER", false)
                        AdHelper.setCanRequestAds(false)
                        AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
                        resetPushToken()
                        notifyFlowComplete()
                    }

                    postMonthlyUi()
                } else if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    AppPref.getInstance().setValue("REMOVE_ADS_KEY", false)
                    AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false)
                } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    AppPref.getInstance().setValue("IS_PURCHASE_PENDING", true)
                }

            } else if (purchase.products.contains("gallerypremium_yearly")) {

                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged) {
                        val params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        billingClient.acknowledgePurchase(params, subsAckListener)
                    } else {
                        AppPref.getInstance().setValue("EEA_USER", false)
                        AdHelper.setCanRequestAds(false)
                        AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
                        resetPushToken()
                        notifyFlowComplete()
                    }

                    postYearlyUi()
                } else if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    AppPref.getInstance().setValue("REMOVE_ADS_KEY", false)
                    AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false)
                } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    AppPref.getInstance().setValue("IS_PURCHASE_PENDING", true)
                }
            }
        }
    }

    /**
     * OK with a list goes to queryPurchases, while OK with a null list does nothing.
     * ITEM_ALREADY_OWNED re-reads purchases so they can be acknowledged and shown. A cancel or any
     * other code only reports the flow complete.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        when (billingResult.responseCode) {

            BillingClient.BillingResponseCode.USER_CANCELED -> notifyFlowComplete()

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> requeryPurchases()

            BillingClient.BillingResponseCode.OK -> {
                if (purchases != null) {
                    queryPurchases(purchases)
                }
            }

            else -> notifyFlowComplete()
        }
    }
}
