// Stand-in for the maker's permissions library (arch.talent.permissions): Basic, written from its callers.
package arch.talent.permissions

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import java.util.Locale
import v3.arch.permissions.HolderTarget

/**
 * A device vendor's rules: whether this device is the vendor's, and how to open its permission,
 * overlay and auto-start screens. The defaults open the standard Android screens.
 */
abstract class Basic {

    abstract val isDevice: Boolean

    open fun goOverLayerSettings(starter: HolderTarget, requestCode: Int) {
        if (Build.VERSION.SDK_INT >= 23) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + starter.packageName))
            starter.startActivityForResult(intent, requestCode)
        } else {
            goPermissionSettings(starter, requestCode)
        }
    }

    open fun goAutoStartSettings(starter: HolderTarget, requestCode: Int) {
        goPermissionSettings(starter, requestCode)
    }

    protected open fun goPermissionSettings(starter: HolderTarget, requestCode: Int) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + starter.packageName))
        starter.startActivityForResult(intent, requestCode)
    }

    /** Upper-case manufacturer name. */
    protected fun getManufacturer(): String = Build.MANUFACTURER.uppercase(Locale.ROOT)

    /** A system property, or null when unreadable. */
    protected fun getSystemProperty(key: String): String? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as String?
    } catch (e: Exception) {
        null
    }

    internal fun openPermissionSettings(starter: HolderTarget, requestCode: Int) {
        goPermissionSettings(starter, requestCode)
    }

    /** Any device: the standard Android screens. */
    internal object Standard : Basic() {
        override val isDevice: Boolean get() = true
    }
}
