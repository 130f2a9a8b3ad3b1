/*
 * Settings screen that binds each row to a value in AppPrefs, reports each change to
 * StatisticalWrapper and reschedules background work where a value affects it. Every switch is set
 * from AppPrefs before its listener is attached, and its row click only flips the switch, so the
 * listener is the single place that writes the preference. Turning Gmail sync on is the exception:
 * checkGmailPermission shows a progress dialog and checks access, and falls back to
 * requestGmailPermission, whose callback stores the final result.
 */
package com.evlato.pack.ui.fragment

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evlato.pack.AppContext
import com.evlato.pack.R
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.ui.activity.GmailAuthActivity
import com.evlato.pack.ui.activity.ProcessTextActivity
import com.evlato.pack.ui.base.BaseFragment
import com.evlato.pack.ui.dialog.SimpleProcessDialog
import com.evlato.pack.utils.AppPrefs
import com.evlato.pack.utils.GmailOperationUtil
import com.evlato.pack.utils.showToast
import com.evlato.pack.worker.AppWorks

import kotlinx.android.synthetic.main.fragment_setting.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import moe.shizuku.preference.widget.SimpleMenuPopupWindow

class SettingFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().backIv.setOnClickListener {
            activity?.onBackPressed()
        }

        // interList is indexed by the stored AppPrefs.intervalTime, so the order of
        // interval_entries defines what each stored index means; picking entry 2 stores 2 and
        // shows interList[2].
        val interList = resources.getStringArray(R.array.interval_entries)
        //间隔时间
        requireView().intervalLayout.setOnClickListener {
            val window = SimpleMenuPopupWindow(requireContext())
            window.setEntries(resources.getStringArray(R.array.interval_entries))
            // Preselects the stored index so the popup opens on the current choice.
            window.selectedIndex = AppPrefs.intervalTime
            window.setOnItemClickListener {
                AppPrefs.intervalTime = it
                requireView().intervalTv.text = interList[it]
                // Called after the new index is stored, so the reminder work is rescheduled
                // whenever the interval changes.
                AppWorks.scheduleCheckRemindWork(requireContext())
                StatisticalWrapper.settingNotificationInterval(interList[it])
            }
            window.show(
                requireView().intervalLayout,
                requireView().intervalLayout.parent as ViewGroup,
                0
            )
        }
        // Runs each time the view is created; AppPrefs.intervalTime must be a valid index into
        // interval_entries, or this lookup throws.
        requireView().intervalTv.text = interList[AppPrefs.intervalTime]

        //勿扰模式
        requireView().disturbSwitch.isChecked = AppPrefs.notDisturb()
        // Attached after the initial isChecked is set, so restoring the saved state does not write
        // it back or log a statistic.
        requireView().disturbSwitch.setOnCheckedChangeListener { _, isChecked ->
            AppPrefs.setNotDisturb(isChecked)
            StatisticalWrapper.settingNotDisturb(isChecked)
        }
        // Flipping the switch fires the listener above, so a row tap and a direct switch tap take
        // the same path.
        requireView().disturbLayout.setOnClickListener {
            requireView().disturbSwitch.isChecked = !requireView().disturbSwitch.isChecked
        }

        //粘贴板
        requireView().detectClipboardSwitch.isChecked = AppPrefs.detectClipboard()
        requireView().detectClipboardSwitch.setOnCheckedChangeListener { _, isChecked ->
            AppPrefs.setDetectClipboard(isChecked)
            StatisticalWrapper.settingClipboard(isChecked)
        }
        requireView().detectClipboardLayout.setOnClickListener {
            requireView().detectClipboardSwitch.isChecked =
                !requireView().detectClipboardSwitch.isChecked
        }

        //屏幕识别
        requireView().detectScreenSwitch.isChecked = AppPrefs.detectScreen()
        requireView().detectScreenSwitch.setOnCheckedChangeListener { _, isChecked ->
            AppPrefs.setDetectScreen(isChecked)
        }
        requireView().detectScreenLayout.setOnClickListener {
            requireView().detectScreenSwitch.isChecked = !requireView().detectScreenSwitch.isChecked
        }

        //选择识别
        requireView().detectSelectSwitch.isChecked = AppPrefs.detectSelectText()
        requireView().detectSelectSwitch.setOnCheckedChangeListener { _, isChecked ->
            AppPrefs.setDetectSelectText(isChecked)
            // The ProcessTextActivity component is enabled or disabled together with the
            // preference; DONT_KILL_APP keeps the app process running while the setting changes.
            requireContext().packageManager.setComponentEnabledSetting(
                ComponentName(requireContext(), ProcessTextActivity::class.java.name),
                if (isChecked) {
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                } else {
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                },
                PackageManager.DONT_KILL_APP,
            )
            StatisticalWrapper.settingSelectionTool(isChecked)
        }
        requireView().detectSelectLayout.setOnClickListener {
            requireView().detectSelectSwitch.isChecked = !requireView().detectSelectSwitch.isChecked
        }

        requireView().gmailSyncSwitch.isChecked = AppPrefs.isGmailAutoSync
        // Turning the switch on does not store true here; the preference is written only after
        // access is confirmed or granted.
        requireView().gmailSyncSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                checkGmailPermission()//Gmail权限
            } else {
                AppPrefs.isGmailAutoSync = false
                StatisticalWrapper.settingGmailSyncClick(false)
            }
        }
        requireView().gmailSyncLayout.setOnClickListener {
            requireView().gmailSyncSwitch.isChecked = !requireView().gmailSyncSwitch.isChecked
        }
        // Shows the placeholder string when no account is stored, whether it is null or empty.
        requireView().gmailAccountTv.text = if (AppPrefs.gmailAccount.isNullOrEmpty()) {
            getString(R.string.gmail_account)
        } else {
            AppPrefs.gmailAccount
        }

        // Logged once per view creation.
        StatisticalWrapper.settingPv()
    }

    private fun checkGmailPermission() {
        // Runs on the main dispatcher because it shows a dialog and updates views around the
        // access check.
        CoroutineScope(Dispatchers.Main).launch {
            val process = SimpleProcessDialog(requireContext())
            process.show()
            val accessPermission = GmailOperationUtil.checkAccountPermissionSync()
            process.dismiss()
            if (!accessPermission) {
                requestGmailPermission()
            } else {
                AppPrefs.isGmailAutoSync = true
                // The switch is already on from the user's tap, so this sets the same value and
                // does not fire the change listener again.
                requireView().gmailSyncSwitch.isChecked = true
                AppWorks.scheduleReadGMailWork(AppContext.context)
                StatisticalWrapper.settingGmailSyncClick(true)
            }
        }
    }

    /**
     * The result of the auth flow comes back only through this listener.
     */
    private fun requestGmailPermission() {
        GmailAuthActivity.startAuth(requireContext(), object :
            GmailAuthActivity.GmailAutoResultListener {
            override fun onSuccess() {
                AppPrefs.isGmailAutoSync = true
                requireView().gmailSyncSwitch.isChecked = true
                // The account name is read after auth succeeds, so the label shows the account
                // that was just authorised.
                requireView().gmailAccountTv.text = AppPrefs.gmailAccount
                // Auth succeeded, so the mail reading work is scheduled here, as in the earlier
                // branch where access already existed.
                AppWorks.scheduleReadGMailWork(AppContext.context)
                StatisticalWrapper.settingGmailSyncClick(true)
            }

            override fun onFail() {
                AppPrefs.isGmailAutoSync = false
                // The switch was on, so this change fires the listener's off branch, which stores
                // false again and logs settingGmailSyncClick(false).
                requireView().gmailSyncSwitch.isChecked = false
                requireContext().showToast(R.string.auth_fail)
            }
        })
    }
}
