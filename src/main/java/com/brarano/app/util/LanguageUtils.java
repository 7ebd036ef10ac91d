package com.brarano.app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * The app languages the user can pick (LanguageActivity) and applying the chosen one, whose code
 * AppConfig keeps.
 */
public class LanguageUtils {

    // Same order in both arrays; the position is what AppConfig.setLanguage stores.
    private static final String[] CODES = {"en", "id"};
    private static final String[] NAMES = {"English", "Bahasa Indonesia"};

    public static String[] getLanguageCodes() {
        // Copies, so callers cannot change the lists.
        return CODES.clone();
    }

    public static String[] getLanguageNames() {
        return NAMES.clone();
    }

    /**
     * Position of the saved language code in the list; 0 (English) when it is not listed.
     */
    public static int getLanguageIndex() {
        String code = AppConfig.getLanguageCode();
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(code)) {
                return i;
            }
        }
        // Also covers a code saved under an earlier list.
        return 0;
    }

    public static String getLanguageName() {
        return NAMES[getLanguageIndex()];
    }

    private static Locale getLocale() {
        // Language only, without a country.
        return new Locale(CODES[getLanguageIndex()]);
    }

    public static void init(Context context) {
        applyLanguage(context);
    }

    /**
     * Switches the resources of the given (application) context to the saved language.
     */
    @SuppressWarnings("deprecation")
    public static void applyLanguage(Context context) {
        Locale locale = getLocale();
        // Also changes default-locale formatting elsewhere, such as dates and number separators.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // Changes the given context's resources in place.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * A context whose resources use the saved language, for Activity.attachBaseContext.
     */
    public static Context wrapContext(Context base) {
        // Below API 24 the base context itself is updated and returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            applyLanguage(base);
            return base;
        }
        // A copy, so the base context's configuration is left as it is.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(getLocale());
        return base.createConfigurationContext(config);
    }
}
