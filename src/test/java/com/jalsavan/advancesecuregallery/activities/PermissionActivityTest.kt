/*
 * Checks PermissionActivity's Settings round trip: each button tap must open the app-details
 * Settings screen for a result. The returned result code is not what counts. With media access
 * missing, the screen stays open; once TestSupport.grantMedia has run, the same cancelled return
 * finishes it with RESULT_OK and echoes the launch extra.
 */
package com.jalsavan.advancesecuregallery.activities

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import app.dialog.AppConstants
import com.jalsavan.advancesecuregallery.activities.TestSupport.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionActivityTest {
    @Test
    fun settingsRoundTripAnswersWithItsExtraOnceAccessIsGranted() {
        // The value 7 only marks the extra, so the last assertion can see it come back unchanged
        // in the result intent.
        val key = AppConstants.getExtraGoToSettingScreen()
        val screen = Robolectric.buildActivity(PermissionActivity::class.java,
            Intent(app, PermissionActivity::class.java).putExtra(key, 7)).setup().get()

        fun visitSettings() {
            screen.binding.button.performClick()
            val settings = shadowOf(screen).nextStartedActivityForResult
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
            // Settings always answers RESULT_CANCELED here, so the outcome can depend only on the
            // permission state checked after returning.
            shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        }
        visitSettings()
        assertFalse(screen.isFinishing)

        TestSupport.grantMedia()
        visitSettings()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(7, shadowOf(screen).resultIntent.getIntExtra(key, 0))
    }
}
