package com.evlato.pack.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import com.evlato.pack.R
import com.evlato.pack.Screens
import com.evlato.pack.TestData
import com.evlato.pack.api.PackageApi
import com.evlato.pack.db.AppDatabase
import com.evlato.pack.db.RepositoryProvider
import com.evlato.pack.db.data.Shipment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the detail, search and rating tests share: a fresh database with the couriers, and the details opened as the app opens them. */
object Details {
    val app get() = RuntimeEnvironment.getApplication()
    val repository get() = RepositoryProvider.providerShipmentRepository(app)

    /** An empty database (it outlives a test) with the tracking server's couriers, and a tall screen so whole lists lay out. */
    fun setUp(vararg serverShipments: String) {
        RuntimeEnvironment.setQualifiers("w400dp-h3000dp")
        TestData.tracking(*serverShipments)
        io { AppDatabase.getInstance(app).clearAllTables() }
        // Background work stays queued (this WorkManager finds no default process under Robolectric), so no worker writes
        // to the database while a test reads it. The couriers come from courier.php as CourierInitWorker fetches them.
        TestData.synchronousWorkManager(app)
        io { RepositoryProvider.providerCourierRepository(app).insertCouriers(PackageApi.getCourierListSync()!!.data!!) }
    }

    fun store(shipment: Shipment) = shipment.also { runBlocking { repository.addShipment(it) } }

    /** Runs [block] off the main thread, as Room requires. */
    fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    fun stored(number: String, courier: String) = io { repository.queryShipmentSync(number, courier) }

    /** Opens the details through MainActivity.startGoTrackInfo (where a notification's tap ends), routed by its nav host. */
    fun open(shipment: Shipment): MainActivity {
        MainActivity.startGoTrackInfo(app, "push", shipment)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        Screens.waitUntil { destination(main) == R.id.trackInfoFragment && shipment.trackNumber in texts(main).joinToString() }
        return main
    }

    fun destination(main: MainActivity) = Navigation.findNavController(main, R.id.my_nav_host_fragment).currentDestination!!.id

    fun texts(main: MainActivity) = Screens.texts(main.window.decorView)

    fun menu(main: MainActivity, id: Int) = main.findViewById<Toolbar>(R.id.toolBar).menu.performIdentifierAction(id, 0)

    /** The visible view showing [text] exactly (or, with [contains], containing it). */
    fun view(root: View, text: String, contains: Boolean = false): TextView = all(root).filterIsInstance<TextView>()
        .first { it.isShown && if (contains) text in it.text.toString() else it.text.toString() == text }

    fun all(root: View): List<View> = listOf(root) + ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
}
