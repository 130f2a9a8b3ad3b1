/*
 * UI helpers: receiver-style wrappers that pass the receiver on to the plain function of the same
 * name, soft-keyboard show and hide through InputMethodManager, and builders for popup menus,
 * coloured text and the clickable rights text. It also holds the status-to-icon table that the
 * trackStatus binding adapter reads. None of them keeps state; each call builds fresh spans or
 * objects.
 */
package com.evlato.pack.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.PopupMenu
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import com.evlato.pack.R
import com.evlato.pack.api.bean.Data
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.db.repository.ShipmentRepository
import java.util.Date

// Extension forms of ToolsKt functions. They live in this file because both forms of one function
// compile to the same static signature, which one file facade cannot hold.

fun String.stringFilter(): String = stringFilter(this)

fun String.parseStringTime(): Date = parseStringTime(this)

fun ShipmentRepository.isUpdate(newData: Data): Pair<Boolean, Shipment?> = isUpdate(this, newData)

fun Context.getClipNumber(): String = getClipNumber(this)

fun Context.showToast(@StringRes resId: Int) = showToast(this, resId)

fun hideKeyboard(activity: Activity) {
    // With nothing focused, the decor view still supplies a window token, so the keyboard can be
    // hidden.
    val view = activity.currentFocus ?: activity.window.decorView
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * This and hideKeyboard(Activity) would both compile to a static hideKeyboard(Activity) here, so
 * the JvmName gives this one another JVM name. Kotlin callers still write activity.hideKeyboard().
 */
@JvmName("hideActivityKeyboard")
fun Activity.hideKeyboard() = hideKeyboard(this)

fun View.showKeyboard() {
    requestFocus()
    // Posted so showSoftInput runs after the focus request has been handled on the main thread.
    post {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun View.createPopupMenu(@MenuRes menuRes: Int): PopupMenu =
    PopupMenu(context, this).apply { inflate(menuRes) }

fun CharSequence?.createColorSpannable(color: String): CharSequence =
    SpannableString(this ?: "").apply {
        // Color.parseColor takes forms like "#RRGGBB" and throws IllegalArgumentException on a
        // string it cannot parse. A null receiver gives an empty result.
        setSpan(ForegroundColorSpan(Color.parseColor(color)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

fun TextView.createRightsText(onPrivacyClick: () -> Unit, onTermsClick: () -> Unit): CharSequence =
    createRightsText(this, onPrivacyClick, onTermsClick, false)

/**
 * The "privacy policy / terms of use" text with a ClickableSpan on each name; the caller sets
 * LinkMovementMethod. linksOnly gives just the two links (About page) instead of the sentence.
 */
fun createRightsText(
    textView: TextView,
    onPrivacyClick: () -> Unit,
    onTermsClick: () -> Unit,
    linksOnly: Boolean
): CharSequence {
    val privacy = textView.context.getString(R.string.privacy_policy)
    val terms = textView.context.getString(R.string.terms_of_use)
    // With linksOnly and names "P" and "T", the text is "P  |  T". Otherwise rights_text must
    // contain both names verbatim.
    val text = if (linksOnly) "$privacy  |  $terms" else textView.context.getString(R.string.rights_text, privacy, terms)
    val spannable = SpannableString(text)
    listOf(privacy to onPrivacyClick, terms to onTermsClick).forEach { (name, onClick) ->
        val start = text.indexOf(name)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

/**
 * Icon for a shipment status or an event's checkpoint_status (same scale, see Shipment).
 */
@DrawableRes
fun getTrackStatusIconRes(status: Int): Int = when (status) {
    Shipment.COLLECT -> R.drawable.ic_status_collect
    Shipment.TRANSIT -> R.drawable.ic_status_transit
    Shipment.PICKUP -> R.drawable.ic_status_pickup
    Shipment.DELIVERED -> R.drawable.ic_status_delivered
    Shipment.EXPIRED -> R.drawable.ic_status_expired
    Shipment.ERROR -> R.drawable.ic_status_error
    Shipment.PENDING -> R.drawable.ic_status_pending
    Shipment.COURIER_ERROR -> R.drawable.ic_status_courier_error
    else -> R.drawable.ic_status_unknown
}
