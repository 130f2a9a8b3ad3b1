/*
 * Tests the one-time courier list load. With a network the list comes from the tracking server's
 * data; offline it comes from a bundled asset. Each load is complete once AppPrefs no longer
 * reports the couriers as uninitialised. Each test calls Jobs.clean to get a WorkManager that runs
 * workers, and tearDown restores the default one through Jobs.done.
 */
package com.evlato.pack.worker

import android.net.ConnectivityManager
import androidx.work.WorkManager
import com.evlato.pack.AppTestRunner
import com.evlato.pack.Screens
import com.evlato.pack.TestData
import com.evlato.pack.db.RepositoryProvider
import com.evlato.pack.utils.AppPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The courier list that AppContext.onCreate schedules while it is not initialised (CourierInitWorker). */
@RunWith(AppTestRunner::class)
class CourierInitTest {
    @After
    fun tearDown() = Jobs.done()

    /**
     * Looks a courier up by code on an IO thread, because Room refuses the main thread. The result
     * is null when the code is absent.
     */
    private fun courier(code: String) = Jobs.io { RepositoryProvider.providerCourierRepository(Jobs.app).queryCourierInfo(code) }

    @Test
    fun theFirstStartFillsTheCourierListFromTheServer() {
        // The start asked for it; Robolectric's own WorkManager runs no work (see Jobs.clean), so it runs there.
        assertEquals(1, WorkManager.getInstance(Jobs.app).getWorkInfosForUniqueWork(CourierInitWorker.WORK_NAME_COURIER_INIT).get().size)
        Jobs.clean()
        TestData.tracking()
        AppWorks.scheduleInitCourierWork(Jobs.app)
        Screens.waitUntil { !AppPrefs.isCourierNotInit() }
        assertEquals("11183", courier("china-post")!!.phone)
        assertEquals("UPS", courier("ups")!!.name)
        // dhl is absent from the server's list, although the bundled asset in the offline test has
        // it.
        assertNull(courier("dhl"))
    }

    @Test
    fun offlineTheCourierListComesFromTheBundledAsset() {
        Jobs.clean()
        TestData.tracking()
        shadowOf(Jobs.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        AppWorks.scheduleInitCourierWork(Jobs.app)
        Screens.waitUntil { !AppPrefs.isCourierNotInit() }
        assertEquals("DHL", courier("dhl")!!.name)
        assertEquals("86 20 11185", courier("china-post")!!.phone)
    }
}
