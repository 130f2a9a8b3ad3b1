/*
 * Scans a barcode either from the live camera or from a picture picked in the gallery, and returns
 * the decoded text to the caller as an activity result. onCreate binds the layout and builds a
 * MultiFormatReader limited to the scanner view's formats. The camera is started through startScan
 * once camera permission is held, and onPause stops it. Gallery picks come back in
 * onActivityResult and are decoded off the main thread by processImageUri with that same reader.
 * Both paths end in handleResult, which sets RESULT_OK with EXTRA_RESULT and finishes; isEdit is
 * used only to decide whether a gallery scan is recorded in statistics.
 */
package com.evlato.pack.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import arch.talent.permissions.PermissionsDog
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.evlato.pack.R
import com.evlato.pack.databinding.ActivityScannerBinding
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.ui.base.BaseActivity
import com.evlato.pack.utils.showToast
import java.io.IOException
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.dm7.barcodescanner.zxing.ZXingScannerView
import v3.arch.permissions.access

class ScannerActivity : BaseActivity(), ZXingScannerView.ResultHandler {
    private var isEdit = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lays the content out behind the status bar, which is made transparent on the next line.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT

        val binding = ActivityScannerBinding.inflate(LayoutInflater.from(this), null, false)
        setContentView(binding.root)
        // Read from the extra written by getIntent; it defaults to false when absent.
        isEdit = intent.getBooleanExtra(EXTRA_IS_EDIT, false)
        binding.activity = this

        scannerView = binding.scannerView
        flashStatusIv = binding.flashStatusIv

        // The hints restrict the reader to the formats the camera view decodes, so picked pictures
        // accept the same barcode types as live scanning.
        val hint = EnumMap<DecodeHintType, Any>(DecodeHintType::class.java)
        hint[DecodeHintType.POSSIBLE_FORMATS] = scannerView.formats

        multiFormatReader = MultiFormatReader()
        multiFormatReader.setHints(hint)

        // If permission is missing, it is requested: a grant starts the camera and a denial closes
        // the screen. If permission is already held, onResume starts the camera instead.
        if (!PermissionsDog.hasPermissions(this, 0, Manifest.permission.CAMERA)) {
            access(Manifest.permission.CAMERA) {
                onGranted { _, _, _ ->
                    startScan()
                }
                onDenied { _, _, _ ->
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (PermissionsDog.hasPermissions(this, 0, Manifest.permission.CAMERA)) {
            startScan()
        }
    }

    /**
     * Guards startScan so that a camera already started by one caller is not started twice.
     */
    private var isStart = false


    fun startScan() {
        if (isStart) return
        // isStart is set only once the delayed block runs, and onPause clears it, so each resume
        // posts one camera start after 100 ms; a start still pending at onPause is dropped.
        scannerView.postDelayed({
            // Both the permission callback and onResume can post a start; whichever runs first
            // sets isStart, and the later one returns here.
            if (isStart || !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@postDelayed
            isStart = true
            scannerView.setResultHandler(this)
            scannerView.startCamera()
        }, 100)
    }

    override fun onPause() {
        super.onPause()
        isStart = false
        scannerView.stopCamera()
    }

    private lateinit var scannerView: ZXingScannerView
    private lateinit var flashStatusIv: ImageView
    private lateinit var multiFormatReader: MultiFormatReader

    fun toggleFlash() {
        // Without permission the camera was never started, so the tap is ignored.
        if (!PermissionsDog.hasPermissions(this, 0, Manifest.permission.CAMERA)) {
            return
        }
        scannerView.flash = !scannerView.flash
        // The icon follows the flash state read back from the view after toggling.
        flashStatusIv.setImageResource(if (scannerView.flash) R.mipmap.ic_light_on else R.mipmap.ic_light_off)
    }

    companion object {

        fun getIntent(context: Context, isEdit: Boolean = false): Intent {
            val intent = Intent(context, ScannerActivity::class.java)
            intent.putExtra(EXTRA_IS_EDIT, isEdit)
            return intent
        }

        private const val EXTRA_IS_EDIT = "is_edit"
        const val EXTRA_RESULT = "extra_result"
        /**
         * Matched in onActivityResult to recognise the gallery pick.
         */
        private const val REQUEST_CODE_GALLERY = 3001
    }

    fun openAlbum() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // startActivityForResult throws when no app can handle the pick, which shows a toast
        // instead of crashing.
        try {
            startActivityForResult(intent, REQUEST_CODE_GALLERY)
        } catch (e: Exception) {
            showToast(R.string.no_documents_app)
        }
        // The event is recorded outside edit mode even when the picker could not be opened.
        if (!isEdit){
            StatisticalWrapper.addPackScanFromGallery()
        }
    }

    private fun getBitmapFromUri(uri: Uri): Bitmap? {
        // A null descriptor becomes an IOException, which processImageUri catches;
        // decodeFileDescriptor returns null for data it cannot decode.
        val parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r") ?: throw IOException()
        val fileDescriptor = parcelFileDescriptor.fileDescriptor
        val image = BitmapFactory.decodeFileDescriptor(fileDescriptor)
        parcelFileDescriptor.close()
        return image
    }

    suspend fun processImageUri(uri: Uri): Result? {
        return withContext(Dispatchers.IO) {
            // A picture that cannot be opened or decoded yields null as well.
            val bitmap = try {
                getBitmapFromUri(uri)
            } catch (e: Exception) {
                null
            } ?: return@withContext null
            val width = bitmap.width
            val height = bitmap.height
            // One int per pixel, for example 1000 by 800 pixels gives 800,000 entries.
            val pixels = IntArray(width * height)
            // Pixels and sizes are copied out before the recycle, so the luminance source works
            // from the copies rather than the recycled bitmap.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            bitmap.recycle()

            val source = RGBLuminanceSource(width, height, pixels)
            val binaryBitmap = BinaryBitmap(HybridBinarizer(source))

            try {
                // Uses the hints set in onCreate; when no barcode is found the reader throws, and
                // that is turned into null.
                return@withContext multiFormatReader.decodeWithState(binaryBitmap)
            } catch (e: Exception) {
                return@withContext null
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_GALLERY -> {
                if (resultCode == Activity.RESULT_OK) {
                    lifecycleScope.launch {
                        // A result without a URI ends silently, with no failure toast.
                        val uri = data?.data ?: return@launch
                        val result = processImageUri(uri)
                        if (result != null) {
                            handleResult(result)
                        } else {
                            showToast(R.string.choose_album_fail)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null result still finishes with RESULT_OK, carrying a null text extra.
     */
    override fun handleResult(rawResult: Result?) {
        val intent = Intent().apply {
            this.putExtra(EXTRA_RESULT, rawResult?.text)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
