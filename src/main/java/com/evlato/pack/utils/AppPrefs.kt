package com.evlato.pack.utils

import android.content.Context
import android.content.SharedPreferences
import com.evlato.pack.AppContext
import java.util.concurrent.TimeUnit

/**
 * The app's settings and small counters, kept in one SharedPreferences file.
 */
object AppPrefs {
    private val prefs: SharedPreferences
        get() = AppContext.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    private fun edit() = prefs.edit()

    fun isCourierNotInit() = !prefs.getBoolean("courier_init", false)

    fun updateCourierInit() = edit().putBoolean("courier_init", true).apply()

    /**
     * AlarmReceiver re-arms the alarms each time one fires; the app start arms them again once the
     * last arming is more than a day old (alarms are lost on reboot or force stop).
     */
    fun shouldSetAlert() =
        System.currentTimeMillis() - prefs.getLong("alert_set_time", 0) > TimeUnit.DAYS.toMillis(1)

    fun updateSetAlert() = edit().putLong("alert_set_time", System.currentTimeMillis()).apply()

    var firebaseId: String
        get() = prefs.getString("firebase_id", "") ?: ""
        set(value) = edit().putString("firebase_id", value).apply()

    /**
     * Index into R.array.interval_entries: 0/1/2 = every 30/60/90 minutes, 3 = off.
     */
    var intervalTime: Int
        get() = prefs.getInt("interval_time", 1)
        set(value) = edit().putInt("interval_time", value).apply()

    fun getLastCheckTime() = prefs.getLong("last_check_time", 0)

    fun setLastTime(time: Long) = edit().putLong("last_check_time", time).apply()

    fun notDisturb() = prefs.getBoolean("not_disturb", false)

    fun setNotDisturb(value: Boolean) = edit().putBoolean("not_disturb", value).apply()

    fun detectClipboard() = prefs.getBoolean("detect_clipboard", false)

    fun setDetectClipboard(value: Boolean) = edit().putBoolean("detect_clipboard", value).apply()

    /**
     * Property form of detectClipboard(); its JVM setter is renamed so it does not clash with
     * setDetectClipboard().
     */
    var detectClipboard: Boolean
        get() = detectClipboard()
        @JvmName("assignDetectClipboard")
        set(value) = setDetectClipboard(value)

    fun detectScreen() = prefs.getBoolean("detect_screen", false)

    fun setDetectScreen(value: Boolean) = edit().putBoolean("detect_screen", value).apply()

    /**
     * Default true, like ProcessTextActivity's enabled state in the manifest.
     */
    fun detectSelectText() = prefs.getBoolean("detect_select_text", true)

    fun setDetectSelectText(value: Boolean) = edit().putBoolean("detect_select_text", value).apply()

    var isGmailAutoSync: Boolean
        get() = prefs.getBoolean("gmail_auto_sync", true)
        set(value) = edit().putBoolean("gmail_auto_sync", value).apply()

    var gmailAccount: String?
        get() = prefs.getString("gmail_account", null)
        set(value) = edit().putString("gmail_account", value).apply()

    /**
     * Epoch milliseconds of the last successful mail read, 0 if never.
     */
    val lastReadMailTimeLong: Long
        get() = prefs.getLong("last_read_mail_time", 0)

    /**
     * The same instant in epoch seconds for Gmail's "after:" operator, "" if mail was never read.
     */
    val lastReadMailTime: String
        get() = lastReadMailTimeLong.let { if (it == 0L) "" else (it / 1000).toString() }

    fun updateLastReadMailTime() = edit().putLong("last_read_mail_time", System.currentTimeMillis()).apply()

    var lastClipNumber: String
        get() = prefs.getString("last_clip_number", "") ?: ""
        set(value) = edit().putString("last_clip_number", value).apply()

    val isFirstOpen: Boolean
        get() = prefs.getBoolean("first_open", true)

    fun updateFirstOpen() = edit().putBoolean("first_open", false).apply()

    fun isShowRating() = prefs.getBoolean("show_rating", true)

    fun updateShowRating(value: Boolean) = edit().putBoolean("show_rating", value).apply()

    val addTrackCount: Int
        get() = prefs.getInt("add_track_count", 0)

    val lastAddTime: Long
        get() = prefs.getLong("last_add_time", 0)

    fun updateLastAddTime() = edit().putLong("last_add_time", System.currentTimeMillis()).apply()

    fun resetAddTrackCount() = edit().putInt("add_track_count", 0).apply()

    fun updateAddTrackCount() = edit().putInt("add_track_count", addTrackCount + 1).apply()

    val nativeAdHeight: Int
        get() = prefs.getInt("native_ad_height", 0)

    fun updateNativeAdHeight(height: Int) = edit().putInt("native_ad_height", height).apply()
}
