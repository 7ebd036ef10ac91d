package com.brarano.app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public static boolean exists(String path) {
        return !StringUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Size in bytes; 0 when the file is missing.
     */
    public static long getFileSize(String path) {
        // Also 0 for a null or empty path.
        return exists(path) ? new File(path).length() : 0;
    }

    public static boolean delete(File file) {
        // False when the file is null or missing, or when it cannot be deleted.
        return file != null && file.exists() && file.delete();
    }

    /**
     * Writes the bytes to the path, replacing what was there.
     */
    public static void writeFile(String path, byte[] data) throws IOException {
        // FileOutputStream truncates an existing file. The stream is closed even if the write
        // throws.
        FileOutputStream fos = new FileOutputStream(path);
        try {
            fos.write(data);
            fos.flush();
        } finally {
            fos.close();
        }
    }
}
