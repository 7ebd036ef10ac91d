/*
 * Keeps one Camera and one MediaRecorder for the whole process, reached through getInstance.
 * setPreviewDisplay and setPreviewTexture store the target surface, and startPreview opens the
 * camera on demand through openCamera and attaches it. startRecording hands the same open camera
 * to MediaRecorder by unlocking it, and stopRecording locks it again, so preview and recorder
 * share one Camera object. A non-null recorder field marks a recording in progress, and
 * switchCamera and stopPreview hold off while it is set. takePicture works only on the file of the
 * last recording that stopRecording kept.
 */
package com.brarano.app.data;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;

import com.brarano.app.analytics2.Logger;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.camera.CameraState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera for the match preview and the legacy video recorder (android.hardware.Camera with
 * MediaRecorder). One camera is open at a time, on the surface last given; switchCamera moves
 * between the front and back camera. A recording is kept only when it lasts at least the minimum
 * duration; it stops by itself at the maximum.
 */
public class CameraManager {
    private static CameraManager instance;

    /**
     * Handler on the main looper that runs the progress ticks, so listener.onProgress is always
     * called on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Camera camera;
    /**
     * The direction cameraId searches for. It starts at the front camera, is flipped by
     * switchCamera and is set by setPreviewTexture.
     */
    private int facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private CameraState state;
    /**
     * At most one of holder and texture is set at a time; each setter clears the other, and
     * startPreview uses the holder when both could apply.
     */
    private SurfaceHolder holder;
    private SurfaceTexture texture;

    private MediaRecorder recorder;
    private RecordCallbacks.RecordListener listener;
    /**
     * recordPath names the file of the recording in progress and is null otherwise. lastRecordPath
     * changes only when stopRecording returns a path, and it is what takePicture reads.
     */
    private String recordPath;
    private String lastRecordPath;
    /**
     * Wall-clock start of the recording, used both for the progress seconds and for the
     * minimum-duration check in stopRecording.
     */
    private long recordStart;
    /**
     * In milliseconds. It is handed to MediaRecorder only in startRecording, so a change applies
     * from the next recording on.
     */
    private int maxDuration = 30000;
    private int minDuration = 1000;

    /**
     * Reposts itself every second while both recorder and listener are set, and stops once either
     * is null. Elapsed time is divided by 1000 with truncation, so 1999 ms reports 1 and 2000 ms
     * reports 2.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (recorder != null && listener != null) {
                listener.onProgress((int) ((System.currentTimeMillis() - recordStart) / 1000));
                handler.postDelayed(this, 1000);
            }
        }
    };

    private CameraManager() {
    }

    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    public void setMaxDuration(int millis) {
        maxDuration = millis;
    }

    public void setMinDuration(int millis) {
        minDuration = millis;
    }

    /**
     * The preview size of the open camera; null while none is open.
     */
    public CameraState getState() {
        return state;
    }

    public void setPreviewDisplay(SurfaceHolder holder) {
        // A null holder is ignored, so the earlier surface stays in use. The open camera is not
        // closed here, so the current direction is kept.
        if (holder == null) {
            return;
        }
        this.holder = holder;
        this.texture = null;
        startPreview();
    }

    public void setPreviewTexture(SurfaceTexture texture, boolean front) {
        if (texture == null) {
            return;
        }
        int wanted = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // openCamera returns early when any camera is open, so one facing the other way must be
        // closed first or the wrong camera would stay attached.
        if (camera != null && wanted != facing) {
            closeCamera();
        }
        facing = wanted;
        this.texture = texture;
        this.holder = null;
        startPreview();
    }

    public void switchCamera() {
        // Ignored during a recording, because closing the camera would take it away from the
        // MediaRecorder it was unlocked for.
        if (recorder != null) {
            return;
        }
        facing = facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        // The camera is closed before startPreview so that openCamera opens the newly chosen
        // direction on the stored surface.
        closeCamera();
        startPreview();
    }

    public void stopPreview() {
        if (camera != null && recorder == null) {
            camera.stopPreview();
        }
    }

    /**
     * Stops a recording in progress (its file is dropped) and closes the camera.
     */
    public void release() {
        if (recorder != null) {
            // Passes cancel as true, so the partial file is deleted and the listener gets
            // onRecordEnd before the camera is released.
            stopRecording(true);
        }
        closeCamera();
        holder = null;
        texture = null;
    }

    private boolean openCamera() {
        if (camera != null) {
            return true;
        }
        try {
            // Any RuntimeException from open or parameter reading, such as a camera held by
            // another app, is caught; the fields are cleared and false is returned.
            camera = Camera.open(cameraId());
            // A fixed 90-degree rotation that does not depend on the camera or the device
            // orientation.
            camera.setDisplayOrientation(90);
            Camera.Size size = camera.getParameters().getPreviewSize();
            state = size != null ? new CameraState(size.width, size.height) : null;
            return true;
        } catch (RuntimeException e) {
            Logger.logWithException("open camera", e);
            camera = null;
            state = null;
            return false;
        }
    }

    private void startPreview() {
        // Nothing is opened without a surface, so the camera opens only once a preview target is
        // known.
        if ((holder == null && texture == null) || !openCamera()) {
            return;
        }
        try {
            if (holder != null) {
                camera.setPreviewDisplay(holder);
            } else {
                camera.setPreviewTexture(texture);
            }
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Logger.logWithException("camera preview", e);
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Cleared even when no camera was open, so getState is null after every close.
        state = null;
    }

    /**
     * Starts recording the preview camera with sound into the cache directory; false when the
     * camera or the recorder could not start.
     */
    public boolean startRecording(RecordCallbacks.RecordListener listener) {
        // Only one recording at a time. The camera is opened here if needed, even when no surface
        // has been given.
        if (recorder != null || !openCamera()) {
            return false;
        }
        File dir = MeowApp.getAppContext().getCacheDir();
        recordPath = new File(dir, "rec_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        MediaRecorder mr = new MediaRecorder();
        try {
            // The camera must be unlocked before setCamera so MediaRecorder can take it. The audio
            // and video sources must be set before setProfile, which sets the output format and
            // encoders from the 480p profile of the current camera.
            camera.unlock();
            mr.setCamera(camera);
            mr.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mr.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mr.setProfile(CamcorderProfile.get(cameraId(), CamcorderProfile.QUALITY_480P));
            // The rotation written into the file: 270 degrees for the front camera and 90 for the
            // back.
            mr.setOrientationHint(facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
            mr.setMaxDuration(maxDuration);
            mr.setOutputFile(recordPath);
            if (holder != null) {
                mr.setPreviewDisplay(holder.getSurface());
            }
            // At the limit MediaRecorder stops by itself and only the listener is told. The
            // recorder field stays set until stopRecording is called.
            mr.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder r, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && CameraManager.this.listener != null) {
                        CameraManager.this.listener.onRecordComplete();
                    }
                }
            });
            // Only the listener is told of an error; the recorder field stays set until
            // stopRecording.
            mr.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder r, int what, int extra) {
                    if (CameraManager.this.listener != null) {
                        CameraManager.this.listener.onRecordCancel();
                    }
                }
            });
            mr.prepare();
            mr.start();
        } catch (IOException | RuntimeException e) {
            Logger.logWithException("start recording", e);
            // On failure the recorder is released, the camera is locked back for the preview and
            // any partial file is removed. recorder stays null, so another start can be tried.
            mr.release();
            camera.lock();
            new File(recordPath).delete();
            recordPath = null;
            return false;
        }
        // These fields are set only after start succeeds, which is why a non-null recorder always
        // means a running recording.
        recorder = mr;
        this.listener = listener;
        recordStart = System.currentTimeMillis();
        if (listener != null) {
            listener.onRecordStart();
        }
        handler.postDelayed(progress, 1000);
        return true;
    }

    private int cameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the first camera whose direction matches, or 0 when none does; on a device with
        // only a back camera, asking for the front gives 0.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the recorded file, or "no" (nothing recorded, or cancel), "short" (shorter than the
     * minimum; the file is dropped) or "other" (the recorder failed).
     */
    public String stopRecording(boolean cancel) {
        if (recorder == null) {
            return "no";
        }
        handler.removeCallbacks(progress);
        // Elapsed time is taken before stop is called, so the time spent stopping does not count
        // toward the minimum.
        long duration = System.currentTimeMillis() - recordStart;
        String result = recordPath;
        try {
            // stop throws a RuntimeException when no valid data was captured, for example right
            // after start; that case becomes "other".
            recorder.stop();
        } catch (RuntimeException e) {
            result = "other";
        }
        recorder.release();
        recorder = null;
        if (camera != null) {
            camera.lock();
        }
        if (listener != null) {
            listener.onRecordEnd();
            listener = null;
        }
        // cancel overrides everything, and a failed stop outranks a short one. With minDuration
        // 1000, a recording stopped after 800 ms without cancel gives "short".
        if (cancel) {
            result = "no";
        } else if (!"other".equals(result) && duration < minDuration) {
            result = "short";
        }
        // The file is kept only when the result is still its path; "no", "short" and "other"
        // delete it and leave lastRecordPath unchanged.
        if (result.equals(recordPath)) {
            lastRecordPath = recordPath;
        } else {
            new File(recordPath).delete();
        }
        recordPath = null;
        return result;
    }

    /**
     * A still of the last recording, saved next to it as JPEG; null when there is none.
     */
    public String takePicture() {
        if (lastRecordPath == null) {
            return null;
        }
        // Extracts one frame of the video at MINI_KIND size; null when the file cannot be read.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(lastRecordPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return null;
        }
        // Every ".mp4" in the path is replaced, so rec_123.mp4 becomes rec_123.jpg in the same
        // cache directory. The image is written at JPEG quality 90.
        String path = lastRecordPath.replace(".mp4", ".jpg");
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Logger.logWithException("save picture", e);
            return null;
        }
        return path;
    }
}
