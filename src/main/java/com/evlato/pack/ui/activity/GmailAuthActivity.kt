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
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.http.GenericUrl
import com.google.api.client.http.javanet.NetHttpTransport
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Translucent screen that connects a Gmail account: pick the account, grant read access, then
 * check it. The listener hears the result exactly once.
 */
class GmailAuthActivity : BaseActivity() {

    interface GmailAutoResultListener {
        fun onSuccess()
        fun onFail()
    }

    companion object {
        private const val SCOPE_GMAIL_READONLY = "https://www.googleapis.com/auth/gmail.readonly"
        private const val REQUEST_ACCOUNT = 4001
        private const val REQUEST_CONSENT = 4002

        // A listener cannot travel in an Intent, so it waits here for the running auth.
        private var listener: GmailAutoResultListener? = null

        fun startAuth(context: Context, listener: GmailAutoResultListener) {
            this.listener = listener
            context.startActivity(Intent(context, GmailAuthActivity::class.java).apply {
                if (context !is Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }

    private val credential by lazy {
        GoogleAccountCredential.usingOAuth2(this, listOf(SCOPE_GMAIL_READONLY))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startActivityForResult(credential.newChooseAccountIntent(), REQUEST_ACCOUNT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_ACCOUNT -> {
                val account = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
                if (resultCode != Activity.RESULT_OK || account.isNullOrEmpty()) {
                    finishAuth(false)
                    return
                }
                AppPrefs.gmailAccount = account
                credential.selectedAccountName = account
                lifecycleScope.launch {
                    val consent = withContext(Dispatchers.IO) { consentIntent() }
                    if (consent != null) {
                        startActivityForResult(consent, REQUEST_CONSENT)
                    } else {
                        finishAuth(GmailOperationUtil.checkAccountPermissionSync())
                    }
                }
            }
            REQUEST_CONSENT -> {
                if (resultCode != Activity.RESULT_OK) {
                    finishAuth(false)
                    return
                }
                lifecycleScope.launch {
                    finishAuth(GmailOperationUtil.checkAccountPermissionSync())
                }
            }
        }
    }

    /**
     * The credential adds its token when a request is intercepted; a scope the user has not
     * allowed yet shows up there as the consent screen's intent. Null when no consent is needed.
     */
    private fun consentIntent(): Intent? = try {
        NetHttpTransport().createRequestFactory(credential)
            .buildGetRequest(GenericUrl(SCOPE_GMAIL_READONLY))
            .let { it.interceptor?.intercept(it) }
        null
    } catch (e: UserRecoverableAuthIOException) {
        e.intent
    } catch (e: IOException) {
        null
    }

    private fun finishAuth(success: Boolean) {
        val result = listener
        listener = null
        if (success) result?.onSuccess() else result?.onFail()
        finish()
    }
}
