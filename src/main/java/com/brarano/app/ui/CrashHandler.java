/*
 * Process-wide uncaught-exception handler that writes a crash report to external storage and then
 * exits the app. init must run first: it stores the Context and puts this singleton in place of
 * the previous default handler. On a crash, uncaughtException calls handleException, which gathers
 * package and Build fields into deviceInfo and passes them to writeLogFile. writeLogFile adds
 * memory figures and the full cause chain, then saves everything under a name built from the
 * login, a hash of the trace and a timestamp.
 */
package com.brarano.app.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AppReset;
import com.brarano.app.data.FileUtil;
import com.brarano.app.util.AppInfoUtils;
import com.brarano.app.util.DateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Eagerly created singleton; the private constructor keeps getInstance as the only way to
     * reach it.
     */
    private static CrashHandler INSTANCE = new CrashHandler();

    private Context context;
    private Map<String, String> deviceInfo = new HashMap<>();

    private Thread.UncaughtExceptionHandler defaultExceptionHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * init with context
     */
    public void init(Context ctx) {
        this.context = ctx;
        // The previous default handler is kept so a crash that is not handled here can still reach
        // it.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, so a real crash always takes
        // the else branch: sleep, then exit, and the old handler is never called.
        if (!handleException(ex) && defaultExceptionHandler != null) {
            defaultExceptionHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The one-second pause gives the report write and the stderr print time to finish
                // before the process is torn down.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            AppReset.exitApp();
        }
    }

    /**
     * @return true if handle the event
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        try {
            if (Navigator.isDebuggable()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            // collect device info
            collectDeviceInfo(context);

            //log exception
            writeLogFile(ex, MeowApp.getInstance().getUid());

        } catch (Exception ex2) {
        }

        // This returns true even if collection or writing threw, because those exceptions are
        // swallowed above.
        return true;
    }

    /**
     * collect device information
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the text "null" so the report line is still
                // written.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Each Build field is read statically with get(null); fields that throw, including those
        // whose value is null when toString is called, are skipped by the per-field catch.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                deviceInfo.put("Build.VERSION.SDK_INT", "" + Build.VERSION.SDK_INT);
            } catch (Exception e) {
            }
        }
    }


    private String writeLogFile(Throwable ex, String login) {
        String path = "";
        String state = Environment.getExternalStorageState();
        // With storage not mounted the method returns an empty string, on a write failure it
        // returns null, and on success it returns the file name; handleException ignores the
        // result.
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            return path;
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }
        int memAvailable = AppInfoUtils.getAvailableMemory();
        int memTotal = AppInfoUtils.getTotalMemory();
        // A non-positive figure prints as unknown, so 512 prints as AVALA=512MB and 0 prints as
        // AVALA=unknown.
        sb.append("AVALA=" + (memAvailable > 0 ? memAvailable + "MB" : "unknown") + "\n" + "TOTAL=" + (memTotal > 0 ? memTotal + "MB" : "unknown") + "\n");

        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        ex.printStackTrace(pw);
        // printStackTrace already prints the causes, so this loop prints each cause again as its
        // own block.
        Throwable cause = ex.getCause();
        // 循环着把所有的异常信息写入写入pw
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        // 保存文件
        String stackTrace = writer.toString();
        sb.append("[google-release-7.6.6-740]\n");
        sb.append(stackTrace).append("\n");
        String stackHashText = FileUtil.hashText(stackTrace);
        try {
            // For login 42, hash ab12 and a timestamp of 03-05-14-30-00, the name is
            // 42-ab12-03-05-14-30-00.txt.
            String fileName = login + "-" + stackHashText + "-" + DateUtil.getDateFormat("MM-dd-HH-mm-ss").format(new Date()) + ".txt";
            String dir = FileUtil.getDirectory(7);
            File log = new File(dir);
            if (!log.exists()) {
                log.mkdirs();
            }
            // Directory and name are joined by plain concatenation, so the directory string must
            // end in a separator for the file to land inside it.
            File f = new File(dir + fileName);
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(sb.toString().getBytes());
            fos.close();
            System.err.print(sb.toString());
            return fileName;
        } catch (Exception e) {
        }

        return null;
    }


}
