/*
 * Robolectric tests for the access permission request with its onGranted and onDenied callbacks,
 * for PermissionsDog.hasPermissions, and for the PermissionsDog launchers that pick a settings
 * screen by device maker. Callback results land in answers as strings. A request is answered by
 * replaying the shadow's last requested permission through onRequestPermissionsResult. Each
 * launched screen is read back from the shadow activity's started-for-result queue.
 */
package arch.talent.permissions

import android.Manifest.permission.CAMERA
import android.Manifest.permission.GET_ACCOUNTS
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSystemProperties
import v3.arch.permissions.access
import v3.arch.permissions.permissionsProfile

@RunWith(RobolectricTestRunner::class)
class PermissionsTest {
    private lateinit var activity: AppCompatActivity
    private val answers = mutableListOf<String>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * The granted string ends with the third callback value, for example "granted
     * [android.permission.CAMERA] true" when nothing had to be asked.
     */
    private fun AppCompatActivity.ask(vararg permissions: String) = access(*permissions) {
        onGranted { _, granted, alreadyHeld -> answers += "granted $granted $alreadyHeld" }
        onDenied { _, denied, _ -> answers += "denied $denied" }
    }

    /**
     * Robolectric shows no dialog, so the test feeds the last request back itself, with the same
     * result for every permission it named.
     */
    private fun AppCompatActivity.answer(result: Int) {
        val request = shadowOf(this).lastRequestedPermission
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
    }

    /**
     * Each call consumes the next started intent, so the launches are read in order and each is
     * checked by its request code.
     */
    private fun AppCompatActivity.nextScreen(requestCode: Int): Intent =
        shadowOf(this).nextStartedActivityForResult.also { assertEquals(requestCode, it.requestCode) }.intent

    @Test
    fun accessAsksForTheCameraAndReportsTheAnswer() {
        assertFalse(PermissionsDog.hasPermissions(activity, 0, CAMERA))
        activity.ask(CAMERA)
        activity.answer(PERMISSION_DENIED)

        // A second screen asks again: this answer skips the platform's dispatch, which would free the first.
        val again = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        again.ask(CAMERA)
        shadowOf(again.application).grantPermissions(CAMERA)
        again.answer(PERMISSION_GRANTED)

        // The denial comes from the first screen. The grant comes from the second, with false
        // because the permission had to be asked for.
        assertEquals(listOf("denied [$CAMERA]", "granted [$CAMERA] false"), answers)
        assertTrue(PermissionsDog.hasPermissions(activity, 0, CAMERA))
    }

    @Test
    fun heldPermissionsAreGrantedWithoutAskingAndEveryOneMustBeHeld() {
        shadowOf(activity.application).grantPermissions(CAMERA)
        activity.ask(CAMERA)
        // A held permission starts no request, and the callback has already run by the time access
        // returns.
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertEquals(listOf("granted [$CAMERA] true"), answers)
        // Only CAMERA is held, so asking about it together with GET_ACCOUNTS gives false.
        assertFalse(PermissionsDog.hasPermissions(activity, 0, CAMERA, GET_ACCOUNTS))
    }

    @Test
    fun onAMeizuPhoneTheMeizuSettingsScreensOpen() {
        permissionsProfile { }
        ShadowBuild.setManufacturer("Meizu")
        val security = ComponentName("com.meizu.safe", "com.meizu.safe.SecurityMainActivity")
        shadowOf(activity.packageManager).run {
            // Registered as a launchable activity; the auto-start launch below must open exactly
            // this component.
            addActivityIfNotPresent(security)
            addIntentFilterForActivity(security, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }

        PermissionsDog.goPermissionSettings(activity, 1)
        val permissionScreen = activity.nextScreen(1)
        PermissionsDog.goOverLayerSettings(activity, 2)
        val overlayScreen = activity.nextScreen(2)
        PermissionsDog.goAutoStartSettings(activity, 3)

        // The permission and overlay screens share one action and name the app's package in the
        // packageName extra.
        for (screen in listOf(permissionScreen, overlayScreen)) {
            assertEquals("com.meizu.safe.security.SHOW_APPSEC", screen.action)
            assertEquals("com.evlato.pack", screen.getStringExtra("packageName"))
        }
        assertEquals(security, activity.nextScreen(3).component)
    }

    @Test
    fun aFlymeBuildCountsAsMeizuAndOtherPhonesGetTheStandardScreen() {
        ShadowBuild.setManufacturer("Google")
        PermissionsDog.goPermissionSettings(activity, 1)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, activity.nextScreen(1).action)

        // The other maker is still set and only this build display id changes, yet the launcher
        // takes the same route as in the test above.
        ShadowSystemProperties.override("ro.build.display.id", "Flyme 9.2.3.0A")
        PermissionsDog.goPermissionSettings(activity, 1)
        assertEquals("com.meizu.safe.security.SHOW_APPSEC", activity.nextScreen(1).action)
    }
}
