// Stand-in for the MagicFilter camera fork (not served): MagicCameraView, the camera preview, recording the microphone (audio type 0) or the chosen music (1).
package com.seu.magicfilter.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.seu.magicfilter.widget.base.MagicBaseView;

public class MagicCameraView extends MagicBaseView {
    private int mTypeAudio;

    public MagicCameraView(Context context) {
        super(context);
    }

    public MagicCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTypeAudio(int typeAudio) {
        mTypeAudio = typeAudio;
    }
}
