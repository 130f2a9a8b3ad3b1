/*
 * Tests connecting a Gmail account from the home banner, and the imports that follow. TestData
 * supplies a mailbox built with GmailOperationUtilTest's helpers, and tracking events for two
 * numbers. The first connect imports in the foreground behind a LoadingDialog. Later imports run
 * as the unique work "work_name_read_gmail". Each test ends in assertImported, which waits for the
 * last event on screen and then checks the stored row's mail and detection flags.
 */
package com.evlato.pack.ui

import android.view.View
import androidx.work.WorkInfo
import com.evlato.pack.AppTestRunner
import com.evlato.pack.R
import com.evlato.pack.Screens
import com.evlato.pack.TestData
import com.evlato.pack.db.RepositoryProvider
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.ui.dialog.LoadingDialog
import com.evlato.pack.utils.AppPrefs
import com.evlato.pack.utils.GmailOperationUtilTest.Companion.DAY
import com.evlato.pack.utils.GmailOperationUtilTest.Companion.mail
import com.evlato.pack.utils.GmailOperationUtilTest.Companion.mails
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Connecting Gmail from the home banner, and the imports that follow, against the Gmail stand-in. */
@RunWith(AppTestRunner::class)
class GmailTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Created on first use in setUp and kept, so the worker test queries the same instance that
     * setUp installed.
     */
    private val workManager by lazy { TestData.backgroundWorkManager(app) }

    @Before
    fun setUp() {
        // Reading the property creates the WorkManager before any screen opens.
        workManager
        TestData.tracking(
            TestData.shipment(USPS, "usps", 2, Triple(2, "2026-12-16 08:30:00", "Departed USPS Regional Facility")),
            TestData.shipment(UPS, "ups", 4, Triple(4, "2026-12-17 12:00:00", "Delivered, Front Door")))
    }

    @Test
    fun theBannerConnectsGmailAndTheFirstImportRunsInTheForeground() {
        // One message a day old whose text carries the number.
        TestData.mailbox(mails(mail("m1", System.currentTimeMillis() - DAY, "Your order shipped. Tracking number: $USPS")))
        val main = home()
        // The lookup is nullable because the banner's view may not exist yet when the wait begins.
        Screens.waitUntil { main.findViewById<View?>(R.id.enableTv)?.isShown == true }
        main.findViewById<View>(R.id.enableTv).performClick()
        SettingsTest.chooseAccount(main, "ann@example.com")

        // The toast marks the end of the foreground import; by then the latest dialog is the
        // LoadingDialog, already hidden.
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() == "Gmail synced" }
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is LoadingDialog && !loading.isShowing)
        // The banner no longer shows once an account is connected.
        assertFalse(main.findViewById<View?>(R.id.enableTv)?.isShown == true)
        assertImported(main, USPS, "usps", "Departed USPS Regional Facility")
    }

    @Test
    fun turningTheScreenDuringTheFirstImportKeepsTheAppRunningAndTheImport() = noCrash {
        TestData.mailbox(mails(mail("m1", System.currentTimeMillis() - DAY, "Your order shipped. Tracking number: $USPS")))
        MainActivity.start(app)
        // Built from the intent that MainActivity.start sent, so the screen opens as the app opens
        // it.
        val screen = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        Screens.waitUntil { screen.get().findViewById<View?>(R.id.enableTv)?.isShown == true }
        screen.get().findViewById<View>(R.id.enableTv).performClick()
        SettingsTest.chooseAccount(screen.get(), "ann@example.com")
        // Recreating while the loading dialog shows turns the screen in the middle of the import.
        Screens.waitUntil { ShadowDialog.getLatestDialog().let { it is LoadingDialog && it.isShowing } }
        screen.recreate()
        assertImported(screen.get(), USPS, "usps", "Departed USPS Regional Facility")
    }

    @Test
    fun laterImportsRunInTheReadGmailWorker() {
        AppPrefs.gmailAccount = "ann@example.com"
        // The account is set and the last read time is now, so this connect path is skipped and
        // only mail newer than that time counts.
        AppPrefs.updateLastReadMailTime()
        // Dated a minute after the last read, so it is new; the number sits in bold inside HTML.
        TestData.mailbox(mails(mail("m2", AppPrefs.lastReadMailTimeLong + 60_000, html = "<p>UPS tracking number: <b>$UPS</b></p>")))
        val main = home()
        // Waits until the single work under that name is finished, then requires it to have
        // succeeded rather than failed or been cancelled.
        Screens.waitUntil { workManager.getWorkInfosForUniqueWork("work_name_read_gmail").get().single().state.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfosForUniqueWork("work_name_read_gmail").get().single().state)
        assertImported(main, UPS, "ups", "Delivered, Front Door")
    }

    private fun home(): MainActivity {
        MainActivity.start(app)
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** The number was added as found in mail (courier detected), and its refresh chain brought [lastEvent] to the list. */
    private fun assertImported(main: MainActivity, number: String, courier: String, lastEvent: String) {
        Screens.waitUntil { lastEvent in Screens.texts(main.window.decorView) }
        val shipment: Shipment = runBlocking { RepositoryProvider.providerShipmentRepository(app).queryShipment(number, courier)!! }
        // The test expects both mail flags at 1 and the last event from the refresh chain.
        assertEquals(listOf(1, 1, lastEvent), listOf(shipment.mailAuto, shipment.autoIdentify, shipment.lastTrackInfo))
    }

    companion object {
        const val USPS = "9400111899223197428490"
        const val UPS = "1Z999AA10123456784"
    }
}
