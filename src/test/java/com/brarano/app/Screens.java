/*
 * Checks a view tree for parts a person could not use and draws the tree to a PNG. faults reads
 * the screen size in pixels from the root's display metrics and walks the tree depth first through
 * collect. A view is checked when used says it is clickable or shows text or a picture. It is
 * reported when it has zero width or height, or when its on-screen rectangle crosses a screen edge
 * and no ancestor scrolls. Both methods read sizes and positions, so the tree must be measured and
 * laid out first.
 */
package com.brarano.app;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Test support for the screen walk: what of a shown screen a person could not use on a phone of
 * 360 by 740 dp, and a picture of it.
 */
public final class Screens {
    /**
     * No instances: the class holds only static helpers.
     */
    private Screens() {
    }

    /**
     * The shown controls and texts of the window under root that are 0 px, or lie off the screen:
     * a view that takes touches, a text with words, or an image with a picture.
     */
    public static List<String> faults(View root) {
        List<String> faults = new ArrayList<>();
        // Pixels, not dp, to match the pixel rectangles from place; a view whose right edge equals
        // the width still fits.
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        collect(root, width, height, faults);
        return faults;
    }

    private static void collect(View view, int width, int height, List<String> faults) {
        // Returning here also skips the children, so nothing inside a hidden or gone group is ever
        // reported.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (used(view)) {
            Rect place = place(view);
            // Zero size is tested first, so a 0 px view is reported once and never also as off the
            // screen.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name(view) + " is 0 px: " + place.toShortString());
            } else if (place.left < 0 || place.top < 0 || place.right > width || place.bottom > height) {
                // A view past the edge inside something that scrolls can be brought into view, so
                // it is not a fault.
                if (!inScroller(view)) {
                    faults.add(name(view) + " is off the screen: " + place.toShortString());
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), width, height, faults);
            }
        }
    }

    /**
     * An empty text or an image without a drawable counts only when clickable.
     */
    private static boolean used(View view) {
        if (view instanceof TextView) {
            return view.isClickable() || ((TextView) view).getText().length() > 0;
        }
        if (view instanceof ImageView) {
            return view.isClickable() || ((ImageView) view).getDrawable() != null;
        }
        // A group only holds other views, so even a clickable one is left to its children.
        return view.isClickable() && !(view instanceof ViewGroup);
    }

    private static boolean inScroller(View view) {
        // Climbs while the parent is a View; the top of the window's tree has a parent that is not
        // a View, which ends the loop.
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            View v = (View) p;
            // An ancestor counts if it can scroll now, or if its type scrolls even while its
            // content fits.
            if (v.canScrollVertically(1) || v.canScrollVertically(-1) || v.canScrollHorizontally(1)
                    || v.canScrollHorizontally(-1) || v instanceof android.widget.ScrollView
                    || v instanceof android.widget.HorizontalScrollView || v instanceof androidx.viewpager.widget.ViewPager
                    || v instanceof androidx.recyclerview.widget.RecyclerView || v instanceof android.widget.AbsListView
                    || v.getClass().getSimpleName().contains("Refresh")) { // a pull-to-refresh header waits above
                return true;
            }
        }
        return false;
    }

    private static Rect place(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // getLocationOnScreen sums the offsets of all parents, so e.g. a 100 by 80 view at (20,
        // 1900) gives [20,1900][120,1980], off a 1920 px high screen.
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String name(View view) {
        String id = "";
        // An id with no resource entry throws NotFoundException and is shown in hex after #
        // instead.
        if (view.getId() != View.NO_ID) {
            try {
                id = "@" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                id = "#" + Integer.toHexString(view.getId());
            }
        }
        // Text views add their text in quotes so the control can be found on the picture.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text;
    }

    /** Saves a picture of the window under root as a PNG. */
    public static void save(View root, File file) throws Exception {
        // getParentFile is null for a bare file name, so file must name a folder.
        file.getParentFile().mkdirs();
        // createBitmap rejects a width or height of 0, so a view not yet laid out gives a 1 by 1
        // picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
