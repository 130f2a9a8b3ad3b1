/*
 * Connects a Gmail account in two steps: onCreate opens the account chooser of a credential scoped
 * to read-only Gmail, and onActivityResult saves the chosen name to AppPrefs and runs a permission
 * check in a coroutine. startAuth must run first, since it stores the listener in the companion,
 * where finishAuth takes it. finishAuth hands the result over, clears the listener and closes the
 * screen.
 */
package com.evlato.pack.ui.activity

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.evlato.pack.ui.base.BaseActivity
import com.evlato.pack.utils.AppPrefs
import com.evlato.pack.utils.GmailOperationUtil
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import kotlinx.coroutines.launch

/**
 * Translucent screen that connects a Gmail account: pick the account, then check its read access.
 * The listener hears the result exactly once.
 */
class GmailAuthActivity : BaseActivity() {

    interface GmailAutoResultListener {
        fun onSuccess()
        fun onFail()
    }

    companion object {
        private const val SCOPE_GMAIL_READONLY = "https://www.googleapis.com/auth/gmail.readonly"
        /**
         * Matched in onActivityResult; results under any other code are ignored.
         */
        private const val REQUEST_ACCOUNT = 4001

        // A listener cannot travel in an Intent, so it waits here for the running auth.
        private var listener: GmailAutoResultListener? = null

        /**
         * A second call before the first auth ends replaces the stored listener, so only the newer
         * caller is told.
         */
        fun startAuth(context: Context, listener: GmailAutoResultListener) {
            this.listener = listener
            context.startActivity(Intent(context, GmailAuthActivity::class.java).apply {
                if (context !is Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }

    /**
     * lazy builds the credential on first use in onCreate, once the activity can serve as its
     * context.
     */
    private val credential by lazy {
        GoogleAccountCredential.usingOAuth2(this, listOf(SCOPE_GMAIL_READONLY))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the chooser is not launched again, so the pending result still arrives
        // once.
        if (savedInstanceState == null) {
            startActivityForResult(credential.newChooseAccountIntent(), REQUEST_ACCOUNT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_ACCOUNT -> {
                val account = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
                // A cancel or an empty account name fails the auth without changing the saved
                // account.
                if (resultCode != Activity.RESULT_OK || account.isNullOrEmpty()) {
                    finishAuth(false)
                    return
                }
                // Saved before the check, so the account stays stored even when the check returns
                // false.
                AppPrefs.gmailAccount = account
                // lifecycleScope cancels the check if the activity is destroyed first, and
                // finishAuth is then not reached.
                lifecycleScope.launch {
                    finishAuth(GmailOperationUtil.checkAccountPermissionSync())
                }
            }
        }
    }

    private fun finishAuth(success: Boolean) {
        val result = listener
        // Clearing before the callback means a listener that calls startAuth again keeps its new
        // registration.
        listener = null
        if (success) result?.onSuccess() else result?.onFail()
        finish()
    }
}
