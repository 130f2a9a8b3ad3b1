/*
 * Tests the periodic reminder. AppWorks.scheduleCheckRemindWork enqueues work tagged
 * work_name_reminder, and remind waits until its first period has ended, because periodic work
 * never reaches a finished state. Each test seeds the tracking server and the database, then
 * checks notifications and stored rows. The tests cover the start from MainActivity, how
 * AppPrefs.intervalTime maps to a period, the quiet night hours and minimum gap, and which
 * shipments get refreshed. setUp and tearDown reset the database, WorkManager and time zone.
 */
package com.evlato.pack.worker

import android.content.Intent
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.evlato.pack.AppTestRunner
import com.evlato.pack.Screens
import com.evlato.pack.TestData
import com.evlato.pack.ui.MainActivity
import com.evlato.pack.utils.AppPrefs
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The periodic reminder (ReminderWorker): refreshes the active shipments through pkglist.php. */
@RunWith(AppTestRunner::class)
class ReminderTest {
    /**
     * The server's event for each seeded number. Its time is compared with each row's stored last
     * update.
     */
    private val departed = Triple(2, "2026-12-16 08:30:00", "Departed USPS Regional Facility")

    /**
     * Schedules the reminder and blocks until its live work has completed one period, so the
     * assertions that follow see the run's effects.
     */
    private fun remind() {
        AppWorks.scheduleCheckRemindWork(Jobs.app)
        Jobs.ranOnce("work_name_reminder")
    }

    @Before
    fun setUp() = Jobs.clean()

    @After
    fun tearDown() = Jobs.done()

    @Test
    fun openingTheAppStartsTheReminderWhichNotifiesChanges() {
        TestData.tracking(TestData.shipment("9400111899223197428490", "usps", 2, departed))
        Jobs.store(Jobs.stored("9400111899223197428490", "Winter boots", "2026-12-15 17:02:00", "Accepted at USPS Origin Facility"))
        // As StartActivity opens it (MainActivity.start).
        Robolectric.buildActivity(MainActivity::class.java, Intent(Jobs.app, MainActivity::class.java)).setup()
        // The run happens on a worker thread, so the test polls until a notification appears.
        Screens.waitUntil { Jobs.notifications().isNotEmpty() }
        assertEquals(listOf("Winter boots: Departed USPS Regional Facility"), Jobs.notifications())
        val row = Jobs.row("9400111899223197428490")
        assertEquals("Departed USPS Regional Facility", row.lastTrackInfo)
        assertFalse(row.isRead)
        // It stays scheduled for the next period.
        assertEquals(1, WorkManager.getInstance(Jobs.app).getWorkInfosByTag("work_name_reminder").get().count { !it.state.isFinished })
    }

    @Test
    fun theIntervalSettingSetsThePeriodOrTurnsTheReminderOff() {
        val specs = (WorkManager.getInstance(Jobs.app) as WorkManagerImpl).workDatabase.workSpecDao()
        // Each pair maps a setting to its period: 0 gives 30 minutes, 2 gives 90, and 3 leaves no
        // live work, which turns the reminder off.
        for ((setting, minutes) in listOf(0 to 30L, 2 to 90L, 3 to null)) {
            AppPrefs.intervalTime = setting
            AppWorks.scheduleCheckRemindWork(Jobs.app)
            val live = WorkManager.getInstance(Jobs.app).getWorkInfosByTag("work_name_reminder").get().filter { !it.state.isFinished }
            // The period is read from the stored WorkSpec's intervalDuration in ms and converted
            // to minutes. It is null when no live work remains.
            assertEquals(minutes, live.singleOrNull()?.let { w -> TimeUnit.MILLISECONDS.toMinutes(Jobs.io { specs.getWorkSpec(w.id.toString())!!.intervalDuration }) })
        }
    }

    @Test
    fun aRunKeepsQuietAtNightAndWithinTheInterval() {
        TestData.tracking(TestData.shipment("9400111899223197428490", "usps", 2, departed))
        Jobs.store(Jobs.stored("9400111899223197428490", "Winter boots", "2026-12-01 10:00:00", "Accepted at USPS Origin Facility"))
        AppPrefs.setNotDisturb(true)
        // With do-not-disturb on and the local clock at 2 a.m., this run refreshes nothing.
        Jobs.localHour(2)
        remind()
        // Day again, but the night run counted as the last check, 40 minutes ago at most.
        Jobs.localHour(12)
        remind()
        assertTrue(Jobs.notifications().isEmpty())
        assertEquals("Accepted at USPS Origin Facility", Jobs.row("9400111899223197428490").lastTrackInfo)

        // Moving the last check back 41 minutes puts it beyond the 40-minute gap, so this run
        // refreshes and notifies.
        AppPrefs.setLastTime(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(41))
        remind()
        assertEquals(listOf("Winter boots: Departed USPS Regional Facility"), Jobs.notifications())
    }

    @Test
    fun onlyActiveShipmentsWithANewerTimeOrAFirstEventAreUpdated() {
        // Five numbers, one case each. The server returns the same departed event for all of them.
        val numbers = listOf("1Z999AA10000000001", "1Z999AA10000000002", "1Z999AA10000000003", "1Z999AA10000000004", "1Z999AA10000000005")
        TestData.tracking(*numbers.map { TestData.shipment(it, "usps", 2, departed) }.toTypedArray())
        Jobs.store(
            Jobs.stored(numbers[0], "Older", "2026-12-15 17:02:00", "Accepted"),
            Jobs.stored(numbers[1], "Same time", "2026-12-16 08:30:00", "Departed USPS Regional Facility"),
            Jobs.stored(numbers[2], "No event yet", "2026-12-17 00:00:00", ""),
            Jobs.stored(numbers[3], "Delivered", "2026-12-15 17:02:00", "Accepted", status = 4),
            Jobs.stored(numbers[4], "Archived", "2026-12-15 17:02:00", "Accepted", archived = 1))
        remind()

        // Only Older, whose stored time is earlier, and No event yet, whose last event is empty,
        // notify. Same time has an equal time, so it stays read.
        assertEquals(setOf("Older: Departed USPS Regional Facility", "No event yet: Departed USPS Regional Facility"), Jobs.notifications().toSet())
        assertTrue(Jobs.row(numbers[1]).isRead)
        // Delivered and archived shipments are not refreshed at all.
        assertEquals(listOf("Accepted", "Accepted"), listOf(Jobs.row(numbers[3]).lastTrackInfo, Jobs.row(numbers[4]).lastTrackInfo))
    }
}
