package com.evlato.pack

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowLooper

/** Waiting for the app's background work, and reading what a screen shows. */
object Screens {
    /** Runs the main looper until [done] holds (Room and the network answer on other threads). */
    fun waitUntil(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** The visible texts under [root], in layout order. */
    fun texts(root: View): List<String> = visible(root).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    /** The visible views under [root] as an indented tree: class, id and text. */
    fun tree(root: View, depth: Int = 0): String {
        if (!root.isShown) return ""
        val id = if (root.id != View.NO_ID) runCatching { " #" + root.resources.getResourceEntryName(root.id) }.getOrDefault("") else ""
        val text = (root as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        val line = "  ".repeat(depth) + root.javaClass.simpleName + id + text + "\n"
        return line + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { tree(g.getChildAt(it), depth + 1) } } ?: "")
    }

    private fun visible(root: View): List<View> = if (!root.isShown) emptyList() else
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { visible(g.getChildAt(it)) } } ?: emptyList())
}
