// Stand-in for the MagicFilter camera fork (not served): MagicEngine, drives the stand-in camera device: it switches cameras, torch and filters and writes each take to the recorder's file as one line naming the camera and filters (it captures no picture or sound).
package com.seu.magicfilter;

import android.content.Context;

import com.seu.magicfilter.filter.helper.MagicFilterType;
import com.seu.magicfilter.widget.base.MagicBaseView;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MagicEngine {
    private final MagicBaseView mView;
    private MagicBaseView.VideoRecordListener mListener;
    private boolean mResumed;
    private boolean mFrontCamera = true;
    private boolean mLightOn;
    private boolean mRecording;
    private String mRecordPath;
    private List<MagicFilterType> mFilters = new ArrayList<>();

    private MagicEngine(Builder builder) {
        mView = builder.view;
        show();
    }

    public static class Builder {
        private final MagicBaseView view;
        private Context context;

        public Builder(MagicBaseView view) {
            this.view = view;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public MagicEngine build() {
            return new MagicEngine(this);
        }
    }

    public void setVideoRecordLister(MagicBaseView.VideoRecordListener listener) {
        mListener = listener;
    }

    public void onResume() {
        mResumed = true;
        show();
    }

    public void onPause() {
        if (mRecording) {
            changeRecordingState(false);
        }
        mResumed = false;
        mLightOn = false;
        show();
    }

    public boolean isFrontCamera() {
        return mFrontCamera;
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
        mLightOn = false;
        show();
    }

    /** The torch is on the back camera only; returns whether it is on now. */
    public boolean switchLight(boolean lightOn) {
        mLightOn = lightOn && !mFrontCamera && mResumed;
        return mLightOn;
    }

    public void setFilter(ArrayList<MagicFilterType> filters) {
        mFilters = new ArrayList<>(filters);
        show();
    }

    public void changeRecordingState(boolean recording) {
        if (recording == mRecording || mListener == null) {
            return;
        }
        mRecording = recording;
        show();
        if (recording) {
            mRecordPath = mListener.getVideoPath();
            mListener.onVideoPrepared();
            mListener.onStartRecord(mRecordPath);
        } else {
            try (FileWriter out = new FileWriter(mRecordPath)) {
                out.write((mFrontCamera ? "front" : "back") + " camera " + mFilters + "\n");
            } catch (IOException e) {
                mListener.onRecordError(mRecordPath);
                return;
            }
            mListener.onStopRecord(mRecordPath);
        }
    }

    private void show() {
        mView.showState(mResumed, mFrontCamera, mRecording, mFilters);
    }
}
