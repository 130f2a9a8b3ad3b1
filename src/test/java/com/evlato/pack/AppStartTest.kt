package com.evlato.pack

import android.app.Activity
import androidx.navigation.Navigation
import com.evlato.pack.db.RepositoryProvider
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.ui.MainActivity
import com.evlato.pack.utils.AppPrefs
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The app starts as Android starts it: the launcher activity from the manifest under the real
 * Application. With -Dpack.print.screen=true it prints the home screen it reached (the README's
 * start command).
 */
@RunWith(AppTestRunner::class)
class AppStartTest {
    @Test
    fun aReturningUserGoesFromTheLauncherToTheHomeList() {
        val app = RuntimeEnvironment.getApplication()
        TestData.tracking(TestData.shipment("9400111899223197428490", "usps", 2,
            Triple(2, "2026-12-16 08:30:00", "Departed USPS Regional Facility"),
            Triple(1, "2026-12-15 17:02:00", "Accepted at USPS Origin Facility")))
        // What the user had added on an earlier run, before the server had news of it.
        runBlocking {
            RepositoryProvider.providerShipmentRepository(app).addShipment(
                Shipment("9400111899223197428490", "usps", "USPS", trackStatus = 0, remarks = "Winter boots", lastUpdateTime = 0))
        }
        AppPrefs.updateFirstOpen()

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val start = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        // The start interstitial loads, shows and closes; then the app goes home.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        val next = shadowOf(start).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(start.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals(R.id.homeFragment, Navigation.findNavController(main, R.id.my_nav_host_fragment).currentDestination!!.id)
        // The toolbar's refresh asks pkglist.php for the stored shipments.
        main.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        try { Screens.waitUntil { "Departed USPS Regional Facility" in Screens.texts(main.window.decorView) } } catch (e: Exception) { println(Screens.tree(main.window.decorView)); throw e }
        assertTrue("Winter boots" in Screens.texts(main.window.decorView))
        if (System.getProperty("pack.print.screen") == "true") println(Screens.tree(main.window.decorView))
    }
}
