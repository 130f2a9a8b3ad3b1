/*
 * Rating dialog showing a star bar, a guide image, a close icon and an action button tinted with
 * the accent colour. Every star change is turned into a new image and button text via the decoder
 * and then reported to the responder; the action button and close icon hand the dialog to the
 * responder, which decides what to launch and dismisses it. isCalled records that one of those
 * buttons acted, so an external dismiss listener can tell an explicit choice from a plain
 * dismissal.
 */
package com.renrafen.rating.lib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

public class RatingDialog extends AlertDialog implements CustomRatingBar.OnRatingBarChangeListener, ActiveWindow {
    private CustomRatingBar mRatingBar;
    private ImageView mGuideImage;
    private Button mButton;
    private boolean isCalled = false;
    private final int accentColor;
    private final RatingDecoder decoder;
    private final RatingResponder responder;
    private final int defaultRating;

    RatingDialog(Context context, int dialogStyle, int accentColor, int defaultRating, RatingDecoder decoder, RatingResponder responder) {
        // A style of 0 selects the library's default dialog style.
        super(context, dialogStyle == 0 ? R.style.AmberLibRatingDialogStyle : dialogStyle);
        this.accentColor = accentColor;
        this.decoder = decoder;
        this.responder = responder;
        this.defaultRating = defaultRating;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after setContentView, and they must all be bound and the listener
        // registered before setDefaultRating runs, because that call fires onRatingChanged, which
        // updates the button and image and informs the responder.
        setContentView(R.layout.amber_lib_rating_bar_layout);
        mRatingBar = findViewById(R.id.ratingBar);
        mGuideImage = findViewById(R.id.guideImage);
        ImageButton closeButton = findViewById(R.id.closeButton);
        mButton = findViewById(R.id.ratingButton);
        mButton.setBackground(generatePressedSelector(accentColor));
        // Starts disabled; setDefaultRating at the end of onCreate enables it.
        mButton.setEnabled(false);
        mRatingBar.setStarColor(accentColor);
        mRatingBar.setOnRatingBarChangeListener(this);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before calling the responder because the responder dismisses the dialog,
                // which triggers the dismiss listener that reads this flag.
                isCalled = true;
                responder.onPerform(RatingDialog.this);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCalled = true;
                responder.onCancel(RatingDialog.this);
            }
        });
        setDefaultRating(defaultRating);
    }

    public boolean isCalled() {
        return isCalled;
    }

    /**
     * Builds a rounded background with a 23dp radius measured with system display metrics. Pressed
     * alpha uses integer division, alpha / 10 * 8, so an opaque 255 becomes 200, and the disabled
     * alpha is alpha / 2, 127 for 255. States are matched in order, so the empty catch-all set
     * must be added last or it would hide the pressed and disabled states; changes fade over 500
     * ms.
     */
    private static Drawable generatePressedSelector(int accentColor) {
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23, Resources.getSystem().getDisplayMetrics());

        GradientDrawable defaultDrawable = generateColorDrawable(accentColor, radius);

        int red = Color.red(accentColor);
        int green = Color.green(accentColor);
        int blue = Color.blue(accentColor);
        int alpha = Color.alpha(accentColor);
        int pressedAlpha = alpha / 10 * 8;
        int pressedColor = Color.argb(pressedAlpha, red, green, blue);
        int disabledColor = Color.argb(alpha / 2, red, green, blue);

        GradientDrawable pressedDrawable = generateColorDrawable(pressedColor, radius);
        GradientDrawable disabledDrawable = generateColorDrawable(disabledColor, radius);

        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
        stateDrawable.addState(new int[]{}, defaultDrawable);

        stateDrawable.setEnterFadeDuration(500);
        stateDrawable.setExitFadeDuration(500);

        return stateDrawable;
    }

    private static GradientDrawable generateColorDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        drawable.setShape(GradientDrawable.RECTANGLE);
        return drawable;
    }

    @Override
    public void onRatingChanged(int rating) {
        // The decoder's results are used as resource ids, so it must return valid string and
        // drawable ids for every score that can occur, including the default rating.
        mButton.setText(decoder.decodeRatingScoreButtonText(rating));
        mGuideImage.setImageResource(decoder.decodeRatingScoreImage(rating));
        // The responder is told only after the views are updated.
        responder.onRating(this, rating);
    }

    private void setDefaultRating(int defaultRating) {
        // Applied without animation so the initial stars appear already set.
        mRatingBar.setRating(defaultRating, false);
        mButton.setEnabled(true);
    }
}
