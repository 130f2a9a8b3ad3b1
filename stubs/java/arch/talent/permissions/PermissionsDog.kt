// Stand-in for the maker's permissions library (arch.talent.permissions): PermissionsDog, written from its callers.
package arch.talent.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import v3.arch.permissions.HolderTarget
import v3.arch.permissions.Profile

/**
 * Permission checks, and the device vendor's settings screens (vendor table of [Profile]).
 */
object PermissionsDog {

    /**
     * True when every permission is granted.
     *
     * @param flags no flags are defined; pass 0
     */
    fun hasPermissions(context: Context, flags: Int, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** The rules of this device's vendor, or the standard ones. */
    fun vendor(): Basic = Profile.current.vendors.firstOrNull { it.isDevice } ?: Basic.Standard

    fun goPermissionSettings(activity: Activity, requestCode: Int) =
        vendor().openPermissionSettings(HolderTarget.of(activity), requestCode)

    fun goOverLayerSettings(activity: Activity, requestCode: Int) =
        vendor().goOverLayerSettings(HolderTarget.of(activity), requestCode)

    fun goAutoStartSettings(activity: Activity, requestCode: Int) =
        vendor().goAutoStartSettings(HolderTarget.of(activity), requestCode)
}
