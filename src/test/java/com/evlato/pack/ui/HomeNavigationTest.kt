/*
 * Drives MainActivity under Robolectric to check the ways off the home screen: a number on the
 * clipboard is offered in a dialog, the drawer opens three screens, and back either closes the
 * drawer or exits. Each test starts from HomeScreen.clean and opens the activity with
 * HomeScreen.open. It then waits with until or idle for background work and for behaviour that
 * depends on the clock. The events the app reports are read back by name from one EventSink per
 * test.
 */
package com.evlato.pack.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.dorroto.sdk.amberadsdk.EventSink
import com.dorroto.sdk.amberadsdk.idle
import com.evlato.pack.AppTestRunner
import com.evlato.pack.R
import com.evlato.pack.Screens
import com.evlato.pack.ui.HomeScreen.destination
import com.evlato.pack.ui.HomeScreen.dialogTexts
import com.evlato.pack.ui.HomeScreen.open
import com.evlato.pack.ui.HomeScreen.until
import com.evlato.pack.utils.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The ways out of the home screen: the clipboard offer, the drawer and back. */
@RunWith(AppTestRunner::class)
class HomeNavigationTest {
    /**
     * Collects the events the app reports; named returns one parameter map per report, in the
     * order they came.
     */
    private val events = EventSink(4)

    /**
     * Runs before every test, so each one starts with an empty database of its own and a screen
     * tall enough for the whole list.
     */
    @Before
    fun clean() = HomeScreen.clean()

    /**
     * Puts [text] on the system clipboard as plain text with an empty label, where the home screen
     * finds it when it resumes.
     */
    private fun copy(text: String) = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        .setPrimaryClip(ClipData.newPlainText("", text))

    @Test
    fun aCopiedNumberIsOfferedOnceAndOpensTheAddScreenWithIt() {
        // Switches the clipboard-detection preference on before the screen opens.
        AppPrefs.detectClipboard = true
        copy("9400111899223197428490")
        val controller = open()
        // Gives the screen's clipboard check time to run before the dialog's texts are read.
        idle(100)
        assertTrue(dialogTexts().any { "9400111899223197428490" in it })
        // Cancelling the first offer is what the first clipboard_detect report, do=cancel,
        // records.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_cancel).performClick()
        // The same number is not offered again; text that is no tracking number is never offered.
        controller.pause().resume()
        // Prose is copied, and the pause and resume make the screen look at the clipboard again.
        copy("see you at 5")
        controller.pause().resume()
        idle(100)
        // Neither the repeated number nor the prose brought up a dialog, so the latest dialog is
        // still the cancelled one, now hidden.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // A different number is offered and accepted with OK.
        copy("1Z999AA10123456784")
        controller.pause().resume()
        idle(100)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_ok).performClick()
        val home = controller.get()
        idle(100)
        // OK lands on the add-track screen, and the copied number is among its texts.
        assertEquals(R.id.addTrackFragment, home.destination())
        assertTrue("1Z999AA10123456784" in Screens.texts(home.window.decorView))
        // Two reports in all: the cancel of the first offer and the save of the second. The
        // repeated number and the prose added none.
        assertEquals(listOf(mapOf("do" to "cancel"), mapOf("do" to "save")), events.named("clipboard_detect"))
    }

    /**
     * Opens the start-side drawer and steps its scroll until it reports itself open.
     */
    private fun open(drawer: DrawerLayout) {
        drawer.openDrawer(GravityCompat.START)
        settle(drawer) { drawer.isDrawerOpen(GravityCompat.START) }
    }

    /** Robolectric draws no frames: computeScroll stands in for the frames that move the drawer. */
    private fun settle(drawer: DrawerLayout, done: () -> Boolean) = until { drawer.computeScroll(); done() }

    @Test
    fun theDrawerOpensSettingsFeedbackAndAbout() {
        val home = open().get()
        // Each pair maps a drawer item to the fragment its click must show.
        for ((item, screen) in listOf(R.id.nav_setting to R.id.settingFragment, R.id.nav_feedback to R.id.feedbackFragment,
                R.id.nav_about to R.id.aboutFragment)) {
            val drawer = home.findViewById<DrawerLayout>(R.id.drawerLayout) // each return home builds a new view
            open(drawer)
            home.findViewById<View>(item).performClick()
            // settle keeps stepping the drawer's scroll while it waits for the destination to
            // change.
            settle(drawer) { home.destination() == screen }
            // Back returns to the home fragment before the next item is tried.
            home.onBackPressedDispatcher.onBackPressed()
            until { home.destination() == R.id.homeFragment }
        }
        // The three visits leave a single about_click report.
        assertEquals(1, events.named("about_click").size)
    }

    @Test
    fun backClosesTheDrawerFirstAndExitsOnlyOnASecondBackWithinTwoSeconds() {
        val home = open().get()
        idle(2000) // Robolectric's clock starts near zero; a device has been up longer than two seconds
        val drawer = home.findViewById<DrawerLayout>(R.id.drawerLayout)
        open(drawer)
        // With the drawer open, the first back closes the drawer instead of leaving the screen.
        home.onBackPressedDispatcher.onBackPressed()
        settle(drawer) { !drawer.isDrawerOpen(GravityCompat.START) }
        assertFalse(home.isFinishing)

        // The next back shows the exit toast and does not finish the activity.
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        // After 2.5 s the two-second window has lapsed, so this back counts as a new first press
        // and again does not finish.
        idle(2500)
        home.onBackPressedDispatcher.onBackPressed()
        assertFalse(home.isFinishing)
        // After 1.5 s, inside two seconds, the second press finishes the activity.
        idle(1500)
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }
}
