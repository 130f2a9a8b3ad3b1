/*
 * Gives each view id of the settings screen a typed, inline View property, so code reads
 * view.disturbSwitch instead of calling findViewById itself. Being inline, the lookup is copied
 * into each call site. A method that uses one view many times can keep it in a local.
 */
package kotlinx.android.synthetic.main.fragment_setting.view

import android.view.View
import com.evlato.pack.R

// The View extension properties the kotlin-android-extensions plugin makes for the ids of
// res/layout/fragment_setting.xml (the plugin left Kotlin in 1.8). A View receiver keeps no cache:
// each read is a findViewById on that view.

inline val View.backIv: android.widget.ImageView
    get() = findViewById(R.id.backIv)

/**
 * The declared type is the cast applied to the lookup result, so it must match the widget in the
 * layout. If it does not, a ClassCastException is thrown at the read.
 */
inline val View.intervalLayout: android.widget.LinearLayout
    get() = findViewById(R.id.intervalLayout)

inline val View.intervalTv: android.widget.TextView
    get() = findViewById(R.id.intervalTv)

inline val View.disturbLayout: android.widget.LinearLayout
    get() = findViewById(R.id.disturbLayout)

/**
 * The layout must use the appcompat SwitchCompat, or a subclass of it, for these switch
 * properties.
 */
inline val View.disturbSwitch: androidx.appcompat.widget.SwitchCompat
    get() = findViewById(R.id.disturbSwitch)

inline val View.detectClipboardLayout: android.widget.LinearLayout
    get() = findViewById(R.id.detectClipboardLayout)

inline val View.detectClipboardSwitch: androidx.appcompat.widget.SwitchCompat
    get() = findViewById(R.id.detectClipboardSwitch)

inline val View.detectScreenLayout: android.widget.LinearLayout
    get() = findViewById(R.id.detectScreenLayout)

inline val View.detectScreenSwitch: androidx.appcompat.widget.SwitchCompat
    get() = findViewById(R.id.detectScreenSwitch)

inline val View.detectSelectLayout: android.widget.LinearLayout
    get() = findViewById(R.id.detectSelectLayout)

inline val View.detectSelectSwitch: androidx.appcompat.widget.SwitchCompat
    get() = findViewById(R.id.detectSelectSwitch)

inline val View.gmailSyncLayout: android.widget.LinearLayout
    get() = findViewById(R.id.gmailSyncLayout)

inline val View.gmailAccountTv: android.widget.TextView
    get() = findViewById(R.id.gmailAccountTv)

inline val View.gmailSyncSwitch: androidx.appcompat.widget.SwitchCompat
    get() = findViewById(R.id.gmailSyncSwitch)
