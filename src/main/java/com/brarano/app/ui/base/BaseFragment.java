/*
 * Base for fragments. It reports resume and pause to Navigator and turns both visibility signals,
 * setUserVisibleHint from pagers and onHiddenChanged from show/hide transactions, into
 * onFragmentShown and onFragmentHidden. It registers with EventBus only between onStart and
 * onStop, and only when the subclass enables it. It also offers loading and payment dialogs,
 * keyboard hiding, status-bar padding, and a grant/deny split of permission results before
 * PermissionHelper sees them.
 */
package com.brarano.app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.VideoGameListenerManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.dialog.DialogHelper;
import com.brarano.app.ui.paychannel.PayChannelDialog;
import com.brarano.app.util.permission.PermissionHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    protected PayChannelDialog meowCardFragment;
    /**
     * Follows the latest visibility signal from setUserVisibleHint or onHiddenChanged, for
     * subclasses to read.
     */
    protected boolean userVisible;

    private Dialog processDialog;

    protected void dismissCardDialog(){
        if (meowCardFragment!=null){
            meowCardFragment.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reported even when hidden, whereas the shown callback below is skipped for hidden
        // fragments.
        Navigator.resumeActivity(getActivity(), getClass());
        if (isHidden()) {
            return;
        }
        // Resending the current hint replays onFragmentShown on each resume of a visible fragment;
        // the hint stays true by default outside pagers, so such fragments get it on every resume.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Navigator.pauseActivity(getActivity(), getClass());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pagers may call this before the view exists; onFragmentShown then checks isVisible, so
        // listener registration waits for a later call.
        if (getUserVisibleHint()) {
            userVisible = true;
            this.onFragmentShown();
        } else {
            userVisible = false;
            this.onFragmentHidden();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            userVisible = true;
            this.onFragmentShown();
        } else {
            // onFragmentHidden runs before the flag is cleared here, but after it is cleared in
            // setUserVisibleHint, so overrides may see either value.
            this.onFragmentHidden();
            userVisible = false;
        }
    }

    protected void onFragmentShown() {
        // isVisible is false until the fragment is added, its view is attached and it is not
        // hidden, so early calls register nothing.
        if (isVisible()) {
            VideoGameListenerManager.getInstance().register(this);
        }
    }

    protected void onFragmentHidden() {

    }

    public void showProcessDialog() {
        processDialog = DialogHelper.showLoadingDialog(getActivity());
    }

    /**
     * Unlike BaseActivity, the reference is kept after dismissal; isShowing guards repeated calls.
     */
    public void dismissProcessDialog() {
        try{
            if(processDialog!=null&&processDialog.isShowing()){
                processDialog.dismiss();
            }
        }catch (Exception e){

        }

    }


    protected void showCardDialog(String code, String expenseId){
        meowCardFragment = PayChannelDialog.newInstance(code,expenseId);
        meowCardFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
        // Uses the child fragment manager, so the dialog is tied to this fragment rather than to
        // the activity.
        meowCardFragment.show(getChildFragmentManager(),"card_dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionHelper.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so events arrive only while the
        // fragment is started. isEventBusEnabled must give the same answer at both points;
        // otherwise a later onStart registers twice and EventBus throws.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract boolean isEventBusEnabled();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which the platform delivers when a request is cancelled, counts
        // as denied; only the first permission decides which callback runs.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode, permissions);
        } else {
            onPermissionDenied(requestCode, permissions);
        }
        PermissionHelper.handlePermissionResult(this, requestCode, permissions, grantResults);
    }


    protected void onPermissionGranted(int requestCode, String[] permissions) {
    }

    protected void onPermissionDenied(int requestCode, String[] permissions) {
    }

    /**
     * 方法描述：隐藏软键盘
     */
    public boolean hideKeyboard() {
        // Uses the activity's decor view token, so the fragment must be attached; returns whether
        // an input method was active.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            return true;
        }else
            return false;
    }

    /**
     * 设置状态栏距顶部距离
     */
    public void setStatusBarPadding(View v){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // Example: with a 72 px status bar, a view 100 px tall becomes 172 px with 72 px top
            // padding, keeping its content below the bar. The view needs
            // RelativeLayout.LayoutParams with a fixed height, and each call adds the height
            // again.
            int statusBarHeight = getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
            ((RelativeLayout.LayoutParams) v.getLayoutParams()).height += statusBarHeight;
            v.setLayoutParams(v.getLayoutParams());
            v.setPadding(0,statusBarHeight,0,0);
        }
    }
}
