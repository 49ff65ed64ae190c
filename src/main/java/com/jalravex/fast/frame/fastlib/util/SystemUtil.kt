/*
 * Checks whether this app's notifications are enabled and opens their settings page.
 */
package com.jalravex.fast.frame.fastlib.util

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.support.v4.app.NotificationManagerCompat

object SystemUtil {
    fun canNotification(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Opens the system page of this app's notification settings. */
    fun requestNotification(context: Context) {
        // NEW_TASK lets a non-activity context start the page. The package extra selects this app.
        context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
