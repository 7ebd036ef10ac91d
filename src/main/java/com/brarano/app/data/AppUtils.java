/*
 * Static helpers built on the application context from MeowApp: device id, version name, screen
 * size, channel checks, keyword parsing, thumbnails, media length, notifications and process exit.
 * Channel checks read the manifest's TD_CHANNEL_ID metadata through getChannel. extractKeywords
 * keeps only tokens that BitmapCache holds and keys each by its position in the text.
 * showNotification builds a title and text and hands them to the MessageHub handler as message
 * what=1. A static timestamp limits it to one notification per ten seconds across all of its
 * overloads.
 */
package com.brarano.app.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.WindowManager;

import com.brarano.app.R;
import com.brarano.app.analytics2.Logger;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.cache.BitmapCache;
import com.brarano.app.data.message.ChatMessage;
import com.brarano.app.data.model.JumpData;
import com.brarano.app.logic.videogame.DynamicManager;
import com.brarano.app.logic.videogame.MessageManager;
import com.brarano.app.service.MessageHub;
import com.brarano.app.ui.Navigator;
import com.brarano.app.util.FileUtils;
import com.brarano.app.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
    private static final String CHANNEL_ID = "(mw)google#018v";
    private static final String OPPO_CHANNEL_ID = "(mw)oppo#018s";
    private static final String XIAOMI_CHANNEL_ID = "(mw)xiaomi#018m";
    private static final String XG_CHANNEL_ID = "(mw)xg#";
    private static final String CHANNEL_ID_SNAPTUBE = "(mw)snaptube#018v";

    /**
     * A null or empty path is ignored, and the boolean result of delete is dropped, so a failed
     * delete goes unreported.
     */
    public static void deleteFile(String path) {
        if (path == null || "".equals(path)) {
            return;
        }
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
    }

    public static synchronized Context getContext() {
        return MeowApp.getAppContext();
    }

    /**
     * The id sent with every request: the stored one, else the ANDROID_ID (a random UUID when
     * there is none), stored on first use.
     */
    public static synchronized String getDeviceId() {
        String id = com.brarano.app.util.AppConfig.getDeviceId();
        if (StringUtils.isEmpty(id)) {
            Context context = MeowApp.getAppContext();
            if (context != null) {
                id = android.provider.Settings.Secure.getString(context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
            }
            if (StringUtils.isEmpty(id)) {
                // With no stored id and no ANDROID_ID, a dashless random UUID of 32 hex characters
                // is used. Storing it below makes later calls return the same value.
                id = java.util.UUID.randomUUID().toString().replace("-", "");
            }
            com.brarano.app.util.AppConfig.setDeviceId(id);
        }
        return id;
    }

    public static boolean isHttpUrl(final String urls) {
        boolean isurl = false;
        try {
            if (urls.substring(0, 4).equals("http")) {
                isurl = true;
            }
        } catch (final Exception e) {
            isurl = false;
        }
        return isurl;
    }

    /**
     * The version name is cached after the first successful lookup. A failed lookup leaves it
     * null, so the next call tries again.
     */
    public static String getAppVersion() {
        try {
            if (appVersion == null) {
                PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
                appVersion = pInfo.versionName;
            }
        } catch (Exception e) {

        }
        return appVersion;
    }

    private static String appVersion;

    public static synchronized long getCurrentTime() {
        Date date = new Date();
        return date.getTime();
    }

    /**
     * Keeps the last nine digits of the millisecond clock so the value fits in an int. For
     * example, 1,700,000,123,456 ms gives 123,456. Two calls in the same millisecond get the same
     * id.
     */
    public static synchronized int generateRequestId() {
        return (int) (getCurrentTime() % 1000000000L);
    }

    /**
     * The point stays (0,0) when no window manager or display is found, and any exception also
     * gives 0.
     */
    public static int getScreenHeight() {
        try {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            if (wm != null && wm.getDefaultDisplay() != null) {
                wm.getDefaultDisplay().getSize(size);
            }
            return size.y;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Unlike getScreenHeight, only the window manager is null-checked. A null display throws,
     * which is caught and gives 0.
     */
    public static int getScreenWidth() {
        try {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            if (wm != null) {
                wm.getDefaultDisplay().getSize(size);
            }
            return size.x;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns "" when the metadata or key is absent or the lookup throws. toString lets a
     * non-string metadata value still produce a channel id.
     */
    public static String getChannelIdFromManifest() {
        String channelId = "";
        try {
            ApplicationInfo appInfo = MeowApp.getAppContext().getPackageManager().getApplicationInfo(MeowApp.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
            Object value = null;
            if (appInfo != null) {
                if (appInfo.metaData != null)
                    value = appInfo.metaData.get("TD_CHANNEL_ID");
            }
            if (value != null) {
                channelId = value.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelId;
    }

    /**
     * A missing model counts as an emulator. Otherwise the lowercased model must contain "sdk", so
     * a model such as "Android SDK built for x86" matches.
     */
    public static boolean isEmulator() {
        try {
            String buildModel = android.os.Build.MODEL;
            if (StringUtils.isEmpty(buildModel)) {
                return true;
            }
            buildModel = buildModel.toLowerCase();
            return buildModel.contains("sdk");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断当前渠道是否为google平台
     *
     * @return
     */
    public static boolean isGoogleChannel() {
        // Two channel ids must match exactly. The XG id only has to appear somewhere in the
        // channel, so any suffix after it is accepted.
        String channelId = getChannel();
        return (channelId != null && (channelId.equals(CHANNEL_ID) || channelId.contains(XG_CHANNEL_ID) || channelId.equals(CHANNEL_ID_SNAPTUBE)));
    }

    /**
     * 判断当前渠道是否为oppo或者Xiaomi平台
     *
     * @return
     */
    public static boolean isOppoOrXiaomiChannel() {
        String channelId = getChannel();
        return (channelId != null && (channelId.equals(OPPO_CHANNEL_ID) || channelId.equals(XIAOMI_CHANNEL_ID)));
    }

    /**
     * 判断当前渠道是否为oppo平台
     *
     * @return
     */
    public static boolean isOppoChannel() {
        String channelId = getChannel();
        return (channelId != null && (channelId.equals(OPPO_CHANNEL_ID)));
    }

    //发送更新通知广播
    public static synchronized void sendUpdateBroadcast() {
        // Broadcasts the update_num action with no extras, through the application context.
        Intent intent = new Intent("com.brarano.receiver.action.update_num");
        getContext().sendBroadcast(intent);
    }

    /**
     * Read by getChannel. While it is null, every getChannel call reads the manifest again.
     */
    private static String channel;

    /**
     * The square-bracket pattern runs first, then the round-bracket pattern. Both write into one
     * SparseArray keyed by start index, so iteration follows text order. The lazy ".+?" stops at
     * the first closing bracket, so "[a][b]" yields "[a]" and "[b]". For "hi [smile] (ok)" with
     * both tokens cached, the result is {3:"[smile]", 11:"(ok)"}. When nothing matches, the result
     * is null.
     */
    public static synchronized SparseArray<String> extractKeywords(String text) {
        SparseArray<String> res = new SparseArray<>();
        String regex = "\\[.+?\\]";
        collectMatches(regex, text, res);
        regex = "\\(.+?\\)";
        collectMatches(regex, text, res);
        if (res.size() > 0) {
            return res;
        } else {
            return null;
        }
    }

    private static void collectMatches(String regex, String content, final SparseArray<String> orderedMatches) {
        Pattern pattern = Pattern.compile(regex);
        if (pattern == null) {
            return;
        }
        Matcher matcher = pattern.matcher(content);
        if (matcher == null) {
            return;
        }
        int fromIndex = 0;
        while (matcher.find()) {
            String match = matcher.group(0);
            // Only tokens known to BitmapCache are recorded. Others are skipped and do not move
            // fromIndex.
            if (BitmapCache.getSingleton().contains(match)) {
                // Searching from the end of the previous recorded match gives repeated tokens such
                // as "[a] [a]" distinct keys (0 and 4) instead of overwriting key 0.
                int matchIndex = content.indexOf(match, fromIndex);
                orderedMatches.put(matchIndex, match);
                fromIndex = matchIndex + match.length();
            }
        }
    }

    /**
     * Uses the cached channel when set, otherwise the manifest value, which may be "".
     */
    public static String getChannel() {
        if (channel != null) {
            return channel;
        } else {
            return getChannelIdFromManifest();
        }
    }

    /**
     * 保存缩略图到指定位置
     */
    public static boolean saveThumbnail(String imagePath, String targetFilePath, int reqWidth, int reqHeight) {
        // Creates the target file first, decodes a down-sampled bitmap and writes it as JPEG at
        // quality 80. Returns false when decoding yields null or any step throws.
        File file = new File(targetFilePath);
        try {
            //创建文件
            file.createNewFile();
            //保存缩略图
            Bitmap bitmap = decodeSampledBitmap(imagePath, reqWidth,
                    reqHeight);
            if (bitmap == null)
                return false;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            FileUtils.writeFile(targetFilePath, bos.toByteArray());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取多媒体文件的持续时间
     *
     * @param path
     * @return
     */
    public static synchronized int getMediaDuration(String path, int maxDuration) {
        // Both limits are converted from milliseconds to whole seconds before comparing. For
        // example, a 4,500 ms file with maxDuration 60,000 gives 4 s against 60 s. It is under the
        // limit and 4 % 1000 is above 0, so the result is 5. A 75,000 ms file gives 75 s, which is
        // clamped to 60. Metadata that cannot be read leaves 0, which is returned as 0.
        maxDuration = maxDuration / 1000;// 单位为秒
        int duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            String durationValue = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(durationValue)) {
                duration = Integer.parseInt(durationValue);
            }
        } catch (Exception ex) {
            Logger.logWithException("getMediaTimeLen: ", ex);
        } finally {
            try { mmr.release(); } catch (Exception ignored) { } // release() throws IOException since API 29
        }

        duration = duration / 1000;// 单位为秒

        if (duration < maxDuration && duration % 1000 > 0) {
            duration += 1;
        } else if (duration > maxDuration) {
            duration = maxDuration;
        }

        return duration;
    }

    /**
     * Two passes: the first reads only the bounds into outWidth and outHeight, and the second
     * decodes pixels from a stream with a sample size. A requested width or height of 0 falls back
     * to 640. Returns null on OutOfMemoryError or any exception.
     */
    public static Bitmap decodeSampledBitmap(String file, int reqWidth, int reqHeight) {

        Bitmap retBitmap = null;
        FileInputStream inStream = null;
        try {

            // First decode with inJustDecodeBounds=true to check dimensions
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file, options);

            // Calculate inSampleSize
            options.inJustDecodeBounds = false;
            // The stream opened here is closed in the finally block.
            inStream = new FileInputStream(file);


            options.inPurgeable = true;

            int rWidth = 640;
            int rHeight = 640;

            if (reqWidth != 0) {
                rWidth = reqWidth;
            }

            if (reqHeight != 0) {
                rHeight = reqHeight;
            }

            // Width is tested against rHeight and height against rWidth, while the ratio below
            // divides width by rWidth. For a 2000×1500 image with defaults, 2000 > 640, and the
            // sample size is max(2000/640, 1500/640) = max(3, 2) = 3. The decoder may round it
            // down to a power of two.
            if (options.outWidth > rHeight || options.outHeight > rWidth) {

                options.inSampleSize = Math.max(options.outWidth / rWidth, options.outHeight / rHeight);

            }

            options.inInputShareable = true;


            // Decode bitmap with inSampleSize set
            retBitmap = BitmapFactory.decodeStream(inStream, null, options);

        } catch (OutOfMemoryError | Exception e) {
            retBitmap = null;
        } finally {
            if (inStream != null) {
                try { inStream.close(); } catch (Exception ignored) { }
            }
        }
        return retBitmap;
    }

    /**
     * Static and shared by every showNotification overload. Zero means no notification has been
     * sent yet.
     */
    private static long lastSendTime = 0;

    /**
     * @param type       1未读+音频 2未读（语音类型的消息） 3（群聊中@--限音频）  6（请求好友申请）
     * @param isHttp     是否需要http请求
     * @param entity     可为空
     * @param isAt       是否有At人员
     */
    public static void showNotification(String num, String message, int type, boolean isHttp, boolean isAt, int canNotAt, JumpData entity) {
        if (MessageHub.getHandler() == null) {
            return;
        }
        if (lastSendTime != 0 && System.currentTimeMillis() - lastSendTime < 10 * 1000) {
            //十秒内产生过，提示不在发
            return;
        } else {
            lastSendTime = System.currentTimeMillis();
        }
        Message m = MessageHub.getHandler().obtainMessage();
        Bundle b = new Bundle();
        m.setData(b);
        StringBuffer sb = new StringBuffer("");
        int dynaNum = DynamicManager.getSingleton().getUnreadCount();
        // Dynamic and message unread counts are summed and floored at 1, so the title never shows
        // 0. A total of 150 is shown as "99+".
        int msgNum = MessageManager.getInstance().getUnreadCount() + dynaNum;
        if (msgNum <= 0) {
            msgNum = 1;
        }
        sb.append(String.format(getContext().getResources().getString(R.string.total_msg_num_hint), msgNum > 99 ? "99+" : (msgNum + "")));
        b.putString("title", sb.toString());
        sb = new StringBuffer("");
        // With isHttp, the text is the message unchanged and type is ignored.
        if (isHttp) {
            sb.append(message);
        } else {
            switch (type) {
                case 1:
                    // With isAt, the text is "[num] message", for example "[Tom] hi". Otherwise
                    // the shenhu_show_no_number format receives num and message.
                    if (isAt)
                        sb.append("[" + num + "] " + message);
                    else
                        sb.append(String.format(getContext().getString(R.string.shenhu_show_no_number), num, message));
                    break;
                case 2:
                    sb.append(String.format(getContext().getString(R.string.shenhu_show_new_msg), num));
                    break;
                case 3:
                    sb.append(String.format(getContext().getString(R.string.shenhu_show_new_msg_at2), num));
                    break;
                case 6:
                    sb.append(String.format(getContext().getString(R.string.shenhu_show_new_msg_at), num));
                    break;
                // Types 9 and 13 share one format, looked up by its numeric resource id instead of
                // an R constant.
                case 9:
                case 13:
                    sb.append(String.format(getContext().getString(2131821447), num));
                    break;
                default:
                    break;
            }
        }
        b.putString("text", sb.toString());
        b.putBoolean("isSound", true);
        m.what = 1;
        MessageHub.getHandler().sendMessage(m);
    }

    /**
     * Delegates with isAt false, canNotAt 0 and the given entity.
     */
    public static void showNotification(String num, String message, int type, boolean isHttp, JumpData entity) {
        showNotification(num, message, type, isHttp, false, 0, entity);
    }

    /**
     * Delegates with canNotAt 0 and no JumpData.
     */
    public static void showNotification(String num, String message, int type, boolean isHttp, boolean isAt) {
        showNotification(num, message, type, isHttp, isAt, 0, null);
    }

    public static void showNotification(String num, String message, int type, boolean isHttp, boolean isAt, JumpData entity) {
        showNotification(num, message, type, isHttp, isAt, 0, entity);
    }


    /**
     * Null or empty content gives null without running the regexes. Otherwise the result is the
     * same as extractKeywords on the content.
     */
    public static synchronized SparseArray<String> parseKeywords(ChatMessage entity) {
        String content = entity.getContent();
        if (content == null || content.length() == 0) {
            return null;
        }
        return extractKeywords(entity.getContent());
    }

    /**
     * Activities are finished through Navigator before the process is killed.
     */
    public static void exitApp() {
        Navigator.finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
