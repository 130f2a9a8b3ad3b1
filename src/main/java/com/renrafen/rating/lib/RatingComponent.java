/*
 * Immutable rating settings assembled through Construct, which supplies a default decoder and
 * window builder when none is given. showRatingDialog pairs the component with a fresh
 * RatingResponderImpl per call and asks the window builder to show a window; the responder later
 * calls rating() or feedback() on the component to open the app's store page or an email composer.
 * Both launchers report through a boolean whether an activity was actually started, and that value
 * is passed on to the user callback.
 */
package com.renrafen.rating.lib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;

public final class RatingComponent {

    /**
     * The three feedback fields are read only by feedback() to fill the mailto intent.
     */
    private final String feedbackEmail;
    private final String feedbackSubject;
    private final String feedbackHeader;
    public final int accentColor;
    public final RatingDecoder decoder;
    public final RatingWindowBuilder dialogBuilder;
    /**
     * Scores strictly above this value open the store and scores at or below it open feedback;
     * with separator 3, scores 4 and 5 go to the store and 1 to 3 to email, and left unset at 0,
     * any positive score goes to the store.
     */
    public final int ratingScoreSeparator;
    /**
     * Applied without animation when the dialog is created; left unset at 0, no star is checked.
     */
    public final int defaultRating;
    /**
     * A value of 0 makes RatingDialog use the library's own dialog style.
     */
    public final int dialogStyle;
    public final boolean cancelAble;

    /**
     * Sentinel meaning no accent colour was chosen; it is fully transparent white, so that colour
     * cannot be requested explicitly.
     */
    static final int INVALIDATE_COLOR = 0x00FFFFFF;

    private RatingComponent(Construct construct) {
        this.feedbackEmail = construct.feedbackEmail;
        this.feedbackSubject = construct.feedbackSubject;
        this.feedbackHeader = construct.feedbackHeader;
        this.accentColor = construct.accentColor;
        this.decoder = construct.decoder;
        this.dialogBuilder = construct.windowBuilder;
        this.ratingScoreSeparator = construct.ratingScoreSeparator;
        this.defaultRating = construct.defaultRating;
        this.dialogStyle = construct.dialogStyle;
        this.cancelAble = construct.cancelAble;
    }

    /**
     * Tries the market: scheme first and, if no activity resolves it, swaps the data to the web
     * store URL on the same intent, keeping its flags; returns false when neither resolves or the
     * launch throws.
     */
    boolean rating(Context context) {
        PackageManager manager = context.getPackageManager();
        String packageName = context.getPackageName();
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets the launch succeed when the context is not an Activity.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (goToMarket.resolveActivity(manager) != null) {
            return startActivitySafely(context, goToMarket);
        } else {
            goToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            if(goToMarket.resolveActivity(manager) != null) {
                return startActivitySafely(context, goToMarket);
            }
        }
        return false;
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to email clients; subject and body are
     * added only when non-empty, and with no resolve check beforehand a missing email app makes
     * startActivitySafely return false.
     */
    boolean feedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"+feedbackEmail));
        if (!TextUtils.isEmpty(feedbackSubject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, feedbackSubject);
        }
        if (!TextUtils.isEmpty(feedbackHeader)) {
            intent.putExtra(Intent.EXTRA_TEXT, feedbackHeader);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivitySafely(context, intent);
    }

    /**
     * Any Throwable from the launch is swallowed and turned into false, which reaches the callback
     * as its hasJump flag.
     */
    private boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        }catch (Throwable ignore) {
            return false;
        }
    }

    public void showRatingDialog(Context context) {
        showRatingDialog(context, null);
    }

    /**
     * onShowRatingBar fires after buildWindow returns, so with the default builder it runs after
     * the dialog has been shown.
     */
    public void showRatingDialog(Context context, UserRatingCallback callback) {
        RatingResponder responder = new RatingResponderImpl(this, callback);
        dialogBuilder.buildWindow(context, this, responder);
        if(null != callback) {
            callback.onShowRatingBar();
        }
    }

    public static Construct construct() {
        return new Construct();
    }

    /**
     * Fluent builder in which every setting is optional; accentColor starts at the sentinel and
     * the numeric fields at 0.
     */
    public static final class Construct {
        private String feedbackEmail;
        private String feedbackSubject;
        private String feedbackHeader;
        private int accentColor = INVALIDATE_COLOR;
        private RatingDecoder decoder;
        private RatingWindowBuilder windowBuilder;
        private int ratingScoreSeparator;
        private int defaultRating;
        private int dialogStyle;
        private boolean cancelAble;

        private Construct() {}

        public Construct feedbackEmail(String feedbackEmail) {
            this.feedbackEmail = feedbackEmail;
            return this;
        }

        public Construct feedbackSubject(String feedbackSubject) {
            this.feedbackSubject = feedbackSubject;
            return this;
        }

        public Construct feedbackHeader(String feedbackHeader) {
            this.feedbackHeader = feedbackHeader;
            return this;
        }

        public Construct accentColor(int accentColor) {
            this.accentColor = accentColor;
            return this;
        }

        public Construct decoder(RatingDecoder decoder) {
            this.decoder = decoder;
            return this;
        }

        public Construct windowBuilder(RatingWindowBuilder windowBuilder) {
            this.windowBuilder = windowBuilder;
            return this;
        }

        public Construct ratingScoreSeparator(int ratingScoreSeparator) {
            this.ratingScoreSeparator = ratingScoreSeparator;
            return this;
        }

        public Construct defaultRating(int defaultRating) {
            this.defaultRating = defaultRating;
            return this;
        }

        public Construct dialogStyle(int dialogStyle) {
            this.dialogStyle = dialogStyle;
            return this;
        }

        public Construct cancelAble(boolean cancelAble) {
            this.cancelAble = cancelAble;
            return this;
        }

        /**
         * Missing defaults are written back into the builder itself, so later build() calls on the
         * same Construct share those default decoder and builder instances.
         */
        public RatingComponent build() {
            if(null == decoder) {
                decoder = new DefaultRatingDecoder();
            }
            if(null == windowBuilder) {
                windowBuilder = new DefaultDialogBuilder();
            }
            return new RatingComponent(this);
        }
    }

    /**
     * Looks up the colorAccent attribute by name in the app's own package and resolves it through
     * the current theme, following references so that data holds the final colour value.
     */
    static int getThemeAccentColor(Context context) {
        int colorAttr = context.getResources().getIdentifier("colorAccent", "attr", context.getPackageName());

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(colorAttr, outValue, true);
        return outValue.data;
    }

}
