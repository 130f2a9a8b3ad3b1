package com.evlato.pack

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.work.impl.constraints.trackers.Trackers
import java.util.concurrent.Executors
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import com.evlato.pack.db.AppDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.io.File
import java.util.concurrent.Executor
import org.robolectric.shadows.ShadowLooper

/** What the app's tests share: the stand-in servers' data files and a synchronous WorkManager. */
object TestData {
    const val TRACKING_FILE = "pack.test.tracking"
    const val MAILBOX_FILE = "pack.test.mailbox"

    /** The couriers of the tracking server stand-in, with the number patterns detect.php reads. */
    const val COURIERS = """[
      {"name": "USPS", "code": "usps", "phone": "1-800-275-8777", "homepage": "https://www.usps.com", "type": "express",
       "picture": "//s.example/usps.png", "name_cn": null, "patterns": ["9\\d{21}", "[A-Z]{2}\\d{9}US"]},
      {"name": "UPS", "code": "ups", "phone": "1-800-742-5877", "homepage": "https://www.ups.com", "type": "express",
       "picture": "//s.example/ups.png", "name_cn": null, "patterns": ["1Z[0-9A-Z]{16}"]},
      {"name": "China Post", "code": "china-post", "phone": "11183", "homepage": "http://www.chinapost.com.cn", "type": "globalpost",
       "picture": "//s.example/china-post.png", "name_cn": null, "patterns": ["[A-Z]{2}\\d{9}CN", "[A-Z]{2}\\d{9}US"]}
    ]"""

    /** Writes the tracking server's data: the couriers and the [shipments] made by [shipment]. */
    fun tracking(vararg shipments: String, couriers: String = COURIERS) = File(System.getProperty(TRACKING_FILE)!!)
        .writeText("""{"couriers": $couriers, "shipments": [${shipments.joinToString(",")}]}""")

    /** Writes the Gmail server's mailbox: [messages] is a JSON array of messages. */
    fun mailbox(messages: String, pageSize: Int = 100) =
        File(System.getProperty(MAILBOX_FILE)!!).writeText("""{"pageSize": $pageSize, "messages": $messages}""")

    /** One shipment of the tracking server with its events, newest first: (status, date, details). */
    fun shipment(number: String, courier: String, status: Int, vararg events: Triple<Int, String, String>) = """
        {"tracking_number": "$number", "carrier_code": "$courier", "status": $status,
         "trackinfo": [${events.joinToString(",") { (s, d, t) -> """{"checkpoint_status": $s, "date": "$d", "details": "$t", "status_description": "$t"}""" }}]}"""

    /** Clears the app's tables (Room refuses the main thread, so on another). */
    fun emptyDatabase() {
        val app = RuntimeEnvironment.getApplication()
        Thread { AppDatabase.getInstance(app).clearAllTables() }.apply { start(); join() }
    }

    /**
     * Replaces the app's WorkManager with one on a test database whose work stays queued: Robolectric
     * gives no process name, so WorkManager schedules nothing, and no worker writes while a test reads.
     */
    fun synchronousWorkManager(context: Context): WorkManagerImpl {
        val direct = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
        val workManager = WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(direct), true)
        WorkManagerImpl.setDelegate(workManager)
        ShadowLooper.idleMainLooper()
        return workManager
    }

    /**
     * A WorkManager on a test database that runs work at once on background threads ([work] runs the
     * workers). Robolectric gives the app no process name (WorkManager then takes it for a secondary
     * process) and an unvalidated network; WorkManager keeps its constraint trackers in a static.
     */
    fun backgroundWorkManager(context: Context, work: Executor = thread()): WorkManagerImpl {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        Trackers::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val configuration = Configuration.Builder().setExecutor(work).setTaskExecutor(thread())
            .setDefaultProcessName(context.packageName).build()
        return WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(thread()), true)
            .also { WorkManagerImpl.setDelegate(it) }
    }

    private fun thread() = Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }
}
