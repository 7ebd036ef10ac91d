/*
 * Builds a pop-up menu as a PopupWindow whose content is a vertical LinearLayout: a small white
 * triangle on top, with a row or column of items below it. Callers construct it, then call addItem
 * once per entry with a layout resource. They may tune dividers, arrow, width and background, set
 * a listener, and finally call showAsDropDown. Each item view is inflated into the item layout and
 * searched for its first TextView and ImageView to fill in the title and icon. A click dismisses
 * the popup and reports the item's position and key to the listener stored in the shared field.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Pop-up menu shown below an anchor view. Each item is inflated from the layout given to
 * {@link #addItem}, which holds a title TextView and may hold an icon ImageView.
 */
public class ActionMenu {

    /**
     * Used to build every view in the constructor and, later, to inflate item layouts in addItem.
     */
    private final Context context;
    private final PopupWindow popupWindow;
    private final LinearLayout rootLayout;
    private final LinearLayout itemLayout;
    private final View arrowView;
    /**
     * Pixels per dp, used to turn the dp sizes below into pixels.
     */
    private final float density;

    private ActionMenuListener listener;

    /**
     * @param orientation {@link LinearLayout#HORIZONTAL} or {@link LinearLayout#VERTICAL} item row
     */
    public ActionMenu(Context context, int orientation) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;

        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        // Small triangle above the items that points at the anchor.
        int arrowWidth = Math.round(12 * density);
        int arrowHeight = Math.round(6 * density);
        // Triangle with its base along the bottom edge and its tip at the top centre; at density 2
        // it is 24 by 12 px with the tip at x = 12.
        Path path = new Path();
        path.moveTo(0, arrowHeight);
        path.lineTo(arrowWidth / 2f, 0);
        path.lineTo(arrowWidth, arrowHeight);
        path.close();
        // PathShape gets the same width and height as the path, so the triangle fills the arrow
        // view without being scaled.
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, arrowWidth, arrowHeight));
        arrow.getPaint().setColor(Color.WHITE);
        arrowView = new View(context);
        arrowView.setBackground(arrow);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(arrowWidth, arrowHeight);
        arrowParams.leftMargin = Math.round(16 * density);
        rootLayout.addView(arrowView, arrowParams);

        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(orientation);
        itemLayout.setBackgroundColor(Color.WHITE);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(0x1F000000);
        divider.setSize(1, 1);
        // LinearLayout uses the divider's intrinsic 1 by 1 px size, so the line is one pixel thick
        // and, with SHOW_DIVIDER_MIDDLE, appears only between neighbouring items.
        itemLayout.setDividerDrawable(divider);
        itemLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        rootLayout.addView(itemLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The last argument makes the popup focusable, so it takes key and touch input while
        // shown.
        popupWindow = new PopupWindow(rootLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Setting a background drawable and making the popup outside-touchable lets a tap outside
        // it dismiss the popup; the transparent colour keeps the area around the arrow
        // see-through.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void addItem(final ActionMenuItem item, int layoutRes) {
        // Passing the item layout as parent without attaching gives the view that parent's layout
        // params; the view is added at the end of this method.
        View view = LayoutInflater.from(context).inflate(layoutRes, itemLayout, false);
        // findChild returns the first TextView in depth-first order, so in a layout with several
        // text views the title goes into the first one.
        TextView titleView = findChild(view, TextView.class);
        if (titleView != null) {
            titleView.setText(item.getTitle());
        }
        ImageView iconView = findChild(view, ImageView.class);
        if (iconView != null) {
            iconView.setImageDrawable(item.getIcon());
            // A null icon hides the ImageView, so the row shows the title alone.
            iconView.setVisibility(item.getIcon() != null ? View.VISIBLE : View.GONE);
        } else if (titleView != null && item.getIcon() != null) {
            // A layout without an ImageView shows the icon beside the title.
            titleView.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            titleView.setCompoundDrawablePadding(Math.round(8 * density));
        }
        // Read before addView, so it equals the item's position: the first item gets 0, the third
        // gets 2.
        final int index = itemLayout.getChildCount();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the listener is called, and it closes even when no
                // listener is set.
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onMenuItemClick(ActionMenu.this, index, item.getKey());
                }
            }
        });
        itemLayout.addView(view);
    }

    public void setShowDivider(boolean show) {
        itemLayout.setShowDividers(show ? LinearLayout.SHOW_DIVIDER_MIDDLE : LinearLayout.SHOW_DIVIDER_NONE);
    }

    public void setShowArrow(boolean show) {
        arrowView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Width in pixels, or a LayoutParams constant such as WRAP_CONTENT.
     */
    public void setWidth(int width) {
        popupWindow.setWidth(width);
    }

    /**
     * Replaces only the item area's white background; the arrow keeps its own fill.
     */
    public void setBackgroundRes(int resId) {
        itemLayout.setBackgroundResource(resId);
    }

    public void setOnMenuItemClickListener(ActionMenuListener listener) {
        this.listener = listener;
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Depth-first search that returns the view itself if it matches, otherwise the first matching
     * descendant, or null. Subclasses match too, so a Button counts as a TextView.
     */
    private static <T extends View> T findChild(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findChild(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public interface ActionMenuListener {
        /**
         * @param index position of the item in the menu
         * @param key   the key the item was created with
         */
        void onMenuItemClick(ActionMenu actionMenu, int index, int key);
    }
}
