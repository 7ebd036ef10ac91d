/*
 * Builds a custom centered loading toast and picks a signal-strength icon for a ping time.
 */
package com.brarano.app.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarano.app.R;

public class ToastUtils {
	/**
	 * Stacks the loading icon over a 14sp white centered label on a dark rounded background, then
	 * shows it at the screen center for Toast.LENGTH_SHORT.
	 */
	public static void showCenterToast(Context ctx) {
		Toast toast = new Toast(ctx);
		LinearLayout linearLayout = new LinearLayout(ctx);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		ImageView imageView = new ImageView(ctx);
		imageView.setImageResource(R.drawable.toast_loading_icon);
		TextView textView = new TextView(ctx);
		textView.setText(R.string.hiType_loading);
		textView.setTextSize(14);
		textView.setTextColor(Color.WHITE);
		textView.setGravity(Gravity.CENTER);
		linearLayout.addView(imageView);
		linearLayout.addView(textView);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setBackgroundResource(R.drawable.bg_dark_radius);
		toast.setView(linearLayout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Maps a ping time to one of 14 icons, with bands that double in width at first and then grow
	 * more slowly. A value of 350 falls in the 200 to 400 band and gets white_ping_2, one under
	 * 200 gets white_ping_1, and anything above 28000 gets white_ping_14.
	 */
	public static void setPingIcon(ImageView signStrIv, float pingTime) {
		if (pingTime < 200) {
			signStrIv.setImageResource(R.drawable.white_ping_1);
			return;
		}
		if (pingTime > 200 && pingTime < 400) {
			signStrIv.setImageResource(R.drawable.white_ping_2);
			return;
		}
		if (pingTime > 400 && pingTime < 800) {
			signStrIv.setImageResource(R.drawable.white_ping_3);
			return;
		}
		if (pingTime > 800 && pingTime < 1600) {
			signStrIv.setImageResource(R.drawable.white_ping_4);
			return;
		}
		if (pingTime > 1600 && pingTime < 3200) {
			signStrIv.setImageResource(R.drawable.white_ping_5);
			return;
		}
		if (pingTime > 3200 && pingTime < 5000) {
			signStrIv.setImageResource(R.drawable.white_ping_6);
			return;
		}
		if (pingTime > 5000 && pingTime < 7000) {
			signStrIv.setImageResource(R.drawable.white_ping_7);
			return;
		}
		if (pingTime > 7000 && pingTime < 10000) {
			signStrIv.setImageResource(R.drawable.white_ping_8);
			return;
		}
		if (pingTime > 10000 && pingTime < 14000) {
			signStrIv.setImageResource(R.drawable.white_ping_9);
			return;
		}
		if (pingTime > 14000 && pingTime < 17000) {
			signStrIv.setImageResource(R.drawable.white_ping_10);
			return;
		}
		if (pingTime > 17000 && pingTime < 20000) {
			signStrIv.setImageResource(R.drawable.white_ping_11);
			return;
		}
		if (pingTime > 20000 && pingTime < 24000) {
			signStrIv.setImageResource(R.drawable.white_ping_12);
			return;
		}
		if (pingTime > 24000 && pingTime < 28000) {
			signStrIv.setImageResource(R.drawable.white_ping_13);
			return;
		}
		if (pingTime > 28000) {
			signStrIv.setImageResource(R.drawable.white_ping_14);
			return;
		}
	}

}
