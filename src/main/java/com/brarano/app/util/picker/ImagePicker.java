package com.brarano.app.util.picker;

import android.app.Activity;
import android.content.Intent;

import com.brarano.app.ui.WndMediaRecorder;

import droidninja.filepicker.FilePickerBuilder;

/**
 * Opens the picker for one photo or video. Results come back to the activity's
 * onActivityResult: request code 233 with the "SELECTED_PHOTOS" path list from the gallery
 * picker, or 10002 with "recPath" from the recorder.
 *
 * video: pick a video instead of a photo; record: shoot a new video with WndMediaRecorder rather
 * than pick one; privateVideo: the recording is a private (paid) video.
 */
public class ImagePicker {

    private static final int REQUEST_RECORD = 10002;

    public static void pickImage(Activity activity, boolean video, boolean record, boolean privateVideo) {
        // Recording is for video only: record with video false still opens the photo picker.
        if (video && record) {
            Intent intent = new Intent(activity, WndMediaRecorder.class);
            // Passed as the string "1" or "0", not a boolean.
            intent.putExtra("video_type", privateVideo ? "1" : "0");
            activity.startActivityForResult(intent, REQUEST_RECORD);
            return;
        }
        // Exactly one of the image and video pickers is enabled, with a single selection. The
        // result comes back under code 233.
        FilePickerBuilder.getInstance()
                .setMaxCount(1)
                .enableImagePicker(!video)
                .enableVideoPicker(video)
                .pickPhoto(activity);
    }

    public static void launch(Activity activity, boolean video, boolean record, boolean privateVideo) {
        pickImage(activity, video, record, privateVideo);
    }

    public static void open(Activity activity, boolean video, boolean record, boolean privateVideo) {
        pickImage(activity, video, record, privateVideo);
    }
}
