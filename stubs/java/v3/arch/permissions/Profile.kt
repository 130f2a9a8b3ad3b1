// Stand-in for the maker's permissions library (v3.arch.permissions): permissionsProfile, written from its callers.
package v3.arch.permissions

import arch.talent.permissions.Basic
import arch.talent.permissions.MeiZu

/**
 * Global settings of the permissions library: the vendor table that picks the settings screens
 * for the device (see [arch.talent.permissions.PermissionsDog]).
 */
class Profile internal constructor() {
    val vendors: MutableList<Basic> = mutableListOf(MeiZu)

    companion object {
        @JvmStatic
        val current = Profile()
    }
}

/**
 * Configures the global [Profile].
 */
fun permissionsProfile(block: Profile.() -> Unit) {
    Profile.current.block()
}
