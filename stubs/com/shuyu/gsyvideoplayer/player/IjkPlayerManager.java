// Stand-in for GSYVideoPlayer (not served): IjkPlayerManager, opens the stand-in IjkMediaPlayer (android.media.MediaPlayer underneath).
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.io.IOException;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayerManager implements IPlayerManager {
    private static int logLevel;

    private IjkMediaPlayer mediaPlayer;

    /** The ijk native log level; android.media.MediaPlayer has no such log, so the level is only kept. */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    @Override
    public void initVideoPlayer(Context context, Message msg, List<VideoOptionModel> optionModelList, ICacheManager cacheManager) {
        // the options are ijk's native decoder settings, which android.media.MediaPlayer does not take
        GSYModel model = (GSYModel) msg.obj;
        // The cacheManager argument is ignored, so the url is always read directly, never through
        // a cache.
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setLooping(model.isLooping());
        try {
            mediaPlayer.setDataSource(model.getUrl());
        } catch (IOException e) {
            Log.e("IjkPlayerManager", "setDataSource " + model.getUrl(), e);
        }
    }

    @Override
    public IjkMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** android.media.MediaPlayer reports no download speed. */
    @Override
    public long getNetSpeed() {
        return 0;
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
