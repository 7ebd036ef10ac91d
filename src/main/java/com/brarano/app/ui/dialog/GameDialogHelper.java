/*
 * Creates the builder-based dialogs of the video-game screens, shows each one at once and returns
 * it so the caller can keep or dismiss it. Hint and permission dialogs take their text from string
 * resources and pass the caller's DialogCallback2 straight to the builder. The signature, price
 * and judge dialogs are bound to an AnchorProfile instead. Several public methods are aliases with
 * the same body, and unlike DialogHelper none of these wrap show in a try, so a failure there
 * reaches the caller.
 */
package com.brarano.app.ui.dialog;

import android.content.Context;

import com.brarano.app.R;
import com.brarano.app.data.HintConfig;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;

/**
 * Shows the styled dialogs of the video-game screens. OK reports button 0 to the
 * {@link DialogCallback2}; cancel only closes the dialog.
 */
public class GameDialogHelper {

    /**
     * Hint with the OK button only.
     */
    public static CommonHintDialog showTip(Context context, String content, DialogCallback2 callback) {
        // Passes false for hasCancel, the only difference from showSimpleHint.
        return showHintDialog(context, content, false, callback);
    }

    /**
     * Hint with OK and cancel.
     */
    public static CommonHintDialog showSimpleHint(Context context, String content, DialogCallback2 callback) {
        return showHintDialog(context, content, true, callback);
    }

    public static CommonHintDialog showHintDialog(Context context, String content, boolean hasCancel,
                                                  DialogCallback2 callback) {
        // hasCancel and content go to the builder's constructor and the callback is set before
        // build; showTip, showSimpleHint and the two resource-text hints below all come through
        // here.
        CommonHintDialog dialog = new CommonHintDialog.Builder(context, hasCancel, content)
                .setCallback(callback)
                .build();
        dialog.show();
        return dialog;
    }

    public static CommonHintDialog showHintDialogWithButton(Context context, String content, int iconRes,
                                                            String okText, DialogCallback2 callback) {
        // Always built with the cancel flag set, plus an icon resource and a custom OK label; it
        // does not go through showHintDialog.
        CommonHintDialog dialog = new CommonHintDialog.Builder(context, true, content)
                .setIcon(iconRes)
                .setOkText(okText)
                .setCallback(callback)
                .build();
        dialog.show();
        return dialog;
    }

    /**
     * The log-out confirmation.
     */
    public static CommonHintDialog showResourceHintDialog(Context context, DialogCallback2 callback) {
        // Only the logout_hint text and the cancel flag are fixed here; what OK does is left to
        // the callback.
        return showSimpleHint(context, context.getString(R.string.logout_hint), callback);
    }

    /**
     * A new version is available; OK starts the update.
     */
    public static CommonHintDialog showUpdateDialog(Context context, HintConfig.HintConfigEntry entry,
                                                    DialogCallback2 callback) {
        // Shown with the fixed update_hint text and the cancel flag, the same path as
        // showResourceHintDialog.
        return showSimpleHint(context, context.getString(R.string.update_hint), callback);
    }

    /**
     * Edits the signature; the text comes back under "input".
     */
    public static VideoGameSignatureDialog showVideoGameSignature(Context context, AnchorProfile profile,
                                                                  DialogCallback2 callback) {
        // The profile is bound before the result listener is set, and this builder finishes with
        // create rather than build.
        VideoGameSignatureDialog dialog = new VideoGameSignatureDialog.Builder(context)
                .bindSignature(profile)
                .setResultListener(callback)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Same dialog as showVideoGameSignature, under another name.
     */
    public static VideoGameSignatureDialog showIntroEditDialog(Context context, AnchorProfile profile,
                                                               DialogCallback2 callback) {
        return showVideoGameSignature(context, profile, callback);
    }

    /**
     * A second alias of showVideoGameSignature.
     */
    public static VideoGameSignatureDialog showEditIntroDialog(Context context, AnchorProfile profile,
                                                               DialogCallback2 callback) {
        return showVideoGameSignature(context, profile, callback);
    }

    /**
     * Call price of a host; the dialog sends the change itself.
     */
    public static VideoGamePriceDialog showVideoGamePrice(Context context, AnchorProfile profile,
                                                          DialogCallback2 callback) {
        // Same builder-chain shape as the hint dialogs, with the profile bound through bindPrice.
        VideoGamePriceDialog dialog = new VideoGamePriceDialog.Builder(context)
                .bindPrice(profile)
                .setCallback(callback)
                .build();
        dialog.show();
        return dialog;
    }

    /**
     * Alias of showVideoGamePrice.
     */
    public static VideoGamePriceDialog showPriceEditDialog(Context context, AnchorProfile profile,
                                                           DialogCallback2 callback) {
        return showVideoGamePrice(context, profile, callback);
    }

    /**
     * The rating a host received after a call.
     */
    public static VideoGameReceviedJudgeDialog showJudgeDialog(Context context, VideoGameManager.CallRating judge,
                                                               AnchorProfile profile) {
        // No callback is taken, so the caller can act on this dialog only through the returned
        // instance.
        VideoGameReceviedJudgeDialog.Builder builder = new VideoGameReceviedJudgeDialog.Builder(context);
        builder.bindJudge(judge, profile);
        VideoGameReceviedJudgeDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Storage / camera permissions are missing; OK opens the settings.
     */
    public static PermissionDialog showPermissionDialog(Context context, DialogCallback2 callback) {
        return showPermission(context, context.getString(R.string.permission_warning), callback);
    }

    /**
     * Camera / microphone permissions for the match preview.
     */
    public static PermissionDialog showPermissionPrompt(Context context, DialogCallback2 callback) {
        // Same permission_warning text as showPermissionDialog; the two differ only in name.
        return showPermission(context, context.getString(R.string.permission_warning), callback);
    }

    /**
     * The special permission (shown over other apps) is missing.
     */
    public static PermissionDialog showPermissionSettingsDialog(Context context, DialogCallback2 callback) {
        // The only permission dialog with the permission_warning_special text.
        return showPermission(context, context.getString(R.string.permission_warning_special), callback);
    }

    private static PermissionDialog showPermission(Context context, String content, DialogCallback2 callback) {
        // Every permission dialog passes true as the builder's second argument.
        PermissionDialog dialog = new PermissionDialog.Builder(context, true, content)
                .setCallback(callback)
                .build();
        dialog.show();
        return dialog;
    }
}
