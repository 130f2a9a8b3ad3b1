/*
 * Checks the timeline's translate button on a foreign-language shipment. The first tap asks the
 * server, shows the translated rows and stores the result keyed by shipment and last update time.
 * Later taps switch between the original and the stored translation without asking again. New
 * events from a refresh delete the stored translation, and a failed request keeps the original
 * rows and shows a toast. Each test gives Details.setUp its own server answer, so the translation
 * depends on that setup.
 */
package com.evlato.pack.ui

import com.evlato.pack.AppTestRunner
import com.evlato.pack.R
import com.evlato.pack.Screens
import com.evlato.pack.TestData
import com.evlato.pack.api.bean.Trackinfo
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.db.data.Translate
import com.evlato.pack.ui.Details.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** The timeline's translate button: translate.php for the device language, kept in the translate table. */
@RunWith(AppTestRunner::class)
class TranslateTest {
    private val number = "LX123456789CN"
    private val accepted = Trackinfo(1, "2026-12-15 17:02:00", "收寄", "收寄")
    /**
     * Adds "language": "zh" as the first JSON key by replacing the answer's first brace.
     */
    private val onServer = TestData.shipment(number, "china-post", 1, Triple(1, "2026-12-15 17:02:00", "收寄"))
        .replaceFirst("{", """{"language": "zh",""")

    /**
     * The stored translation records this last update time, 1000 by default.
     */
    private fun open(trackinfo: Trackinfo = accepted, time: Long = 1000) =
        Details.open(Details.store(Shipment(number, "china-post", "China Post", trackStatus = 1, lastUpdateTime = time, trackinfo = listOf(trackinfo))))

    private fun translate(main: MainActivity) = main.findViewById<android.view.View>(R.id.translateIv).performClick()

    private fun stored() = Details.io { runBlocking { Details.repository.queryTranslate(number, "china-post") } }

    @Test
    fun theFirstTapFetchesAndStoresTheTranslationLaterTapsToggleFromTheStore() {
        Details.setUp(onServer)
        val main = open()
        translate(main)
        // The translation answer here prefixes each text with "[en] ", which makes translated rows
        // easy to tell apart.
        Screens.waitUntil { "[en] 收寄 - [en] 收寄" in texts(main) }
        // The stored record gives the source and target languages and the shipment's update time,
        // 1000.
        assertEquals(listOf("zh", "en", 1000L), stored()!!.let { listOf(it.fromLan, it.toLan, it.lastUpdateTime) })

        translate(main)
        Screens.waitUntil { "收寄 - 收寄" in texts(main) }
        // The server no longer knows the package: the stored translation answers.
        TestData.tracking()
        translate(main)
        Screens.waitUntil { "[en] 收寄 - [en] 收寄" in texts(main) }
    }

    @Test
    fun newEventsFromARefreshDropTheStoredTranslation() {
        Details.setUp(TestData.shipment(number, "china-post", 2, Triple(2, "2026-12-16 08:00:00", "离开处理中心"), Triple(1, "2026-12-15 17:02:00", "收寄")))
        // A translation stored in advance for update time 1000 answers the first tap without the
        // server.
        Details.io { runBlocking { Details.repository.addTranslate(Translate(number, "china-post", "zh", 1000, listOf(accepted.copy(details = "Accepted", status_description = "Accepted")))) } }
        val main = open()
        translate(main)
        Screens.waitUntil { "Accepted - Accepted" in texts(main) }

        Details.menu(main, R.id.refresh)
        Screens.waitUntil { "离开处理中心 - 离开处理中心" in texts(main) }
        // The refresh brought new events, and the stored translation is gone.
        assertNull(stored())
        translate(main)
        Screens.waitUntil { "[en] 离开处理中心 - [en] 离开处理中心" in texts(main) }
    }

    @Test
    fun aFailedTranslationSaysSoAndKeepsTheOriginal() {
        // No server answer is given, so the translate request fails.
        Details.setUp()
        val main = open()
        translate(main)
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() == "Translation failed" }
        assertTrue("收寄 - 收寄" in texts(main))
        assertFalse(texts(main).any { it.startsWith("[en]") })
        // Nothing is stored after a failure, so a later tap asks the server again.
        assertNull(stored())
    }
}
