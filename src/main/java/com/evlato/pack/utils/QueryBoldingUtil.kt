/*
 * Marks where a search query occurs in a suggestion's text by returning a SpannableString.
 * getNameWithQueryBolded colors a match found anywhere, and getNameWithQueryMedium sets a medium
 * typeface on a match at a word start. Both lowercase the query and the text before matching. Both
 * return the text unchanged for an empty query or when there is no match.
 */
package com.evlato.pack.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import java.util.regex.Pattern

object QueryBoldingUtil {

    /**
     * @param query the user's query.
     * @param name the text on the sugestion.
     * @return the name and it's bolded query.
     */
    fun getNameWithQueryBolded(query: String, name: String): CharSequence {
        if (TextUtils.isEmpty(query)) {
            return name
        }
        val pre = ".*("
        val post = ").*"
        // The greedy leading '.*' makes group 1 the last occurrence, so query 'ab' in 'xabyab'
        // gives start 4.
        val pattern = Pattern.compile(pre + Pattern.quote(query.lowercase()) + post)
        val matcher = pattern.matcher(name.lowercase())
        if (matcher.find()) {
            return getBoldedString(name, matcher.start(1), query.length)
        }
        return name
    }

    private fun getBoldedString(name: String, start: Int, numBolded: Int): SpannableString {
        var numBolded = numBolded
        // Clamps the span so that it ends at the end of the text when the match start plus the
        // query length would pass it.
        if (numBolded + start > name.length) {
            numBolded = name.length - start
        }
        val spannable = SpannableString(name)
        // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the range joins the span, but
        // text inserted at its end does not.
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFFB500")),
            start,
            start + numBolded,
            Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    fun getNameWithQueryMedium(query: String, name: String): CharSequence {
        if (TextUtils.isEmpty(query)) {
            return name
        }
        // The match must begin the name or follow whitespace. find() takes the first such place;
        // the span starts after that whitespace, where the query itself begins.
        val pre = "(^|\\s)"
        val post = ""
        val pattern = Pattern.compile(pre + Pattern.quote(query.lowercase()) + post)
        val matcher = pattern.matcher(name.lowercase())
        if (matcher.find()) {
            // For 'ma' in 'Big mail', group 1 is the space at index 3, so the span covers 4 to 6.
            return getMediumString(name, matcher.end(1), query.length)
        }
        return name
    }

    private fun getMediumString(name: String, start: Int, numBolded: Int): SpannableString {
        val finalNumBolded: Int = if (numBolded + start > name.length) {
            name.length - start
        } else {
            numBolded
        }
        val spannable = SpannableString(name)
        spannable.setSpan(
            TypefaceSpan("sans-serif-medium"),
            start,
            start + finalNumBolded,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

}
