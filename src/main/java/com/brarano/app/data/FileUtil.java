package com.brarano.app.data;

import android.content.Context;

import com.brarano.app.core.MeowApp;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Where the app keeps its files. Everything lives under the app's own external files directory
 * (the internal one when there is no external storage), one sub-directory per file type:
 * 0 images, 1 chat media, 2 music, 4 update packages, 7 crash logs, 9 debug logs (the "log"
 * directory Logger writes), 21 temporary files, 22 recorded videos.
 */
public class FileUtil {

    /**
     * Computed once and then reused; the storage choice is not checked again.
     */
    private static String basePath;

    /**
     * The root directory, ending with a separator.
     */
    public static synchronized String getBasePath() {
        if (basePath == null) {
            Context context = MeowApp.getAppContext();
            File dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            basePath = dir.getAbsolutePath() + File.separator;
        }
        return basePath;
    }

    private static String getDirName(int type) {
        switch (type) {
            case 0:
                return "image";
            case 1:
                return "media";
            case 2:
                return "music";
            case 4:
                return "apk";
            case 7:
                return "crash";
            case 9:
                return "log";
            case 21:
                return "temp";
            case 22:
                return "video";
            // Every unlisted type shares the "file" directory.
            default:
                return "file";
        }
    }

    /**
     * The directory for a file type, ending with a separator; it is created if missing.
     */
    public static String getDirectory(int type) {
        File dir = new File(getBasePath() + getDirName(type));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getDirPath(int type) {
        return getDirectory(type);
    }

    public static String getLogDir(int type) {
        return getDirectory(type);
    }

    /**
     * Full path of a file of the given type. A plain name is kept; a URL or path is turned into
     * the hash of the whole text plus its extension, so different URLs never share a file.
     */
    public static String getFilePath(int type, String name) {
        return getDirectory(type) + toFileName(name);
    }

    /**
     * Same as getFilePath; the directory exists afterwards, so the path can be written to at once.
     */
    public static String createFilePath(int type, String name) {
        return getFilePath(type, name);
    }

    public static boolean fileExists(int type, String name) {
        // A null name gives false rather than an exception.
        return name != null && new File(getFilePath(type, name)).exists();
    }

    /**
     * Deletes the files of the given type (not sub-directories).
     */
    public static void clearCache(int type) {
        // listFiles returns null when the directory cannot be listed.
        File[] files = new File(getDirectory(type)).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * Upload sub-directory of a crash log: crash files are named
     * "&lt;user&gt;-&lt;stack hash&gt;-&lt;time&gt;.txt" (CrashHandler), so logs of the same crash
     * are grouped by their stack hash.
     */
    public static String getSubDir(String fileName) {
        // Example: "u1-ab12-1690.txt" gives "ab12"; a name without '-' goes to "other".
        String[] parts = fileName.split("-");
        return parts.length > 1 ? parts[1] : "other";
    }

    /**
     * MD5 of the text as 32 lower-case hex digits.
     */
    public static String hashText(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(text.getBytes("UTF-8"));
            // BigInteger(1, ...) reads the digest as positive. %032x pads with zeros, so a digest
            // with a leading zero byte still gives 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Fallback is the decimal hashCode, so these names are not 32 hex digits.
            return String.valueOf(text.hashCode());
        }
    }

    private static String toFileName(String name) {
        // No '/' means a plain name, which is used unchanged.
        if (name.indexOf('/') < 0) {
            return name;
        }
        String last = name.substring(name.lastIndexOf('/') + 1);
        // The query is cut off before looking for the extension.
        int query = last.indexOf('?');
        if (query >= 0) {
            last = last.substring(0, query);
        }
        int dot = last.lastIndexOf('.');
        // The extension is kept only when it is at most 6 chars with the dot. "h/a.jpeg?s=1" keeps
        // ".jpeg", while "h/a.backup1" gets none.
        String extension = dot >= 0 && last.length() - dot <= 6 ? last.substring(dot) : "";
        // The hash covers the whole text including any query, so one URL with two queries maps to
        // two files.
        return hashText(name) + extension;
    }
}
