// Stand-in for the MagicFilter camera fork (not served): MagicBaseView, the preview of the stand-in camera device (no real camera: it draws a dark frame, the filters in use and a red dot while recording).
package com.seu.magicfilter.widget.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.seu.magicfilter.filter.helper.MagicFilterType;

import java.util.ArrayList;
import java.util.List;

public class MagicBaseView extends View {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mWaterMark;
    private boolean mPreviewing;
    private boolean mFrontCamera = true;
    private boolean mRecording;
    private List<MagicFilterType> mFilters = new ArrayList<>();

    public interface VideoRecordListener {
        String getVideoPath();

        String getLocalAudioPathName();

        void onVideoPrepared();

        void onRecordError(String path);

        void onStartRecord(String path);

        void onStopRecord(String path);
    }

    public MagicBaseView(Context context) {
        this(context, null);
    }

    public MagicBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        mDotPaint.setColor(Color.RED);
    }

    public void setWaterMark(boolean waterMark) {
        mWaterMark = waterMark;
        invalidate();
    }

    /** What the stand-in camera device shows; set by MagicEngine. */
    public void showState(boolean previewing, boolean frontCamera, boolean recording, List<MagicFilterType> filters) {
        mPreviewing = previewing;
        mFrontCamera = frontCamera;
        mRecording = recording;
        mFilters = new ArrayList<>(filters);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(mPreviewing ? 0xFF202020 : Color.BLACK);
        if (!mPreviewing) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float y = 24 * density;
        canvas.drawText((mFrontCamera ? "front" : "back") + " camera " + mFilters + (mWaterMark ? " (watermark)" : ""), 12 * density, y, mTextPaint);
        if (mRecording) {
            canvas.drawCircle(getWidth() - 18 * density, 18 * density, 6 * density, mDotPaint);
        }
    }
}
