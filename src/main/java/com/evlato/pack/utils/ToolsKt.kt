/*
 * Gathers app-wide helpers: unit conversion, date parsing and same-day checks on 'yyyy-MM-dd
 * HH:mm:ss' strings, tracking-number validation and clipboard reading, shipment update detection,
 * a limit on adding tracks kept in AppPrefs, and intents for links, dialing, feedback and rating.
 * The date helpers all go through parseStringTime, which maps missing or unreadable input to the
 * epoch instead of throwing.
 */
@file:JvmName("ToolsKt")

package com.evlato.pack.utils

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.renrafen.rating.lib.RatingComponent
import com.evlato.pack.AppContext
import com.evlato.pack.R
import com.evlato.pack.api.bean.Data
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.db.repository.ShipmentRepository
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.ui.dialog.TrackCustomRatingBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.Pair
import kotlin.text.RegexOption

fun dp2px(context: Context, dpVal: Float): Int {
    // Adding 0.5 rounds to the nearest pixel: density 2.75 times 10 dp is 27.5, and adding 0.5
    // gives 28.
    return (context.resources.displayMetrics.density * dpVal + 0.5f).toInt()
}

fun dp2pxF(context: Context, dpVal: Float): Float {
    return context.resources.displayMetrics.density * dpVal
}

fun isToday(day: String?): Boolean {
    val pre = Calendar.getInstance()
    val predateTime = Date(System.currentTimeMillis())
    pre.time = predateTime
    val cal = Calendar.getInstance()
    // Null, blank or unparsable input becomes the epoch, so the result is false.
    val cdate = parseStringTime(day)
    cal.time = cdate
    return cal[Calendar.YEAR] == pre[Calendar.YEAR] && cal[Calendar.DAY_OF_YEAR] - pre[Calendar.DAY_OF_YEAR] == 0
}

fun isYesterday(day: String?): Boolean {
    val pre = Calendar.getInstance()
    val predateTime = Date(System.currentTimeMillis())
    pre.time = predateTime
    val cal = Calendar.getInstance()
    val cdate = parseStringTime(day)
    cal.time = cdate
    // The day after the date must be today, so 31 December is yesterday on 1 January.
    cal.add(Calendar.DAY_OF_YEAR, 1)
    return cal[Calendar.YEAR] == pre[Calendar.YEAR] && cal[Calendar.DAY_OF_YEAR] - pre[Calendar.DAY_OF_YEAR] == 0
}

fun validNumber(number: String): Boolean {
    // Accepted shapes are 6 to 20 digits, optionally led by 1 to 4 letters, optionally also
    // trailed by 1 to 4 letters, or 1 to 2 digits and 1 to 4 letters placed before the digits and
    // the trailing letters; 'AB123456CD' passes the third shape.
    val regex = """^[0-9]{6,20}$""".toRegex()
    val regex2 = """^[a-zA-Z]{1,4}[0-9]{6,20}$""".toRegex(RegexOption.IGNORE_CASE)
    val regex3 = """^[a-zA-Z]{1,4}[0-9]{6,20}[a-zA-Z]{1,4}$""".toRegex(RegexOption.IGNORE_CASE)
    val regex4 = """^[0-9]{1,2}[a-z]{1,4}[0-9]{6,20}[a-zA-Z]{1,4}$""".toRegex(RegexOption.IGNORE_CASE)
    return regex.matches(number) || regex2.matches(number) || regex3.matches(number) || regex4.matches(number)
}

fun validClipNumber(number: String): Boolean {
    // Surrounding whitespace passes this pattern, and getClipNumber returns the text without
    // trimming it.
    val regex = """^\s*[0-9a-zA-Z]{10,32}\s*$""".toRegex()
    return regex.matches(number)
}

/**
 * @return 1:前者大; 0:相等; -1:前者小
 * */
fun compareStringTime(newTime: String?, timeL: Long): Int {
    // error date
    if (newTime.isNullOrBlank()) return -1
    // Unparsable text parses to the epoch, so it compares below any positive timeL.
    val time = parseStringTime(newTime).time
    return when {
        time > timeL -> 1
        time < timeL -> -1
        else -> 0
    }
}

fun parseStringTime(time: String?): Date {
    return try {
        if (time.isNullOrBlank()) return Date(0L)
        val pattern = "yyyy-MM-dd HH:mm:ss"
        var checkTime = time
        // Values shorter than 19 characters are taken to lack seconds, so a 16-character
        // 'yyyy-MM-dd HH:mm' value gets ':00'; the string is read in the default time zone.
        if (time.length < 19) {
            // 补齐秒
            checkTime += ":00"
        }
        SimpleDateFormat(pattern, Locale.US).parse(checkTime) ?: Date(0L)
    } catch (e: Exception) {
        Logger.e(msg = "parse time error: ${e.message}")
        Date(0L)
    }
}

fun stringFilter(str: String): String {
    // Removes whitespace and the listed ASCII and full-width punctuation; hyphens, underscores and
    // the straight double quote are not in the class and remain.
    val regEx = "[\\n\\r\\t `~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）【】‘；：”“’。，、？]"
    val p = Pattern.compile(regEx)
    val m = p.matcher(str)
    return m.replaceAll("").trim()
}

fun compareShipmentUpdate(new: Data, old: Shipment): Boolean {
    // An update means a strictly later server time, or a first event arriving for a shipment that
    // had none stored.
    val compareTimeFlag = compareStringTime(new.last_update_time, old.lastUpdateTime) > 0
    val eventChangeFlag = (old.lastTrackInfo.isBlank() && new.last_event.isNotBlank())
    return compareTimeFlag || eventChangeFlag
}

fun isUpdate(dao: ShipmentRepository, newData: Data): Pair<Boolean, Shipment?> {
    // A shipment that is not stored yet is reported as no update, with a null shipment.
    val shipment = dao.queryShipmentSync(newData.tracking_number, newData.carrier_code)
    return shipment?.let {
        Pair(compareShipmentUpdate(newData, it), it)
    } ?: Pair(false, null)
}

fun showToast(context: Context, resId: Int) {
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}

fun getString(resId: Int) = AppContext.context.getString(resId)
fun getString(resId: Int, format: String) = AppContext.context.getString(resId, format)

fun canAddTrack(): Boolean {
    // The window start lastAddTime moves only when more than a day has passed, not on each add. So
    // 25 adds within the first hour after it block further adds until that hour ends, and 50 adds
    // block them until the day ends.
    val addTrackCount = AppPrefs.addTrackCount
    val lastAddTime = AppPrefs.lastAddTime
    val currentMillis = System.currentTimeMillis()
    val durationMillis = currentMillis - lastAddTime
    if (addTrackCount >= 25
        && durationMillis <= TimeUnit.HOURS.toMillis(1)
    ) {
        StatisticalWrapper.addPackLimit(StatisticalWrapper.EVENT_VALUE_1H)
        return false
    }
    if (addTrackCount >= 50
        && durationMillis <= TimeUnit.DAYS.toMillis(1)
    ) {
        StatisticalWrapper.addPackLimit(StatisticalWrapper.EVENT_VALUE_24H)
        return false
    }
    // After a day has passed, the count is reset and the window is restarted before this add is
    // counted.
    if (durationMillis > TimeUnit.DAYS.toMillis(1)) {
        AppPrefs.updateLastAddTime()
        AppPrefs.resetAddTrackCount()
    }
    AppPrefs.updateAddTrackCount()
    return true
}

fun getClipNumber(context: Context): String {
    val manager = ContextCompat.getSystemService(context, ClipboardManager::class.java)
    if (manager?.hasPrimaryClip() == true
        && manager.primaryClip!!.itemCount > 0
    ) {
        // Only the first clip item is read. Text failing validClipNumber yields "".
        val item = manager.primaryClip?.getItemAt(0)
        val text = item?.text
        if (text != null) {
            Logger.d(msg = "clipboard: $text")
            return if (validClipNumber(text.toString())) text.toString() else ""
        }
    }
    return ""
}

fun openUrl(context: Context, url: String) {
    val uri = Uri.parse(url)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // NEW_TASK lets a non-Activity context start the activity, and the resolve check skips the
    // start when no app handles the intent.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    }
}

fun callPhone(context: Context, phone: String) {
    val uri = Uri.parse("tel:$phone")
    // ACTION_DIAL only fills the dialer with the number; the user still places the call.
    val intent = Intent(Intent.ACTION_DIAL, uri)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    }
}

fun feedback(context: Context) {
    val uri = Uri.parse("mailto:feedback@support.example")
    val intent = Intent(Intent.ACTION_SENDTO, uri)
    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject))
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    if (intent.resolveActivity(context.packageManager) != null) {
        // The chooser lets the user pick which mail app sends the message.
        context.startActivity(Intent.createChooser(intent, getString(R.string.feedback_select)))
    }
}

fun showRatingDialog(context: Context) {
    RatingComponent.construct()
        .feedbackEmail("feedback@support.example")
        .feedbackSubject(getString(R.string.feedback_subject))
        .defaultRating(0)
        .ratingScoreSeparator(4)
        .windowBuilder(TrackCustomRatingBuilder())
        .build()
        .showRatingDialog(context)
}

fun getMonthDayLocalDateFormat(): String {
    val locale = Locale.getDefault()
    // Only the language part before any hyphen picks the pattern. Chinese and Japanese, then
    // Korean, put a day mark after the day number, while other languages put the day first.
    val lang = locale.language.split("-")[0]
    return when(lang) {
        "zh", "ja" -> "MMMd日"
        "ko" -> "MMMd일"
        else -> "d MMM"
    }
}

fun getMonthDayTimeLocalDateFormat(): String {
    val locale = Locale.getDefault()
    val lang = locale.language.split("-")[0]
    // Unlike the date-only form, the fallback here puts the month before the day.
    return when(lang) {
        "zh", "ja" -> "MMMd日 HH:mm"
        "ko" -> "MMMd일 HH:mm"
        else -> "MMM.d  HH:mm"
    }
}
