/*
 * Tests the chain scheduled after an add: a stored row, then RefreshTrackWorker querying the
 * tracking server, then SuggestCourierRefreshWorker trying other couriers. Each test waits for the
 * work tagged suggest_courier_refresh_track to finish. It then checks the row, its suggestion rows
 * and the posted notifications. setUp gives each test an empty database and a WorkManager that
 * runs workers, and tearDown restores the default one.
 */
package com.evlato.pack.worker

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.evlato.pack.AppTestRunner
import com.evlato.pack.TestData
import com.evlato.pack.db.data.Shipment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The query chain after an add or edit: RefreshTrackWorker, then SuggestCourierRefreshWorker. */
@RunWith(AppTestRunner::class)
class RefreshTrackTest {
    @After
    fun tearDown() = Jobs.done()

    /** As AddTrackModel.addTrack does: the row ("querying", status 8), then the chain. */
    private fun add(number: String, remark: String, detected: String) {
        // The stored result holds the detected couriers as a comma-separated list, the same value
        // passed to the chain.
        Jobs.store(Shipment(number, "usps", "USPS", remarks = remark, autoIdentify = 1, result = detected))
        AppWorks.scheduleRefreshTrackWorker(Jobs.app, number, "usps", "USPS", remark, detected, autoIdentify = true)
    }

    @Before
    fun setUp() = Jobs.clean()

    @Test
    fun anAddedShipmentGetsItsEventsAndANotification() {
        TestData.tracking(TestData.shipment("9400111899223197428490", "usps", 2,
            Triple(2, "2026-12-16 08:30:00", "Departed USPS Regional Facility"),
            Triple(1, "2026-12-15 17:02:00", "Accepted at USPS Origin Facility")))
        add("9400111899223197428490", "Winter boots", "usps")
        // The suggestion step ends the chain, so waiting on its tag waits for both workers.
        Jobs.finished("suggest_courier_refresh_track")

        // A notification reads "remark: latest event", and a new event leaves the row unread.
        assertEquals(listOf("Winter boots: Departed USPS Regional Facility"), Jobs.notifications())
        val row = Jobs.row("9400111899223197428490")
        assertEquals(2, row.trackStatus)
        assertEquals(2, row.trackinfo!!.size)
        assertFalse(row.isRead)
        // Found: the refresh ends the chain on purpose, so no suggestions are sought.
        assertEquals(WorkInfo.State.FAILED, WorkManager.getInstance(Jobs.app).getWorkInfosByTag("suggest_courier_refresh_track").get().single().state)
    }

    @Test
    fun withoutEventsTheOtherDetectedCouriersAreTried() {
        // Both numbers match USPS and China Post; only China Post knows the first one.
        TestData.tracking(TestData.shipment("LX123456789US", "china-post", 2, Triple(2, "2026-12-16 08:30:00", "Arrived at sorting centre")))
        add("LX123456789US", "Gloves", "usps,china-post")
        add("LX987654321US", "Scarf", "usps,china-post")
        Jobs.finished("suggest_courier_refresh_track")

        // For the first number, usps finds nothing, so its row gets COURIER_ERROR. A single
        // suggestion row then records china-post with that courier's latest event.
        assertEquals(Shipment.COURIER_ERROR, Jobs.row("LX123456789US").trackStatus)
        val suggestion = Jobs.io { Jobs.shipments.querySuggestionShipmentSync("LX123456789US", "usps") }.single()
        assertEquals("china-post" to "Arrived at sorting centre", suggestion.suggestionCourier to suggestion.lastTrackInfo)
        // For the second number, no detected courier has events. The row stays UNKNOWN, no
        // suggestion is stored, and nothing is notified.
        assertEquals(Shipment.UNKNOWN, Jobs.row("LX987654321US").trackStatus)
        assertTrue(Jobs.io { Jobs.shipments.querySuggestionShipmentSync("LX987654321US", "usps") }.isEmpty())
        assertTrue(Jobs.notifications().isEmpty())
    }
}
