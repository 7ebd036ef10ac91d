/*
 * Inflates view_mc_called into itself and wires its two buttons to a single CallListener; while
 * that listener is null, taps do nothing. The owner fills the panel through setUserInfo,
 * setIncomingMode and setCountdownText, and drives the avatar pulse with onResume and onPause.
 * release stops the pulse and drops the listener, so taps after it are ignored.
 */
package com.brarano.app.ui.video;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.model.AnchorProfile;

/**
 * Call panel with the other user's avatar and name, a countdown and two buttons: accept (or call
 * back) and cancel. The avatar pulses while the panel is active.
 */
public class McCalledView extends FrameLayout {

    /**
     * Called from the buttons' click listeners, so both methods run on the UI thread.
     */
    public interface CallListener {
        /** Accept the incoming call, or call the user back. */
        void onCallBack();

        void onCancel();
    }

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvTip;
    private TextView tvCountdown;
    /**
     * The first button, whose label setIncomingMode switches.
     */
    private TextView btnCallBack;
    private CallListener listener;
    /**
     * Built on the first onResume and then reused; release drops it so a later onResume builds it
     * again.
     */
    private ObjectAnimator pulse;

    public McCalledView(Context context) {
        super(context);
        init(context);
    }

    public McCalledView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public McCalledView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaches the layout to this view, so the lookups below find its children.
        LayoutInflater.from(context).inflate(R.layout.view_mc_called, this, true);
        ivAvatar = findViewById(R.id.iv_called_avatar);
        tvName = findViewById(R.id.tv_called_name);
        tvTip = findViewById(R.id.tv_called_tip);
        tvCountdown = findViewById(R.id.tv_called_countdown);
        btnCallBack = findViewById(R.id.btn_called_accept);
        btnCallBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is read at tap time, so setListener works whether it is called before
                // or after inflation.
                if (listener != null) {
                    listener.onCallBack();
                }
            }
        });
        findViewById(R.id.btn_called_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void setListener(CallListener listener) {
        this.listener = listener;
    }

    /**
     * A null user leaves the avatar and name empty; a null tip keeps the layout's text.
     */
    public void setUserInfo(AnchorProfile user, String tip, boolean showTip) {
        if (user != null) {
            // The avatar image is handed to ImageLoader, while the name is set at once.
            ImageLoader.getInstance().displayImage(ivAvatar, user.getHeadImg());
            tvName.setText(user.getNickName());
        } else {
            // Clears any avatar from an earlier call so a null user shows nothing.
            ivAvatar.setImageDrawable(null);
            tvName.setText("");
        }
        if (tip != null) {
            tvTip.setText(tip);
        }
        // Visibility is applied even when tip is null, so showTip alone can show or hide the
        // layout's text.
        tvTip.setVisibility(showTip ? View.VISIBLE : View.GONE);
    }

    /**
     * Incoming call: the first button reads "accept"; otherwise it reads "call back".
     */
    public void setIncomingMode(boolean incoming) {
        btnCallBack.setText(incoming ? R.string.called_accept : R.string.called_call_back);
    }

    public void setCountdownText(String text) {
        tvCountdown.setText(text);
    }

    public void onResume() {
        if (pulse == null) {
            // Each cycle scales the avatar up by 8% and back over 1000 ms, repeating until
            // cancelled.
            pulse = ObjectAnimator.ofPropertyValuesHolder(ivAvatar,
                    PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.08f, 1f),
                    PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.08f, 1f));
            pulse.setDuration(1000);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
        }
        pulse.start();
    }

    public void onPause() {
        if (pulse != null) {
            // cancel leaves the avatar at whatever scale it had reached, which may be mid-pulse.
            pulse.cancel();
        }
    }

    public void release() {
        onPause();
        // With listener cleared, later button taps are ignored; with pulse dropped, a later
        // onResume builds a fresh animator.
        pulse = null;
        listener = null;
    }
}
