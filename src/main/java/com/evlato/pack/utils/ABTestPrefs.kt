package com.evlato.pack.utils

import android.content.Context
import com.evlato.pack.AppContext
import kotlin.random.Random

/**
 * The A/B test group of the shared interstitial cache, drawn once per install.
 */
object ABTestPrefs {
    private val prefs
        get() = AppContext.context.getSharedPreferences("ab_test_prefs", Context.MODE_PRIVATE)

    fun initTestGroup() {
        if (!prefs.contains("cache_ad_group")) {
            prefs.edit().putString("cache_ad_group", if (Random.nextBoolean()) "A" else "B").apply()
        }
    }

    fun isCacheAdTestGroupA() = prefs.getString("cache_ad_group", "A") == "A"

    fun isCacheAdTestGroupB() = !isCacheAdTestGroupA()
}
