/*
 * Tests SelectCourierActivity, the courier picker. Before each test, three couriers are added to
 * the served courier list. The app's init worker then loads that list, and setUp waits until the
 * unique work has finished. One test picks a courier after number detection on the add screen,
 * then checks the result intent and the filled field. The other checks the default order, the side
 * letter index and the flat search results. Rows are read from CourierModel's filterCouriers, so
 * rows that are off screen count too.
 */
package com.evlato.pack.ui

import android.app.Activity
import android.os.SystemClock
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.evlato.pack.AppTestRunner
import com.evlato.pack.R
import com.evlato.pack.Screens
import com.evlato.pack.TestData
import com.evlato.pack.ui.activity.SelectCourierActivity
import com.evlato.pack.ui.view.WaveSideBar
import com.evlato.pack.viewmodel.model.CourierModel
import com.evlato.pack.worker.AppWorks
import com.evlato.pack.worker.CourierInitWorker
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class SelectCourierTest {
    @get:Rule
    val data = FreshData()

    @Before
    fun setUp() {
        // The courier table comes from courier.php through the app's init worker.
        val more = listOf("4PX", "DHL", "Aramex").joinToString("") {
            """{"name": "$it", "code": "${it.lowercase()}", "phone": "", "homepage": "", "type": "express", "picture": "//s.example/$it.png"},"""
        }
        // Each entry ends with a comma, so splicing them in after the opening bracket keeps the
        // original entries after them in a valid array.
        TestData.tracking(couriers = TestData.COURIERS.replaceFirst("[", "[$more"))
        // The picker reads the courier table only after this work has filled it.
        AppWorks.scheduleInitCourierWork(app)
        val work = WorkManager.getInstance(app)
        Screens.waitUntil { work.getWorkInfosForUniqueWork(CourierInitWorker.WORK_NAME_COURIER_INIT).get().single().state.isFinished }
    }

    @Test
    fun thePickedCourierComesBackToTheAddScreen() {
        val main = openMain()
        main.click(R.id.floatButton)
        main.type(R.id.trackNumberEt, "LX123456789US")
        // Detection starts the picker for a result.
        main.detect()
        val request = shadowOf(main).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectCourierActivity::class.java, request.intent).setup().get()
        // The detected couriers lead as the preferred ones.
        assertEquals(listOf("Preferred couriers", "USPS", "China Post", "A", "Aramex"), picker.rows().take(5))
        val list = picker.findViewById<RecyclerView>(R.id.courierRv)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "China Post" in Screens.texts(it) }.performClick()
        assertTrue(picker.isFinishing)
        val result = shadowOf(picker).resultIntent
        // The result carries the courier's name, code and picture exactly as the served table gave
        // them.
        assertEquals(listOf("China Post", "china-post", "//s.example/china-post.png"),
            listOf("key_courier_name", "key_courier_code", "key_courier_photo").map { result.getStringExtra(it) })

        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result)
        ShadowLooper.idleMainLooper()
        // The add screen shows the picked name.
        assertEquals("China Post", main.text(R.id.courierNameEt))
    }

    @Test
    fun withoutDetectionTheMostCommonLeadThenLetterGroupsWithASideIndexAndSearchIsFlat() {
        val picker = Robolectric.buildActivity(SelectCourierActivity::class.java,
            SelectCourierActivity.getIntent(app, false, null)).setup().get()
        val rows = picker.rows()
        // Without detection, the first eight rows are the Most common title followed by seven
        // couriers.
        assertEquals(listOf("Most common", "USPS", "Fedex", "UPS", "WishPost", "Aliexpress Standard Shipping", "China Post", "DHL"), rows.take(8))
        // The rest is grouped by first letter, with names that start with a digit under # at the
        // end.
        assertEquals(listOf("A", "Aramex", "C", "China Post", "D", "DHL", "U", "UPS", "USPS", "#", "4PX"), rows.drop(8))

        // Touching "C" on the side index brings the C group to the top.
        val side = picker.findViewById<WaveSideBar>(R.id.sideBar)
        // The bar's inner height is split into 27 slots, and 2.5 slots down is the middle of the
        // third slot, C. For example, with an inner height of 540 px and no padding, y = 540 / 27
        // × 2.5 = 50.
        val y = side.paddingTop + (side.height - side.paddingTop - side.paddingBottom) / 27f * 2.5f
        side.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, side.width / 2f, y, 0))
        val list = picker.findViewById<RecyclerView>(R.id.courierRv)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // a frame lays the list out
        // Position 10 is the C title: the eight common rows, then A and Aramex.
        assertEquals(10, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

        // A search lists matching names alone, the match bolded, and hides the index.
        picker.type(R.id.searchEt, "post")
        Screens.waitUntil { picker.rows() == listOf("China Post") }
        // During a search the index is INVISIBLE, so it still takes up its space.
        assertEquals(View.INVISIBLE, side.visibility)
        ShadowLooper.idleMainLooper()
        val name = (0 until list.childCount).map { list.getChildAt(it) }.first().findViewById<android.widget.TextView>(R.id.courierNameTv)
        // Any span on the name counts as the bolded match.
        assertTrue((name.text as Spanned).getSpans(0, name.text.length, Any::class.java).isNotEmpty())
    }

    /** The picker's rows as its model lists them: section and letter titles, courier names. */
    private fun Activity.rows(): List<String> {
        // ViewModelProvider returns the activity's own model, the one its list observes.
        val model = ViewModelProvider(this as SelectCourierActivity)[CourierModel::class.java]
        Screens.waitUntil { model.filterCouriers.value != null }
        // Courier rows give their name, and title rows give their title.
        return model.filterCouriers.value!!.map { it.courier?.name ?: it.title }
    }
}
