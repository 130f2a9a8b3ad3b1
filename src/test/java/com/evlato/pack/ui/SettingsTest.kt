/*
 * Drives the settings screen on Robolectric after reaching it through the home drawer, then checks
 * what each control changed: scheduled WorkManager work, AppPrefs values, the enabled state of
 * ProcessTextActivity and the Gmail account flow. setUp installs the WorkManagerImpl that the
 * helpers query, by tag or unique name, for reminder and mail-read work. The companion helpers are
 * shared: openFromDrawer returns a MainActivity already showing the chosen destination.
 * chooseAccount must follow a click that started GmailAuthActivity, because it consumes that
 * started intent. Most preference checks come straight after a click with no wait, so those clicks
 * are expected to store their value synchronously.
 */
package com.evlato.pack.ui

import android.accounts.AccountManager
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.evlato.pack.AppTestRunner
import com.evlato.pack.R
import com.evlato.pack.Screens
import com.evlato.pack.TestData
import com.evlato.pack.ui.activity.GmailAuthActivity
import com.evlato.pack.ui.activity.ProcessTextActivity
import com.evlato.pack.utils.AppPrefs
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** Settings, reached from the home drawer; the Gmail switch connects through GmailAuthActivity. */
@RunWith(AppTestRunner::class)
class SettingsTest {
    /**
     * The same Application the activities run in, so its package manager and shadow see what the
     * screens do.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned in setUp; any test helper that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var workManager: WorkManagerImpl

    @Before
    fun setUp() {
        // The tests later look up work enqueued by the screens through this instance, so it is set
        // before any activity is built.
        workManager = TestData.backgroundWorkManager(app)
    }

    @Test
    fun theIntervalReschedulesTheReminderAndTheSwitchesAreStored() {
        val main = openFromDrawer(R.id.nav_setting, R.id.settingFragment)
        // A single entry of 60 means opening settings left exactly one unfinished reminder,
        // repeating hourly.
        assertEquals(listOf(60L), reminderMinutes())
        assertEquals("Every hour", main.findViewById<TextView>(R.id.intervalTv).text)

        // The interval row opens a popup; the first row of its first child group is the option the
        // next assertion shows as 30 minutes.
        main.findViewById<View>(R.id.intervalLayout).performClick()
        val menu = shadowOf(app).latestPopupWindow.contentView as ViewGroup
        (menu.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        assertEquals("Every 30 minutes", main.findViewById<TextView>(R.id.intervalTv).text)
        // Still a single entry: the hourly reminder is no longer unfinished, so the interval
        // change replaced the work rather than adding a second one.
        assertEquals(listOf(30L), reminderMinutes())

        // Each row is clicked once; three preferences end up on and select-text detection ends up
        // off, so that row toggles a value that starts on.
        listOf(R.id.disturbLayout, R.id.detectClipboardLayout, R.id.detectScreenLayout, R.id.detectSelectLayout)
            .forEach { main.findViewById<View>(it).performClick() }
        assertTrue(AppPrefs.notDisturb() && AppPrefs.detectClipboard() && AppPrefs.detectScreen())
        assertFalse(AppPrefs.detectSelectText())
        // "Track" leaves the text-selection menu.
        val component = ComponentName(app, ProcessTextActivity::class.java)
        // With select-text detection off, the component is disabled and no longer answers
        // ACTION_PROCESS_TEXT.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(component))
        assertTrue(trackOffers().isEmpty())
        main.findViewById<View>(R.id.detectSelectLayout).performClick()
        // A second click re-enables it, and it becomes the only text/plain PROCESS_TEXT handler
        // the package manager lists.
        assertEquals(listOf(component.className), trackOffers())
    }

    @Test
    fun theGmailSwitchDisconnectsAndConnectsAnAccount() {
        // An empty JSON array as the mailbox answer gives the read work something to run against.
        TestData.mailbox("[]")
        val main = openFromDrawer(R.id.nav_setting, R.id.settingFragment)
        val switch = main.findViewById<CompoundButton>(R.id.gmailSyncSwitch)
        // The switch starts checked even though no account is stored, so it reflects the auto-sync
        // preference rather than a connection.
        assertTrue(switch.isChecked)
        assertEquals("Not connected", main.findViewById<TextView>(R.id.gmailAccountTv).text)

        // The first click turns auto sync off; the second tries to turn it on again, which needs
        // an account.
        main.findViewById<View>(R.id.gmailSyncLayout).performClick()
        assertFalse(AppPrefs.isGmailAutoSync)
        main.findViewById<View>(R.id.gmailSyncLayout).performClick()
        // No account yet: the check fails and the account chooser opens.
        val auth = chooseAccount(main, "ann@example.com")
        // GmailAuthActivity finishes on its own once the chooser result is delivered.
        Screens.waitUntil { auth.isFinishing }
        assertTrue(AppPrefs.isGmailAutoSync && switch.isChecked)
        assertEquals("ann@example.com", main.findViewById<TextView>(R.id.gmailAccountTv).text)
        // The later reads run in the background: the first one ran against the mailbox.
        Screens.waitUntil { workManager.getWorkInfosForUniqueWork("work_name_read_gmail").get().single().state.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfosForUniqueWork("work_name_read_gmail").get().single().state)
        // A finished read stores a non-empty last-read time.
        assertTrue(AppPrefs.lastReadMailTime.isNotEmpty())
    }

    @Test
    fun turningSyncOnWithAConnectedAccountReadsTheMail() {
        TestData.mailbox("[]")
        // A stored account lets the switch start reading without opening the chooser.
        AppPrefs.gmailAccount = "ann@example.com"
        AppPrefs.isGmailAutoSync = false
        val main = openFromDrawer(R.id.nav_setting, R.id.settingFragment)
        main.findViewById<View>(R.id.gmailSyncLayout).performClick()
        // Only waits until the work is enqueued; the test does not run it to completion.
        Screens.waitUntil { workManager.getWorkInfosForUniqueWork("work_name_read_gmail").get().isNotEmpty() }
        assertTrue(AppPrefs.isGmailAutoSync)
    }

    @Test
    fun aCancelledChooserTurnsTheSwitchBackOffOnce() {
        // No mailbox answer is set here, because a cancelled chooser never reads mail.
        val main = openFromDrawer(R.id.nav_setting, R.id.settingFragment)
        main.findViewById<View>(R.id.gmailSyncLayout).performClick()
        main.findViewById<View>(R.id.gmailSyncLayout).performClick()
        val auth = chooseAccount(main, null)
        assertTrue(auth.isFinishing)
        assertFalse(AppPrefs.isGmailAutoSync || main.findViewById<CompoundButton>(R.id.gmailSyncSwitch).isChecked)
        assertEquals("Gmail authorization failed", ShadowToast.getTextOfLatestToast())
        // A count of 1 checks that a single cancel reports the failure only once, even though the
        // switch is turned back off.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    /**
     * Lists the interval, in minutes, of each unfinished reminder; cancelled work is in a finished
     * state and is dropped. For example, 3_600_000 ms / 60_000 = 60. The !! throws if the DAO has
     * no spec for a listed id.
     */
    private fun reminderMinutes() = workManager.getWorkInfosByTag("work_name_reminder").get()
        .filter { !it.state.isFinished }
        .map { workManager.workDatabase.workSpecDao().getWorkSpec(it.id.toString())!!.intervalDuration / 60_000 }

    /**
     * Names every activity that resolves a text/plain ACTION_PROCESS_TEXT intent, with flags 0;
     * the tests rely on a disabled component being left out.
     */
    private fun trackOffers() = app.packageManager
        .queryIntentActivities(Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0)
        .map { it.activityInfo.name }

    companion object {
        /** Home, then the drawer entry [item]; returns once the nav host shows [destination]. */
        fun openFromDrawer(item: Int, destination: Int): MainActivity {
            val app = RuntimeEnvironment.getApplication()
            MainActivity.start(app)
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val drawer = main.findViewById<DrawerLayout>(R.id.drawerLayout)
            drawer.openDrawer(GravityCompat.START, false)
            main.findViewById<View>(item).performClick()
            // The click starts closing the drawer; no frames are drawn here, so it ends at once.
            drawer.closeDrawer(GravityCompat.START, false)
            // The destination change can land after the click returns, so the test waits for it.
            // Idling the main looper then runs posted tasks so the destination's views are filled
            // in before the activity is handed back.
            Screens.waitUntil { Navigation.findNavController(main, R.id.my_nav_host_fragment).currentDestination?.id == destination }
            ShadowLooper.idleMainLooper()
            return main
        }

        /** Runs the GmailAuthActivity [from] started: the chooser answers [account], or is cancelled. */
        fun chooseAccount(from: Activity, account: String?): GmailAuthActivity {
            Screens.waitUntil { shadowOf(from).peekNextStartedActivity() != null }
            val auth = Robolectric.buildActivity(GmailAuthActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
            val chooser = shadowOf(auth).nextStartedActivityForResult.intent
            if (account == null) shadowOf(auth).receiveResult(chooser, Activity.RESULT_CANCELED, null)
            else shadowOf(auth).receiveResult(chooser, Activity.RESULT_OK, Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account))
            return auth
        }
    }
}
