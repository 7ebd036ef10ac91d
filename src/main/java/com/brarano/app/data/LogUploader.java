/*
 * Uploads text log files from a per-type log directory to a remote file store, then deletes each
 * local file after its upload reply. uploadLogs only posts message 61 carrying type, directory and
 * version; the directory scan and the uploads run in onAsynThread. Each UploadFileRequest uses
 * this handler as callback, and its reply, handled as code 1, queues message 62, which deletes the
 * named file. Nothing is done on the main thread.
 */
package com.brarano.app.data;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.data.protocol.UploadFileRequest;
import com.brarano.app.data.protocol.UploadFileResponse;
import com.brarano.app.framework.BaseMessageHandler;
import com.brarano.app.net.NetworkClient;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.AppInfoUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Collections;

/**
 * this class for upload the exception log to server
 */
public class LogUploader extends BaseMessageHandler {
    private static LogUploader instance = new LogUploader();

    private LogUploader() {
    }

    public static LogUploader getInstance() {
        return instance;
    }

    //type: the log type to upload
    public void uploadLogs(int type) {
        // Any network type other than "gprs" or "edge" goes ahead, including a null type.
        String net = AppInfoUtils.getNetworkType();

        //只有在不是gprs edge环境下才发送
        if (!"gprs".equals(net) && !"edge".equals(net)) {

            if (type == 9) {
                // Type 9 increments a stored counter on each upload run it starts.
                int count = AppConfig.getDebugLog();
                count++;
                AppConfig.setDebugLog(count);
            }

            // Everything the worker needs travels in the Bundle, so no fields are shared between
            // threads.
            Bundle b = new Bundle();
            b.putInt("type", type);
            b.putString("dir", FileUtil.getLogDir(type));
            b.putString("ver", AppInfoUtils.getVersionName());
            Message msg = new Message();
            msg.what = 61;
            msg.setData(b);
            sendToAsynThread(msg);

        }

    }

    @Override
    public void onAsynThread(Message msg) {
        Bundle bun = msg.getData();
        switch (msg.what) {
            case 61: {
                //获取目录
                int type = bun.getInt("type");
                String dir = bun.getString("dir");
                String ver = bun.getString("ver");
                // A missing directory or version value, or a directory that does not exist, ends
                // the run quietly.
                if (dir == null || ver == null) {
                    return;
                }
                File d = new File(dir);
                if (d.exists() == false) {
                    return;
                }
                // Keeps plain files whose path ends in "txt"; directories are excluded, and so are
                // "." and ".." by name.
                File[] files = d.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File f) {
                        if (f.getName().equals(".")
                                || f.getName().equals("..")
                                || f.isDirectory()
                                || ((f.getPath() == null || !f.getPath().endsWith("txt")))
                                ) {

                            return false;
                        }

                        return true;

                    }
                });
                if (files == null || files.length == 0) {
                    return;
                } else {
                    int len = files.length;
                    String[] names = new String[files.length];
                    String[] pathes = new String[files.length];
                    for (int i = 0; i < len; i++) {
                        names[i] = files[i].getName();
                        pathes[i] = files[i].getAbsolutePath();
                    }

                    //将文件名重大到小排序
                    Arrays.sort(names, Collections.reverseOrder());
                    // All files share the same directory prefix, so sorting paths gives the same
                    // order as sorting names and index i still pairs a name with its path.
                    Arrays.sort(pathes, Collections.reverseOrder());

                    // Type 7 uploads at most the first 10 names after the descending sort, e.g. 25
                    // files give 10 uploads; type 9 and any other type use the full count.
                    if (type == 7) {
                        len = names.length > 10 ? 10 : names.length;
                    } else if (type == 9) {
                        len = names.length;
                    }
                    for (int i = 0; i < len; i++) {
                        UploadFileRequest req = new UploadFileRequest();
                        req.setUpyun(true);
                        req.setFileName(pathes[i]);
                        // Remote key is /Meow/<version>_<device id>/ followed by the name's sub
                        // directory and the name for type 7, or by a fixed DebugLog folder and the
                        // name for type 9.
                        if (type == 7) {
                            req.setSAVE_KEY("/Meow/" + ver + "_" + AppUtils.getDeviceId().trim()
                                    + "/" + FileUtil.getSubDir(names[i]) + "/" + names[i]);
                        } else if (type == 9) {
                            req.setSAVE_KEY("/Meow/" + ver + "_" + AppUtils.getDeviceId().trim()
                                    + "/DebugLog/" + names[i]);
                        }
                        req.setAPI_KEY("YOUR_UPYUN_API_KEY");
                        req.setBUCKET("android-crash-logs");
                        NetworkClient.getInstance()
                                .uploadFile(
                                        req, this);
                        // pause briefly every other upload
                        if (i % 2 == 0) {
                            // Sleeps 50 ms after uploads 0, 2, 4 and so on, so 10 files give 5
                            // pauses.
                            try {
                                Thread.sleep(50);
                            } catch (Exception ex) {
                            }
                        }

                    }

                }


                break;
            }
            // Deletes a local file once its upload reply has come back; an empty path or a file
            // already gone is ignored.
            case 62: {
                String path = bun.getString("file");
                if (path == null || path.length() == 0) {
                    return;
                }

                File f = new File(path);
                if (f.exists() == false) {
                    return;
                }

                f.delete();

                break;
            }
            // Upload reply: the request's file name is passed on as message 62 rather than deleted
            // here, and the file is queued for deletion whatever the response says.
            case 1:{
                UploadFileRequest req = (UploadFileRequest) bun.getSerializable("req");
                UploadFileResponse resp = (UploadFileResponse) bun.getSerializable("resp");
                if (bun != null) {
                    Bundle bun2 = new Bundle();
                    bun2.putString("file", req.getFileName());

                    Message msg2 = new Message();
                    msg2.setData(bun2);
                    msg2.what = 62;
                    sendToAsynThread(msg2);
                }

                break;
            }
        }

    }

    @Override
    public void onMainThread(Message arg0) {

    }
}
