package com.evlato.pack.ui.activity

import android.content.Intent
import android.os.Bundle
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.ui.base.BaseActivity

/**
 * The "Track" entry of the text-selection menu: opens the add screen with the selected text as
 * the number. It shows no UI of its own.
 */
class ProcessTextActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT)?.toString()?.trim()
        if (!text.isNullOrEmpty()) {
            StartActivity.goAddTrack(this, StatisticalWrapper.EVENT_VALUE_SELECT_TOOL, text)
        }
        finish()
    }
}
