package com.evlato.pack.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.dorroto.sdk.amberadsdk.idle
import com.evlato.pack.R
import com.evlato.pack.ad.AdWrapper
import com.evlato.pack.Screens
import com.evlato.pack.db.AppDatabase
import com.evlato.pack.db.RepositoryProvider
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.db.repository.CourierRepository
import com.evlato.pack.db.repository.ShipmentRepository
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The home screen as the app opens it, and what its tests read from it. */
object HomeScreen {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * An empty database of this test's own (the app's lives as long as the JVM, watched by the still
     * open screens of earlier tests), and a screen with room for the whole list.
     */
    fun clean() {
        for (holder in listOf(AppDatabase::class.java, ShipmentRepository::class.java, CourierRepository::class.java)) {
            val instance = holder.getDeclaredField("instance").apply { isAccessible = true }
            (instance.get(null) as? AppDatabase)?.close()
            instance.set(null, null)
        }
        thread { AppDatabase.getInstance(app).clearAllTables() }.join()
        RuntimeEnvironment.setQualifiers("+h1000dp")
    }

    fun store(vararg shipments: Shipment) = runBlocking {
        shipments.forEach { RepositoryProvider.providerShipmentRepository(app).addShipment(it) }
    }

    fun stored(number: String, courier: String) =
        runBlocking { RepositoryProvider.providerShipmentRepository(app).queryShipment(number, courier) }

    /** MainActivity started with the intent MainActivity.start builds, its interstitial pool afresh (the pool outlives a test). */
    fun open(): ActivityController<MainActivity> {
        AdWrapper.stopInterstitialAdCacheWork()
        MainActivity.start(app)
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    fun MainActivity.list(): RecyclerView = findViewById(R.id.dataRecycler)

    /** The list's visible texts among [words], in order. */
    fun MainActivity.shown(vararg words: String) = Screens.texts(list()).filter { it in words }

    fun MainActivity.row(text: String): View = list().children.first { text in Screens.texts(it) }

    fun MainActivity.destination() = Navigation.findNavController(this, R.id.my_nav_host_fragment).currentDestination!!.id

    /** Waits for [done] while the app's clock runs (ads, animations) and its background work answers. */
    fun until(done: () -> Boolean) = Screens.waitUntil { idle(100); done() }

    fun dialogTexts() = Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView)

    /** Picks an entry of the title's filter menu. */
    fun MainActivity.filter(entry: String) {
        findViewById<View>(R.id.titleLayout).performClick()
        val menu = (shadowOf(app).latestPopupWindow.contentView as ViewGroup).getChildAt(0) as ViewGroup
        menu.children.first { Screens.texts(it) == listOf(entry) }.performClick()
    }
}
