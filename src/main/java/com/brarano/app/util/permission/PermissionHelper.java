package com.brarano.app.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.brarano.app.core.MeowApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permission requests. A helper is built for an activity (with) or a fragment (from),
 * given permissions, then either requests them (request) or only listens (setResultCallback).
 * Hosts forward their results to handlePermissionResult / handleActivityResult, which report to
 * the helper that asked and to every listening helper whose permissions the result concerns.
 * Helpers are kept in a static list until reported (requesting ones), their screen is destroyed,
 * or reset().
 */
public class PermissionHelper {

    /**
     * Receives one of onGranted, onDenied or onNeverAskAgain per report, with the request code of
     * the result.
     */
    public interface PermissionResultCallback {
        void onGranted(int requestCode);

        void onDenied(int requestCode);

        // Screens override one of these four names for "denied and never ask again"; the helper
        // calls onNeverAskAgain, and an unimplemented one passes on to the next, ending at onDenied.
        default void onNeverAskAgain(int requestCode) {
            onNever(requestCode);
        }

        default void onNever(int requestCode) {
            onPermanentlyDenied(requestCode);
        }

        default void onPermanentlyDenied(int requestCode) {
            onDeniedForever(requestCode);
        }

        default void onDeniedForever(int requestCode) {
            onDenied(requestCode);
        }
    }

    public enum PermissionType {
        CAMERA(Manifest.permission.CAMERA),
        MICROPHONE(Manifest.permission.RECORD_AUDIO),
        /**
         * Same permission as MICROPHONE.
         */
        RECORD_AUDIO(Manifest.permission.RECORD_AUDIO),
        STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
        LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        final String[] permissions;

        PermissionType(String... permissions) {
            this.permissions = permissions;
        }
    }

    public enum PermissionGroup {
        // What a video chat needs from the start.
        CORE(PermissionType.CAMERA, PermissionType.MICROPHONE, PermissionType.STORAGE),
        /**
         * No types: setPermissions adds POST_NOTIFICATIONS only on API 33 and up. Below that the
         * set is empty, and request reports onGranted at once.
         */
        NOTIFICATION();

        final PermissionType[] types;

        PermissionGroup(PermissionType... types) {
            this.types = types;
        }
    }

    private static final int DEFAULT_REQUEST_CODE = 1000;
    private static final int REQUEST_SETTINGS = 1001;
    private static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    /**
     * Touched only through the synchronized static methods. It holds screens until prune runs,
     * which happens only in register and registered().
     */
    private static final List<PermissionHelper> helpers = new ArrayList<>();

    private final Activity activity;
    private final Fragment fragment;
    /**
     * Ordered and without duplicates, so overlapping types such as MICROPHONE and RECORD_AUDIO ask
     * for a permission once.
     */
    private final Set<String> permissions = new LinkedHashSet<>();
    /**
     * Requesting helpers that share a code are all reported for one result. Keep it apart from
     * REQUEST_SETTINGS (1001), which belongs to activity results.
     */
    private int requestCode = DEFAULT_REQUEST_CODE;
    private PermissionResultCallback callback;
    // true for a helper that only listens (setResultCallback); a requesting helper is dropped once
    // its own result is reported.
    private boolean listening;

    private PermissionHelper(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity, null);
    }

    public static PermissionHelper from(Fragment fragment) {
        return new PermissionHelper(null, fragment);
    }

    public PermissionHelper add(PermissionType type) {
        permissions.addAll(Arrays.asList(type.permissions));
        return this;
    }

    public PermissionHelper addPermission(PermissionType type) {
        return add(type);
    }

    public PermissionHelper setPermissions(PermissionGroup group) {
        permissions.clear();
        for (PermissionType type : group.types) {
            add(type);
        }
        // The notification permission exists only from API 33.
        if (group == PermissionGroup.NOTIFICATION && Build.VERSION.SDK_INT >= 33) {
            permissions.add(POST_NOTIFICATIONS);
        }
        return this;
    }

    public PermissionHelper setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Only listens: results of requests made elsewhere for these permissions are reported.
     */
    public PermissionHelper setResultCallback(PermissionResultCallback callback) {
        this.callback = callback;
        this.listening = true;
        register(this);
        return this;
    }

    /**
     * Asks for the permissions not yet granted; reports onGranted at once when there are none.
     */
    public void request(PermissionResultCallback callback) {
        this.callback = callback;
        Activity host = getActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Without a host, every permission counts as missing.
            if (host == null || ContextCompat.checkSelfPermission(host, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty permission set also lands here, reporting onGranted without registering.
        if (missing.isEmpty()) {
            callback.onGranted(requestCode);
            return;
        }
        // A fragment not attached to an activity has no host, so it is reported denied without
        // asking.
        if (host == null) {
            callback.onDenied(requestCode);
            return;
        }
        // Registered before asking, because the result arrives later through the host's
        // handlePermissionResult.
        register(this);
        String[] asked = missing.toArray(new String[0]);
        if (fragment != null) {
            // The result then goes to the fragment's onRequestPermissionsResult, which must
            // forward it here.
            fragment.requestPermissions(asked, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, asked, requestCode);
        }
    }

    private Activity getActivity() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    private static synchronized void register(PermissionHelper helper) {
        prune();
        // Identity comparison (equals is not overridden): a helper is never added twice, but a
        // second helper for the same screen is added.
        if (!helpers.contains(helper)) {
            helpers.add(helper);
        }
    }

    private static synchronized void unregister(PermissionHelper helper) {
        helpers.remove(helper);
    }

    private static synchronized List<PermissionHelper> registered() {
        prune();
        return new ArrayList<>(helpers);
    }

    private static synchronized void prune() {
        Iterator<PermissionHelper> it = helpers.iterator();
        while (it.hasNext()) {
            PermissionHelper h = it.next();
            // Fragments are dropped once destroyed. Activity helpers are dropped once destroyed or
            // when built without an activity.
            boolean gone = h.fragment != null
                    ? h.fragment.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED
                    : h.activity == null || h.activity.isDestroyed();
            if (gone) {
                it.remove();
            }
        }
    }

    /**
     * Reports the current state of this helper's permissions to its callback.
     */
    private void report(int code) {
        // Reports the current grant state of all this helper's permissions, not the grantResults
        // of the request.
        Activity host = getActivity();
        // Without a callback nothing is reported, and a listener stays registered all the same.
        if (callback == null) {
            return;
        }
        boolean denied = false;
        boolean never = false;
        for (String permission : permissions) {
            if (host == null || ContextCompat.checkSelfPermission(host, permission) != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                // Denied with no rationale counts as never ask again. The platform also gives no
                // rationale for a permission never asked, so a listener reported before any
                // request can get onNeverAskAgain.
                if (host != null && !ActivityCompat.shouldShowRequestPermissionRationale(host, permission)) {
                    never = true;
                }
            }
        }
        // A single never-ask-again permission decides the report, even if the others were only
        // denied.
        if (!denied) {
            callback.onGranted(code);
        } else if (never) {
            callback.onNeverAskAgain(code);
        } else {
            callback.onDenied(code);
        }
    }

    /**
     * Called by hosts from onRequestPermissionsResult.
     */
    public static void handlePermissionResult(Object host, int requestCode, String[] permissions, int[] grantResults) {
        List<String> asked = Arrays.asList(permissions);
        // registered() returns a copy, so unregistering inside the loop is allowed.
        for (PermissionHelper helper : registered()) {
            // Requesting helpers match by request code only. Listeners match by any shared
            // permission, whatever the code.
            boolean concerned = !helper.listening && helper.requestCode == requestCode;
            if (helper.listening) {
                for (String permission : helper.permissions) {
                    concerned |= asked.contains(permission);
                }
            }
            if (concerned) {
                if (!helper.listening) {
                    // Removed before reporting, so a callback that calls request again on this
                    // helper stays registered.
                    unregister(helper);
                }
                helper.report(requestCode);
            }
        }
    }

    /**
     * Called by hosts from onActivityResult: coming back from the settings page re-reports every
     * registered helper, since the user may have changed grants there.
     */
    public static void handleActivityResult(Object host, int requestCode, int resultCode, Intent data) {
        // Only the return from the settings pages opened here is handled.
        if (requestCode != REQUEST_SETTINGS) {
            return;
        }
        for (PermissionHelper helper : registered()) {
            // Each helper is reported with its own code. Requesters already reported were
            // unregistered, so only pending ones and listeners hear this.
            helper.report(helper.requestCode);
        }
    }

    public static synchronized void reset() {
        helpers.clear();
    }

    /**
     * A null context gives false. No permissions given gives true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(Context context, PermissionType type) {
        return hasPermissions(context, type.permissions);
    }

    public static boolean isGranted(Context context, PermissionType type) {
        return hasPermissions(context, type.permissions);
    }

    public static boolean isMicrophoneAvailable() {
        return hasPermissions(MeowApp.getAppContext(), PermissionType.MICROPHONE);
    }

    /**
     * The permission granted outside the runtime dialogs: showing notifications (incoming calls).
     */
    public static boolean isSpecialPermissionGranted() {
        return NotificationManagerCompat.from(MeowApp.getAppContext()).areNotificationsEnabled();
    }

    public static void openSpecialSettings(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and up opens the app's notification settings; older versions open the app
            // details page.
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = appDetails(activity);
        }
        // REQUEST_SETTINGS makes handleActivityResult re-report on return, if the activity
        // forwards onActivityResult.
        activity.startActivityForResult(intent, REQUEST_SETTINGS);
    }

    private static Intent appDetails(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }

    /**
     * The app's system settings page, where the user can grant what was refused for good.
     */
    public static void openSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        // Same request code as the notification page, so the return re-reports every registered
        // helper.
        activity.startActivityForResult(appDetails(activity), REQUEST_SETTINGS);
    }

    public static void openPermissionSettings(Activity activity) {
        openSettings(activity);
    }
}
