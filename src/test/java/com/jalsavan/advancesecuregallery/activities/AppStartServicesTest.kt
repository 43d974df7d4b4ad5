/*
 * Robolectric tests of what the app starts in the background. One test stops and resumes a screen
 * and checks the static flag that arms the app-open ad, read by reflection. Another holds the
 * splash screen until a connectivity broadcast lets consent finish, then expects it to move on.
 * The last points the ad config request at a local MockWebServer and checks what a success saves
 * and what a failure clears.
 */
package com.jalsavan.advancesecuregallery.activities

import android.content.Intent
import android.net.ConnectivityManager
import app.dialog.AdHelper
import app.dialog.AppConstants
import app.storage.datastoreFile
import com.jalsavan.advancesecuregallery.activities.TestSupport.app
import com.jalsavan.advancesecuregallery.activities.TestSupport.idle
import com.jalsavan.advancesecuregallery.activities.TestSupport.prefs
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What the app starts in the background: the app-open ad, consent and the server's ad config. */
@RunWith(RobolectricTestRunner::class)
class AppStartServicesTest {
    /**
     * JUnit creates a new test object for each test, so each test gets its own server, shut down
     * after it runs.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() {
        TestSupport.reset()
        TestSupport.grantMedia()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun resumeFlag(): Boolean {
        val field = BaseActivity::class.java.getDeclaredField("refreshOnResume")
        field.isAccessible = true
        // The field is static, so it is read with a null receiver.
        return field.getBoolean(null)
    }

    @Test
    fun leavingTheAppArmsTheAppOpenAdForTheNextResume() {
        // A device creates the manifest's startup provider with the process; Robolectric does so
        // when the provider is first asked for.
        app.contentResolver.acquireContentProviderClient("${app.packageName}.androidx-startup")!!.close()
        // Any screen will do here; the flag is shared by every screen based on BaseActivity.
        val controller = Robolectric.buildActivity(LicenseDetailActivity::class.java).setup()
        controller.pause().stop()
        idle(1000)
        // Stopping the app arms the flag for the next resume.
        assertTrue(resumeFlag())

        controller.start().resume()
        idle(1000)
        // No ad is filled: the flag is spent and the screen goes on.
        assertFalse(resumeFlag())
        assertTrue(controller.get().lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED))
        assertEquals(null, shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun consentRunsWhenNoStoreCanBeAskedAndTheSplashGoesOn() {
        TestSupport.setOnline(true)
        TestSupport.installedFromStore()
        TestSupport.saveAdData()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(1500)
        // While consent is pending, the splash screen starts nothing.
        assertEquals(null, shadowOf(splash).nextStartedActivity)

        // The connectivity broadcast is what lets the waiting consent run.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertTrue(TestSupport.waitFor { AdHelper.canRequestAds() })
        // Consent records the user as outside the EEA.
        assertFalse(prefs().getValue("EEA_USER", true))
        idle(1500)
        assertEquals(PremiumBuyActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }

    @Test
    fun serverAdConfigIsSavedAndAFailureClearsTheStatusFlag() {
        TestSupport.setOnline(true)
        server.enqueue(MockResponse().setBody(
            """{"isError":false,"changeStatus":"review","data":[{"adsOfThisCategory":[{"id":1}]}]}"""))
        // The second splash screen gets this 500.
        server.enqueue(MockResponse().setResponseCode(500))
        server.start()
        prefs().setValue("AD_SERVER_URL", server.url("/").toString())
        val adData = app.datastoreFile(AppConstants.getAdDataFileName())

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Retrofit answers on its own thread here (no Android main-thread executor on the JVM).
        assertTrue(TestSupport.waitFor { adData.exists() && adData.readText().contains("adsOfThisCategory") })
        assertTrue(prefs().getValue("isStatusChanged", false))
        // takeRequest returns the first request made, which carries the app key as a query
        // parameter.
        assertEquals("/ads?appKey=YOUR_APP_KEY", server.takeRequest().path)

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The failed request resets the status flag that the success had set.
        assertTrue(TestSupport.waitFor { !prefs().getValue("isStatusChanged", true) })
    }
}
