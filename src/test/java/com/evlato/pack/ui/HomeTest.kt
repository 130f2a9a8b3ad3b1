/*
 * Checks MainActivity's home list with shipments stored straight into the cleaned database. It
 * covers how rows group under Shipping and Delivered with the ad row between them, and how the
 * title's filter switches between the default view, Archived and All. It also covers pull and
 * toolbar refresh against served tracking data, the empty placeholder and the long-press menu.
 * Rows are found by their visible texts through HomeScreen.shown and row. Each change is awaited
 * with until, because the list fills from background database queries.
 */
package com.evlato.pack.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import com.dorroto.sdk.amberadsdk.EventSink
import com.dorroto.sdk.amberadsdk.idle
import com.evlato.pack.AppTestRunner
import com.evlato.pack.R
import com.evlato.pack.Screens
import com.evlato.pack.TestData
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.ui.HomeScreen.destination
import com.evlato.pack.ui.HomeScreen.filter
import com.evlato.pack.ui.HomeScreen.open
import com.evlato.pack.ui.HomeScreen.row
import com.evlato.pack.ui.HomeScreen.shown
import com.evlato.pack.ui.HomeScreen.store
import com.evlato.pack.ui.HomeScreen.stored
import com.evlato.pack.ui.HomeScreen.until
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowPopupMenu

/** The home list: groups, the ad row, the title filter, refresh, the empty state and the row actions. */
@RunWith(AppTestRunner::class)
class HomeTest {
    private val events = EventSink(4)
    /**
     * Boots has status 2 and is newest. Books has status 2 but is archived. Lamp has status 4 and
     * is oldest, and shows under Delivered. Their lastUpdateTime values match the order All lists
     * them in.
     */
    private val boots = Shipment("9400111899223197428490", "usps", "USPS", trackStatus = 2, remarks = "Boots", lastUpdateTime = 3000)
    private val books = Shipment("9400111899223197428491", "usps", "USPS", trackStatus = 2, remarks = "Books", lastUpdateTime = 2000, archived = 1)
    private val lamp = Shipment("1Z999AA10123456784", "ups", "UPS", trackStatus = 4, remarks = "Lamp", lastUpdateTime = 1000)
    /**
     * The texts shown() keeps from the list: group titles, remarks and the ad row's text.
     */
    private val words = arrayOf("Shipping", "Delivered", "Boots", "Books", "Lamp", AD)

    @Before
    fun clean() = HomeScreen.clean()

    @Test
    fun theListGroupsShippingAndDeliveredAroundTheAdRowAndTheTitleFiltersIt() {
        store(boots, books, lamp)
        val home = open().get()
        until { home.shown("Boots").isNotEmpty() }
        idle(1500) // the native ad loads and stays in view for its impression
        // The default view leaves out the archived Books: Shipping with Boots, then the ad row,
        // then Delivered with Lamp.
        assertEquals(listOf("Shipping", "Boots", AD, "Delivered", "Lamp"), home.shown(*words))
        assertEquals(1, events.named("ad_list_req").size)
        assertEquals(1, events.named("ad_list_imp").size)

        // Archived lists only the archived shipment, still under its group, with the ad row after
        // it.
        home.filter("Archived")
        until { home.shown("Books").isNotEmpty() }
        assertEquals(listOf("Shipping", "Books", AD), home.shown(*words))
        // The title shows the name of the filter that was picked.
        assertTrue("Archived" in Screens.texts(home.findViewById(R.id.titleLayout)))
        home.filter("All")
        until { home.shown("Boots").isNotEmpty() }
        // All mixes archived and unarchived shipments, with Books after Boots by update time.
        assertEquals(listOf("Shipping", "Boots", AD, "Books", "Delivered", "Lamp"), home.shown(*words))
        // Each switch reports the filter it left and the one it picked; the default view is
        // reported as in_shipping.
        assertEquals(listOf(mapOf("from" to "in_shipping", "to" to "Archived"), mapOf("from" to "Archived", "to" to "All")),
            events.named("tab_change"))
    }

    @Test
    fun aPullOrTheToolbarRefreshesOnlyShipmentsStillOnTheWayFromTheServer() {
        store(boots, books, lamp)
        // The server answers every stored number as delivered (status 4), with an event that names
        // its remark.
        TestData.tracking(*listOf(boots, books, lamp).map {
            TestData.shipment(it.trackNumber, it.courier, 4, Triple(4, "2026-12-16 08:30:00", "Delivered to ${it.remarks}"))
        }.toTypedArray())
        val home = open().get()
        // All is picked so that the archived Books is on screen too.
        home.filter("All")
        until { home.shown("Lamp").isNotEmpty() }
        // A touch drag down the refresh layout, reported as from=drop_down.
        pull(home.findViewById(R.id.refreshLayout))
        until { events.named("list_refresh_result").isNotEmpty() }
        assertEquals(listOf(mapOf("from" to "drop_down")), events.named("list_refresh"))
        // Only Boots, unarchived and still in shipping, takes the served update; the archived
        // Books and the already delivered Lamp keep their old rows.
        until { "Delivered to Boots" in Screens.texts(home.row("Boots")) }
        assertFalse("Delivered to Books" in Screens.texts(home.row("Books")))
        assertFalse("Delivered to Lamp" in Screens.texts(home.row("Lamp")))
        // The pull also asks for a fresh ad for the ad row.
        until { events.named("ad_list_req").size == 2 }
        // The toolbar's refresh takes the same way.
        home.findViewById<Toolbar>(R.id.toolBar).menu.performIdentifierAction(R.id.refresh, 0)
        // The second refresh result comes from the toolbar action and is reported as from=click.
        until { events.named("list_refresh_result").size == 2 }
        assertEquals(mapOf("from" to "click"), events.named("list_refresh")[1])
    }

    @Test
    fun withoutShipmentsThePlaceholderShowsAndTheListCannotBeRefreshed() {
        val home = open().get()
        // With nothing stored, the empty group appears once the list has loaded.
        until { home.findViewById<View>(R.id.emptyGroup).isShown }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.emptyGroup).visibility)
        // autoRefresh returns false, so the refresh layout does not start a refresh.
        assertFalse(home.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh())
    }

    @Test
    fun aTapOpensTheDetailsAndEditFromTheLongPressMenuOpensTheEditScreen() {
        store(boots)
        val home = open().get()
        until { home.shown("Boots").isNotEmpty() }
        // The tap navigates at once; the destination is checked without waiting.
        home.row("Boots").performClick()
        assertEquals(R.id.trackInfoFragment, home.destination())
        // Popping back rebuilds the home list, so the row is looked up again afterwards.
        Navigation.findNavController(home, R.id.my_nav_host_fragment).popBackStack()
        until { home.shown("Boots").isNotEmpty() }
        longPress(home.row("Boots"), R.id.edit)
        assertEquals(R.id.editTrackFragment, home.destination())
        // The edit screen shows the shipment's remark.
        assertTrue("Boots" in Screens.texts(home.window.decorView))
    }

    @Test
    fun aLongPressArchivesUnarchivesAndDeletes() {
        store(boots)
        val home = open().get()
        until { home.shown("Boots").isNotEmpty() }
        // Archive takes Boots out of the default view and sets archived to 1 in the database.
        longPress(home.row("Boots"), R.id.archive)
        until { home.shown("Boots").isEmpty() }
        assertEquals(1, stored(boots.trackNumber, "usps")!!.archived)
        home.filter("Archived")
        until { home.shown("Boots").isNotEmpty() }
        // In the Archived view the same menu item reads Unarchive, and picking it clears the flag.
        assertEquals("Unarchive", longPress(home.row("Boots"), R.id.archive))
        until { home.shown("Boots").isEmpty() }
        assertEquals(0, stored(boots.trackNumber, "usps")!!.archived)
        home.filter("All")
        until { home.shown("Boots").isNotEmpty() }
        // Delete removes both the row and the stored shipment.
        longPress(home.row("Boots"), R.id.delete)
        until { home.shown("Boots").isEmpty() }
        assertNull(stored(boots.trackNumber, "usps"))
        // Only the unarchive pick was reported under that name.
        assertEquals(1, events.named("list_long_press_unarchive").size)
    }

    /** Long-presses [row] and picks [item] from its menu; returns the item's title. */
    private fun longPress(row: View, item: Int): String {
        // The long click opens a popup menu, which Robolectric keeps as the latest one.
        row.performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        menu.performIdentifierAction(item, 0)
        // The title is read from this row's menu, so it reflects the row's archive state.
        return menu.findItem(item).title.toString()
    }

    private fun pull(layout: View) {
        // The down and every move share one down time, so the layout reads them as one continuous
        // gesture.
        val t = SystemClock.uptimeMillis()
        var action = MotionEvent.ACTION_DOWN
        // x stays at 100 while y grows from 20 to 400 px, a drag long enough to start the refresh.
        for (y in listOf(20f, 40f, 80f, 160f, 320f, 400f)) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
            action = MotionEvent.ACTION_MOVE
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100f, 400f, 0))
    }

    companion object {
        /**
         * The ad row's text, matched like any other row text.
         */
        const val AD = "MoPub test ad"
    }
}
