/*
 * Tests drive GmailOperationUtil against a mailbox filled through TestData.mailbox, whose messages
 * are JSON objects built by mail and joined by mails. A java.util.logging handler on the HTTP
 * transport logger captures the q= parameter of each messages request, so tests can check the
 * exact search query that was sent. setUp sets an account and raises that logger to CONFIG before
 * any read, and tearDown detaches the handler so later tests do not feed it. The tests cover the
 * query and its time window, reading one number per message, skipping mail older than the last
 * read, and failing when there is no account.
 */
package com.evlato.pack.utils

import com.evlato.pack.AppTestRunner
import com.evlato.pack.TestData
import com.google.gson.Gson
import java.net.URLDecoder
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The rules of the Gmail import: the query, reading numbers out of mail, the time window, failure. */
@RunWith(AppTestRunner::class)
class GmailOperationUtilTest {
    /**
     * One timestamp serves the whole test, so message dates such as now - 10 * DAY keep fixed
     * distances from each other and from the query's window.
     */
    private val now = System.currentTimeMillis()

    // The Gmail client logs each request (method and URL) to this logger at CONFIG.
    private val transportLog = Logger.getLogger("com.google.api.client.http.HttpTransport")
    /**
     * Holds the decoded search queries in request order. One read may log the same query more than
     * once, which is why the assertions use distinct() or last().
     */
    private val queries = mutableListOf<String>()
    private val handler = object : Handler() {
        override fun publish(record: LogRecord) {
            // The lazy \S*? stops at the first q=, and the group ends at &, whitespace or a quote.
            // URLDecoder then turns + and %XX back into query text. Records without a messages URL
            // are ignored.
            Regex("/messages\\?\\S*?\\bq=([^&\\s\"']+)").find(record.message)?.let { queries += URLDecoder.decode(it.groupValues[1], "UTF-8") }
        }
        override fun flush() {}
        override fun close() {}
    }

    @Before
    fun setUp() {
        AppPrefs.gmailAccount = "ann@example.com"
        // The client logs requests at CONFIG, so without this level the handler never sees a URL
        // and queries stays empty.
        transportLog.level = Level.CONFIG
        transportLog.addHandler(handler)
    }

    @After
    fun tearDown() {
        transportLog.removeHandler(handler)
        // A null level makes the logger inherit its parent's level again.
        transportLog.level = null
    }

    @Test
    fun theFirstReadSearchesTwoMonthsOfShippingMailAndLaterReadsFromTheLastRead() {
        // Only shop should come back. old is 90 days back, outside newer_than:2m, social matches
        // the sender exclusion, and bank matches the subject exclusion.
        TestData.mailbox(mails(
            mail("shop", now - 10 * DAY, "Tracking number: LZ123456789CN"),
            mail("old", now - 90 * DAY, "Tracking number: LZ000000001CN"),
            mail("social", now - 5 * DAY, "Tracking number: FB0000000001", from = "alerts@facebookmail.com"),
            mail("bank", now - 5 * DAY, "Tracking number: BK0000000001", subject = "Online banking notice")))
        assertEquals(listOf("LZ123456789CN"), GmailOperationUtil.readMailTrackNumberSync(true))
        // single() asserts that every request made by the first read carried the same query.
        val first = queries.distinct().single()
        // The query starts with the subject and sender exclusions. It ends with the two-month
        // window and an OR-group of shipping phrases in several languages.
        assertTrue(first, first.startsWith("-{subject:confidential subject:(bank account) subject:banking} -{from:facebookmail.com "))
        assertTrue(first, first.endsWith("} newer_than:2m {\"track delivery\" \"tracking details\" \"tracking number\" " +
            "\"tracking numbers\" \"tracking no\" \"track my\" \"track package\" \"track shipment\" \"track your\" " +
            "\"track the status\" \"tracking link\" \"tracking id\" \"tracking information\" \"shipping information\" " +
            "\"shipment tracking\" \"shipment status\" \"shipping confirmation\" \"shipment from\" \"shipped by\" " +
            "\"priority tracking\" \"bestelling\" \"パッケージ\" \"注文\" \"快递号\" \"包裹\" \"suivez\" \"suivi\" \"traçage\" " +
            "\"commande\" \"追跡\" \"配送\" \"pacco\" \"enviado\" \"gesendet\" \"out for delivery\"}"))

        // The first read stores when it ran. The second read must replace newer_than:2m with
        // after: and that stored value, and keep the rest of the query unchanged.
        val lastRead = AppPrefs.lastReadMailTime
        assertTrue(lastRead.isNotEmpty())
        // With no new mail the result is an empty list, not null. Null comes back only when the
        // read fails, as in the test without an account.
        assertEquals(emptyList<String>(), GmailOperationUtil.readMailTrackNumberSync())
        assertEquals(first.replace(" newer_than:2m ", " after:$lastRead "), queries.last())
    }

    @Test
    fun numbersComeFromPlainPartsElseFromHtmlOnePerMessageOldestFirst() {
        TestData.mailbox(mails(
            // The first keyword in the app's order wins: "tracking number" before "shipped by".
            mail("a", now - 3 * DAY, "Shipped by Amazon. Tracking number: 9400111899223197428490"),
            mail("b", now - 2 * DAY, html = "<div><p>Your UPS tracking number:</p><p><b>1ZC06F10D3A991C1F7</b></p></div>"),
            // A plain part makes its HTML sibling unread.
            mail("c", now - DAY, "Tracking No. LZ123456789CN", html = "<p>Tracking No. LZ999999999CN</p>"),
            // A plain word after a keyword is no number.
            mail("d", now - DAY / 2, "Your order is on its way. Track your parcel on our website.")))
        // a contains two keywords but yields a single number. b has only HTML, so its number is
        // found across the tags that follow the keyword. c yields only its plain-part number.
        assertEquals(listOf("9400111899223197428490", "1ZC06F10D3A991C1F7", "LZ123456789CN"),
            GmailOperationUtil.readMailTrackNumberSync(true))
    }

    @Test
    fun aLaterReadSkipsMailOlderThanTheLastRead() {
        // A last read 500 ms into a second: "after:" (whole seconds) still lists the mail from
        // earlier in that second, and the app skips it.
        val lastRead = (now / 1000 - 3600) * 1000 + 500
        // Writes the last read straight into the app_prefs file as a Long under
        // last_read_mail_time, without performing a read.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit().putLong("last_read_mail_time", lastRead).commit()
        TestData.mailbox(mails(
            mail("before", lastRead - 400, "Tracking number: LZ111111111CN"),
            mail("after", lastRead + 60_000, "Tracking number: LZ222222222CN")))
        assertEquals(listOf("LZ222222222CN"), GmailOperationUtil.readMailTrackNumberSync())
    }

    @Test
    fun withoutAnAccountTheCheckFailsAndNothingIsRead() {
        // With the account cleared, the check returns false, the read returns null and the
        // last-read time stays empty.
        AppPrefs.gmailAccount = null
        TestData.mailbox(mails(mail("shop", now - DAY, "Tracking number: LZ123456789CN")))
        assertFalse(runBlocking { GmailOperationUtil.checkAccountPermissionSync() })
        assertNull(GmailOperationUtil.readMailTrackNumberSync(true))
        assertEquals("", AppPrefs.lastReadMailTime)
    }

    companion object {
        /**
         * Milliseconds in a day: 24 × 3600 × 1000 = 86,400,000.
         */
        const val DAY = 24 * 3600 * 1000L

        /** One INBOX message of the Gmail stand-in's mailbox. */
        fun mail(id: String, date: Long, text: String? = null, html: String? = null,
                 from: String = "Shop <orders@shop.example>", subject: String = "Your order has shipped"): String =
            gson.toJson(mapOf("id" to id, "internalDate" to date, "labelIds" to listOf("INBOX"), "from" to from,
                "subject" to subject, "snippet" to (text ?: ""), "text" to text, "html" to html))

        /**
         * Wraps the JSON objects from mail into one JSON array string; two mails give [m1,m2].
         */
        fun mails(vararg mails: String) = mails.joinToString(",", "[", "]")

        private val gson = Gson()
    }
}
