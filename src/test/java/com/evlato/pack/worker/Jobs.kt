package com.evlato.pack.worker

import android.app.Notification
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.evlato.pack.Screens
import com.evlato.pack.TestData
import com.evlato.pack.db.AppDatabase
import com.evlato.pack.db.RepositoryProvider
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.utils.parseStringTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * What the background-job tests share. Workers run off the main thread as on a device (Room refuses
 * the main thread); the Room database outlives a test, so each test starts from [clean].
 */
object Jobs {
    private val zone: TimeZone = TimeZone.getDefault()
    val app get() = RuntimeEnvironment.getApplication()
    val shipments get() = RepositoryProvider.providerShipmentRepository(app)

    /** Runs [block] off the main thread, where Room answers. */
    fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Empties the database and puts in a WorkManager that runs each worker on a thread of its own.
     */
    fun clean() {
        io { AppDatabase.getInstance(app).clearAllTables() }
        TestData.backgroundWorkManager(app, Executors.newCachedThreadPool())
    }

    /** Puts back the time zone, and the WorkManager the next test's app start expects. */
    fun done() {
        TimeZone.setDefault(zone)
        WorkManagerImpl.setDelegate(null)
    }

    fun store(vararg rows: Shipment) = io { rows.forEach { shipments.addShipmentSync(it) } }

    fun row(number: String, courier: String = "usps") = io { shipments.queryShipmentSync(number, courier)!! }

    /** A stored, already read shipment whose last event is [event] at [time]. */
    fun stored(number: String, remarks: String, time: String, event: String, status: Int = 2, archived: Int = 0) =
        Shipment(number, "usps", "USPS", trackStatus = status, remarks = remarks, lastUpdateTime = parseStringTime(time).time,
            lastTrackInfo = event, archived = archived, isRead = true)

    /** The posted notifications as "title: text". */
    fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.map {
        "${it.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}"
    }

    /** Waits until all work tagged [tag] has finished. */
    fun finished(tag: String) = Screens.waitUntil {
        WorkManager.getInstance(app).getWorkInfosByTag(tag).get().let { all -> all.isNotEmpty() && all.all { it.state.isFinished } }
    }

    /** Waits until the live periodic work tagged [tag] has ended its first period (it never "finishes"). */
    fun ranOnce(tag: String) {
        val id = WorkManager.getInstance(app).getWorkInfosByTag(tag).get().single { !it.state.isFinished }.id.toString()
        val specs = (WorkManager.getInstance(app) as WorkManagerImpl).workDatabase.workSpecDao()
        Screens.waitUntil { io { specs.getWorkSpec(id)!!.periodStartTime } > 0 }
    }

    /** Moves the device's time zone so that its clock reads [hour] o'clock now ([done] puts it back). */
    fun localHour(hour: Int) {
        val offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).hour + 12, 24) - 12
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)))
    }
}
