// Stand-in for the maker's permissions library (v3.arch.permissions): the access DSL, written from its callers.
package v3.arch.permissions

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import arch.talent.permissions.PermissionsDog
import java.util.concurrent.atomic.AtomicInteger

/**
 * Callbacks of one [access] request.
 */
class Req internal constructor() {
    internal var granted: (ComponentActivity, List<String>, Boolean) -> Unit = { _, _, _ -> }
    internal var denied: (ComponentActivity, List<String>, Boolean) -> Unit = { _, _, _ -> }

    /**
     * Called with (activity, the permissions, whether they were already held before asking).
     */
    fun onGranted(callback: (activity: ComponentActivity, permissions: List<String>, alreadyHeld: Boolean) -> Unit) {
        granted = callback
    }

    /**
     * Called with (activity, the denied permissions, whether the system will not ask again).
     */
    fun onDenied(callback: (activity: ComponentActivity, permissions: List<String>, neverAskAgain: Boolean) -> Unit) {
        denied = callback
    }
}

private val requestSeq = AtomicInteger()

/**
 * Checks the runtime permissions and asks the user for the missing ones, then calls
 * [Req.onGranted] when all are held or [Req.onDenied] with those refused.
 */
fun ComponentActivity.access(vararg permissions: String, block: Req.() -> Unit) {
    val req = Req().apply(block)
    val wanted = permissions.toList()
    if (PermissionsDog.hasPermissions(this, 0, *permissions)) {
        req.granted(this, wanted, true)
        return
    }
    var launcher: ActivityResultLauncher<Array<String>>? = null
    launcher = activityResultRegistry.register(
        "v3.arch.permissions#" + requestSeq.incrementAndGet(),
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        launcher?.unregister()
        val refused = wanted.filter { result[it] != true && !PermissionsDog.hasPermissions(this, 0, it) }
        if (refused.isEmpty()) {
            req.granted(this, wanted, false)
        } else {
            val neverAskAgain = refused.none { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }
            req.denied(this, refused, neverAskAgain)
        }
    }
    launcher.launch(arrayOf(*permissions))
}
