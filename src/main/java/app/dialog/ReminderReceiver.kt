/*
 * Posts a reminder notification when an alarm broadcast arrives, and sets that alarm. schedule
 * turns TimeWindowUtils.minutesUntilNextWindow into a wall-clock trigger time and registers a
 * one-shot alarm aimed back at this receiver; onReceive then posts the notification with the
 * splash intent.
 */
package app.dialog

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.application.BaseApplication
import java.util.concurrent.TimeUnit

/**
 * The reminder notification: scheduled at each start for the next time window
 * (TimeWindowUtils), it opens the splash screen when tapped.
 */
class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        context.showNotification(
            CHANNEL_ID,
            BaseApplication.instance.generateUniqueId(),
            context.getString(R.string.reminderTitle),
            context.getString(R.string.reminderMessage),
            context.createSplashIntent()
        )
    }

    companion object {
        private const val CHANNEL_ID = "reminder"

        fun schedule(context: Context) {
            // For example, 90 minutes until the next window gives now plus 5,400,000 ms.
            val triggerAt = System.currentTimeMillis() +
                TimeUnit.MINUTES.toMillis(TimeWindowUtils.minutesUntilNextWindow())
            // The fixed request code 0 and the same explicit intent yield one PendingIntent on
            // every call, so a later schedule replaces the pending alarm instead of adding
            // another.
            val pendingIntent = PendingIntent.getBroadcast(
                context, 0, Intent(context, ReminderReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // RTC_WAKEUP wakes the device. set is inexact on newer Android versions, so delivery
            // may come somewhat after triggerAt.
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
        }
    }
}
