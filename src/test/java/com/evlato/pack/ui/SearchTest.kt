/*
 * Tests the search screen reached from the home toolbar. Three shipments are stored through
 * Details, MainActivity opens, and the search menu item leads to searchFragment. Typing filters
 * the rows live by number, remark or event text. A row's title is its remark when it has one and
 * its number otherwise. That title carries one ForegroundColorSpan over the match only when the
 * match is in the title itself. A tap opens the details, and the long-press menu archives or
 * deletes.
 */
package com.evlato.pack.ui

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlato.pack.AppTestRunner
import com.evlato.pack.R
import com.evlato.pack.Screens
import com.evlato.pack.api.bean.Trackinfo
import com.evlato.pack.db.data.Shipment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowPopupMenu

/** Search from the home toolbar: live matching over number, remark and events. */
@RunWith(AppTestRunner::class)
class SearchTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        Details.setUp()
        // It has no remark, so its row shows the number.
        Details.store(Shipment("9400111899223197428490", "usps", "USPS", trackStatus = 2,
            trackinfo = listOf(Trackinfo(2, "2026-12-16 08:30:00", "Departed USPS Regional Facility", "In transit"))))
        Details.store(Shipment("1Z999AA10123456784", "ups", "UPS", trackStatus = 2, remarks = "Winter boots"))
        // Gloves has an event that names Chicago, so only matching over events can find it.
        Details.store(Shipment("LX123456789CN", "china-post", "China Post", trackStatus = 2, remarks = "Gloves",
            trackinfo = listOf(Trackinfo(2, "2026-12-16 10:00:00", "Arrived in Chicago", "In transit"))))
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Details.menu(main, R.id.search)
        // An empty search lists all three stored shipments.
        Screens.waitUntil { Details.destination(main) == R.id.searchFragment && rows().size == 3 }
    }

    private fun list() = main.findViewById<RecyclerView>(R.id.searchRv)

    /**
     * Each row's title view; an absent list counts as having no rows.
     */
    private fun rows() = (0 until (list()?.childCount ?: 0)).map { list().getChildAt(it).findViewById<TextView>(R.id.trackNumberTv) }

    private fun search(text: String, vararg shown: String) {
        main.findViewById<EditText>(R.id.searchEt).setText(text)
        // setText alone starts the search. The wait ends when exactly these titles are listed, in
        // this order.
        Screens.waitUntil { rows().map { it.text.toString() } == shown.toList() }
    }

    /** The highlighted part of a row's title, or null. */
    private fun highlight(row: TextView) = (row.text as? Spanned)?.let { s ->
        s.getSpans(0, s.length, ForegroundColorSpan::class.java).singleOrNull()?.let { s.subSequence(s.getSpanStart(it), s.getSpanEnd(it)).toString() } }

    @Test
    fun typingMatchesNumberRemarkAndEventsAndHighlightsWhatTheRowShows() {
        // The uppercase query matches the remark regardless of case, and the span covers the
        // remark's own lowercase letters.
        search("BOOTS", "Winter boots")
        assertEquals("boots", highlight(rows().single()))
        search("9400111", "9400111899223197428490")
        assertEquals("9400111", highlight(rows().single()))
        // A row with a remark shows the remark, so a match in its number or events is not marked.
        search("1z999", "Winter boots")
        assertNull(highlight(rows().single()))
        search("chicago", "Gloves")
        assertNull(highlight(rows().single()))
    }

    @Test
    fun aTapOpensTheDetails() {
        search("gloves", "Gloves")
        (rows().single().parent as android.view.View).performClick()
        // The details list each event as its description and status joined by " - ".
        Screens.waitUntil { Details.destination(main) == R.id.trackInfoFragment && "Arrived in Chicago - In transit" in Details.texts(main) }
    }

    private fun longPress(): PopupMenu {
        (rows().single().parent as android.view.View).performLongClick()
        return ShadowPopupMenu.getLatestPopupMenu()
    }

    @Test
    fun aLongPressArchivesOrDeletes() {
        search("gloves", "Gloves")
        longPress().menu.performIdentifierAction(R.id.archive, 0)
        // The archive is written in the background, hence the wait on the stored row.
        Screens.waitUntil { Details.stored("LX123456789CN", "china-post")!!.archived == 1 }
        // The same row's menu now offers Unarchive.
        assertEquals("Unarchive", longPress().menu.findItem(R.id.archive).title)

        search("boots", "Winter boots")
        longPress().menu.performIdentifierAction(R.id.delete, 0)
        // Deleting removes the row from the results and the shipment from the database.
        Screens.waitUntil { rows().isEmpty() }
        assertNull(Details.stored("1Z999AA10123456784", "ups"))
    }
}
