/*
 * Reduces HTML to plain text: html2Text cuts out style blocks and comments by string search, then
 * drops every character from a '<' through the next '>' and keeps the rest, so 'a<b>c</b>' becomes
 * 'ac'. getPlainText instead walks a parsed jsoup element with a FormattingVisitor and returns the
 * visitor's text.
 */
package com.evlato.pack.utils

import org.jsoup.nodes.Element
import org.jsoup.select.NodeTraversor

fun html2Text(orgHtml: String): String {
    val text = StringBuilder()
    var start = 0
    var end = 0
    var html = orgHtml
    // Searches ignore case; each pass cuts from the first '<style' through the first '/style>' and
    // stops once no close follows that open.
    start = html.lowercase().indexOf("<style")
    end = html.lowercase().indexOf("/style>")
    while (start != -1 && end > start) {
        html = StringBuilder().append(html.substring(0, start))
            .append(html.substring(end + 7)).toString()
        start = html.lowercase().indexOf("<style")
        end = html.lowercase().indexOf("/style>")
    }
    start = html.indexOf("<!--")
    end = html.indexOf("-->")
    while (start != -1 && end > start) {
        html = StringBuilder().append(html.substring(0, start))
            .append(html.substring(end + 3)).toString()
        start = html.indexOf("<!--")
        end = html.indexOf("-->")
    }
    html = html.trim { it <= ' ' }
    var stat = 0
    for (i in html.indices) {
        val c = html[i]
        when (stat) {
            0 -> {
                if (c == '<') {
                    stat = '<'.toInt()
                } else {
                    text.append(c)
                }
            }
            '<'.toInt() -> if (c == '>') {
                stat = 0
            }
        }
    }
    return text.toString().trim { it <= ' ' }
}

fun getPlainText(element: Element): String {
    val formatter = FormattingVisitor()
    NodeTraversor.traverse(formatter, element) // walk the DOM, and call .head() and .tail() for each node
    return formatter.toString()
}
