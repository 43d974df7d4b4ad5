/*
 * Opens LicenseDetailActivity and checks that its web view loads the bundled licence page from
 * assets, that the page names the listed libraries, and that the status bar icons stay in their
 * non-light appearance.
 */
package com.jalsavan.advancesecuregallery.activities

import android.view.WindowInsetsController
import com.jalsavan.advancesecuregallery.activities.TestSupport.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LicenseDetailActivityTest {
    @Test
    fun showsTheBundledLicencePage() {
        val screen = Robolectric.buildActivity(LicenseDetailActivity::class.java).setup().get()
        // The loaded URL comes from Robolectric's web view shadow, so the asset is read separately
        // to check its text.
        assertEquals("file:///android_asset/license/licenses.html", shadowOf(screen.binding.wvAll).lastLoadedUrl)
        val page = app.assets.open("license/licenses.html").bufferedReader().readText()
        // Each name is passed as the failure message, so a missing library is named.
        listOf("Glide", "Lottie", "Retrofit", "Room", "Billing").forEach { assertTrue(it, page.contains(it)) }
    }

    @Test
    fun statusBarIconsFollowTheFlagTheBaseScreenGives() {
        val screen = Robolectric.buildActivity(LicenseDetailActivity::class.java).setup().get()
        // BaseActivity asks for a status bar that is not light.
        assertEquals(0, screen.window.insetsController!!.systemBarsAppearance and
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
    }
}
