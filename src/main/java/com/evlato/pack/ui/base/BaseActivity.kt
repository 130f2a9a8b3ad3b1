package com.evlato.pack.ui.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Common base of the app's activities.
 */
abstract class BaseActivity : AppCompatActivity()
