/*
 * Restyles the scanner's viewfinder. It takes the default viewfinder from the ZXing scanner base
 * class and gives it the accent colour for border and laser, a dim mask and rounded corners. Sizes
 * are given in dp and passed through dp2px before use.
 */
package com.evlato.pack.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.evlato.pack.R
import com.evlato.pack.utils.dp2px
import me.dm7.barcodescanner.core.IViewFinder
import me.dm7.barcodescanner.core.ViewFinderView
import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * Barcode scanner with the app's viewfinder: a wide frame with rounded accent corners, suited to
 * the long barcodes on parcels.
 */
class CustomScannerView(context: Context, attrs: AttributeSet?) : ZXingScannerView(context, attrs) {

    override fun createViewFinderView(context: Context): IViewFinder {
        // The cast expects the base class to return a ViewFinderView, whose setters are needed
        // here; the styled instance is then returned as the IViewFinder.
        return (super.createViewFinderView(context) as ViewFinderView).apply {
            setBorderColor(ContextCompat.getColor(context, R.color.colorAccent))
            setLaserColor(ContextCompat.getColor(context, R.color.colorAccent))
            setMaskColor(ContextCompat.getColor(context, R.color.dim_mask))
            setBorderStrokeWidth(dp2px(context, 4f))
            setBorderLineLength(dp2px(context, 24f))
            setBorderCornerRounded(true)
            setBorderCornerRadius(dp2px(context, 8f))
            // False lets the frame take a non-square shape instead of being forced square.
            setSquareViewFinder(false)
        }
    }
}
