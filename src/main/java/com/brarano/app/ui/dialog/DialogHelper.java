/*
 * Builds stock ProgressDialog and AlertDialog instances and routes every button, list tap and
 * cancel into a DialogCallback. Message dialogs report through the two-argument onDialogResult
 * with the dialog id in the second slot. Item lists use the three-argument form, with the tapped
 * index in the middle. The public message methods only resolve resource ids or fill defaults, and
 * all end in buildMessageDialog; every dialog is displayed through show, which drops any exception
 * it raises.
 */
package com.brarano.app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brarano.app.R;

/**
 * Builds the plain system dialogs of the app. Every button or item reports to the
 * {@link DialogCallback}: result 0 for the positive button or a picked item, 1 for cancel; the
 * dialog id given by the caller comes back as the last argument.
 */
public class DialogHelper {

    /**
     * Sent as the first callback argument; an item tap also sends RESULT_OK, so the tapped
     * position travels separately as the second argument.
     */
    private static final int RESULT_OK = 0;
    private static final int RESULT_CANCEL = 1;

    /**
     * Progress dialog with the default "loading" text.
     */
    public static Dialog showDefaultDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.dialog_loading));
        // With cancel disabled, back cannot close the spinner, so the caller must keep the
        // returned Dialog and dismiss it when the work ends.
        dialog.setCancelable(false);
        show(dialog);
        return dialog;
    }

    /**
     * Progress dialog without text.
     */
    public static Dialog showLoadingDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        show(dialog);
        return dialog;
    }

    /**
     * Delegates with a null title, so the list is shown without a title bar.
     */
    public static void showItemsDialog(Context context, DialogCallback callback, int[] items, int dialogId) {
        showTitledItemsDialog(context, null, callback, items, dialogId);
    }

    public static void showTitledItemsDialog(Context context, CharSequence title, final DialogCallback callback,
                                             int[] items, final int dialogId) {
        // Each entry of items is a string resource id resolved here; an empty array gives a dialog
        // with no rows, and an unknown id makes getString throw before any dialog exists.
        CharSequence[] labels = new CharSequence[items.length];
        for (int i = 0; i < items.length; i++) {
            labels[i] = context.getString(items[i]);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list is dismissed before the callback runs, so a callback that opens another
                // dialog does not stack it on this one; dismiss does not fire the cancel listener
                // below.
                dialog.dismiss();
                if (callback != null) {
                    callback.onDialogResult(RESULT_OK, which, dialogId);
                }
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback != null) {
                    // Back or an outside touch reports which as -1, which cannot clash with a
                    // tapped index, since those start at 0.
                    callback.onDialogResult(RESULT_CANCEL, -1, dialogId);
                }
            }
        });
        show(builder.create());
    }

    /**
     * Title, message, an OK button with the given text and the system cancel button.
     */
    public static void showDialog(Context context, DialogCallback callback, String title, String message,
                                  String okText, int dialogId) {
        // Always cancelable, with the platform's own cancel label as the negative button.
        showMessageDialog(context, callback, title, message, okText,
                context.getString(android.R.string.cancel), dialogId, true);
    }

    public static void showSimpleDialog(Context context, DialogCallback callback, String title, String message,
                                        String okText, int dialogId) {
        showDialog(context, callback, title, message, okText, dialogId);
    }

    public static void showConfirmDialogInternal(Context context, DialogCallback callback, int titleRes,
                                                 String message, int okRes, int cancelRes, int dialogId,
                                                 boolean cancelable) {
        // A cancelRes of 0 becomes a null cancel text, which buildMessageDialog takes as no
        // negative button.
        showMessageDialog(context, callback, context.getString(titleRes), message, context.getString(okRes),
                cancelRes != 0 ? context.getString(cancelRes) : null, dialogId, cancelable);
    }

    /**
     * Message dialog for any message object (shown as its string). A cancel resource of 0 leaves
     * the dialog with the OK button only.
     */
    public static void showDialogWithObject(Context context, DialogCallback callback, int titleRes, Object message,
                                            int okRes, int cancelRes, DialogInterface.OnDismissListener dismissListener) {
        // Built rather than shown through showMessageDialog, so the dismiss listener can be
        // attached before show; the dialog id is fixed at 0, and a null message appears as the
        // text "null" through String.valueOf.
        Dialog dialog = buildMessageDialog(context, callback, context.getString(titleRes), String.valueOf(message),
                context.getString(okRes), cancelRes != 0 ? context.getString(cancelRes) : null, 0, true);
        // Runs on every close, including after OK or cancel, since both click handlers call
        // dismiss.
        dialog.setOnDismissListener(dismissListener);
        show(dialog);
    }

    /**
     * A null cancel text leaves the dialog with the OK button only.
     */
    public static void showMessageDialog(Context context, DialogCallback callback, String title, String message,
                                         String okText, String cancelText, int dialogId, boolean cancelable) {
        show(buildMessageDialog(context, callback, title, message, okText, cancelText, dialogId, cancelable));
    }

    private static Dialog buildMessageDialog(Context context, final DialogCallback callback, String title,
                                             String message, String okText, String cancelText, final int dialogId,
                                             boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // When cancelable is false, back and outside touches do nothing and onCancel never fires,
        // so only the buttons can close it.
        builder.setCancelable(cancelable);
        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onDialogResult(RESULT_OK, dialogId);
                }
            }
        });
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onDialogResult(RESULT_CANCEL, dialogId);
                    }
                }
            });
        }
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback != null) {
                    // A back press reports the same RESULT_CANCEL as the negative button, so
                    // callers cannot tell the two apart.
                    callback.onDialogResult(RESULT_CANCEL, dialogId);
                }
            }
        });
        return builder.create();
    }

    /**
     * Like the app's other dialogs, a failed show (for example a window token that is gone) is
     * swallowed.
     */
    private static void show(Dialog dialog) {
        try {
            // Any exception from show is swallowed, so showDefaultDialog and showLoadingDialog can
            // return a dialog that never appeared.
            dialog.show();
        } catch (Exception e) {
        }
    }
}
