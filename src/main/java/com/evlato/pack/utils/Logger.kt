/*
 * Forwards messages to android.util.Log under a default tag, but only when DEBUG is true.
 */
package com.evlato.pack.utils

import android.util.Log

object Logger {
    private const val TAG = "mailbox"
    /**
     * This is a compile-time false, so every method here returns without logging.
     */
    private const val DEBUG = false

    fun d(tag: String = TAG, msg: String) {
        if (DEBUG) {
            Log.d(tag, msg)
        }
    }

    // One-argument forms: a lone positional argument would otherwise bind to tag.
    fun d(message: String) = d(TAG, message)

    fun e(message: String) = e(TAG, message)

    fun e(tag: String = TAG, msg: String) {
        if (DEBUG) {
            Log.e(tag, msg)
        }
    }

    fun i(tag: String = TAG, msg: String) {
        if (DEBUG) {
            Log.i(tag, msg)
        }
    }

    fun w(tag: String = TAG, msg: String) {
        if (DEBUG) {
            Log.w(tag, msg)
        }
    }
}
