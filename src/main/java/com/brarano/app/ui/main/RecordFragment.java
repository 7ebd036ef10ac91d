/*
 * Declares the view fields and input handlers that RecordFragment_ViewBinding fills in and calls.
 * Touches on magicCameraView go to onMagicCameraViewTouch. Clicks on the record bar and on the
 * close, light, camera-switch, filter, random, bottom-left, bottom-right and lomo views go to the
 * matching methods.
 */
package com.brarano.app.ui.main;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.widget.RecordProgressBar;
import com.brarano.app.ui.widget.recyclerview.CCRecyclerView;
import com.seu.magicfilter.widget.MagicCameraView;

public class RecordFragment extends BaseFragment{

    /**
     * These fields are public and non-final because the binding class assigns them from outside
     * and its unbind resets them to null.
     */
    public RecordProgressBar pbRecord;
    public MagicCameraView magicCameraView;
    public ImageView ivClose;
    public ImageView ivLight;
    public ImageView ivSwitchCamera;
    public CCRecyclerView ccrv;

    public View rlFilter;
    public View rlRecord;
    public View operationLayout;
    public ImageView ivBottomLeft;
    public ImageView ivBottomRight;
    public ImageView recordDot0;
    public ImageView recordDot2;

    public ProgressBar pbCenter;
    public ImageView ivLomo;

    @Override
    protected boolean isEventBusEnabled() {
        throw new AbstractMethodError();
    }

    /**
     * The binding's touch listener returns this result unchanged, so true means the camera view
     * consumes the touch event.
     */
    boolean onMagicCameraViewTouch(View v, MotionEvent ev) {
        throw null;
    }

    void switchLight() {
        throw null;
    }

    void record(View v) {
        throw null;
    }

    void switchCamera(View v) {
        throw null;
    }

    void switchFilter(View v) {
        throw null;
    }

    void setRandomFilter() {
        throw null;
    }

    void onBottomLeftClick(View v) {
        throw null;
    }

    void onBottomRightClick(View v) {
        throw null;
    }

    public void toChat() {
        throw null;
    }

    void lomo(View v) {
        throw null;
    }

}
