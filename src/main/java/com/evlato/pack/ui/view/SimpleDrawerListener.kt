package com.evlato.pack.ui.view

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * DrawerListener with empty methods, so a subclass overrides only what it needs.
 */
open class SimpleDrawerListener : DrawerLayout.DrawerListener {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    override fun onDrawerOpened(drawerView: View) {}

    override fun onDrawerClosed(drawerView: View) {}

    override fun onDrawerStateChanged(newState: Int) {}
}
