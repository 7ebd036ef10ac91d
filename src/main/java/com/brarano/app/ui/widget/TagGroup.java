/*
 * Turns a string array into rounded labels with white text on a translucent background, and flows
 * them left to right in rows. onMeasure and onLayout run the same wrapping walk over the non-GONE
 * children: the first sizes the group, the second places each label. Both start each row at the
 * left padding, put horizontalSpacing between labels and verticalSpacing between rows. The two
 * loops must change together, or labels would be placed where they were not measured.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows a user's tags as small rounded labels, flowing left to right and wrapping onto new rows.
 */
public class TagGroup extends ViewGroup {

    /**
     * Converted from dp once at construction. With density 2, the spacings become 16 px and 8 px.
     */
    private final float density;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        horizontalSpacing = Math.round(8 * density);
        verticalSpacing = Math.round(4 * density);
    }

    /**
     * Replaces the shown tags; null or empty strings show nothing.
     */
    public void setTags(String[] tags) {
        // Old labels are removed first, so repeated calls replace the tags rather than append to
        // them.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            if (tag != null && tag.length() > 0) {
                addView(createTagView(tag));
            }
        }
    }

    private TextView createTagView(String tag) {
        TextView view = new TextView(getContext());
        view.setText(tag);
        view.setSingleLine(true);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padH = Math.round(8 * density);
        int padV = Math.round(2 * density);
        view.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        // ARGB black at alpha 0x66, roughly 40% opaque.
        background.setColor(0x66000000);
        background.setCornerRadius(10 * density);
        view.setBackground(background);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit there is no right edge, so the walk never wraps.
        int maxRight = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingRight();

        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild subtracts this group's padding from the given specs.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > left-padding test puts a label wider than the row alone on its row instead
            // of wrapping forever. For example, with maxRight 300, no padding and 16 px spacing,
            // labels 120 wide sit at 0 and 136, and a third at 272 would end at 392, so it wraps.
            if (x > getPaddingLeft() && x + w > maxRight) {
                // Wraps to the next row.
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            // Records the right edge of the widest row, without the trailing spacing.
            usedWidth = Math.max(usedWidth, x + w);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
        // EXACTLY keeps the given width; otherwise the group wraps its content, capped by an
        // AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(usedWidth + getPaddingRight(), widthMeasureSpec);
        // The bottom of the last row plus bottom padding; an empty group is just its vertical
        // padding.
        int height = resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the final laid-out width, using the same rule as onMeasure.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
