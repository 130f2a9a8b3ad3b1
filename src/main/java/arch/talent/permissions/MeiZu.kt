/*
 * Detects Meizu or Flyme devices and opens screens of the com.meizu.safe security app. Each go
 * method builds an intent and starts it through the HolderTarget with the caller's request code,
 * so the result comes back under that code.
 */
package arch.talent.permissions

import android.content.Intent
import android.text.TextUtils
import java.util.Locale
import v3.arch.permissions.HolderTarget

object MeiZu : Basic() {


    override val isDevice: Boolean
        get() {
            // contains is case-sensitive, so only an upper-case "MEIZU" from getManufacturer
            // matches here.
            if (getManufacturer().contains("MEIZU")) {
                return true
            }
            // Flyme builds may report another manufacturer; fall back to the display id
            val property = getSystemProperty("ro.build.display.id")
            // isEmpty is true for null, so the !! only runs on a non-empty value; lowercasing lets
            // "Flyme" and "FLYME" both match.
            return !TextUtils.isEmpty(property) && property!!.lowercase(Locale.getDefault())
                .contains("flyme")
        }

    override fun goOverLayerSettings(starter: HolderTarget, requestCode: Int) {
        // Throws if the target has no package name.
        val packageName = starter.packageName!!
        val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
        intent.putExtra("packageName", packageName)
        starter.startActivityForResult(intent, requestCode)
    }

    override fun goAutoStartSettings(starter: HolderTarget, requestCode: Int) {
        val context = starter.context
        val intent =
            context!!.packageManager.getLaunchIntentForPackage("com.meizu.safe")
        // Needs com.meizu.safe installed with a launch activity; otherwise
        // getLaunchIntentForPackage returns null and the !! throws.
        starter.startActivityForResult(intent!!, requestCode)
    }

    public override fun goPermissionSettings(starter: HolderTarget, requestCode: Int) {
        val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
        // This uses the same action as goOverLayerSettings but adds the default category and
        // passes packageName without !!.
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.putExtra("packageName", starter.packageName)
        starter.startActivityForResult(intent, requestCode)
    }

}
