/*
 * Implements the network library's string callback by logging success results, completion and
 * failures, all at debug level; the class is open so callers override only the events they need.
 */
package com.evlato.pack.api

import android.content.Context
import com.renrafen.lib.net.NetManager
import com.evlato.pack.utils.Logger

open class SimpleFastCallback : NetManager.FastCallback<String> {
    override fun onSuccess(context: Context?, result: String?) {
        Logger.d("SimpleFastCallback onSuccess $result")
    }

    override fun onComplete(context: Context?) {
        Logger.d("SimpleFastCallback onComplete")
    }

    override fun onFailed(context: Context?, errorCode: Int, errorMessage: String?) {
        Logger.d("SimpleFastCallback onFailed $errorCode $errorMessage")
    }
}
