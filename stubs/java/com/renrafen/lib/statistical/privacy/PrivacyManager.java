// Stand-in for the maker's utility library (com.renrafen.lib): PrivacyManager, written from its callers.
package com.renrafen.lib.statistical.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's privacy level, the user's consent to data collection, and the policy and terms
 * dialogs (with the app's icon and name).
 */
public class PrivacyManager {

    private static final String PREFS = "renrafen_privacy";
    private static final String KEY_LEVEL = "privacy_level";
    private static final String KEY_CONSENT = "consent";
    private static final String KEY_CONSENT_VERSION = "consent_version";
    private static final int CONSENT_UNSET = -1;
    private static final int CONSENT_REFUSED = 0;
    private static final int CONSENT_AGREED = 1;

    private static final PrivacyManager INSTANCE = new PrivacyManager();

    private int mIconRes;
    private int mNameRes;
    private int mPrivacyVersion;
    private String mPrivacyUrl;
    private String mTermsOfUse;

    private PrivacyManager() {
    }

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public PrivacyManager setPrivacyLevel(Context context, int level) {
        prefs(context).edit().putInt(KEY_LEVEL, level).apply();
        return this;
    }

    public int getPrivacyLevel(Context context) {
        return prefs(context).getInt(KEY_LEVEL, 0);
    }

    public PrivacyManager setIconRes(int iconRes) {
        mIconRes = iconRes;
        return this;
    }

    public PrivacyManager setNameRes(int nameRes) {
        mNameRes = nameRes;
        return this;
    }

    public PrivacyManager setPrivacyVersion(int version) {
        mPrivacyVersion = version;
        return this;
    }

    public PrivacyManager setPrivacyUrl(String url) {
        mPrivacyUrl = url;
        return this;
    }

    public PrivacyManager setTermsOfUse(String url) {
        mTermsOfUse = url;
        return this;
    }

    /**
     * True only after the user explicitly refused data collection.
     */
    public boolean isUserRefusedAuthorizeDataCollection(Context context) {
        return prefs(context).getInt(KEY_CONSENT, CONSENT_UNSET) == CONSENT_REFUSED;
    }

    /**
     * Stores the user's answer together with the privacy version it was given for.
     */
    public void setUserAgreeAuthorizeDataCollection(Context context, boolean agree) {
        prefs(context).edit()
                .putInt(KEY_CONSENT, agree ? CONSENT_AGREED : CONSENT_REFUSED)
                .putInt(KEY_CONSENT_VERSION, mPrivacyVersion)
                .apply();
    }

    /**
     * @param onDismiss may be null
     */
    public void showDescOfTermsDialog(Activity activity, DialogInterface.OnDismissListener onDismiss) {
        showDesc(activity, "Terms of Use", mTermsOfUse, onDismiss);
    }

    /**
     * @param onDismiss may be null
     */
    public void showDescOfPrivacyDialog(Activity activity, DialogInterface.OnDismissListener onDismiss) {
        showDesc(activity, "Privacy Policy", mPrivacyUrl, onDismiss);
    }

    private void showDesc(Activity activity, String what, String url, DialogInterface.OnDismissListener onDismiss) {
        String name = mNameRes != 0 ? activity.getString(mNameRes) : activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        SpannableString message = new SpannableString(name + " " + what + ":\n" + (url == null ? "" : url));
        Linkify.addLinks(message, Linkify.WEB_URLS);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(what)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(onDismiss);
        if (mIconRes != 0) {
            builder.setIcon(mIconRes);
        }
        AlertDialog dialog = builder.show();
        TextView text = dialog.findViewById(android.R.id.message);
        if (text != null) {
            text.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
