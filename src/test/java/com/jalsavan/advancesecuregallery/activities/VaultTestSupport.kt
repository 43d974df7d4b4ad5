package com.jalsavan.advancesecuregallery.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import com.jalsavan.advancesecuregallery.activities.TestSupport.app
import com.jalsavan.advancesecuregallery.activities.TestSupport.idle
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Walks the vault's screens as the app opens them, each from the Intent its caller sent. */
object VaultTestSupport {
    fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    /**
     * The Intent of the screen started since the last look, or null; Robolectric keeps one list
     * of started screens for all, emptied here so that each look sees only the newest start.
     */
    fun opened(caller: Activity): Intent? =
        shadowOf(caller).nextStartedActivity.also { shadowOf(caller).clearNextStartedActivities() }

    /** The screen [caller] started (without a result), started from that Intent. */
    inline fun <reified T : Activity> next(caller: Activity): T {
        val intent = opened(caller)!!
        assertEquals(T::class.java.name, intent.component?.className)
        return start(T::class.java, intent)
    }

    /** The screen [caller] asked a result of: started, used, and its result handed back. */
    inline fun <reified T : Activity> child(caller: Activity, use: (T) -> Unit): T {
        val asked = shadowOf(caller).nextStartedActivityForResult
        shadowOf(caller).clearNextStartedActivities()
        assertEquals(T::class.java.name, asked.intent.component?.className)
        val screen = start(T::class.java, asked.intent)
        use(screen)
        shadowOf(caller).callOnActivityResult(asked.requestCode, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
        return screen
    }

    /** Home → the vault row, which opens the PIN screen without flags. */
    fun pinFromHome(): PinActivity {
        TestSupport.grantMedia()
        val home = start(MainActivity::class.java, Intent(app, MainActivity::class.java))
        shadowOf(home).clearNextStartedActivities()
        home.binding.headerBinding.cardView3.performClick()
        val intent = opened(home)!!
        assertEquals(null, intent.extras)
        return start(PinActivity::class.java, intent)
    }

    fun type(pin: PinActivity, digits: String) {
        digits.forEach { (pin.binding.javaClass.getField("digit${it}Button").get(pin.binding) as View).performClick() }
        idle(300)
    }

    /** Picks question [n] (from 1) in the security-question popup. */
    fun pickQuestion(screen: SecurityQuestionActivity, n: Int) {
        screen.binding.rightPanel.performClick()
        val popup: PopupWindow = shadowOf(app).latestPopupWindow
        val item = (popup.contentView as android.view.ViewGroup).getChildAt(n - 1)
        item.performClick()
        idle()
    }

    fun pref(key: String): String = TestSupport.prefs().getValue(key, "")
}
