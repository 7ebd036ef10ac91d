package com.brarano.app.ui;

import android.media.MediaPlayer;

import com.brarano.app.analytics2.Logger;
import com.brarano.app.ui.base.BaseActivity;

/**
 * Activity that owns one MediaPlayer for playing a recorded video; subclasses open the source
 * and react to the player callbacks. The player is released when the activity is destroyed.
 */
public abstract class WndVideoPlayerBase extends BaseActivity implements MediaPlayer.OnPreparedListener,
      MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

   /**
    * Null before createPlayer and after releasePlayer, so callers of getPlayer must check for
    * null.
    */
   protected MediaPlayer mediaPlayer;
   /** Set by the subclass once the source is prepared; cleared when the player is released. */
   protected boolean prepared;

   /**
    * A fresh player with this activity as its listener; any previous player is released first.
    */
   protected void createPlayer() {
      // Releasing first keeps one player per activity; a second createPlayer would otherwise leave
      // the old native player unreleased.
      releasePlayer();
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setOnPreparedListener(this);
      mediaPlayer.setOnCompletionListener(this);
      mediaPlayer.setOnErrorListener(this);
      mediaPlayer.setOnInfoListener(this);
   }

   public MediaPlayer getPlayer() {
      return mediaPlayer;
   }

   protected void releasePlayer() {
      if (mediaPlayer != null) {
         try {
            // MediaPlayer.stop throws IllegalStateException in states where stopping is not
            // allowed, and release still has to run.
            mediaPlayer.stop();
         } catch (IllegalStateException e) {
            // not started yet
         }
         mediaPlayer.release();
         // Nulled so a second release, for example an error followed by onDestroy, does nothing.
         mediaPlayer = null;
      }
      prepared = false;
   }

   @Override
   public void onPrepared(MediaPlayer player) {
   }

   @Override
   public void onCompletion(MediaPlayer player) {
   }

   @Override
   public boolean onError(MediaPlayer player, int what, int extra) {
      onPlayError(player, null);
      // Returning true marks the error as handled, so MediaPlayer does not also call onCompletion.
      return true;
   }

   @Override
   public boolean onInfo(MediaPlayer player, int what, int extra) {
      return false;
   }

   /**
    * The source could not be played (path may be null when the player reported the error).
    */
   public void onPlayError(MediaPlayer player, String path) {
      Logger.logSimple("video play error: " + path);
      // After this, the release in onDestroy finds null and does nothing.
      releasePlayer();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      releasePlayer();
   }
}
