package com.evlato.pack.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.evlato.pack.R
import com.evlato.pack.TestData
import com.evlato.pack.Screens
import com.evlato.pack.db.AppDatabase
import com.evlato.pack.db.RepositoryProvider
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.ui.dialog.LoadingDialog
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Steps the add/edit tests share: screens started as the app starts them, and what they show. */
internal val app get() = RuntimeEnvironment.getApplication()

internal fun openMain(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { ShadowLooper.idleMainLooper() }

internal fun Activity.destination() = Navigation.findNavController(this, R.id.my_nav_host_fragment).currentDestination!!.id

/** Waits, letting time pass (ads close by themselves), until the nav host shows [destination]. */
internal fun Activity.waitFor(destination: Int) =
    Screens.waitUntil { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); destination() == destination }

/** After a save: the interstitial shows and closes by itself, then [destination] shows. */
internal fun Activity.afterInterstitial(destination: Int) {
    Screens.waitUntil { ShadowDialog.getLatestDialog().let { it !is LoadingDialog && it.isShowing } }
    assertTrue("MoPub interstitial" in ShadowDialog.getLatestDialog().texts())
    waitFor(destination)
}

internal fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

internal fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

internal fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
    ShadowLooper.idleMainLooper()
}

/** Taps [id] and runs just the coroutine start the tap posted, which then waits on the server or the database. */
internal fun Activity.tapAndWait(id: Int) {
    ShadowLooper.idleMainLooper()
    findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).runOneTask()
}

internal fun Dialog.click(id: Int) {
    findViewById<View>(id).performClick()
    ShadowLooper.idleMainLooper()
}

internal fun Dialog.texts() = Screens.texts(window!!.decorView)

/** Taps Continue (or the view [id]) and waits while the loading dialog covers detect.php. */
internal fun Activity.detect(id: Int = R.id.continueTv) {
    click(id)
    val loading = ShadowDialog.getShownDialogs().filterIsInstance<LoadingDialog>().last()
    Screens.waitUntil { !loading.isShowing }
}

/** Runs [steps], failing if an app coroutine crashed meanwhile (its crash goes to the thread's handler). */
internal fun noCrash(steps: () -> Unit) {
    val crashes = mutableListOf<Throwable>()
    Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
    try { steps() } finally { Thread.currentThread().uncaughtExceptionHandler = null }
    crashes.firstOrNull()?.let { throw AssertionError("an app coroutine crashed", it) }
}

/** The picker's answer for the courier [code] named [name]. */
internal fun courier(code: String, name: String): Intent =
    Intent().putExtra("key_courier_code", code).putExtra("key_courier_name", name).putExtra("key_courier_photo", "")

/** The courier picker the screen started, with the detect data it was given. */
internal fun Activity.nextPicker(): Intent = shadowOf(this).peekNextStartedActivityForResult().intent
    .also { assertTrue(it.component!!.className.endsWith("SelectCourierActivity")) }

/**
 * Each test starts from empty tables (the database outlives a test) and with a WorkManager that
 * runs work at once, on a thread of its own. After the test it goes, so that no later test's app
 * start enqueues on it.
 */
class FreshData : ExternalResource() {
    override fun before() {
        Thread { AppDatabase.getInstance(app).clearAllTables() }.apply { start() }.join()
        TestData.backgroundWorkManager(app)
        ShadowLooper.idleMainLooper()
    }

    override fun after() = WorkManagerImpl.setDelegate(null)
}

internal fun shipments() = RepositoryProvider.providerShipmentRepository(app)

internal fun stored(number: String, courier: String): Shipment? = runBlocking { shipments().queryShipment(number, courier) }
