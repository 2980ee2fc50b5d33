/*
 * Posts a notification from an alarm's title and message extras, and schedules or cancels those
 * alarms from its companion. Scheduling and cancelling both build the PendingIntent with the id's
 * hashCode as request code and an intent to this receiver. As a result each id owns one alarm, and
 * scheduling the same id again replaces it under FLAG_UPDATE_CURRENT.
 */
package com.lorradex.app2

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

/** Shows a scheduled notification when its alarm fires; schedules and cancels those alarms. */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O on; creating one with the same id on every alarm
        // leaves the existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(intent.getStringExtra(EXTRA_TITLE))
            .setContentText(intent.getStringExtra(EXTRA_MESSAGE))
            .setAutoCancel(true)
            .build()
        // The id extra's hashCode is the notification id, so a later alarm with the same id
        // replaces its earlier notification; a missing id extra hashes to 0.
        manager.notify(intent.getStringExtra(EXTRA_ID).hashCode(), notification)
    }

    companion object {
        private const val CHANNEL = "lorradex_channel"
        private const val EXTRA_ID = "id"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_MESSAGE = "message"

        private fun pendingIntent(context: Context, id: String, intent: Intent) =
            PendingIntent.getBroadcast(context, id.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        @JvmStatic
        fun scheduleAlarm(context: Context, id: String, title: String, message: String, triggerAt: Long, repeatMs: Long): Boolean {
            val intent = Intent(context, AlarmReceiver::class.java)
                .putExtra(EXTRA_ID, id).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_MESSAGE, message)
            // A missing alarm service is reported as false instead of throwing.
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return false
            return try {
                val operation = pendingIntent(context, id, intent)
                // A positive repeatMs sets an inexact repeating alarm; zero or negative sets a
                // single exact alarm that may fire while the device is idle.
                if (repeatMs > 0) {
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, repeatMs, operation)
                } else {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, operation)
                }
                true
            } catch (_: SecurityException) {
                false
            }
        }

        @JvmStatic
        fun cancelAlarm(context: Context, id: String) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The bare intent still matches the scheduled one, because PendingIntent matching
            // ignores extras and the request code comes from the same id.
            alarmManager.cancel(pendingIntent(context, id, Intent(context, AlarmReceiver::class.java)))
        }
    }
}
