/*
 * Draws a red badge over the radio button after its normal drawing. showRedDot takes precedence:
 * with non-empty text it draws a pill-shaped count badge, and with null or empty text a plain dot.
 * Only when showRedDot is off does setShowSmallDot draw its 4 dp dot. Both setters store state and
 * invalidate, and onDraw reads that state.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Tab button that can carry a red badge at its top right: a round badge with a count, or a small
 * dot without one.
 */
public class RedDotRadioButton extends AppCompatRadioButton {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;

    private boolean showRedDot;
    private String redDotText;
    private boolean showSmallDot;

    public RedDotRadioButton(Context context) {
        super(context);
        init();
    }

    public RedDotRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedDotRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        density = getResources().getDisplayMetrics().density;
        dotPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows or hides the count badge; text is the count to show in it.
     */
    public void showRedDot(boolean show, String text) {
        showRedDot = show;
        redDotText = text;
        invalidate();
    }

    public void setShowSmallDot(boolean show) {
        showSmallDot = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showRedDot) {
            boolean hasText = redDotText != null && redDotText.length() > 0;
            // 8 dp for a count badge, 4 dp for a bare dot.
            float radius = (hasText ? 8 : 4) * density;
            // The badge is centred 12 dp right of the button's horizontal centre, with its top on
            // the top padding.
            float cx = getWidth() / 2f + 12 * density;
            float cy = getPaddingTop() + radius;
            if (hasText) {
                // A longer count stretches the badge into a pill.
                float half = Math.max(radius, textPaint.measureText(redDotText) / 2f + 4 * density);
                canvas.drawRoundRect(cx - half, cy - radius, cx + half, cy + radius, radius, radius, dotPaint);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // Shifting the baseline by half of ascent plus descent centres the glyphs
                // vertically on cy.
                canvas.drawText(redDotText, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
            } else {
                canvas.drawCircle(cx, cy, radius, dotPaint);
            }
        } else if (showSmallDot) {
            float radius = 4 * density;
            canvas.drawCircle(getWidth() / 2f + 12 * density, getPaddingTop() + radius, radius, dotPaint);
        }
    }
}
