// Stand-in for the maker's permissions library (v3.arch.permissions): HolderTarget, written from its callers.
package v3.arch.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * What a settings screen is started from: an Activity (or Fragment) that can start for a result.
 */
interface HolderTarget {
    val packageName: String?
    val context: Context?
    fun startActivityForResult(intent: Intent, requestCode: Int)

    companion object {
        fun of(activity: Activity): HolderTarget = object : HolderTarget {
            override val packageName: String? get() = activity.packageName
            override val context: Context? get() = activity
            override fun startActivityForResult(intent: Intent, requestCode: Int) {
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }
}
