/*
 * Opens the details screen for one stored shipment through Details and checks the courier card,
 * the timeline icons, read marking, the toolbar menu, the not-found help and the suggested-courier
 * flow. setUp gives the server a delivered answer with two events. Each test stores its own local
 * Shipment under the same number and courier code and opens it, so a refresh replaces the local
 * state with the server's. Outcomes are tied to statuses only through what the tests assert: 0
 * shows the no-information help, 2 shows a timeline, 8 shows Querying… and 9 shows suggested
 * couriers.
 */
package com.evlato.pack.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.core.content.ContextCompat
import com.evlato.pack.AppTestRunner
import com.evlato.pack.R
import com.evlato.pack.Screens
import com.evlato.pack.TestData
import com.evlato.pack.api.bean.Trackinfo
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.db.data.SuggestionShipment
import com.evlato.pack.ui.Details.texts
import com.evlato.pack.ui.Details.view
import com.evlato.pack.ui.view.VerticalStepIconView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class TrackInfoTest {
    /**
     * Together with the courier code it is the key every store and lookup in these tests uses.
     */
    private val number = "9400111899223197428490"
    /**
     * A timeline row shows the third value, a dash, then the fourth, which gives "Delivered, Front
     * Door - Delivered".
     */
    private val delivered = Trackinfo(4, "2026-12-17 09:10:00", "Delivered, Front Door", "Delivered")
    private val departed = Trackinfo(2, "2026-12-16 08:30:00", "Departed USPS Regional Facility", "In transit")
    private val arrived = Trackinfo(2, "2026-12-15 21:00:00", "Arrived at USPS Regional Facility", "In transit")

    @Before
    fun setUp() = Details.setUp(TestData.shipment(number, "usps", 4,
        Triple(4, "2026-12-17 09:10:00", "Delivered, Front Door"), Triple(2, "2026-12-16 08:30:00", "Departed USPS Regional Facility")))

    /**
     * An empty vararg stores null events rather than an empty list.
     */
    private fun shipment(status: Int, vararg events: Trackinfo) =
        Details.store(Shipment(number, "usps", "USPS", trackStatus = status, remarks = "Winter boots", trackinfo = events.toList().ifEmpty { null }))

    /**
     * Registers a placeholder handler for exactly this intent so the package manager resolves it
     * when the card's buttons are clicked.
     */
    private fun answers(intent: Intent) = shadowOf(Details.app.packageManager).addResolveInfoForIntent(intent,
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "other"; name = "other.Handler" } })

    @Test
    fun theDetailsShowTheCourierCardAndTheTimelineAndMarkTheShipmentRead() {
        val main = Details.open(shipment(4, delivered, departed, arrived))

        val shown = texts(main)
        assertTrue(shown.containsAll(listOf("USPS: $number", "Winter boots", "1-800-275-8777", "Official website")))
        // Only timeline rows contain " - "; they keep the stored order.
        assertEquals(listOf("Delivered, Front Door - Delivered", "Departed USPS Regional Facility - In transit",
            "Arrived at USPS Regional Facility - In transit"), shown.filter { " - " in it })
        // A run of one status gets its icon once; later rows of that run are small dots.
        val icons = Details.all(main.window.decorView).filterIsInstance<VerticalStepIconView>().map { view ->
            val field = { name: String -> VerticalStepIconView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(view) }
            (field("isMini") as Boolean) to (field("centerIcon") as android.graphics.drawable.Drawable?)?.constantState
        }
        val icon = { id: Int -> ContextCompat.getDrawable(main, id)!!.constantState }
        // Delivered gets the full delivered icon. Departed starts the in-transit run and gets the
        // full transit icon. Arrived continues that run, so it is mini with no icon.
        assertEquals(listOf(false to icon(R.drawable.ic_status_delivered), false to icon(R.drawable.ic_status_transit), true to null), icons)

        // Opening read the shipment.
        Screens.waitUntil { Details.stored(number, "usps")!!.let { it.isRead && !it.isNewAdd } }

        // The courier card dials the phone and opens the website.
        answers(Intent(Intent.ACTION_DIAL, Uri.parse("tel:1-800-275-8777")))
        answers(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.usps.com")))
        view(main.window.decorView, "1-800-275-8777").performClick()
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:1-800-275-8777", dial.action to dial.dataString)
        view(main.window.decorView, "Official website").performClick()
        val site = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://www.usps.com", site.action to site.dataString)
    }

    @Test
    fun theRefreshItemQueriesTheServerAndStoresItsEvents() {
        val main = Details.open(shipment(2, departed))
        // Locally there is only the departed event, so a delivered row can come only from the
        // server.
        assertFalse(texts(main).any { it.startsWith("Delivered, Front Door - ") })

        Details.menu(main, R.id.refresh)
        Screens.waitUntil { texts(main).any { it.startsWith("Delivered, Front Door - ") } }
        val stored = Details.stored(number, "usps")!!
        assertEquals(4, stored.trackStatus)
        // The stored events become exactly the server's two, newest first, and the status becomes
        // 4.
        assertEquals(listOf("Delivered, Front Door", "Departed USPS Regional Facility"), stored.trackinfo!!.map { it.details })
    }

    @Test
    fun theMenuEditsArchivesAndDeletes() {
        var main = Details.open(shipment(4, delivered))
        Details.menu(main, R.id.edit)
        Screens.waitUntil { texts(main).containsAll(listOf("Edit package", number)) }

        // Edit navigated away, so the screen is reopened from the stored row before the next menu
        // item.
        main = Details.open(Details.stored(number, "usps")!!)
        Details.menu(main, R.id.archive)
        Screens.waitUntil { Details.destination(main) == R.id.homeFragment }
        // Archiving stores 1 and returns to home.
        assertEquals(1, Details.stored(number, "usps")!!.archived)

        main = Details.open(Details.stored(number, "usps")!!)
        // The same menu item is titled Unarchive for an archived shipment.
        assertEquals("Unarchive", main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolBar).menu.findItem(R.id.archive).title)
        Details.menu(main, R.id.delete)
        Screens.waitUntil { Details.destination(main) == R.id.homeFragment }
        // Delete removes the row under this key and returns home.
        assertNull(Details.stored(number, "usps"))
    }

    @Test
    fun notFoundShowsTheQuestionsWhoseEditLinkOpensTheEditScreen() {
        val main = Details.open(shipment(0))
        val shown = texts(main)
        assertTrue(shown.containsAll(listOf("No tracking information yet", "Questions", "Why is there no tracking information?", "What does archiving do?")))
        // The translate button is absent or hidden when there are no events.
        assertFalse(Details.all(main.window.decorView).any { it.id == R.id.translateIv && it.isShown })

        val answer = view(main.window.decorView, "and edit them", contains = true)
        val link = (answer.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }
        // The single link span covers exactly the word "edit" in that answer.
        assertEquals("edit", answer.text.subSequence((answer.text as Spanned).getSpanStart(link), (answer.text as Spanned).getSpanEnd(link)).toString())
        link.onClick(answer)
        Screens.waitUntil { texts(main).containsAll(listOf("Edit package", number)) }
    }

    @Test
    fun pendingShowsQuerying() {
        val main = Details.open(shipment(8))
        assertTrue("Querying…" in texts(main))
        assertFalse("Questions" in texts(main))
    }

    private fun suggested(): MainActivity {
        // Stores one suggestion that moves this number to another courier, with its own status and
        // one event, before the screen opens.
        Details.io { Details.repository.addSuggestionShipment(SuggestionShipment(number, "usps", "ups", "UPS", "//s.example/ups.png",
            lastTrackInfo = "Out for delivery", trackStatus = 2, trackinfo = listOf(Trackinfo(2, "2026-12-16 10:00:00", "Out for delivery", "In transit")))) }
        val main = Details.open(shipment(9))
        assertTrue(texts(main).containsAll(listOf("The courier may be wrong. Try these:", "Suggested couriers", "UPS", "None of these")))
        return main
    }

    private fun confirm(title: String) {
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(title, dialog.findViewById<android.widget.TextView>(R.id.titleTv).text.toString())
        // Checks the confirmation's title so the wrong dialog is never confirmed.
        dialog.findViewById<android.view.View>(R.id.positiveTv).performClick()
    }

    @Test
    fun choosingASuggestedCourierReKeysTheShipmentToIt() {
        val main = suggested()
        (view(main.window.decorView, "UPS").parent as android.view.View).performClick()
        confirm("Change courier")

        Screens.waitUntil { "Out for delivery - In transit" in texts(main) }
        // The old key is gone: the shipment is stored under the suggested courier with that
        // courier's name and status, and the suggestions for the old key are cleared.
        assertNull(Details.stored(number, "usps"))
        val moved = Details.stored(number, "ups")!!
        assertEquals("UPS" to 2, moved.courierName to moved.trackStatus)
        assertTrue(Details.io { Details.repository.querySuggestionShipmentSync(number, "usps") }.isEmpty())
    }

    @Test
    fun noneOfTheseMarksTheShipmentNotFoundAndDropsTheSuggestions() {
        val main = suggested()
        (view(main.window.decorView, "None of these").parent as android.view.View).performClick()
        confirm("None of these?")

        Screens.waitUntil { "Questions" in texts(main) }
        assertFalse("UPS" in texts(main))
        // Rejecting the suggestions keeps the old key but stores status 0, which shows the
        // Questions help.
        assertEquals(0, Details.stored(number, "usps")!!.trackStatus)
        assertTrue(Details.io { Details.repository.querySuggestionShipmentSync(number, "usps") }.isEmpty())
    }
}
