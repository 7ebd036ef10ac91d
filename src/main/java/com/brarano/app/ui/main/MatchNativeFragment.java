/*
 * Shows a live camera preview for matching, plus a price line, inside a fragment. Once the view is
 * created and the fragment is shown, checkPermissions tests camera and microphone access; with
 * both granted it builds or reuses a texture view and puts it in the frame layout, otherwise it
 * shows a prompt that can open system settings. The texture view's listener hands its surface to
 * the shared camera manager and releases the camera when the surface is destroyed. Hiding or
 * pausing the fragment removes the preview.
 */
package com.brarano.app.ui.main;

import android.app.Dialog;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarano.app.data.CameraManager;
import com.brarano.app.data.camera.CameraState;
import com.brarano.app.logic.liveroom.player.LRTextureView;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.dialog.DialogCallback2;
import com.brarano.app.ui.dialog.DialogCallback2.DialogAction;
import com.brarano.app.ui.dialog.GameDialogHelper;
import com.brarano.app.ui.dialog.PermissionDialog;
import com.brarano.app.util.permission.PermissionHelper;
import com.brarano.app.util.permission.PermissionHelper.PermissionResultCallback;
import com.brarano.app.util.permission.PermissionHelper.PermissionType;

public class MatchNativeFragment extends BaseFragment implements TextureView.SurfaceTextureListener {
    FrameLayout frameLayout;
    private PermissionDialog permissionDialog;
    TextView tvPriceChat;
    LRTextureView textureView;
    /**
     * True between onCreateView and onDestroyView; guards checks that need the bound views.
     */
    private boolean viewReady;

    private void attachTextureView() {
        // Removing it first lets the same texture view be re-added when it is already a child
        // here, which addView would otherwise reject.
        getPreviewContainer().removeView(this.textureView);
        this.textureView.setVisibility(View.VISIBLE);
        // Wrap-content size centred in the container; index 0 puts it beneath the container's
        // other children.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, 17);
        getPreviewContainer().addView(this.textureView, 0, params);
    }

    private void registerPermissionListener() {
        PermissionHelper helper = PermissionHelper.from(this);
        helper.addPermission(PermissionType.CAMERA);
        helper.addPermission(PermissionType.RECORD_AUDIO);
        // Every outcome, including never-ask-again, re-runs checkPermissions so the prompt and
        // preview follow the current grant state.
        helper.setResultCallback(new PermissionResultCallback() {
            @Override
            public void onGranted(int request) {
                MatchNativeFragment.this.checkPermissions();
            }

            @Override
            public void onDenied(int request) {
                MatchNativeFragment.this.checkPermissions();
            }

            @Override
            public void onNeverAskAgain(int request) {
                MatchNativeFragment.this.checkPermissions();
            }
        });
    }

    private FrameLayout getPreviewContainer() {
        return this.frameLayout;
    }

    private void showPreview() {
        ensureTextureView();
        attachTextureView();
    }

    private void ensureTextureView() {
        // Created once and reused across show and hide cycles; the listener makes this fragment
        // receive its surface events.
        if (this.textureView == null) {
            this.textureView = new LRTextureView(getActivity());
            this.textureView.setSurfaceTextureListener(this);
        }
    }

    private void refreshPriceText() {
        AnchorProfile profile = VideoGameManager.getSingleton().getSelfUser();
        // No profile leaves the text as it was. Gender 1 formats the match price; any other value
        // formats the match ratio.
        if (profile != null) {
            if (1 == profile.getGender()) {
                this.tvPriceChat.setText(String.format(getString(2131821620), new Object[]{profile.getMatchPrice()}));
            } else {
                this.tvPriceChat.setText(String.format(getString(2131821619), new Object[]{profile.getMatchRatio()}));
            }
        }
    }

    private void hidePreview() {
        // Removes all children of the container, the texture view among them.
        if (!(getPreviewContainer() == null || getPreviewContainer().getChildCount() <= 0)) {
            getPreviewContainer().removeAllViews();
        }
        if (this.textureView != null) {
            this.textureView.setVisibility(8);
        }
    }

    private void checkPermissions() {
        // bit 1: camera missing, bit 2: microphone missing
        int permissionFlag = 0;
        boolean camera = PermissionHelper.isGranted(getActivity(), PermissionType.CAMERA);
        boolean record = PermissionHelper.isGranted(getActivity(), PermissionType.RECORD_AUDIO);
        if (!camera) {
            permissionFlag = 0 | 1;
        }
        if (!record) {
            permissionFlag |= 2;
        }
        String message = null;
        // Example: camera denied and microphone granted gives 1; both denied gives 1 | 2 = 3; both
        // granted gives 0, so no message is chosen.
        switch (permissionFlag) {
            case 1:
                message = getResources().getString(2131821560);
                break;
            case 2:
                message = getResources().getString(2131821556);
                break;
            case 3:
                message = getResources().getString(2131821558);
                break;
        }
        if (message != null) {
            // The prompt is created once and afterwards only re-shown, so repeated checks do not
            // stack dialogs.
            if (this.permissionDialog == null) {
                this.permissionDialog = GameDialogHelper.showPermissionPrompt(getActivity(), new DialogCallback2() {
                    @Override
                    public void onResult(int option, DialogAction action) {
                        switch (option) {
                            case 0:
                                // Option 0 sends the user to the app's system settings; any other
                                // option does nothing.
                                PermissionHelper.openSettings(MatchNativeFragment.this.getActivity());
                                return;
                            default:
                                return;
                        }
                    }
                });
            } else if (!this.permissionDialog.isShowing()) {
                this.permissionDialog.show();
            }
        } else if (this.permissionDialog != null && this.permissionDialog.isShowing()) {
            this.permissionDialog.dismiss();
        }
        // The preview starts only when both permissions are granted.
        if (permissionFlag == 0) {
            showPreview();
        }
    }

    private void stopPreview() {
        hidePreview();
    }

    @Override
    protected void onFragmentHidden() {
        super.onFragmentHidden();
        stopPreview();
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        // Before onCreateView binds the views, frameLayout and tvPriceChat are null, so the check
        // waits.
        if (this.viewReady) {
            checkPermissions();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493065, container, false);
        // Binding comes first because refreshPriceText writes to tvPriceChat.
        ButterKnife.bind(this, view);
        this.viewReady = true;
        refreshPriceText();
        registerPermissionListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A later onFragmentShown then skips the permission check for the torn-down view.
        this.viewReady = false;
    }

    public void onMatchClicked() {
        Navigator.openMatch();
    }

    public void onMatchLogClicked() {
        Navigator.navigateTo(3);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing removes the preview just as hiding does.
        stopPreview();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The surface's own width and height are ignored; the view is sized from the camera's
        // preview dimensions instead, when a camera state is available.
        CameraManager.getInstance().setPreviewTexture(surface, true);
        CameraState cameraState = CameraManager.getInstance().getState();
        if (cameraState != null) {
            int height1 = cameraState.getPreviewHeight();
            int width2 = cameraState.getPreviewWith();
            if (this.textureView != null) {
                this.textureView.setPreviewSize(width2, height1);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true tells the TextureView it may release the SurfaceTexture itself.
        CameraManager.getInstance().release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
