// Stand-in for google-api-client-android's GoogleAccountCredential (Google sign-in through Play
// services): a plain sign-in stand-in. The account is picked with the platform's AccountManager
// chooser; the OAuth token is a stand-in derived from the account name ("standin-" + name), which
// the Gmail server stand-in accepts.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.io.IOException;
import java.util.Collection;

/**
 * OAuth 2.0 credential of a Google account on the device, used as the request initializer of a
 * Google API client: every request gets "Authorization: Bearer &lt;token&gt;".
 */
public class GoogleAccountCredential implements HttpRequestInitializer {

    /** Account type of Google accounts. */
    public static final String ACCOUNT_TYPE = "com.google";

    private final Context context;
    private final String scope;
    private String accountName;

    public GoogleAccountCredential(Context context, String scope) {
        this.context = context;
        this.scope = scope;
    }

    /**
     * A credential for the OAuth 2.0 scopes (scope string "oauth2: scope1 scope2 ...").
     */
    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential(context, "oauth2: " + String.join(" ", scopes));
    }

    public Context getContext() {
        return context;
    }

    public String getScope() {
        return scope;
    }

    public String getSelectedAccountName() {
        return accountName;
    }

    /**
     * @param accountName the Google account's name (e-mail), or null for none
     */
    public void setSelectedAccountName(String accountName) {
        this.accountName = accountName;
    }

    public Account getSelectedAccount() {
        return accountName == null ? null : new Account(accountName, ACCOUNT_TYPE);
    }

    /**
     * The platform's account chooser for Google accounts; the chosen name comes back in the
     * result's {@link AccountManager#KEY_ACCOUNT_NAME} extra.
     */
    @SuppressWarnings("deprecation")
    public Intent newChooseAccountIntent() {
        return AccountManager.newChooseAccountIntent(getSelectedAccount(), null, new String[]{ACCOUNT_TYPE},
                false, null, null, null, null);
    }

    /**
     * The OAuth token of the selected account.
     *
     * @throws IOException when no account is selected
     */
    public String getToken() throws IOException {
        if (accountName == null || accountName.isEmpty()) {
            throw new IOException("no Google account selected");
        }
        return "standin-" + accountName;
    }

    @Override
    public void initialize(HttpRequest request) throws IOException {
        request.getHeaders().setAuthorization("Bearer " + getToken());
    }
}
