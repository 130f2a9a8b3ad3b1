/*
 * Exercises ScannerActivity. From the add screen, the scan icon in the number field starts the
 * scanner for a result. The scanner asks for the camera, toggles the flash and hands back a
 * decoded code, which fills the field. The gallery tests write PNG files, as ZXing QR codes or
 * blank, and pick them through the album button. They expect a result for a readable code and a
 * choose_album_fail toast for a picture without a code or one that cannot be opened.
 */
package com.evlato.pack.ui

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.evlato.pack.AppTestRunner
import com.evlato.pack.R
import com.evlato.pack.Screens
import com.evlato.pack.ui.activity.ScannerActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.Result
import java.io.File
import java.util.concurrent.TimeUnit
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class ScannerTest {
    private val ups = "1Z999AA10123456784"

    @get:Rule
    val data = FreshData()

    @Test
    fun theScanIconAsksForTheCameraAndTheScannedCodeFillsTheNumber() {
        val main = openMain()
        // The floating button opens the add screen with the number field.
        main.click(R.id.floatButton)
        val field = main.findViewById<View>(R.id.trackNumberEt)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) // a tap on the scan icon
            // x is 10 px in from the field's right edge and y is its middle, where the scan icon
            // sits.
            field.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, field.width - 10f, field.height / 2f, 0))
        // The icon starts the scanner for a result, and that intent is replayed into a built
        // ScannerActivity.
        val request = shadowOf(main).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, request.intent).setup().get()
        val ask = shadowOf(scanner).lastRequestedPermission
        // The scanner asks for CAMERA and for nothing else.
        assertEquals(listOf(CAMERA), ask.requestedPermissions.toList())
        // The shadow grant plus the callback stand for the user allowing the camera.
        shadowOf(app).grantPermissions(CAMERA)
        scanner.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        val scannerView = scanner.findViewById<ZXingScannerView>(R.id.scannerView)
        Screens.waitUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); scannerView.childCount > 0 } // the camera's preview

        // The flash toggles with its icon.
        val icon = scanner.findViewById<ImageView>(R.id.flashStatusIv)
        // The first tap turns the flash on and the second turns it off, and the icon follows each
        // state.
        for (on in listOf(true, false)) {
            scanner.click(R.id.flashStatusIv)
            assertEquals(on, scannerView.flash)
            // constantState is compared because two loads of the same resource give different
            // Drawable objects.
            assertEquals(scanner.getDrawable(if (on) R.mipmap.ic_light_on else R.mipmap.ic_light_off)!!.constantState, icon.drawable.constantState)
        }

        // The live scanner hands over what it decoded.
        scanner.handleResult(Result(ups, null, null, BarcodeFormat.CODE_128))
        // handleResult ends the scanner with the code as its result.
        assertTrue(scanner.isFinishing)
        // The result goes back to the add screen as if the scanner had returned to it.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(scanner).resultIntent)
        ShadowLooper.idleMainLooper()
        assertEquals(ups, main.text(R.id.trackNumberEt))
    }

    @Test
    fun aRefusedCameraClosesTheScanner() {
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, ScannerActivity.getIntent(app)).setup().get()
        val ask = shadowOf(scanner).lastRequestedPermission
        scanner.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        assertTrue(scanner.isFinishing)
    }

    @Test
    fun aGalleryPictureIsDecodedAndOneWithoutACodeGivesItsToast() {
        shadowOf(app).grantPermissions(CAMERA)
        // A QR picture of the number comes back in EXTRA_RESULT.
        assertEquals(ups, fromGallery(picture(ups))!!.getStringExtra(ScannerActivity.EXTRA_RESULT))
        // A blank picture leaves the scanner open and shows the choose_album_fail toast.
        assertEquals(null, fromGallery(picture(null)))
        assertEquals(app.getString(R.string.choose_album_fail), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aGalleryItemThatCannotBeOpenedGivesTheSameToast() {
        shadowOf(app).grantPermissions(CAMERA)
        // The file is deleted after its Uri is built, so opening that Uri fails.
        val gone = picture(ups).also { File(it.path!!).delete() }
        assertEquals(null, fromGallery(gone))
        assertEquals(app.getString(R.string.choose_album_fail), ShadowToast.getTextOfLatestToast())
    }

    /** Picks [uri] in the gallery the scanner's album button opens; the scanner's result, if it finished. */
    private fun fromGallery(uri: Uri): Intent? {
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, ScannerActivity.getIntent(app)).setup().get()
        // The album button is found through a content description equal to the layout_album
        // string.
        val album = ArrayList<View>().also { scanner.window.decorView.findViewsWithText(it, scanner.getString(R.string.layout_album), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        album.single().performClick()
        val pick = shadowOf(scanner).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Cleared so that a toast left from an earlier pick cannot end the wait below.
        ShadowToast.reset()
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Either outcome ends the wait: a finished scanner with a result, or a toast.
        Screens.waitUntil { scanner.isFinishing || ShadowToast.getTextOfLatestToast() != null }
        return if (scanner.isFinishing) shadowOf(scanner).resultIntent else null
    }

    /** A PNG of [text] as a QR code, or a blank one. */
    private fun picture(text: String?): Uri {
        val size = 300
        val matrix = text?.let { MultiFormatWriter().encode(it, BarcodeFormat.QR_CODE, size, size) }
        // Index i maps to column i % size and row i / size. For example, index 301 is column 1 of
        // row 1, and it is black only where the QR matrix is set.
        val pixels = IntArray(size * size) { if (matrix?.get(it % size, it / size) == true) Color.BLACK else Color.WHITE }
        // The file is named after the text, or blank, so the two pictures in one test use separate
        // files.
        val file = File(app.cacheDir, "${text ?: "blank"}.png")
        // PNG is lossless, so the quality of 100 has no effect.
        file.outputStream().use { Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }
}
