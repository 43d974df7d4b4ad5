/*
 * Tests where the splash routes after its countdown: home, the premium offer, the demo screen or
 * the media-permission flow, plus the reminder alarm it schedules. Each test resets in-process app
 * flags through TestSupport.reset. Permissions, install source and preferences are set before
 * launch, because the splash reads them when it decides. routeOf idles 1.5 s of looper time, past
 * the one-second countdown, and returns the newest started screen.
 */
package com.jalsavan.advancesecuregallery.activities

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import app.dialog.TimeWindowUtils
import com.jalsavan.advancesecuregallery.activities.TestSupport.app
import com.jalsavan.advancesecuregallery.activities.TestSupport.idle
import com.jalsavan.advancesecuregallery.activities.TestSupport.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Before
    fun setUp() = TestSupport.reset()

    /**
     * setup runs create, start and resume, so the countdown is already queued when this returns.
     */
    private fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /** The screen the splash opened after its one-second countdown. */
    private fun routeOf(splash: SplashActivity): Intent? {
        // 1500 ms covers the one-second countdown with room to spare.
        idle(1500)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun showsVersionThenOpensHome() {
        TestSupport.grantMedia()
        val splash = launch()
        assertEquals("Version 1.1.1", splash.binding.labelText.text.toString())
        assertEquals(MainActivity::class.java.name, routeOf(splash)?.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun storeInstallOpensPremiumUntilDismissedForGood() {
        TestSupport.grantMedia()
        // The Play Store as installer sends the splash to the premium screen, marked
        // IS_FROM_SPLASH.
        TestSupport.installedFromStore()
        val premium = routeOf(launch())
        assertEquals(PremiumBuyActivity::class.java.name, premium?.component?.className)
        assertTrue(premium!!.getBooleanExtra("IS_FROM_SPLASH", false))

        // With the count at 2 and PREMIUM_SCREEN_SHOW false, the same store install goes straight
        // home.
        prefs().setValue("PREMIUM_SCREEN_COUNT", 2)
        prefs().setValue("PREMIUM_SCREEN_SHOW", false)
        assertEquals(MainActivity::class.java.name, routeOf(launch())?.component?.className)
    }

    @Test
    fun offlineWithChangedStatusOpensDemo() {
        TestSupport.grantMedia()
        // setOnline is never called here, so the device counts as offline.
        prefs().setValue("isStatusChanged", true)
        val splash = launch()
        // Offline, the server's status is not asked for again, so the saved flag decides.
        assertEquals(DemoActivity::class.java.name, routeOf(splash)?.component?.className)
    }

    @Test
    fun asksForTheMediaPermissionsOfTheRunningSdk() {
        // No media permission is granted, so the splash asks for it.
        val splash = launch()
        idle(1500)
        val request = shadowOf(splash).lastRequestedPermission
        // Both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO, in that order.
        assertEquals(TestSupport.mediaPermissions.toList(), request.requestedPermissions.toList())

        TestSupport.grantMedia()
        // Two results, one for each requested permission.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(2) { PackageManager.PERMISSION_GRANTED })
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }

    /**
     * Denies both permissions, then taps the positive button of the dialog the splash shows in
     * answer.
     */
    private fun denyAndTapAllow(splash: SplashActivity) {
        idle(1500)
        val request = shadowOf(splash).lastRequestedPermission
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(2) { PackageManager.PERMISSION_DENIED })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun deniedOnceAsksAgain() {
        // With a rationale to show, the denial counts as a first one, so the positive button asks
        // again.
        TestSupport.mediaPermissions.forEach {
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true)
        }
        val splash = launch()
        idle(1500)
        val first = shadowOf(splash).lastRequestedPermission
        denyAndTapAllow(splash)
        assertNotSame(first, shadowOf(splash).lastRequestedPermission)
        // Activity.requestPermissions starts the system request screen for a result with this
        // action, which is how the second ask shows up.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
            shadowOf(splash).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun deniedForGoodOffersSettingsAndGoesOnAfterwards() {
        // Without a rationale the denial counts as final, so the positive button opens the app's
        // settings page.
        val splash = launch()
        denyAndTapAllow(splash)
        val settings = shadowOf(splash).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)

        // Even a cancelled return from settings goes on to home.
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }

    @Test
    fun schedulesTheReminderThatOpensTheSplash() {
        TestSupport.grantMedia()
        launch()
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // The alarm must fire within two minutes of the start of the next time window.
        val expected = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(TimeWindowUtils.minutesUntilNextWindow())
        assertTrue(Math.abs(alarm.triggerAtTime - expected) < 120_000)

        // Firing the alarm's PendingIntent must post exactly one notification, whose tap opens the
        // splash.
        alarm.operation!!.send()
        idle()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component?.className)
    }
}
