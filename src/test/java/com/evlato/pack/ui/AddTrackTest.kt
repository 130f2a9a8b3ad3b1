/*
 * Drives the add-package screen end to end under Robolectric, through the step helpers shared with
 * the edit tests. Each test opens the main screen, types a number, lets detect.php answer behind
 * the loading dialog, and saves or leaves. FreshData empties the tables and installs a background
 * WorkManager before each test. setUp then gives the tracking server events for one number, so the
 * refresh chain after a save has something to write. Assertions read the nav destination, screen
 * texts, toasts, dialogs and the stored Shipment row, so a test passes only when the screen and
 * the database agree.
 */
package com.evlato.pack.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import com.evlato.pack.AppTestRunner
import com.evlato.pack.R
import com.evlato.pack.Screens
import com.evlato.pack.TestData
import com.evlato.pack.api.bean.DetectData
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.receiver.ProcessNotificationReceiver
import com.evlato.pack.ui.activity.ProcessTextActivity
import com.evlato.pack.ui.activity.StartActivity
import com.evlato.pack.ui.dialog.AddErrorDialog
import com.evlato.pack.ui.dialog.ClipboardDetectDialog
import com.evlato.pack.ui.dialog.ExitAddTrackDialog
import com.evlato.pack.utils.AppPrefs
import com.evlato.pack.utils.canAddTrack
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class AddTrackTest {
    /**
     * The number most tests type; setUp gives the server its events under the courier code "ups",
     * and the duplicate test stores it first.
     */
    private val ups = "1Z999AA10123456784"

    /**
     * As a JUnit rule, its before runs ahead of setUp, and its after resets the WorkManager
     * delegate once the test is over.
     */
    @get:Rule
    val data = FreshData()

    @Before
    fun setUp() {
        // The event text here is what the save tests later wait for in the stored row's
        // lastTrackInfo.
        TestData.tracking(TestData.shipment(ups, "ups", 2, Triple(2, "2026-12-16 08:30:00", "Departed UPS facility")))
    }

    @Test
    fun addsAPackageFromTheHomeButton() {
        val main = openMain()
        main.click(R.id.floatButton)
        assertEquals(R.id.addTrackFragment, main.destination())
        main.type(R.id.trackNumberEt, ups)
        // detect taps Continue and waits until the newest LoadingDialog is hidden, so the courier
        // field has been filled before it is read.
        main.detect()
        // One detected courier fills in; the remark is optional.
        assertEquals("UPS", main.text(R.id.courierNameEt))
        main.type(R.id.remarksEt, "Gloves")
        // Letting a second pass before the tap gives the save interstitial time to load, so
        // afterInterstitial finds it showing rather than the loading dialog.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the save interstitial loads
        main.click(R.id.saveTv)
        // Waits for a shown dialog that is not the loading one and checks it is the interstitial.
        // It then advances the clock half a second at a time until the home destination shows.
        main.afterInterstitial(R.id.homeFragment)
        assertTrue(main.getString(R.string.add_success_tip) in Screens.texts(main.window.decorView))
        // stored runs the repository query under runBlocking; the !! fails the test if the save
        // wrote no row.
        assertEquals("Gloves", stored(ups, "ups")!!.remarks)
        // The refresh chain asks package.php and writes the events to the stored shipment.
        Screens.waitUntil { stored(ups, "ups")!!.lastTrackInfo == "Departed UPS facility" }
    }

    @Test
    fun severalOrNoDetectedCouriersOpenThePickerWithTheDetectedOnes() {
        val main = openMain()
        main.click(R.id.floatButton)
        main.type(R.id.trackNumberEt, "LX123456789US")
        main.detect()
        // The picker is only peeked, so its intent stays queued; that is why the started
        // activities are cleared before the second detection.
        val several = main.nextPicker().getParcelableExtra<DetectData>("detect_data")!!
        assertEquals(listOf("usps", "china-post"), several.couriers!!.map { it.code })
        assertEquals("", main.text(R.id.courierNameEt))

        main.onBackPressed() // back to the number step
        main.type(R.id.trackNumberEt, "12345ABCDE")
        shadowOf(main).clearNextStartedActivities()
        main.detect()
        // A number that matches no courier still opens the picker, with an empty courier list.
        assertTrue(main.nextPicker().getParcelableExtra<DetectData>("detect_data")!!.couriers!!.isEmpty())
    }

    @Test
    fun aDuplicateGivesItsToastAndTheAddLimitItsDialog() {
        // Stored before the screen opens, so saving the same number and courier is a duplicate and
        // is refused with a toast.
        runBlocking { shipments().addShipment(Shipment(ups, "ups", "UPS")) }
        val main = openMain()
        main.click(R.id.floatButton)
        main.type(R.id.trackNumberEt, ups)
        main.detect()
        main.click(R.id.saveTv)
        // The toast comes after the repository call on another thread, so the test waits for it
        // instead of reading it at once.
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.edit_shipment_fail), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.addTrackFragment, main.destination())

        // With 25 adds ten minutes ago, the next save meets the hourly limit and shows
        // AddErrorDialog instead of saving.
        limit(count = 25, minutesAgo = 10)
        main.click(R.id.saveTv)
        assertTrue(ShadowDialog.getLatestDialog() is AddErrorDialog)
    }

    @Test
    fun theAddLimitCountsWithinAnHourAndADay() {
        // The test expects this: 25 adds 50 minutes ago fall within the hour, so the add is
        // refused. At 70 minutes the add is allowed and the count rises to 26, so canAddTrack
        // records the add it allows. 50 adds 23 hours ago are refused. At 25 hours the count
        // restarts at 1, and the last add time becomes now, within one second.
        limit(count = 25, minutesAgo = 50)
        assertFalse(canAddTrack())
        limit(count = 25, minutesAgo = 70) // past the hour, 25 more may follow within the day
        assertTrue(canAddTrack())
        assertEquals(26, AppPrefs.addTrackCount)
        limit(count = 50, minutesAgo = 23 * 60)
        assertFalse(canAddTrack())
        limit(count = 50, minutesAgo = 25 * 60) // a new day's window starts with this add
        assertTrue(canAddTrack())
        assertEquals(1, AppPrefs.addTrackCount)
        assertTrue(System.currentTimeMillis() - AppPrefs.lastAddTime < 1000)
    }

    @Test
    fun backWithUnsavedInputAsksBeforeLeaving() {
        val main = openMain()
        main.click(R.id.floatButton)
        main.type(R.id.trackNumberEt, ups)
        main.onBackPressed()
        // Back with a typed number asks first; back-to-edit keeps the screen and the typed text.
        val ask = ShadowDialog.getLatestDialog() as ExitAddTrackDialog
        ask.click(R.id.tv_dialog_back_to_edit)
        assertEquals(R.id.addTrackFragment, main.destination())
        assertEquals(ups, main.text(R.id.trackNumberEt))

        main.onBackPressed()
        (ShadowDialog.getLatestDialog() as ExitAddTrackDialog).click(R.id.tv_dialog_back)
        main.waitFor(R.id.homeFragment)
        assertNull(stored(ups, "ups"))

        // With nothing typed, back leaves at once.
        main.click(R.id.floatButton)
        // With empty fields no dialog appears, and one idle pass is enough for the navigation.
        main.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.homeFragment, main.destination())
    }

    @Test
    fun aNotificationTheClipboardOfferOrSelectedTextOpenTheAddScreenFilledIn() {
        AppPrefs.updateFirstOpen()
        // A notification's add action goes through the receiver and the start screen.
        ProcessNotificationReceiver().onReceive(app, ProcessNotificationReceiver.addTrackAction(app, "new_add", ups))
        // The receiver starts StartActivity. addScreenFrom builds it, opens the main screen it
        // starts, and checks that the add screen shows with the number filled in.
        assertEquals(ups, addScreenFrom(shadowOf(app).nextStartedActivity).text(R.id.trackNumberEt))

        // Selected text: the "Track" entry of the text-selection menu.
        val select = Intent(Intent.ACTION_PROCESS_TEXT).putExtra(Intent.EXTRA_PROCESS_TEXT, " LX123456789US ")
        // setup runs ProcessTextActivity's lifecycle; the assertion that follows shows the
        // selected text reaches the field with its spaces trimmed.
        Robolectric.buildActivity(ProcessTextActivity::class.java, select).setup()
        assertEquals("LX123456789US", addScreenFrom(shadowOf(app).nextStartedActivity).text(R.id.trackNumberEt))

        // The clipboard offer on the home screen.
        AppPrefs.detectClipboard = true
        // Detection is turned on and a number is on the clip before the home screen opens, so it
        // offers the number in ClipboardDetectDialog.
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", "9400111899223197428490"))
        val main = openMain()
        (ShadowDialog.getLatestDialog() as ClipboardDetectDialog).click(R.id.tv_dialog_ok)
        assertEquals(R.id.addTrackFragment, main.destination())
        assertEquals("9400111899223197428490", main.text(R.id.trackNumberEt))
    }

    @Test
    fun turningTheScreenWhileDetectionOrTheSaveRunsNeitherCrashesNorLosesTheSave() = noCrash {
        val lx = "LX123456789US"
        TestData.tracking(TestData.shipment(lx, "usps", 2, Triple(2, "2026-12-16 08:30:00", "Accepted at USPS facility")))
        // The controller is kept so recreate can rebuild the activity, as a screen turn does.
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        screen.get().click(R.id.floatButton)
        screen.get().type(R.id.trackNumberEt, lx)
        // tapAndWait runs only the one task the tap posted, so the detect request is still in
        // flight when the activity is recreated.
        screen.get().tapAndWait(R.id.continueTv) // detect.php answers after the turn
        screen.recreate().get().tapAndWait(R.id.courierNameEt) // and again
        val main = screen.recreate().get()
        // By the time this detection's loading dialog closes, the answers to the earlier requests
        // have come in too, and noCrash then checks that none of them crashed.
        main.detect(R.id.courierNameEt) // the earlier answers have come too
        // receiveResult hands the screen the picker's answer as if the user had chosen the courier
        // "usps".
        shadowOf(main).receiveResult(main.nextPicker(), Activity.RESULT_OK, courier("usps", "USPS"))
        main.tapAndWait(R.id.saveTv) // the database answers after the turn
        screen.recreate()
        // The event reaching the stored row shows that the save started before the last turn
        // completed and was followed by its refresh.
        Screens.waitUntil { stored(lx, "usps")?.lastTrackInfo == "Accepted at USPS facility" }
    }

    /** The start screen the app opened, then the main screen it goes on to. */
    private fun addScreenFrom(startIntent: Intent): Activity {
        // The intent must target StartActivity, or the screen built from it here would be the
        // wrong one.
        assertEquals(StartActivity::class.java.name, startIntent.component!!.className)
        val start = Robolectric.buildActivity(StartActivity::class.java, startIntent).setup().get()
        // Advances the clock six seconds; the start screen must have started the main screen by
        // then, or the next started activity is missing.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        val main = openMain(shadowOf(start).nextStartedActivity)
        assertEquals(R.id.addTrackFragment, main.destination())
        return main
    }

    /**
     * Writes the keys that the add limit reads; commit is synchronous, so the next canAddTrack or
     * save already sees them.
     */
    private fun limit(count: Int, minutesAgo: Long) = app.getSharedPreferences("app_prefs", 0).edit()
        .putInt("add_track_count", count)
        .putLong("last_add_time", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutesAgo)).commit()
}
