/*
 * Wraps a MagicEngine behind the CameraController methods, forwarding each call to the engine.
 * init must run first, because it creates the engine that every other method uses, and it also
 * sets the watermark flag that setFilter reads.
 */
package com.brarano.app.common.mcamera;

import com.brarano.app.core.MeowApp;
import com.seu.magicfilter.MagicEngine;
import com.seu.magicfilter.filter.helper.MagicFilterParam;
import com.seu.magicfilter.filter.helper.MagicFilterType;
import com.seu.magicfilter.widget.base.MagicBaseView;

import java.util.ArrayList;

public class MagicCameraControl implements CameraController {
    private MagicEngine magicEngine;
    private boolean waterMark = true;

    @Override
    public void init(MagicBaseView magicBaseView, boolean waterMark){
        MagicEngine.Builder builder = new MagicEngine.Builder(magicBaseView);
        builder.setContext(MeowApp.getAppContext());
        magicEngine = builder.build();
        this.waterMark = waterMark;
        magicBaseView.setWaterMark(this.waterMark);
    }

    @Override
    public boolean switchLight(boolean lighOn){
        return magicEngine.switchLight(lighOn);
    }

    @Override
    public void onPause() {
        magicEngine.onPause();
    }

    @Override
    public void onResume() {
        magicEngine.onResume();
    }

    @Override
    public boolean isFrontCamera() {
        return magicEngine.isFrontCamera();
    }

    @Override
    public void setRecording(boolean recording) {
        magicEngine.changeRecordingState(recording);
    }

    /**
     * Builds the engine's filter list in this order: the chosen filter unless it is NONE,
     * SKINWHITEN only when MagicFilterParam.GPUPower is 2, BEAUTY, then COVER when the watermark
     * is on. Example: SUNSET with beauty, GPUPower 1 and watermark gives [SUNSET, BEAUTY, COVER],
     * while NONE without beauty or watermark gives an empty list.
     */
    @Override
    public void setFilter(MagicFilterType magicFilterType, boolean beauty) {
        ArrayList<MagicFilterType> filters = new ArrayList<MagicFilterType>();
        // magicFilterType must not be null, since equals is called on it.
        if(!magicFilterType.equals(MagicFilterType.NONE)){
            filters.add(magicFilterType);
        }
        if(beauty){
            if(MagicFilterParam.GPUPower == 2) {
                filters.add(MagicFilterType.SKINWHITEN);
            }
            filters.add(MagicFilterType.BEAUTY);
        }
        if (waterMark){
            filters.add(MagicFilterType.COVER);
        }
        magicEngine.setFilter(filters);
    }

    @Override
    public void switchCamera(){
        magicEngine.switchCamera();
    }

    @Override
    public void setVideoRecordListener(MagicBaseView.VideoRecordListener listener){
        magicEngine.setVideoRecordLister(listener);
    }
}
