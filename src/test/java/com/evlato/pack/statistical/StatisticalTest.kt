package com.evlato.pack.statistical

import com.dorroto.sdk.amberadsdk.EventSink
import androidx.work.impl.WorkManagerImpl
import com.evlato.pack.AppTestRunner
import com.evlato.pack.TestData
import com.renrafen.lib.appusage.AppUseInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** StatisticalWrapper over the utility library's analytics: sinks, user properties, use days. */
@RunWith(AppTestRunner::class)
class StatisticalTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun done() = WorkManagerImpl.setDelegate(null) // the next test's app start brings its own

    @Test
    fun eventsReachFirebaseAndFacebookWithTheirValues() {
        val firebase = EventSink(4)
        val facebook = EventSink(16)
        StatisticalWrapper.trackingDetailPv(0, System.currentTimeMillis() - 3 * 86_400_000L)
        StatisticalWrapper.trackingDetailPv(9, 0)
        val sent = listOf(mapOf("status" to "no_info_morethan2days"), mapOf("status" to "suggestion"))
        assertEquals(sent, firebase.named("tracking_detail_pv"))
        assertEquals(sent, facebook.named("tracking_detail_pv"))
    }

    @Test
    fun aUseDayCountsOnceADayAndTheCountsGoOutAsPropertiesAndInTheDailyReport() {
        // The app's start has counted today.
        assertEquals(1, AppUseInfo.getInstance().useDayCount)
        // Robolectric leaves the process name unset, which WorkManager takes for a secondary process that runs no work.
        app.applicationInfo.processName = app.packageName
        TestData.synchronousWorkManager(app)
        val firebase = EventSink(4)
        ShadowLog.clear()
        StatisticalWrapper.init(app)
        ShadowLooper.idleMainLooper() // WorkManager starts a worker from the main thread
        assertEquals(1, AppUseInfo.getInstance().useDayCount)
        assertTrue(ShadowLog.getLogsForTag("FacebookEvent").any { it.msg == "user properties {install_day=1, use_day=1}" })
        // The daily report is a default event: it reaches Firebase because the app lets every default event through.
        // (The app start's own WorkManager may send one too.)
        assertEquals(setOf(mapOf("install_day" to "1", "use_day" to "1")), firebase.named("daily_report").toSet())
    }
}
