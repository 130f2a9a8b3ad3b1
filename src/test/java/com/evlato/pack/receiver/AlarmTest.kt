/*
 * Checks the morning and evening alarms through Robolectric's shadow AlarmManager. Each test finds
 * an alarm by the type extra of its PendingIntent, fires it and inspects what is armed afterwards.
 * Jobs.clean runs before each test and Jobs.done after it. One test follows the morning alarm into
 * a refresh that notifies the shipment whose events changed; the other sets the local hour and
 * checks the next trigger time of both alarms.
 */
package com.evlato.pack.receiver

import android.app.AlarmManager
import com.evlato.pack.AppTestRunner
import com.evlato.pack.Screens
import com.evlato.pack.TestData
import com.evlato.pack.worker.Jobs
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult
import org.robolectric.shadows.ShadowLooper

/** The 09:00 (type 1001) and 17:00 (type 1002) alarms that AppContext arms and AlarmReceiver re-arms. */
@RunWith(AppTestRunner::class)
class AlarmTest {
    private val alarms get() = shadowOf(Jobs.app.getSystemService(AlarmManager::class.java))

    /**
     * single throws unless exactly one scheduled alarm carries this type, so a duplicate or
     * missing alarm fails the test.
     */
    private fun alarm(type: Int) = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.getIntExtra("type", 0) == type }

    private fun fire(type: Int) {
        // Idles the main looper after firing so the receiver's main-thread work runs before the
        // test checks.
        alarms.fireAlarm(alarm(type))
        ShadowLooper.idleMainLooper()
    }

    /**
     * Converts the trigger time to a local date-time in the system zone so it can be compared with
     * dates from LocalDate.now().
     */
    private fun armedAt(type: Int) = LocalDateTime.ofInstant(Instant.ofEpochMilli(alarm(type).triggerAtTime), ZoneId.systemDefault())

    @Before
    fun setUp() = Jobs.clean()

    @After
    fun tearDown() = Jobs.done()

    @Test
    fun theMorningAlarmRefreshesAndNotifiesTheLatestShipment() {
        TestData.tracking(TestData.shipment("9400111899223197428490", "usps", 2,
            Triple(2, "2026-12-16 08:30:00", "Departed USPS Regional Facility")))
        Jobs.store(
            Jobs.stored("9400111899223197428490", "Winter boots", "2026-12-15 17:02:00", "Accepted at USPS Origin Facility"),
            Jobs.stored("LX123456789US", "Gloves", "2026-12-16 00:00:00", "In transit"))
        // Armed by the app's start.
        fire(AlarmReceiver.ALARM_TYPE_MORNING)
        // The broadcast stays open while the refresh runs, so the process is kept for it.
        val receiver = shadowOf(Jobs.app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<AlarmReceiver>().single()
        assertTrue(shadowOf(receiver).wentAsync())

        Screens.waitUntil { Jobs.notifications().isNotEmpty() }
        // Only the boots shipment has newer events on the tracking server, so it alone is
        // notified, as its remarks followed by the new details.
        assertEquals(listOf("Winter boots: Departed USPS Regional Facility"), Jobs.notifications())
        // Waits for the async broadcast to finish before checking the row and the alarms.
        Screens.waitUntil { Shadow.extract<ShadowBroadcastPendingResult>(shadowOf(receiver).originalPendingResult).future.isDone }
        assertFalse(Jobs.row("9400111899223197428490").isRead)
        // After the refresh there is one alarm of each type.
        assertEquals(2, alarms.scheduledAlarms.size)
    }

    @Test
    fun eachAlarmIsArmedForItsNextOccurrence() {
        TestData.tracking()
        Jobs.localHour(10)
        fire(AlarmReceiver.ALARM_TYPE_MORNING)
        val today = LocalDate.now()
        // At 10:00 the morning time has passed, so it moves to tomorrow at 09:00, while today's
        // 17:00 is still ahead.
        assertEquals(today.plusDays(1).atTime(9, 0), armedAt(AlarmReceiver.ALARM_TYPE_MORNING))
        assertEquals(today.atTime(17, 0), armedAt(AlarmReceiver.ALARM_TYPE_EVENING))

        Jobs.localHour(20)
        fire(AlarmReceiver.ALARM_TYPE_EVENING)
        val day = LocalDate.now()
        assertEquals(day.plusDays(1).atTime(9, 0), armedAt(AlarmReceiver.ALARM_TYPE_MORNING))
        // At 20:00 both times have passed, so both move to the next day.
        assertEquals(day.plusDays(1).atTime(17, 0), armedAt(AlarmReceiver.ALARM_TYPE_EVENING))
    }
}
