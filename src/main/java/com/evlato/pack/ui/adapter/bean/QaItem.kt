/*
 * Question-and-answer row whose expanded flag defaults to false.
 */
package com.evlato.pack.ui.adapter.bean

data class QaItem(val title: CharSequence, val content: CharSequence, val expanded: Boolean = false)
