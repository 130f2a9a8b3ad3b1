/*
 * Loads remote images into ImageViews for data binding, and sets track-status icons and underlined
 * text. loadImage shares two pieces of state: a bitmap cache keyed by URL, and a per-view map of
 * the last URL asked for. A cached bitmap is shown at once. Otherwise a placeholder is set, and an
 * IO coroutine downloads and decodes the image, caches it and posts it back to the view.
 */
package com.evlato.pack.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.LruCache
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.databinding.BindingAdapter
import com.evlato.pack.R
import java.net.URL
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Binding adapters the generated bindings call as static methods of BindingAdapterKtKt.
 */
private val imageCache = LruCache<String, Bitmap>(64)

/**
 * The URL each view asked for last; a late download for a recycled view is dropped.
 */
private val requestedUrls = WeakHashMap<ImageView, String?>()

/**
 * Courier logos arrive as "https:" + a protocol-relative URL ("https:null" when there is none).
 * The view shows a placeholder until the download is decoded.
 */
private fun loadImage(view: ImageView, url: String?, circle: Boolean) {
    // Recorded before any early return, so a rebind to a cached or empty URL still makes an older
    // pending download fail the check in the posted block below.
    requestedUrls[view] = url
    val cached = url?.let { imageCache.get(it) }
    if (cached != null) {
        showBitmap(view, cached, circle)
        return
    }
    view.setImageResource(R.drawable.ic_courier_placeholder)
    // No download for null or blank URLs or the empty forms: "https:" + null gives "https:null"
    // and "https:" + "" gives "https:". The placeholder stays.
    if (url.isNullOrBlank() || url.endsWith(":null") || url == "https:") return
    CoroutineScope(Dispatchers.IO).launch {
        val bitmap = try {
            URL(url).openConnection().run {
                connectTimeout = 10_000
                readTimeout = 10_000
                getInputStream().use { BitmapFactory.decodeStream(it) }
            }
        } catch (e: Exception) {
            Logger.e(msg = "image load error: ${e.message}")
            null
        } ?: return@launch
        imageCache.put(url, bitmap)
        // Runs on the main thread. If the view was rebound to another URL in the meantime, the
        // bitmap is only cached, not shown.
        view.post { if (requestedUrls[view] == url) showBitmap(view, bitmap, circle) }
    }
}

private fun showBitmap(view: ImageView, bitmap: Bitmap, circle: Boolean) {
    if (circle) {
        view.setImageDrawable(RoundedBitmapDrawableFactory.create(view.resources, bitmap).apply { isCircular = true })
    } else {
        view.setImageBitmap(bitmap)
    }
}

@BindingAdapter("imageUrl")
fun bindImageForUrl(view: ImageView, url: String?) = loadImage(view, url, false)

@BindingAdapter("circleImageUrl")
fun bindCircleImageForUrl(view: ImageView, url: String?) = loadImage(view, url, true)

@BindingAdapter("trackStatus")
fun bindTrackStatusIcon(view: ImageView, status: Int) = view.setImageResource(getTrackStatusIconRes(status))

@BindingAdapter("underLineText")
fun setUnderLineText(view: TextView, text: String?) {
    view.text = SpannableString(text ?: "").apply {
        setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
