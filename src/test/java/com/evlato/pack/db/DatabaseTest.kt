/*
 * Round-trips one shipment through the Room repository: add, query by number and courier,
 * existence check, then delete. The list of track events must come back equal to the one stored,
 * and isShipmentExist must find the row from its number and courier.
 */
package com.evlato.pack.db

import com.evlato.pack.AppTestRunner
import com.evlato.pack.api.bean.Trackinfo
import com.evlato.pack.db.data.Shipment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class DatabaseTest {
    @Test
    fun aShipmentRoundTripsThroughTheCommittedRoomSchema() = runBlocking {
        // Opening validates the tables against the committed AppDatabase_Impl.
        val repository = RepositoryProvider.providerShipmentRepository(RuntimeEnvironment.getApplication())
        val events = listOf(Trackinfo(2, "2026-12-16 08:30:00", "Departed facility", "In transit"))
        repository.addShipment(Shipment("LX123456789CN", "china-post", "China Post", trackStatus = 2,
            remarks = "Gloves", lastTrackInfo = "Departed facility", trackinfo = events))

        // The !! fails the test if the shipment that was just added cannot be found by number and
        // courier.
        val stored = repository.queryShipment("LX123456789CN", "china-post")!!
        assertEquals("Gloves", stored.remarks)
        assertEquals(events, stored.trackinfo)
        // The first two arguments are passed as empty strings; the match must then come from
        // number and courier.
        assertTrue(repository.isShipmentExist("", "", "LX123456789CN", "china-post"))

        repository.deleteShipment(stored)
        // After deleteShipment the same lookup returns null.
        assertNull(repository.queryShipment("LX123456789CN", "china-post"))
    }
}
