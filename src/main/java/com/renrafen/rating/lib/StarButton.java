/*
 * Draws one star as a Path that onSizeChanged rebuilds and onDraw paints, filled or stroked
 * according to the checked flag. The package-private setters store their value and call
 * invalidate, so the next draw uses it. The view asks for a 40 dp square and keeps whatever size
 * the parent allows.
 */
package com.renrafen.rating.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * One star of {@link CustomRatingBar}: filled with the accent colour when checked, outlined grey
 * otherwise. Checking it with animation gives a short pop.
 */
public class StarButton extends View {

    private static final int OUTLINE_COLOR = Color.rgb(0xBD, 0xBD, 0xBD);

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private int mColor = Color.rgb(0xFF, 0xB3, 0x00);
    private boolean mChecked;

    public StarButton(Context context) {
        this(context, null);
    }

    public StarButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    void setColor(int color) {
        mColor = color;
        invalidate();
    }

    void setChecked(boolean checked) {
        // Taken before the state changes, so re-checking a checked star, or unchecking one, does
        // not pop.
        boolean changed = checked != mChecked;
        setCheckedWithoutAnimation(checked);
        if (changed && checked) {
            // Cancelling first restarts the pop from 0.6 if a previous one is still running.
            animate().cancel();
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    void setCheckedWithoutAnimation(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        // resolveSize keeps the 40 dp size (80 px at density 2) unless the spec is exact or sets a
        // smaller at-most bound.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mStar.reset();
        float cx = w / 2f;
        float cy = h / 2f;
        // Outer points sit at 90% of half the shorter side, and inner corners at 40% of that. An
        // 80x80 px view gives radii 36 and 14.4.
        float outer = Math.min(w, h) / 2f * 0.9f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten corners sit 36 degrees apart, alternating outer and inner. They start at -90
            // degrees, which points straight up because screen y grows downward.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mColor);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            // One Paint serves both states, so style, width and colour are set on every draw.
            mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            mPaint.setColor(OUTLINE_COLOR);
        }
        canvas.drawPath(mStar, mPaint);
    }
}
