/*
 * Runs a full-screen video recording screen. On API 18 and above, a filtered camera view driven by
 * MagicCameraControl records clips with optional beauty, filter, flash and background music. Below
 * API 18 it falls back to CameraManager with a plain preview surface. A clip moves from
 * startRecording, possibly through a countdown, to stopRecording, then through saveHandler, which
 * builds a thumbnail off the main thread and either switches to review mode or discards the clip.
 * The recording, saving, countdown and viewMode fields are shared by buttons, volume keys and
 * lifecycle callbacks to block actions that would disturb a clip in progress. Confirming returns
 * the video path, thumbnail path and private flag to the caller.
 */
package com.brarano.app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brarano.app.analytics2.Logger;
import com.brarano.app.common.mcamera.CameraController;
import com.brarano.app.common.mcamera.FilterLinearLayout;
import com.brarano.app.common.mcamera.MagicCameraControl;
import com.brarano.app.core.MeowApp;
import com.brarano.app.data.AppUtils;
import com.brarano.app.data.CameraManager;
import com.brarano.app.data.FileUtil;
import com.brarano.app.data.RecordCallbacks;
import com.brarano.app.data.VideoController;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.AudioPlayerManager;
import com.brarano.app.ui.dialog.MessageDialog;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.FileUtils;
import com.brarano.app.util.StringUtils;
import com.seu.magicfilter.filter.helper.MagicFilterType;
import com.seu.magicfilter.widget.MagicCameraView;
import com.seu.magicfilter.widget.base.MagicBaseView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Extends WndVideoPlayerBase, whose mediaPlayer, prepared flag and player callbacks this class
 * uses to play back the recorded clip for review.
 */
public class WndMediaRecorder extends WndVideoPlayerBase {
   /**
    * Passed to setFilter together with currentFilter whenever the filter or the beauty toggle
    * changes.
    */
   private boolean beautyOn = false;
   private ImageView beautyButton;
   /**
    * Wall-clock time in ms when the recording limit runs out: start time plus maxDuration seconds
    * plus 20 ms. stopRecording subtracts it back out to get elapsed time.
    */
   private long recordEndTime = 0L;
   /**
    * Elapsed clip length in ms, set by stopRecording. saveHandler message 201 compares it with the
    * minimum and then resets it to 0.
    */
   private long recordedDuration = 0L;
   private RecyclerView musicList;
   private boolean flashOn = false;
   private View filterPanel;
   private CameraController cameraController;
   private TextView countdownText;
   private ImageView filterButton;
   private boolean recording = false;
   /**
    * When true, the overlay surface is not handed to CameraManager as its preview display when the
    * surface is created.
    */
   private boolean previewDisabled = false;
   private ImageView switchButton;
   private String picturePath;
   private View leftHint;
   private ImageView recordButton;
   private ImageView flashButton;
   private ImageView confirmButton;
   private String recordPath;
   /**
    * Set when the back key goes down in this activity, so onKeyUp only acts on a press that
    * started here.
    */
   private boolean backKeyPending;
   private ProgressBar musicLoadingBar;
   private ImageView musicListButton;
   /**
    * Each message 100 calls updateRemainingTime, which re-posts message 100 once a second while
    * recording continues.
    */
   private Handler timeHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         WndMediaRecorder.this.updateRemainingTime();
      }
   };
   private ArrayList<MusicItem> musicItems = null;
   private View rightHint;
   /**
    * Delivers the countdown ticks (message 101) to tickCountdown.
    */
   private Handler countdownHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         WndMediaRecorder.this.tickCountdown();
      }
   };
   private TextView timeText;
   private ImageView closeButton;
   /**
    * Recording limit in seconds. initCamera sets it to 30 again and passes it to CameraManager in
    * ms.
    */
   private int maxDuration = 30;
   /**
    * True from a non-legacy stop until message 201 is handled. While it is set, the record button,
    * volume keys and camera toggles are ignored.
    */
   private boolean saving = false;
   /**
    * Set from the video_type extra and returned to the caller as isPrivateVideo.
    */
   private boolean private_ = false;
   /**
    * Seconds left before a music recording starts, or -1 when no countdown runs. onKeyDown ignores
    * volume keys while it is 0 or more.
    */
   private int countdown = -1;
   private SurfaceHolder surface;
   private SurfaceView overlay;
   private FilterLinearLayout filterLayout;
   // 200: recording stopped, build the thumbnail; 201: thumbnail done
   private Handler saveHandler = new Handler() {
      @Override
      public void dispatchMessage(Message msg) {
         super.dispatchMessage(msg);
         int what = msg.what;
         if (what == 200) {
            (new Thread() {
               public void run() {
                  // Runs on a background thread. Posting 201 afterwards brings control back to
                  // saveHandler, which was created on the main thread with the activity, so the UI
                  // work in 201 runs there.
                  WndMediaRecorder.this.picturePath = WndMediaRecorder.this.createThumbnail(WndMediaRecorder.this.recordPath);
                  WndMediaRecorder.this.saveHandler.sendEmptyMessage(201);
               }
            }).start();
         } else if (what == 201) {
            WndMediaRecorder.this.saving = false;
            int minTime;
            // A min_time extra of 0, or no extra, means a 1000 ms minimum, which is the same
            // default initCamera gives CameraManager.
            if (WndMediaRecorder.this.minDuration == 0) {
               minTime = 1000;
            } else {
               minTime = WndMediaRecorder.this.minDuration;
            }

            // Example with no extra: a clip stopped after 800 ms gives 800 <= 1000, so both files
            // are deleted, a toast shows and the camera preview resumes. Exactly 1000 ms is also
            // rejected.
            if (WndMediaRecorder.this.recordedDuration <= (long)minTime) {
               WndMediaRecorder.this.deleteTempFiles();
               Toast.makeText(WndMediaRecorder.this, 2131821636, 0).show();
               if (cameraController != null) {
                  cameraController.onResume();
               }
            } else if (WndMediaRecorder.this.picturePath != null) {
               WndMediaRecorder.this.setPlaybackVisible(0);
            } else {
               // A null thumbnail means no frame could be extracted, so the clip is discarded with
               // a different toast.
               WndMediaRecorder.this.deleteTempFiles();
               Toast.makeText(WndMediaRecorder.this, 2131821635, 0).show();
               if (cameraController != null) {
                  cameraController.onResume();
               }
            }

            WndMediaRecorder.this.recordedDuration = 0L;
         }

      }
   };
   private MagicCameraView cameraView;
   private boolean musicPlaying = false;
   private boolean legacyRecorder = false;
   private boolean pendingPlayback;
   /**
    * Any message hides the play button. onPrepared posts one 200 ms after playback starts, and
    * onCompletion cancels it.
    */
   private Handler playButtonHandler = new Handler() {
      @Override
      public void dispatchMessage(Message msg) {
         super.dispatchMessage(msg);
         WndMediaRecorder.this.hidePlayButton();
      }
   };
   private VideoController musicController = null;
   private SurfaceHolder holder;
   private RelativeLayout overlayLayout;
   private MediaPlayer mp;
   private SurfaceView overlayVideoView;
   private View dimView;
   private ImageView previewImage;
   private MusicAdapter.MusicViewHolder musicViewHolder;
   /**
    * 0 while the camera is shown and 1 while the recorded clip is under review. setPlaybackVisible
    * switches it.
    */
   private int viewMode = 0;
   private View previewControls;
   /**
    * Kept so that toggling beauty can reapply the same filter.
    */
   private MagicFilterType currentFilter = MagicFilterType.NONE;
   private SurfaceView videoView;
   private MusicAdapter musicAdapter;
   private boolean overlayEnabled = false;
   private TimerTask progressTimer;
   private MediaPlayer audioPlayer;
   private Timer timer;
   private ImageView playButton;
   private ImageView musicPlayButton;
   /**
    * Index into musicItems. The default 0 selects the first entry when the list exists, and
    * getSelectedMusic returns null when the index is out of range.
    */
   private int selectedMusicIndex = 0;
   private ImageView backButton;
   private ImageView panelCloseButton;
   /**
    * Period in ms at which ProgressTask runs once the audio player is prepared.
    */
   private int progressInterval = 1000;
   /**
    * Minimum clip length in ms, taken from the min_time extra. 0 means the 1000 ms default.
    */
   private int minDuration = 0;

   /**
    * Order matters here. readExtras fills minDuration before initCamera passes it to
    * CameraManager, and findViews must run before any step that dereferences a view field.
    */
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.readExtras();
      this.findViews();
      this.bindClickListeners();
      this.initCamera();
      this.initPlaybackSurface();
      this.initRecordSurface();
      this.initMusicList();
   }

   private void bindClickListeners() {
      // Tapping the camera view closes whichever panel is open.
      cameraView.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            WndMediaRecorder.this.setFilterPanelVisible(8);
            WndMediaRecorder.this.setMusicPanelVisible(8);
         }
      });
      backButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            WndMediaRecorder.this.finish();
         }
      });
      switchButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            // Ignored while a clip is recording or saving, so the camera cannot change in the
            // middle of a clip.
            if (!WndMediaRecorder.this.recording && !WndMediaRecorder.this.saving) {
               if (WndMediaRecorder.this.legacyRecorder) {
                  CameraManager.getInstance().switchCamera();
               } else if (cameraController != null) {
                  cameraController.switchCamera();
                  // After switching to the front camera, the flash flag is cleared and its icon
                  // refreshed.
                  if (cameraController.isFrontCamera()) {
                     WndMediaRecorder.this.flashOn = false;
                     WndMediaRecorder.this.updateFlashIcon();
                  }
               }

            }
         }
      });
      flashButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            if (!WndMediaRecorder.this.recording && !WndMediaRecorder.this.saving) {
               if (WndMediaRecorder.this.legacyRecorder) {
                  WndMediaRecorder.this.flashOn = !WndMediaRecorder.this.flashOn;
               } else if (cameraController != null && cameraController.switchLight(!flashOn)) {
                  WndMediaRecorder.this.flashOn = !WndMediaRecorder.this.flashOn;
               }
            }

            // Runs even when the click was ignored, which re-syncs the icon with the flag.
            WndMediaRecorder.this.updateFlashIcon();
         }
      });
      beautyButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            if (!WndMediaRecorder.this.legacyRecorder && !WndMediaRecorder.this.recording && !WndMediaRecorder.this.saving) {
               WndMediaRecorder.this.beautyOn = !WndMediaRecorder.this.beautyOn;
               WndMediaRecorder.this.updateBeautyIcon();
               // applyFilter sends the current filter together with the new beauty flag, so the
               // beauty change takes effect without changing the filter.
               WndMediaRecorder.this.applyFilter(WndMediaRecorder.this.currentFilter);
            }
         }
      });
      musicPlayButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            if (!WndMediaRecorder.this.legacyRecorder && !WndMediaRecorder.this.recording && !WndMediaRecorder.this.saving) {
               WndMediaRecorder.this.musicPlaying = !WndMediaRecorder.this.musicPlaying;
               MusicItem item = WndMediaRecorder.this.getSelectedMusic();
               // Type 0 entries are treated as no music, so the toggle is forced back off for them
               // and when nothing is selected.
               if (item == null || item.type == 0) {
                  WndMediaRecorder.this.musicPlaying = false;
               }

               if (musicPlaying) {
                  stopAudioPlayer();
                  // The preview plays once rather than looping, and playMusic only starts when the
                  // track's local file exists.
                  WndMediaRecorder.this.playMusic(false);
                  // getPlayableMusic returns the selected track only while its local file is
                  // missing. In that case the button is dimmed to 0.5 and the loading bar shown
                  // instead of a playing preview.
                  if (WndMediaRecorder.this.getPlayableMusic() != null) {
                     com.nineoldandroids.view.ViewHelper.setAlpha(musicPlayButton, 0.5F);
                     WndMediaRecorder.this.musicLoadingBar.setVisibility(0);
                  } else {
                     com.nineoldandroids.view.ViewHelper.setAlpha(musicPlayButton, 1.0F);
                  }

                  WndMediaRecorder.this.updateMusicIcon();
               } else {
                  WndMediaRecorder.this.stopMusicPreview();
               }
            }

         }
      });
      musicListButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            if (!WndMediaRecorder.this.recording && !WndMediaRecorder.this.saving) {
               WndMediaRecorder.this.setMusicPanelVisible(0);
            }

         }
      });
      filterButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            if (!WndMediaRecorder.this.legacyRecorder && !WndMediaRecorder.this.recording && !WndMediaRecorder.this.saving) {
               WndMediaRecorder.this.setFilterPanelVisible(0);
            }

         }
      });
      recordButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            // While saving, taps do nothing. Otherwise the same button starts or stops a clip.
            if (!WndMediaRecorder.this.saving) {
               if (!WndMediaRecorder.this.recording) {
                  WndMediaRecorder.this.startRecording();
               } else {
                  WndMediaRecorder.this.stopRecording();
               }

            }
         }
      });
      closeButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            WndMediaRecorder.this.discardRecording();
         }
      });
      confirmButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            // The caller receives the clip path, the thumbnail path and the private flag.
            Intent intent = new Intent();
            intent.putExtra("recPath", WndMediaRecorder.this.recordPath);
            intent.putExtra("picPath", WndMediaRecorder.this.picturePath);
            intent.putExtra("isPrivateVideo", WndMediaRecorder.this.private_);
            // -1 is Activity.RESULT_OK.
            WndMediaRecorder.this.setResult(-1, intent);
            WndMediaRecorder.this.finish();
         }
      });
      playButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            // pendingPlayback lets surfaceCreated of the review surface restart playback if that
            // surface is recreated before the clip completes. The player is only built when the
            // base-class prepared flag is false.
            WndMediaRecorder.this.pendingPlayback = true;
            if (!WndMediaRecorder.this.prepared) {
               CameraManager.getInstance().stopPreview();
               WndMediaRecorder.this.playRecording(WndMediaRecorder.this.recordPath, WndMediaRecorder.this.surface, false);
            }

         }
      });
      panelCloseButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            WndMediaRecorder.this.setFilterPanelVisible(8);
            WndMediaRecorder.this.setMusicPanelVisible(8);
         }
      });
      filterLayout.setOnSelectFilterListener(new FilterLinearLayout.OnFilterSelectedListener() {
         public void onFilterChanged(MagicFilterType type) {
            WndMediaRecorder.this.currentFilter = type;
            WndMediaRecorder.this.applyFilter(type);
         }

         public void onClose() {
            WndMediaRecorder.this.setFilterPanelVisible(8);
         }
      });
   }

   /**
    * Example with maxDuration 30: recordEndTime is start+30020, so the first call shows 30. Java
    * division truncates toward zero, so -980/1000 still gives 0. The loop ends when the deficit
    * reaches a full second, about 32 s after start, or earlier once recording turns false.
    * stopRecording then runs instead of a re-post.
    */
   private void updateRemainingTime() {
      timeText.setVisibility(0);
      int remaining = (int)((this.recordEndTime - System.currentTimeMillis()) / 1000L);
      timeText.setText(this.formatTime(remaining));
      if (remaining >= 0 && recording) {
         this.timeHandler.sendEmptyMessageDelayed(100, 1000L);
      } else {
         stopRecording();
      }

   }

   /**
    * Starting from 3, this shows 3, 2 and 1 one second apart. On the fourth tick it sets 0, drops
    * to -1, and cancelCountdown hides the text in the same call. Recording therefore begins about
    * 3 s after the press.
    */
   private void tickCountdown() {
      countdownText.setVisibility(0);
      countdownText.setText(countdown + "");
      countdown--;
      if (countdown >= 0) {
         countdownHandler.sendEmptyMessageDelayed(101, 1000L);
      } else {
         cancelCountdown();
         // Recording only begins if no stop arrived during the countdown, which would have set
         // recording false. The music track is started in looping mode before recording.
         if (cameraController != null && recording) {
            if (musicPlaying) {
               this.playMusic(true);
               setAudioEnabled(true);
            }

            cameraController.setRecording(recording);
         }
      }

   }

   private boolean canResumeMusic() {
      return false;
   }

   /**
    * Skipped when the base player is null, which leaves the button visible.
    */
   private void hidePlayButton() {
      if (this.getPlayer() != null) {
         this.playButton.setVisibility(8);
      }

   }

   private void initMusicList() {
      this.musicAdapter = new MusicAdapter();
      CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
      // 0 is the horizontal orientation, so the music list scrolls sideways.
      layoutManager.setOrientation(0);
      this.musicList.setLayoutManager(layoutManager);
      this.musicList.setAdapter(this.musicAdapter);
      this.musicList.addOnScrollListener(new RecyclerView.OnScrollListener() {
         private boolean scrolledForward = false;

         public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 0 is SCROLL_STATE_IDLE. When scrolling settles with the last item visible and the
            // most recent onScrolled moved forward, the next page is requested. scrolledForward
            // reflects only that most recent movement.
            if (newState == 0) {
               CustomLinearLayoutManager manager = (CustomLinearLayoutManager)recyclerView.getLayoutManager();
               int last = manager.findLastVisibleItemPosition();
               int total = manager.getItemCount();
               StringBuilder message = new StringBuilder();
               message.append("last=");
               message.append(last);
               message.append(",total=");
               message.append(total);
               Log.e("WndMediaRecorder", message.toString());
               if (total > 0 && last == total - 1 && this.scrolledForward) {
                  WndMediaRecorder.this.loadMoreMusic(true);
               }
            }

         }

         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dx > 0) {
               this.scrolledForward = true;
            } else {
               this.scrolledForward = false;
            }

         }
      });
   }

   /**
    * videoView is the surface on which the recorded clip is reviewed. Type 3 is
    * SURFACE_TYPE_PUSH_BUFFERS.
    */
   private void initRecordSurface() {
      this.surface = this.videoView.getHolder();
      this.surface.setType(3);
      this.surface.addCallback(new SurfaceHolder.Callback() {
         public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // The field is refreshed on each creation so that playRecording always receives the
            // current holder.
            WndMediaRecorder.this.surface = surfaceHolder;
            if (pendingPlayback) {
               CameraManager.getInstance().stopPreview();
               WndMediaRecorder.this.playRecording(WndMediaRecorder.this.recordPath, WndMediaRecorder.this.surface, false);
            }

         }

         public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
         }

         public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // Losing the review surface releases the base-class player.
            WndMediaRecorder.this.releasePlayer();
         }
      });
      this.surface.setKeepScreenOn(true);
   }

   /**
    * The overlay surface carries the CameraManager preview that the legacy path uses.
    */
   private void initPlaybackSurface() {
      this.holder = this.overlay.getHolder();
      this.overlay.setZOrderOnTop(false);
      this.holder.setType(3);
      this.holder.addCallback(new SurfaceHolder.Callback() {
         public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            WndMediaRecorder.this.holder = surfaceHolder;
         }

         public void surfaceCreated(SurfaceHolder surfaceHolder) {
            WndMediaRecorder.this.holder = surfaceHolder;
            // The preview is attached whenever the surface appears, unless previewDisabled is set.
            if (!WndMediaRecorder.this.previewDisabled) {
               CameraManager.getInstance().setPreviewDisplay(WndMediaRecorder.this.holder);
            }

         }

         public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // Destroying the surface mid-clip first notifies onSurfaceLost.
            if (recording) {
               WndMediaRecorder.this.onSurfaceLost();
            }

            CameraManager.getInstance().stopPreview();
            WndMediaRecorder.this.releasePlayer();
            // The holder stays null until the surface is created again.
            WndMediaRecorder.this.holder = null;
         }
      });
      this.holder.setKeepScreenOn(true);
   }

   /**
    * 0 (VISIBLE) enters review mode. It shows the review surface, the thumbnail cover and the
    * controls, hides whichever camera view this device uses, pauses the controller and sets
    * viewMode 1. Any other value reverses this, resumes the camera with flash reset to off, and
    * sets viewMode 0.
    */
   private void setPlaybackVisible(int visibility) {
      if (visibility == 0) {
         this.pendingPlayback = false;
         this.videoView.setVisibility(0);
         this.previewImage.setVisibility(0);
         this.previewControls.setVisibility(0);
         this.playButton.setVisibility(0);
         ImageLoader.getInstance().displayImage(this.previewImage, this.picturePath);
         this.viewMode = 1;
         if (this.legacyRecorder) {
            this.overlay.setVisibility(8);
         } else {
            this.cameraView.setVisibility(8);
         }

         if (this.cameraController != null) {
            this.cameraController.onPause();
         }
      } else {
         if (this.legacyRecorder) {
            this.overlay.setVisibility(0);
         } else {
            this.cameraView.setVisibility(0);
         }

         if (this.cameraController != null) {
            this.cameraController.onResume();
            this.flashOn = false;
            this.updateFlashIcon();
         }

         this.videoView.setVisibility(8);
         this.previewImage.setVisibility(8);
         this.previewControls.setVisibility(8);
         this.playButton.setVisibility(8);
         this.updateRecordState();
         this.viewMode = 0;
      }

   }

   private void setAudioEnabled(boolean enabled) {
   }

   /**
    * recording is set before anything else so that listeners and keys see the new state. Any
    * pending remaining-time tick is removed first.
    */
   private void startRecording() {
      this.recording = true;
      this.timeHandler.removeMessages(100);
      if (this.legacyRecorder) {
         // CameraManager returns false when recording cannot start. recording is then set back to
         // false and a toast shows, and the end time is set only on success.
         if (CameraManager.getInstance().startRecording(new RecordCallbacks.RecordListener() {
            public void onRecordStart() {
            }

            public void onProgress(int progress) {
            }

            public void onRecordEnd() {
            }
         })) {
            this.recordEndTime = System.currentTimeMillis() + (long)(this.maxDuration * 1000) + 20L;
            this.updateRecordState();
            this.updateRemainingTime();
         } else {
            this.recording = false;
            Toast.makeText(this, this.getString(2131821634), 0).show();
         }
      } else {
         // The end time is set before a possible countdown, so a music clip's recordedDuration
         // includes the roughly 3 s countdown.
         this.recordEndTime = System.currentTimeMillis() + (long)(this.maxDuration * 1000) + 20L;
         this.updateRecordState();
         if (this.cameraController != null) {
            this.stopAudioPlayer();
            MusicItem item = this.getSelectedMusic();
            // With a selected track of non-zero type, the camera view records with audio type 1
            // and waits for the countdown. The remaining-time loop is not started in this branch,
            // so stopping comes from the button, a volume key, onPause or the audio player's
            // completion.
            if (item != null && item.type != 0) {
               this.cameraView.setTypeAudio(1);
               this.timeText.setVisibility(8);
               this.startCountdown();
            } else {
               // No music: audio type 0, the remaining-time display starts, and the controller
               // records immediately.
               this.cameraView.setTypeAudio(0);
               this.updateRemainingTime();
               this.cameraController.setRecording(this.recording);
            }
         }
      }

   }

   /**
    * Also called from onPause, updateRemainingTime and the audio completion listener, so it can
    * run when no clip is active. In that case saving stays false.
    */
   private void stopRecording() {
      this.timeHandler.removeMessages(100);
      // Because recordEndTime is start + maxDuration*1000 + 20, this reduces to now minus start.
      // Stopping 12 s into a 30 s limit gives 12000 ms.
      this.recordedDuration = System.currentTimeMillis() + (long)(this.maxDuration * 1000) + 20L - this.recordEndTime;
      if (this.legacyRecorder) {
         this.recording = false;
         // CameraManager returns the file path or one of the markers short, no or other. short
         // gets the same toast as saveHandler's too-short case, and the other two share its
         // failure toast. All three clear recordPath and reattach the preview to the overlay
         // holder.
         this.recordPath = CameraManager.getInstance().stopRecording(false);
         if (this.recordPath != null && (this.recordPath.equals("short") || this.recordPath.equals("no") || this.recordPath.equals("other"))) {
            if (this.recordPath.equals("short")) {
               Toast.makeText(this, 2131821636, 0).show();
            } else {
               Toast.makeText(this, 2131821635, 0).show();
            }

            this.recordPath = "";
            CameraManager.getInstance().setPreviewDisplay(this.holder);
            return;
         }

         // The legacy path takes a still picture as cover and enters review mode directly, without
         // saveHandler.
         this.picturePath = CameraManager.getInstance().takePicture();
         this.setPlaybackVisible(0);
      } else {
         // Only a stop that ends an active clip sets saving, which blocks controls until message
         // 201.
         if (this.recording) {
            this.saving = true;
         }

         this.recording = false;
         if (this.cameraController != null) {
            this.cameraController.setRecording(this.recording);
            this.cameraController.onPause();
         }

         // Stops the countdown, the timer and audioPlayer, the music preview and mp, so nothing
         // keeps playing after the clip.
         this.cancelCountdown();
         this.releasePlayers();
         this.setAudioEnabled(false);
         this.stopMusicPreview();
         this.stopAudioPlayer();
      }

      this.updateRecordState();
      this.timeText.setVisibility(8);
   }

   /**
    * Returns from review to camera mode and deletes the files on a background thread. The paths
    * are read when that thread runs.
    */
   private void discardRecording() {
      this.releasePlayer();
      this.setPlaybackVisible(8);
      this.deleteTempFiles();
   }

   /**
    * Used by dialog 1. It deletes the clip, releases the player and closes the screen without
    * returning a result.
    */
   private void exitRecorder() {
      this.deleteTempFiles();
      this.releasePlayer();
      this.finish();
   }

   /**
    * The panel and the shared close button take the given visibility, and dimView takes the
    * opposite. Showing the panel also calls filterLayout.show.
    */
   private void setFilterPanelVisible(int visibility) {
      this.filterPanel.setVisibility(visibility);
      this.panelCloseButton.setVisibility(visibility);
      if (visibility == 0) {
         this.dimView.setVisibility(8);
         this.filterLayout.show();
      } else {
         this.dimView.setVisibility(0);
      }

   }

   /**
    * Stops the preview controller, hides its surface and resets the music toggle and icon.
    */
   private void stopMusicPreview() {
      if (this.musicController != null) {
         this.musicController.stop();
      }

      this.overlayVideoView.setVisibility(8);
      this.musicPlaying = false;
      this.updateMusicIcon();
   }

   /**
    * The record icon follows recording. The five camera controls drop to 0.5 alpha while recording
    * or saving and return to 1.0 otherwise.
    */
   private void updateRecordState() {
      float alpha;
      if (this.recording) {
         this.recordButton.setImageResource(2131232064);
         alpha = 0.5F;
      } else {
         this.recordButton.setImageResource(2131232063);
         this.timeText.setVisibility(8);
         alpha = 1.0F;
      }

      if (this.saving) {
         alpha = 0.5F;
      }

      com.nineoldandroids.view.ViewHelper.setAlpha(this.flashButton, alpha);
      com.nineoldandroids.view.ViewHelper.setAlpha(this.switchButton, alpha);
      com.nineoldandroids.view.ViewHelper.setAlpha(this.beautyButton, alpha);
      com.nineoldandroids.view.ViewHelper.setAlpha(this.filterButton, alpha);
      com.nineoldandroids.view.ViewHelper.setAlpha(this.musicListButton, alpha);
   }

   /**
    * Nulling timer lets the next onPrepared create a fresh Timer, because a cancelled Timer cannot
    * be scheduled again.
    */
   private void releasePlayers() {
      if (this.timer != null) {
         this.timer.cancel();
         this.timer = null;
      }

      if (this.audioPlayer != null) {
         this.audioPlayer.stop();
         this.audioPlayer.release();
         this.audioPlayer = null;
      }

   }

   /**
    * Each file is deleted in its own try, so a failure on the video still lets the thumbnail be
    * removed. The path fields themselves are not cleared.
    */
   private void deleteTempFiles() {
      (new Thread() {
         public void run() {
            super.run();

            try {
               if (WndMediaRecorder.this.recordPath != null) {
                  FileUtils.delete(new File(WndMediaRecorder.this.recordPath));
               }
            } catch (Exception ignored) {
            }

            try {
               if (WndMediaRecorder.this.picturePath != null) {
                  FileUtils.delete(new File(WndMediaRecorder.this.picturePath));
               }
            } catch (Exception ignored) {
            }

         }
      }).start();
   }

   private void updateFlashIcon() {
      if (this.flashOn) {
         this.flashButton.setImageResource(2131232059);
      } else {
         this.flashButton.setImageResource(2131232058);
      }

   }

   /**
    * On the legacy path the beauty button is hidden, so its icon is left alone.
    */
   private void updateBeautyIcon() {
      if (!this.legacyRecorder) {
         if (this.beautyOn) {
            this.beautyButton.setImageResource(2131232050);
         } else {
            this.beautyButton.setImageResource(2131232049);
         }
      }

   }

   /**
    * Returning countdown to -1 re-enables volume keys in onKeyDown, and removing message 101 drops
    * any pending tick.
    */
   private void cancelCountdown() {
      this.countdown = -1;
      this.countdownHandler.removeMessages(101);
      this.countdownText.setVisibility(8);
   }

   /**
    * Runs from onVideoPrepared when a track is selected. Once prepared, the player starts and a
    * ProgressTask is scheduled every progressInterval ms, but only if no timer exists yet. When
    * the audio ends, the completion listener calls stopRecording, ending the clip with the music.
    * Any exception is printed and the method returns without playback.
    */
   public void startPreviewPlayback() {
      try {
         AudioPlayerManager.stopAll();
         this.audioPlayer = new MediaPlayer();
         this.audioPlayer.setDataSource(this.getAudioPath());
         this.audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer player) {
               player.start();
               if (WndMediaRecorder.this.timer == null) {
                  WndMediaRecorder.this.timer = new Timer();
                  WndMediaRecorder.this.progressTimer = WndMediaRecorder.this.new ProgressTask();
                  WndMediaRecorder.this.timer.scheduleAtFixedRate(WndMediaRecorder.this.progressTimer, 0L, (long)WndMediaRecorder.this.progressInterval);
               }

            }
         });
         this.audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
               WndMediaRecorder.this.stopRecording();
            }
         });
         this.audioPlayer.prepare();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Returns the selected track only when its type is non-zero, it has a local path and
    * FileUtil.fileExists(2, …) is false for that path. Otherwise it returns null.
    */
   public MusicItem getPlayableMusic() {
      MusicItem item = this.getSelectedMusic();
      if (item != null && item.type != 0) {
         String localPath = item.localPath;
         if (localPath != null && !FileUtil.fileExists(2, localPath)) {
            return item;
         }
      }

      return null;
   }

   public void startPreviewPlaybackIfNeeded() {
   }

   private void setRecordParams(int type, String musicPath, String lyricPath, boolean selected) {
   }

   /**
    * Returns null when the list is null or index is not below its size.
    */
   private MusicItem getMusicItem(int index) {
      return this.musicItems != null && this.musicItems.size() > index && this.musicItems.size() >= 0 ? this.musicItems.get(index) : null;
   }

   /**
    * The first tick is sent at once, so 3 appears immediately.
    */
   private void startCountdown() {
      this.countdown = 3;
      this.countdownHandler.sendEmptyMessage(101);
   }

   private void stopAudioPlayer() {
      if (this.mp != null) {
         this.mp.stop();
         this.mp.release();
         this.mp = null;
      }

   }

   /**
    * Does nothing unless the selected track's local file exists. One VideoController on
    * overlayVideoView is reused and stopped before each new start. The surface is hidden during
    * setup and shown once play is called. The completion callback calls resume while musicPlaying
    * is still true.
    */
   private void playMusic(boolean looping) {
      MusicItem item = this.getSelectedMusic();
      if (item != null && item.localPath != null && FileUtil.fileExists(2, item.localPath)) {
         if (this.musicController != null) {
            this.musicController.stop();
         }

         this.overlayVideoView.setVisibility(8);
         if (this.musicController == null) {
            this.musicController = VideoController.create();
         }

         String path = FileUtil.getFilePath(2, item.localPath);
         if (path != null) {
            this.musicController.setLooping(looping);
            AudioPlayerManager.stopAll();
            this.musicController.play(this.overlayVideoView, path, new VideoController.VideoCompletionListener() {
               public void onCompletion() {
                  if (WndMediaRecorder.this.musicController != null && WndMediaRecorder.this.musicPlaying) {
                     WndMediaRecorder.this.musicController.resume();
                  }

               }
            });
            this.overlayVideoView.setVisibility(0);
         }
      }

   }

   private void onSurfaceLost() {
   }

   /**
    * Turning music off also restores full alpha after the dimmed loading state.
    */
   private void updateMusicIcon() {
      if (this.musicPlaying) {
         this.musicPlayButton.setImageResource(2131232061);
      } else {
         com.nineoldandroids.view.ViewHelper.setAlpha(this.musicPlayButton, 1.0F);
         this.musicPlayButton.setImageResource(2131232062);
      }

   }

   /**
    * Id 0 confirms discardRecording and id 1 confirms exitRecorder, which onKeyUp requests from
    * review mode. Other ids yield null.
    */
   protected Dialog onCreateDialog(int id) {
      Dialog dialog;
      if (id != 0) {
         dialog = null;
         if (id != 1) {
            return dialog;
         }

         dialog = this.createDialog(2131821843, id);
      } else {
         dialog = this.createDialog(2131821856, id);
      }

      return dialog;
   }

   /**
    * Shows the dialog before returning it and makes it non-cancelable, so back and outside taps do
    * not close it. The positive button runs the action for dialogId, and the negative button only
    * dismisses.
    */
   public Dialog createDialog(int textRes, final int dialogId) {
      MessageDialog.Builder builder = new MessageDialog.Builder(this);
      builder.setMessage(this.getResources().getString(2131821227));
      builder.setTitleRes(textRes);
      builder.setPositiveButton(this.getResources().getString(2131820801), new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialogInterface, int which) {
            dialogInterface.dismiss();
            if (dialogId == 0) {
               WndMediaRecorder.this.discardRecording();
            } else if (dialogId == 1) {
               WndMediaRecorder.this.exitRecorder();
            }

         }
      });
      builder.setNegativeButton(this.getResources().getString(2131820709), new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialogInterface, int which) {
            dialogInterface.dismiss();
         }
      });
      MessageDialog dialog = builder.build();
      dialog.show();
      dialog.setCancelable(false);
      return dialog;
   }

   /**
    * Same pairing as the filter panel. Opening the list also rebinds all rows so the selection
    * highlight is current.
    */
   private void setMusicPanelVisible(int visibility) {
      this.panelCloseButton.setVisibility(visibility);
      this.musicList.setVisibility(visibility);
      if (visibility == 0) {
         this.dimView.setVisibility(8);
         this.musicAdapter.notifyDataSetChanged();
      } else {
         this.dimView.setVisibility(0);
      }

   }

   String getAudioPath() {
      return "";
   }

   public ArrayList getMusicItems(boolean reload) {
      return this.musicItems;
   }

   /**
    * After the clip ends, cancels the pending hide, shows the play button again and clears
    * pendingPlayback so a recreated surface does not restart playback.
    */
   public void onCompletion(MediaPlayer player) {
      super.onCompletion(player);
      this.playButtonHandler.removeMessages(0);
      this.playButton.setVisibility(0);
      this.pendingPlayback = false;
   }

   protected int getLayoutId() {
      return 2131492925;
   }

   public boolean onError(MediaPlayer player, int what, int extra) {
      return super.onError(player, what, extra);
   }

   /**
    * Any info event hides the play button and the thumbnail cover so the video surface shows
    * through. Returning false reports the event as not handled.
    */
   @Override
   public boolean onInfo(MediaPlayer player, int what, int extra) {
      super.onInfo(player, what, extra);
      this.playButton.setVisibility(8);
      this.previewImage.setVisibility(8);
      return false;
   }

   @Override
   public void onPlayError(MediaPlayer player, String path) {
      super.onPlayError(player, path);
   }

   private void loadMoreMusic(boolean loadMore) {
   }

   /**
    * Sets the 30 s limit and the minimum length on CameraManager, both in ms, for either path. It
    * picks the legacy path below API 18 and shows only the controls that path uses.
    */
   private void initCamera() {
      this.maxDuration = 30;
      CameraManager.getInstance().setMaxDuration(this.maxDuration * 1000);
      if (this.minDuration == 0) {
         CameraManager.getInstance().setMinDuration(1000);
      } else {
         CameraManager.getInstance().setMinDuration(this.minDuration);
      }

      if (Build.VERSION.SDK_INT < 18) {
         this.legacyRecorder = true;
      }

      if (this.legacyRecorder) {
         this.overlay.setVisibility(0);
         this.cameraView.setVisibility(8);
         this.beautyButton.setVisibility(8);
         this.musicListButton.setVisibility(8);
         this.filterButton.setVisibility(8);
         this.flashButton.setVisibility(8);
         this.overlayLayout.setVisibility(8);
      } else {
         this.overlay.setVisibility(8);
         this.cameraView.setVisibility(0);
         this.beautyButton.setVisibility(0);
         this.filterButton.setVisibility(0);
         this.flashButton.setVisibility(0);
         // With overlayEnabled false, as declared, the music list button and overlayLayout stay
         // hidden.
         if (this.overlayEnabled) {
            this.overlayLayout.setVisibility(0);
            this.musicListButton.setVisibility(0);
         } else {
            this.musicListButton.setVisibility(8);
            this.overlayLayout.setVisibility(8);
         }

         this.musicLoadingBar.setVisibility(8);
         // The non-legacy path creates its own controller bound to cameraView. The legacy path
         // leaves cameraController null, and the null checks elsewhere rely on that.
         this.cameraController = new MagicCameraControl();
         this.cameraController.init(this.cameraView, true);
         this.cameraController.setVideoRecordListener(new MagicBaseView.VideoRecordListener() {
            public String getVideoPath() {
               StringBuilder name = new StringBuilder();
               name.append("");
               name.append(AppUtils.generateRequestId());
               name.append(".mp4"); // createThumbnail names the picture after the part before the extension
               return FileUtil.getFilePath(22, name.toString());
            }

            public String getLocalAudioPathName() {
               return WndMediaRecorder.this.getAudioPath();
            }

            public void onVideoPrepared() {
               // Audio preview only starts when a track of non-zero type is selected.
               MusicItem item = WndMediaRecorder.this.getSelectedMusic();
               if (item != null && item.type != 0) {
                  WndMediaRecorder.this.startPreviewPlayback();
               }

            }

            // Removes a partial file left by a failed recording.
            public void onRecordError(String path) {
               if (path != null) {
                  File file = new File(path);
                  if (file.exists()) {
                     file.delete();
                  }
               }

            }

            public void onStartRecord(String path) {
            }

            // Stores the finished path and starts the save sequence by posting message 200 after 1
            // s.
            public void onStopRecord(String path) {
               WndMediaRecorder.this.recordPath = path;
               WndMediaRecorder.this.saveHandler.sendEmptyMessageDelayed(200, 1000L);
            }
         });
      }

      // Starts with both panels, the review views, the hints, the play button, the music surface
      // and the countdown hidden.
      this.setFilterPanelVisible(8);
      this.videoView.setVisibility(8);
      this.previewImage.setVisibility(8);
      this.previewControls.setVisibility(8);
      this.setMusicPanelVisible(8);
      this.rightHint.setVisibility(8);
      this.leftHint.setVisibility(8);
      this.playButton.setVisibility(8);
      FileUtil.clearCache(2);
      this.overlayVideoView.setVisibility(8);
      this.countdownText.setVisibility(8);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // 4 is KEYCODE_BACK. The press is only remembered here and acted on in onKeyUp.
      if (keyCode == 4) {
         this.backKeyPending = true;
      }

      // Volume keys start or stop recording
      if (this.viewMode == 0 && this.countdown < 0 && (keyCode == 25 || keyCode == 24) && !this.saving) {
         if (!this.recording) {
            this.startRecording();
         } else {
            this.stopRecording();
         }

         // Returning true consumes volume up (24) or down (25), so the system volume does not
         // change while the key records.
         return true;
      }

      return super.onKeyDown(keyCode, event);
   }

   /**
    * The flag is read and cleared first, so a release without a matching press in this activity
    * falls through. In review mode back asks for confirmation through dialog 1; in camera mode it
    * finishes directly.
    */
   public boolean onKeyUp(int keyCode, KeyEvent event) {
      boolean pending = this.backKeyPending;
      this.backKeyPending = false;
      if (keyCode == 4 && pending) {
         if (this.viewMode == 1) {
            this.showDialog(1);
         } else {
            this.finish();
         }

         return true;
      } else {
         return super.onKeyUp(keyCode, event);
      }
   }

   /**
    * Starts playback and schedules the play button to hide 200 ms later.
    */
   public void onPrepared(MediaPlayer player) {
      super.onPrepared(player);
      this.playButtonHandler.sendEmptyMessageDelayed(0, 200L);
      player.start();
   }

   /**
    * In non-legacy camera mode, leaving the screen ends any clip, which then goes through saving,
    * and pauses the camera. Review mode is skipped because setPlaybackVisible already paused the
    * camera there.
    */
   protected void onPause() {
      super.onPause();
      if (!this.legacyRecorder && this.cameraController != null && this.viewMode == 0) {
         this.stopRecording();
         this.cameraController.onPause();
      }

   }

   protected void onResume() {
      super.onResume();
      // The camera resumes only in camera mode, so a clip under review keeps the camera paused.
      if (!this.legacyRecorder && this.cameraController != null && this.viewMode == 0) {
         this.cameraController.onResume();
      }

      // canResumeMusic returns false, so the first page of music is requested on every resume.
      if (!this.canResumeMusic()) {
         this.loadMoreMusic(false);
      }

      this.updateBeautyIcon();
      this.updateFlashIcon();
      this.updateRecordState();
      this.updateMusicIcon();
      if (this.musicController != null) {
         this.musicController.stop();
      }

   }

   /**
    * Removes every pending message so that, for example, a 200 posted 1 s after a stop does not
    * start thumbnail work after the screen is gone.
    */
   protected void onDestroy() {
      super.onDestroy();
      if (this.musicItems != null) {
         this.musicItems.clear();
         this.musicItems = null;
      }

      if (this.playButtonHandler != null) {
         this.playButtonHandler.removeMessages(0);
      }

      if (this.timeHandler != null) {
         this.timeHandler.removeMessages(100);
      }

      if (this.saveHandler != null) {
         this.saveHandler.removeMessages(200);
         this.saveHandler.removeMessages(201);
      }

      if (this.countdownHandler != null) {
         this.countdownHandler.removeMessages(101);
      }

   }

   private void readExtras() {
      Bundle extras = this.getIntent().getExtras();
      if (extras != null && extras.containsKey("min_time")) {
         // min_time arrives as a string of milliseconds. Integer.parseInt throws
         // NumberFormatException for non-numeric text.
         this.minDuration = Integer.parseInt(extras.getString("min_time"));
      }

      if (extras != null && extras.containsKey("video_type")) {
         // Only the exact string "1" marks the clip as private.
         this.private_ = "1".equals(extras.getString("video_type"));
      }

   }

   /**
    * Returns null when the path is null or no frame can be taken. Example: .../1234.mp4 gives the
    * name 1234, which FileUtil.getFilePath(0, …) turns into the thumbnail path. The frame is
    * written as quality-100 JPEG, then AppUtils.saveThumbnail processes that same file using the
    * screen width and height.
    */
   private String createThumbnail(String videoPath) {
      if (videoPath != null) {
         // 2 = MediaStore.Images.Thumbnails.MINI_KIND
         Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 2);
         if (bitmap != null) {
            String thumbPath = FileUtil.getFilePath(0, videoPath.substring(videoPath.lastIndexOf("/") + 1, videoPath.lastIndexOf(".")));
            BufferedOutputStream stream = null;
            try {
               stream = new BufferedOutputStream(new FileOutputStream(thumbPath));
               bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
               stream.close();
            } catch (Exception e) {
               Logger.logError("getVideoThumbnail ", e);
            } finally {
               if (stream != null) {
                  try {
                     stream.close();
                  } catch (IOException ignored) {
                  }
               }
            }

            WindowManager windowManager = (WindowManager)MeowApp.getInstance().getSystemService("window");
            AppUtils.saveThumbnail(thumbPath, thumbPath, windowManager.getDefaultDisplay().getWidth(), windowManager.getDefaultDisplay().getHeight());
            return thumbPath;
         }
      }

      return null;
   }

   /**
    * Example: 75 gives 1 minute and 15 seconds. A negative value such as -1 gives 0 and -1.
    */
   private String formatTime(int seconds) {
      int minutes = seconds / 60;
      seconds %= 60;
      return StringUtils.format(this.getResources().getString(2131820544), minutes, seconds);
   }

   /**
    * When FileUtil.fileExists(2, path) is true, the resolved FileUtil path is played; otherwise
    * path is used as given. Stream 3 is STREAM_MUSIC. prepared becomes true only if prepare
    * succeeds or prepareAsync is started, and any exception goes to onPlayError.
    */
   protected void playRecording(String path, SurfaceHolder display, boolean async) {
      try {
         AudioPlayerManager.stopAll();
         this.createPlayer();
         if (FileUtil.fileExists(2, path)) {
            this.mediaPlayer.setDataSource(FileUtil.getFilePath(2, path));
         } else {
            this.mediaPlayer.setDataSource(path);
         }

         this.mediaPlayer.setDisplay(display);
         this.mediaPlayer.setAudioStreamType(3);
         this.mediaPlayer.setScreenOnWhilePlaying(true);
         if (async) {
            this.mediaPlayer.prepareAsync();
         } else {
            this.mediaPlayer.prepare();
         }

         this.prepared = true;
      } catch (Exception e) {
         this.onPlayError(this.mediaPlayer, path);
      }

   }

   /**
    * Requires a non-null cameraController, which exists only on the non-legacy path where the
    * beauty and filter controls are shown.
    */
   private void applyFilter(MagicFilterType type) {
      this.cameraController.setFilter(type, this.beautyOn);
   }

   /**
    * Returns null when the list is null or selectedMusicIndex is not below its size.
    */
   private MusicItem getSelectedMusic() {
      return this.musicItems != null && this.musicItems.size() > this.selectedMusicIndex && this.musicItems.size() >= 0 ? this.musicItems.get(this.selectedMusicIndex) : null;
   }

   private void findViews() {
      this.overlay = this.findViewById(2131297477);
      this.cameraView = this.findViewById(2131297146);
      this.findViewById(2131297099);
      this.overlayLayout = this.findViewById(2131297378);
      this.musicPlayButton = this.findViewById(2131296863);
      this.musicLoadingBar = this.findViewById(2131297246);
      this.beautyButton = this.findViewById(2131296786);
      this.flashButton = this.findViewById(2131296850);
      this.switchButton = this.findViewById(2131296891);
      this.backButton = this.findViewById(2131296807);
      this.dimView = this.findViewById(2131297377);
      this.musicListButton = this.findViewById(2131296819);
      this.filterButton = this.findViewById(2131296823);
      this.recordButton = this.findViewById(2131296875);
      this.timeText = this.findViewById(2131297825);
      this.overlayVideoView = this.findViewById(2131297475);
      this.filterLayout = this.findViewById(2131297088);
      LinearLayout filterItems = this.findViewById(2131297087);
      LinearLayout filterRow = this.findViewById(2131297086);
      this.musicList = this.findViewById(2131297436);
      this.filterPanel = this.findViewById(2131296714);
      this.leftHint = this.findViewById(2131296713);
      this.rightHint = this.findViewById(2131296712);
      this.videoView = this.findViewById(2131297476);
      this.previewImage = this.findViewById(2131296914);
      this.previewControls = this.findViewById(2131297388);
      this.closeButton = this.findViewById(2131296902);
      this.confirmButton = this.findViewById(2131296882);
      this.playButton = this.findViewById(2131296870);
      this.panelCloseButton = this.findViewById(2131296808);
      this.countdownText = this.findViewById(2131297674);
   }

   /**
    * Runs on the Timer's background thread. startTime uses -1 as "not started" and is set on the
    * first run.
    */
   class ProgressTask extends TimerTask {
      long startTime = -1L;

      public void run() {
         if (this.startTime == -1L) {
            this.startTime = System.currentTimeMillis();
         }

         WndMediaRecorder.this.audioPlayer.getCurrentPosition();
         WndMediaRecorder.this.runOnUiThread(new Runnable() {
            public void run() {
            }
         });
      }
   }

   /**
    * Item count comes from getMusicItems and is 0 while the list is null.
    */
   private class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {
      public int getItemCount() {
         ArrayList items = WndMediaRecorder.this.getMusicItems(false);
         int count;
         if (items != null) {
            count = items.size();
         } else {
            count = 0;
         }

         return count;
      }

      public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         return new MusicViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493050, parent, false));
      }

      /**
       * Rows are 67 dp wide. Type 0 entries get a 30 dp icon with a 25 dp top margin, and others
       * get a 50 dp cover from coverUrl with a 15 dp top margin, so both centres sit 40 dp down.
       * The selection mask copies the cover's size and margin so it overlays it exactly.
       */
      public void onBindViewHolder(final MusicViewHolder viewHolder, final int position) {
         final MusicItem item = WndMediaRecorder.this.getMusicItem(position);
         if (viewHolder != null && item != null) {
            int itemWidth = DensityUtils.dp2px(67.0F);
            int sizeDp = 50;
            int topMarginDp = 15;
            if (item.type == 0) {
               viewHolder.coverImage.setImageResource(2131232054);
               sizeDp = 30;
               topMarginDp = 25;
            } else {
               ImageLoader.getInstance().displayImage(viewHolder.coverImage, item.coverUrl);
            }

            int size = DensityUtils.dp2px(sizeDp);
            int topMargin = DensityUtils.dp2px(topMarginDp);
            RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams)viewHolder.coverImage.getLayoutParams();
            coverParams.width = size;
            coverParams.height = size;
            coverParams.topMargin = topMargin;
            RelativeLayout.LayoutParams maskParams = (RelativeLayout.LayoutParams)viewHolder.selectedMask.getLayoutParams();
            maskParams.width = size;
            maskParams.height = size;
            maskParams.topMargin = topMargin;
            // Only the row at selectedMusicIndex gets the highlight colour and visible mask.
            if (WndMediaRecorder.this.selectedMusicIndex == position) {
               viewHolder.titleText.setTextColor(WndMediaRecorder.this.getResources().getColor(2131099805));
               viewHolder.selectedMask.setVisibility(0);
            } else {
               viewHolder.titleText.setTextColor(WndMediaRecorder.this.getResources().getColor(2131099798));
               viewHolder.selectedMask.setVisibility(8);
            }

            viewHolder.titleText.setText(item.name);
            ((RecyclerView.LayoutParams)viewHolder.rootView.getLayoutParams()).width = itemWidth;
            // position is captured at bind time. notifyDataSetChanged rebinds every row, so the
            // captured positions and highlights stay current. Tapping the already selected row
            // just closes the panel.
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
               public void onClick(View view) {
                  if (WndMediaRecorder.this.selectedMusicIndex == position) {
                     WndMediaRecorder.this.setMusicPanelVisible(8);
                  } else {
                     WndMediaRecorder.this.selectedMusicIndex = position;
                     WndMediaRecorder.this.musicViewHolder = viewHolder;
                     WndMediaRecorder.this.setRecordParams(item.type, item.musicPath, item.lyricPath, true);
                     WndMediaRecorder.this.musicAdapter.notifyDataSetChanged();
                  }
               }
            });
         }
      }

      public class MusicViewHolder extends RecyclerView.ViewHolder {
         public View rootView;
         public ImageView coverImage;
         public View selectedMask;
         public TextView titleText;

         /**
          * Looks up the cover, mask and title inside the inflated row view.
          */
         public MusicViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.coverImage = this.rootView.findViewById(2131296837);
            this.selectedMask = this.rootView.findViewById(2131298026);
            this.titleText = this.rootView.findViewById(2131297757);
            ProgressBar loadingBar = this.rootView.findViewById(2131297245);
         }
      }
   }

   /**
    * type 0 is treated as no music: no countdown, audio type 0, and the music toggle stays off.
    * localPath is checked with FileUtil.fileExists(2, …) to choose between playing and showing the
    * loading state.
    */
   public class MusicItem {
      public String coverUrl;
      public String localPath;
      public String lyricPath;
      public String musicPath;
      public String name;
      public int type;
   }
}
