/*
 * Follows the Track action for selected text through its whole path. The system must list
 * ProcessTextActivity for ACTION_PROCESS_TEXT. That activity finishes at once after starting
 * StartActivity. StartActivity's interstitial then runs, and MainActivity opens on the add screen
 * showing the selected number.
 */
package com.evlato.pack.ui

import android.content.Intent
import androidx.navigation.Navigation
import com.evlato.pack.AppTestRunner
import com.evlato.pack.R
import com.evlato.pack.Screens
import com.evlato.pack.ui.activity.ProcessTextActivity
import com.evlato.pack.ui.activity.StartActivity
import com.evlato.pack.utils.AppPrefs
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** "Track" in the text-selection menu. */
@RunWith(AppTestRunner::class)
class ProcessTextTest {
    @Test
    fun trackOnSelectedTextOpensTheAddScreenWithTheNumber() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.updateFirstOpen()
        // The selection carries spaces around the number, yet the number alone must appear on the
        // add screen.
        val selection = Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
            .putExtra(Intent.EXTRA_PROCESS_TEXT, " 9400111899223197428490 ")
        // The system offers the app's "Track" entry for selected text.
        assertEquals(ProcessTextActivity::class.java.name, app.packageManager.queryIntentActivities(selection, 0).single().activityInfo.name)

        // ProcessTextActivity is already finishing after setup, and the intent it started is
        // handed on to the next step.
        val process = Robolectric.buildActivity(ProcessTextActivity::class.java, selection).setup().get()
        assertTrue(process.isFinishing)
        val start = Robolectric.buildActivity(StartActivity::class.java, shadowOf(process).nextStartedActivity).setup().get()
        // The start interstitial loads, shows and closes; then the add screen.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        // MainActivity is built from the intent that StartActivity fired after the interstitial.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        assertEquals(R.id.addTrackFragment, Navigation.findNavController(main, R.id.my_nav_host_fragment).currentDestination!!.id)
        // The number fills in asynchronously, hence the wait.
        Screens.waitUntil { "9400111899223197428490" in Screens.texts(main.window.decorView) }
    }
}
