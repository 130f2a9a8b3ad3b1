/*
 * Checks the edit screen for a stored package, reached from a list row's long-press menu or from
 * the details toolbar. On the edit screen a changed number is detected again, and the save
 * replaces the old row with one under the new key. FreshData clears the tables and installs a
 * background WorkManager. setUp then gives the tracking server events for the second number and
 * stores the first number with a remark, which the list shows and the tests look for.
 */
package com.evlato.pack.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.evlato.pack.AppTestRunner
import com.evlato.pack.R
import com.evlato.pack.Screens
import com.evlato.pack.TestData
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.ui.fragment.EditTrackFragment
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class EditTrackTest {
    private val ups = "1Z999AA10123456784"
    private val cn = "LX123456789CN"

    @get:Rule
    val data = FreshData()

    @Before
    fun setUp() {
        TestData.tracking(TestData.shipment(cn, "china-post", 2, Triple(2, "2026-12-16 08:30:00", "Arrived at sorting centre")))
        // The remark "Gloves" is the text that row uses to find this package in the list.
        runBlocking { shipments().addShipment(Shipment(ups, "ups", "UPS", "//s.example/ups.png", trackStatus = 0, remarks = "Gloves")) }
    }

    @Test
    fun aRowsLongPressEditsThePackageAndItIsQueriedUnderItsNewNumber() {
        val main = openMain()
        main.row("Gloves").performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The listener of the latest popup is called directly with the edit item, as a tap on that
        // item would call it.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.edit))
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.editTrackFragment, main.destination())
        // The edit screen opens filled with the stored number, courier name and remark.
        assertEquals(listOf(ups, "UPS", "Gloves"), listOf(R.id.trackNumberEt, R.id.courierNameEt, R.id.remarksEt).map { main.text(it) })

        main.type(R.id.trackNumberEt, cn)
        main.detect()
        assertEquals("China Post", main.text(R.id.courierNameEt))
        main.type(R.id.remarksEt, "Wool gloves")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the edit interstitial loads
        main.click(R.id.saveTv)
        main.afterInterstitial(R.id.homeFragment)

        // The old key is gone and the new one holds the changed remark, so the edit replaced the
        // row rather than adding a second one.
        assertNull(stored(ups, "ups"))
        assertEquals("Wool gloves", stored(cn, "china-post")!!.remarks)
        Screens.waitUntil { stored(cn, "china-post")!!.lastTrackInfo == "Arrived at sorting centre" }
    }

    @Test
    fun theDetailsMenuOpensTheEditScreenAndAnotherPackagesKeyIsRefused() {
        val main = openMain()
        main.row("Gloves").performClick()
        ShadowLooper.idleMainLooper()
        main.findViewById<Toolbar>(R.id.toolBar).menu.performIdentifierAction(R.id.edit, 0)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.editTrackFragment, main.destination())
        assertEquals(ups, main.text(R.id.trackNumberEt))

        // Stored just before the save, so the new number already belongs to another package. The
        // save is refused with a toast, the screen stays on edit, and the old row keeps its
        // remark.
        runBlocking { shipments().addShipment(Shipment(cn, "china-post", "China Post")) }
        main.type(R.id.trackNumberEt, cn)
        main.detect()
        main.click(R.id.saveTv)
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.edit_shipment_fail), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.editTrackFragment, main.destination())
        assertEquals("Gloves", stored(ups, "ups")!!.remarks)
    }

    @Test
    fun turningTheScreenWhileDetectionOrTheSaveRunsKeepsTheAppRunning() = noCrash {
        val lx = "LX123456789US"
        // Because this row exists, the edit's save later clashes and must not change the stored
        // package.
        runBlocking { shipments().addShipment(Shipment(lx, "usps", "USPS")) } // the edit will clash with it
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        // Opens the edit screen directly on the activity; the idle pass lets the navigation
        // complete before the fields are used.
        EditTrackFragment.showEditTrackInfo(screen.get(), ups, "UPS", "ups", remark = "Gloves")
        ShadowLooper.idleMainLooper()
        screen.get().type(R.id.trackNumberEt, lx)
        screen.get().tapAndWait(R.id.continueTv) // detect.php answers after the turn
        screen.recreate().get().tapAndWait(R.id.courierNameEt) // and again
        val main = screen.recreate().get()
        main.type(R.id.trackNumberEt, lx)
        main.detect(R.id.courierNameEt) // the earlier answers have come too
        shadowOf(main).receiveResult(main.nextPicker(), Activity.RESULT_OK, courier("usps", "USPS"))
        main.tapAndWait(R.id.saveTv) // the database answers after the turn
        val turned = screen.recreate().get()
        // Save becomes enabled again only once the clash answer has reached the recreated screen.
        Screens.waitUntil { turned.findViewById<View>(R.id.saveTv).isEnabled } // the clash was found
        assertEquals("Gloves", stored(ups, "ups")!!.remarks)
    }

    /**
     * Waits until the text appears in the list, then picks the first laid-out child whose texts
     * contain it; rows that are not laid out are not searched.
     */
    private fun Activity.row(text: String) = findViewById<RecyclerView>(R.id.dataRecycler).let { list ->
        Screens.waitUntil { text in Screens.texts(list) }
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in Screens.texts(it) }
    }
}
