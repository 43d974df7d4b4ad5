package com.jalsavan.advancesecuregallery.activities

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.dialog.AdHelper
import app.dialog.AppConstants
import app.gallery.location.ImageLocationCache
import app.storage.datastoreFile
import com.common.module.storage.AppPref
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** Shared set-up of the app's surroundings for the screen tests. */
object TestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val mediaPermissions = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

    /**
     * A fresh process: the in-memory consent flag and unlocks of a former test are gone, and so is
     * its shared media list, with any flag that its unfinished work left set (the main looper's
     * queue is emptied between tests, so such work never ends).
     */
    fun reset() {
        ImageLocationCache::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AdHelper.setCanRequestAds(false)
        AppConstants.setAppLocked(false)
        AppConstants.setPreviewOpened(false)
        AppConstants.setPrivateFolderOpened(false)
        AppConstants.setHideImageMode(false)
    }

    fun grantMedia() = shadowOf(app).grantPermissions(*mediaPermissions)

    fun setOnline(online: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    fun installedFromStore() =
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")

    /** The server's ad configuration as the app saves it: ads are then enabled. */
    fun saveAdData() {
        val file = app.datastoreFile(AppConstants.getAdDataFileName())
        file.parentFile?.mkdirs()
        file.writeText("{}")
    }

    fun prefs() = AppPref.getInstance()

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Idles the main looper until [done] holds, for work that other threads finish. */
    fun waitFor(timeoutMillis: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }
}
