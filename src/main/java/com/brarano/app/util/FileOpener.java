package com.brarano.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.brarano.app.core.MeowApp;

import java.io.File;

/**
 * Opens a downloaded update package with the system installer.
 */
public class FileOpener {

    /**
     * The path must lie in a directory the FileProvider's paths allow, or getUriForFile throws
     * IllegalArgumentException.
     */
    public static void openFile(String path) {
        Context context = MeowApp.getAppContext();
        File file = new File(path);
        Uri uri;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the intent is started from the application context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // file:// URIs may not leave the app from API 24 on; the manifest's FileProvider
            // (authority <package>.fileprovider) shares the file instead.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Lets the installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // The MIME type of an APK, so the system installer handles it.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
