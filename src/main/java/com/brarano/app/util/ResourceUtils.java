/*
 * Looks up strings, drawables, bitmaps, colors and resource ids through the current screen's
 * context, falling back to the application context. The *2 methods do the work, and their API 23+
 * paths return null or 0 for a missing resource. getResourceId resolves names in the app's own
 * package.
 */
package com.brarano.app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.brarano.app.core.MeowApp;
import com.brarano.app.ui.Navigator;

public class ResourceUtils {

    public static String getString2(int id) {
        return getContext().getResources().getString(id);
    }

    // getString, getDrawable and getColor are the names most callers use for the *2 lookups.
    public static String getString(int id) {
        return getString2(id);
    }

    public static Drawable getDrawable(int id) {
        return getDrawable2(id);
    }

    public static int getColor(int id) {
        return getColor2(id);
    }

    public static String[] getStringArray2(int id) {
        return getContext().getResources().getStringArray(id);
    }

    /**
     * On API 23+ a missing id gives null; on older versions the NotFoundException from
     * getDrawable(int) reaches the caller.
     */
    public static Drawable getDrawable2(int id) {
        Context ctx = getContext();
        Drawable dr = null;
        int pinfo = Build.VERSION.SDK_INT;
        if(pinfo >= 23) {
            try {
                    dr = ctx.getResources().getDrawable(id, null);
            } catch (Resources.NotFoundException e) {
                    dr = null;
            }
        } else {
            dr = ctx.getResources().getDrawable(id);
        }
        return dr;
    }

    /**
     * Any failure, including a drawable that is not a BitmapDrawable and so fails the cast, yields
     * null.
     */
    public static Bitmap getBitmap(int id) {
        Bitmap bitmap  = null;
        try {
            Context ctx = getContext();
            BitmapDrawable bd = null;
            int pinfo = Build.VERSION.SDK_INT;
            if(pinfo >= 23) {
                try {
                    bd = (BitmapDrawable) ctx.getResources().getDrawable(id, null);
                } catch (Resources.NotFoundException e) {
                    bd = null;
                }
            } else {
                bd = (BitmapDrawable) ctx.getResources().getDrawable(id);
            }
            if(bd != null) {
                bitmap = bd.getBitmap();
            }
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * On API 23+ a missing id gives 0, a fully transparent color (the literal 00000000 is octal
     * zero); older versions let the exception through.
     */
    public static int getColor2(int id) {
        Context ctx = getContext();
        int color;
        if(Build.VERSION.SDK_INT >= 23) {
            try {
                color = ctx.getResources().getColor(id, null);
            } catch (Resources.NotFoundException e) {
                color = 00000000;
            }
        } else {
            color = ctx.getResources().getColor(id);
        }
        return color;
    }

    /**
     * args fill the format placeholders of the string resource.
     */
    public static String getFormattedString(int id, Object... args) {
        return getContext().getResources().getString(id, args);
    }

    public static int getStringId(String name) {
        return getResourceId(name, "string");
    }

    public static int getDrawableId(String name) {
        return getResourceId(name, "drawable");
    }

    /**
     * Resolves a resource by name and type in the app's own package, so name "title" with type
     * "string" finds R.string.title. Returns 0 when getIdentifier finds nothing or the lookup
     * throws.
     */
    public static int getResourceId(String name, String type) {
        try {
            Context ctx = MeowApp.getAppContext();
            int id = ctx.getApplicationContext().getResources()
                    .getIdentifier(name, type, ctx.getApplicationInfo().packageName);
            return id;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Prefers Navigator's current context and uses the application context when that is null.
     */
    public static Context getContext() {
        Context ctx = Navigator.getInstance().getCurrentContext();
        if(ctx == null) {
            ctx = MeowApp.getAppContext();
        }
        return ctx;
    }
}
