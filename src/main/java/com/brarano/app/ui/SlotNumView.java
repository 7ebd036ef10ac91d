/*
 * Draws an integer as a row of digit columns that roll vertically like reels, animating a float
 * position from its current value to the target passed to setNum. An ObjectAnimator writes that
 * position through the curr property (setCurr), and on each frame onAnimationUpdate invalidates so
 * dispatchDraw repaints every column from it. The TextView given to setTextView acts as a stamp:
 * dispatchDraw and drawDigits replace its text and draw it at shifted canvas offsets rather than
 * showing it once. Measuring sizes the view to four digit widths by one digit height, matching the
 * place values 1000 down to 1.
 */
package com.brarano.app.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

/**
 * Rolls digits like a slot machine towards the number set with {@link #setNum(int)}.
 */
public class SlotNumView extends ViewGroup implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Digit stamp. While it is null nothing is drawn and measuring falls back to the ViewGroup
     * default.
     */
    private TextView textView;

    private int targetNum;
    private Interpolator interpolator = new DecelerateInterpolator();
    private ObjectAnimator animator = null;
    /**
     * Last value accepted by setNum. Starting at Integer.MAX_VALUE lets an ordinary first call
     * pass the equality check.
     */
    float lastNum = Integer.MAX_VALUE;
    /**
     * Rolling position, fractional mid-animation. The animator reads and writes it through getCurr
     * and setCurr.
     */
    private float current = 0.0f;

    /**
     * Top place value. dispatchDraw divides it by 10 per column, giving columns for 1000, 100, 10
     * and 1.
     */
    private int placeValue = 1000;
    /**
     * Drawing mode. 0 rolls every column smoothly, 2 snaps the higher columns and skips those
     * beyond the digit count of current, and any other value snaps the higher columns. The ones
     * column always rolls.
     */
    private int way = 0;

    public SlotNumView(Context context) {
        super(context);
        init();
    }

    public SlotNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlotNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SlotNumView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

    }

    /**
     * Maps the absolute distance to a duration in milliseconds, longer for bigger jumps. An offset
     * of -70 gives 70, which falls in the 66 to 187 band and yields 2000. Zero distance returns 0,
     * which setNum treats as nothing to animate.
     */
    private int calcDuration(int offset) {
        int duration = 0;
        int off = Math.abs(offset);

        if (off >= 1314) {
            duration = 30000;
        } else if (off >= 520) {
            duration = 15000;
        } else if (off >= 188) {
            duration = 5000;
        } else if (off >= 66) {
            duration = 2000;
        } else if (off >= 10) {
            duration = 1000;
        } else if (off >= 1) {
            duration = 200;
        }

        return duration;
    }

    /**
     * Draws digit num % 10 at the given top, then pairs of neighbours one digit height further out
     * on each step: smaller digits above, and larger ones below with 9 wrapping to 0. An
     * above-neighbour whose value would be negative, as under 0 when num is 0, gives a negative
     * remainder and is skipped. Each draw saves and restores the canvas so translations never
     * accumulate.
     */
    private void drawDigits(Canvas canvas, float top, int height, int num, int left){
        int curr = num;
        int step = 0;
        int offset = 0;
        int index = 0;
        canvas.save();
        canvas.translate(left, top);
        textView.setText(String.valueOf(curr % 10));
        textView.draw(canvas);
        canvas.restore();

        // The do-while draws at least one pair and continues until the offset passes half the view
        // height. When the view is one digit high, as onMeasure sets it, a single pair is drawn.
        do {
            offset += height;
            step++;
            index = (curr - step) % 10;
            if(index>=0) {
                canvas.save();
                canvas.translate(left, top - offset);
                textView.setText(String.valueOf(index));
                textView.draw(canvas);
                canvas.restore();
            }
            canvas.save();
            canvas.translate(left, top + offset);
            textView.setText(String.valueOf((curr + step) % 10));
            textView.draw(canvas);
            canvas.restore();
        } while (offset <= getHeight() >> 1);
    }

    /**
     * Walks the columns from the top place value down, placing column i at i digit widths from the
     * left. In the rolling branch the column value is current divided by the place value, and
     * rounding picks the centre digit while the remainder shifts it. For current 1234.5 the ones
     * column rounds to 1235 and is drawn half a digit below centre, with 1234 half a digit above.
     * The thousands column has 1.2345, rounds to 1 and sits 0.2345 of a digit above centre.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (null != textView) {
            int height = textView.getMeasuredHeight();
            int value = placeValue;
            int curr = (int)current;
            String s = curr + "";
            // Digit count of the truncated value, used only by mode 2. A negative value also
            // counts its minus sign.
            int bit = s.length();

            for (int i = 0; value >= 1; i++, value /= 10) {

                if (way == 0 || value == 1) {
                    float num = (current / (float) value);
                    int floorVal= Math.round(num);
                    float appetchVal = (floorVal - num) * height + (getHeight() >> 1) - (textView.getMeasuredHeight() >> 1);
                    drawDigits(canvas,appetchVal,height,floorVal,(i * textView.getMeasuredWidth()));
                } else if (way != 2) {
                    float num = (current / (float) value);
                    num = num > 0 ? (float) Math.floor(num) : (float) Math.ceil(num);
                    drawDigits(canvas,(getHeight() >> 1) - (textView.getMeasuredHeight() >> 1),height,(int)num,(i * textView.getMeasuredWidth()));
                } else if (way == 2) {
                    // Mode 2 draws a column only when its place value has no more digits than
                    // current. At 57 the 1000 and 100 columns stay blank and only the 10 column is
                    // drawn here.
                    if ((value + "").length() <= bit) {
                        float num = (current / (float) value);
                        num = num > 0 ? (float) Math.floor(num) : (float) Math.ceil(num);
                        drawDigits(canvas,(getHeight() >> 1) - (textView.getMeasuredHeight() >> 1),height,(int)num,(i * textView.getMeasuredWidth()));
                    }
                }

            }
        }
    }

    public float getCurr() {
        return current;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    /**
     * Repaints on every animation frame, because setCurr itself does not invalidate.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places the stamp at the origin with its measured size. Drawing positions come only from
        // canvas translation.
        if (textView != null) {
            textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (null != textView) {
            measureChild(textView, widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(textView.getMeasuredWidth() * 4, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(textView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setCurr(float num) {
        this.current = num;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Ignores a repeat of the last accepted value. The distance uses current truncated to an int,
     * and a new animator starts from the displayed position after any running one is cancelled.
     * When calcDuration returns 0 nothing starts, but the value is still recorded.
     */
    public void setNum(int num) {
        if (lastNum == num) {
            return;
        }
        lastNum = num;
        targetNum = (int) lastNum;
        int duration = calcDuration(targetNum - (int) current);

        if (duration > 0) {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
                animator = null;
            }

            // ObjectAnimator resolves the "curr" property name to the setCurr setter.
            animator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("curr", current, targetNum));
            animator.setDuration(duration);
            animator.setInterpolator(interpolator);
            animator.addUpdateListener(this);
            animator.start();

        }
    }

    /**
     * Gives the stamp a single-digit text and repaints. Passing null turns drawing off.
     */
    public void setTextView(TextView view) {
        this.textView = view;
        if (null != this.textView) {
            this.textView.setText("0");
        }

        invalidate();
    }

    public void setWay(int way) {
        this.way = way;
        invalidate();
    }
}
