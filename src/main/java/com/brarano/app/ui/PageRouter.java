package com.brarano.app.ui;

import android.content.Intent;

/**
 * The screens of the sign-in path (splash and start page). Navigator's main, start and country
 * picker entries come here too.
 */
public class PageRouter {

    /**
     * Request code of the country picker; the result carries "country", "short_name" and "code".
     */
    private static final int REQUEST_COUNTRY = 10001;

    /**
     * The main tabs, as the only screen of the task.
     */
    public static void openMainPage() {
        openMainPage(null);
    }

    /**
     * The main page on the tab index ("2" the Messages tab, as a notification's tap asks), or on
     * its first tab for null.
     */
    public static void openMainPage(String index) {
        // NEW_TASK with CLEAR_TASK drops every screen below, so back from the main page leaves the
        // app instead of returning to the splash or start page.
        Navigator.start(MainTabActivity.class, Navigator.extras("index", index), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * The start (login) page, as the only screen of the task.
     */
    public static void openStartPage() {
        // The same clearing flags as the main page, so back cannot return to any screen opened
        // before the start page.
        Navigator.start(StartActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public static void openCountryPicker() {
        // The picked country comes back to the activity that started the picker, under
        // REQUEST_COUNTRY.
        Navigator.startForResult(CountryCodeActivity.class, null, REQUEST_COUNTRY);
    }

    public static void openFindPassword() {
        // Opened on top of the current task without clearing, so back returns to the caller.
        Navigator.start(FindPasswordActivity.class, null);
    }

    /**
     * The sign-up steps for a phone number that has no account yet. The wizard asks for the
     * number and password again in its own steps.
     */
    public static void openSignUp(String countryCode, String phone, String password) {
        Navigator.start(SignUpActivity.class, null);
    }

    /**
     * Sign-up after a social (SNS) login that has no account yet. Its own page is not in the app;
     * the sign-up steps are the nearest screen.
     */
    public static void openSnsSignUp(String authId, String snsToken) {
        Navigator.start(SignUpActivity.class, null);
    }

    /**
     * A signed-in user without a phone number binds one on its edit page, over the main page.
     */
    public static void openBindPhone(String key, boolean female, boolean fromSplash) {
        // Order matters: opening the main page clears the task, so the edit page has to be started
        // after it to stay on top.
        openMainPage();
        Navigator.openEditPage(key);
    }
}
