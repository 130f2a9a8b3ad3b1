/*
 * Follows taps on the app's notifications through the activity chain to the navigation destination
 * they open. follow delivers the tap, expects StartActivity to be started, runs it for six
 * seconds, expects MainActivity next and returns that activity's NavController. setUp clears the
 * jobs state, writes empty tracking data and calls AppPrefs.updateFirstOpen before each test;
 * Jobs.done runs after each.
 */
package com.evlato.pack.receiver

import android.app.NotificationManager
import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.evlato.pack.AppTestRunner
import com.evlato.pack.R
import com.evlato.pack.TestData
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.ui.MainActivity
import com.evlato.pack.ui.activity.StartActivity
import com.evlato.pack.ui.fragment.AddTrackFragmentArgs
import com.evlato.pack.ui.fragment.TrackInfoFragmentArgs
import com.evlato.pack.utils.AppNotification
import com.evlato.pack.utils.AppPrefs
import com.evlato.pack.worker.Jobs
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A tap goes ProcessNotificationReceiver → StartActivity (start ad) → MainActivity → the screen. */
@RunWith(AppTestRunner::class)
class NotificationTapTest {
    @After
    fun tearDown() = Jobs.done()

    /** Delivers [tap] and follows the activities it starts; returns the screen reached. */
    private fun follow(tap: () -> Unit): NavController {
        tap()
        // Runs the queued broadcast so the receiver has started its activity before
        // nextStartedActivity is read.
        ShadowLooper.idleMainLooper()
        val start = shadowOf(Jobs.app).nextStartedActivity
        assertEquals(StartActivity::class.java.name, start.component!!.className)
        val splash = Robolectric.buildActivity(StartActivity::class.java, start).setup().get()
        // Six seconds on the main looper give the start screen time to finish before it starts
        // MainActivity.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        val main = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // MainActivity is built from the started intent, so that intent's extras decide the
        // destination.
        return Navigation.findNavController(Robolectric.buildActivity(MainActivity::class.java, main).setup().get(), R.id.my_nav_host_fragment)
    }

    @Before
    fun setUp() {
        Jobs.clean()
        TestData.tracking()
        AppPrefs.updateFirstOpen()
    }

    @Test
    fun tappingAnUpdateOpensTheShipmentsDetails() {
        val shipment = Shipment("9400111899223197428490", "usps", "USPS", trackStatus = 2, remarks = "Winter boots",
            lastTrackInfo = "Departed USPS Regional Facility")
        Jobs.store(shipment)
        AppNotification.showTrackUpdateNotification(Jobs.app, "Winter boots", "Departed USPS Regional Facility", shipment)
        // single also checks that exactly one notification was posted.
        val posted = shadowOf(Jobs.app.getSystemService(NotificationManager::class.java)).allNotifications.single()

        // Sending the notification's content intent stands for the tap.
        val nav = follow { posted.contentIntent.send() }
        assertEquals(R.id.trackInfoFragment, nav.currentDestination!!.id)
        // The destination's arguments carry the same shipment, compared by its track number.
        assertEquals(shipment.trackNumber, TrackInfoFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).shipment.trackNumber)
    }

    @Test
    fun anAddActionOpensTheAddScreenWithTheNumber() {
        // The add action is a broadcast built by ProcessNotificationReceiver from a source string
        // and the tracking number.
        val nav = follow { Jobs.app.sendBroadcast(ProcessNotificationReceiver.addTrackAction(Jobs.app, "push", "1Z999AA10123456784")) }
        assertEquals(R.id.addTrackFragment, nav.currentDestination!!.id)
        // The number reaches AddTrackFragment unchanged as its number argument.
        assertEquals("1Z999AA10123456784", AddTrackFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).number)
    }
}
