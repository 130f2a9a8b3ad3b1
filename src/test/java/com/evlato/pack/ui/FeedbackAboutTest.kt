/*
 * Opens the drawer's Feedback and About screens through SettingsTest.openFromDrawer and checks
 * what they do. In the FAQ list, answers expand in place and the last row sends a feedback mail
 * through a chooser. In the rights text, each of the two clickable spans opens a WebViewDialog on
 * its own page. The first test gives the package manager an activity that matches a mailto SENDTO
 * intent before the screen opens.
 */
package com.evlato.pack.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlato.pack.AppTestRunner
import com.evlato.pack.R
import com.evlato.pack.Screens
import com.evlato.pack.databinding.ItemExpansionPanelBinding
import com.evlato.pack.ui.adapter.QaAdapter
import com.evlato.pack.ui.dialog.WebViewDialog
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.github.florent37.expansionpanel.ExpansionLayout
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The drawer's Feedback (FAQ and a feedback e-mail) and About (terms and privacy) screens. */
@RunWith(AppTestRunner::class)
class FeedbackAboutTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theFaqExpandsAndOtherOpensAFeedbackMail() {
        val mailApp = ComponentName("com.example.mail", "com.example.mail.Compose")
        // The mail activity is registered along with a filter for the SENDTO action, the default
        // category and the mailto scheme.
        shadowOf(app.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(mailApp,
            IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        val main = SettingsTest.openFromDrawer(R.id.nav_feedback, R.id.feedbackFragment)
        val faq = main.findViewById<RecyclerView>(R.id.qaRv)
        // Five rows; the last, at position 4, is the contact row and not an answer.
        assertEquals(5, faq.adapter!!.itemCount)

        val first = faq.findViewHolderForAdapterPosition(0)!!.itemView
        val answer = first.findViewById<ExpansionLayout>(R.id.expansionLayout)
        // A collapsed answer has zero height; the second that passes after the click lets it
        // expand.
        assertEquals(0, answer.height)
        first.findViewById<View>(R.id.expansionHeader).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(answer.isExpanded && answer.height > 0)

        // Scrolling and idling lay out position 4; findViewHolderForAdapterPosition returns null
        // for a row that is not laid out.
        faq.scrollToPosition(4)
        ShadowLooper.idleMainLooper()
        val other = faq.findViewHolderForAdapterPosition(4)!!.itemView
        // The contact row shows only its header text.
        assertEquals(listOf("Other questions? Contact us"), Screens.texts(other))
        other.findViewById<View>(R.id.expansionHeader).performClick()
        // The header click starts a chooser that wraps a SENDTO intent with a mailto address.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:feedback@support.example", mail.dataString)
    }

    @Test
    fun theOtherRowReusedForAnAnswerExpandsIt() {
        val main = SettingsTest.openFromDrawer(R.id.nav_feedback, R.id.feedbackFragment)
        val faq = main.findViewById<RecyclerView>(R.id.qaRv)
        faq.scrollToPosition(4)
        ShadowLooper.idleMainLooper()
        // Binds position 0's data into the holder that showed the contact row, as recycling does.
        // The test expects the header then to expand a shown answer, not to act as the contact
        // row.
        @Suppress("UNCHECKED_CAST")
        val other = faq.findViewHolderForAdapterPosition(4) as BaseDataBindingHolder<ItemExpansionPanelBinding>
        (faq.adapter as QaAdapter).onBindViewHolder(other, 0) // as on scrolling, when the row is reused
        ShadowLooper.idleMainLooper()
        other.itemView.findViewById<View>(R.id.expansionHeader).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val answer = other.itemView.findViewById<ExpansionLayout>(R.id.expansionLayout)
        assertTrue(answer.isExpanded && answer.isShown && answer.height > 0)
    }

    @Test
    fun theRightsLinksOpenPrivacyAndTermsInAWebView() {
        val main = SettingsTest.openFromDrawer(R.id.nav_about, R.id.aboutFragment)
        val rights = main.findViewById<TextView>(R.id.rightsTv)
        val text = rights.text as Spanned
        // Sorting by start pairs the spans with the expected pages in text order.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("Privacy Policy", "Terms of Use"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        // Each dialog is closed before the next link, so getLatestDialog returns the one that link
        // opened.
        links.zip(listOf("https://legal.example/privacy", "https://legal.example/terms")).forEach { (link, page) ->
            link.onClick(rights)
            val dialog = ShadowDialog.getLatestDialog() as WebViewDialog
            assertTrue(dialog.isShowing)
            // The shadow WebView records the last URL loaded into it.
            assertEquals(page, shadowOf(dialog.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
            dialog.findViewById<View>(R.id.closeIv).performClick()
            assertFalse(dialog.isShowing)
        }
    }
}
