// Stand-in for GSYVideoPlayer (not served): IPlayerManager, the media player behind a GSY player view.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.os.Message;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public interface IPlayerManager {
    /** msg.obj is the {@link com.shuyu.gsyvideoplayer.model.GSYModel} to play. */
    void initVideoPlayer(Context context, Message msg, List<VideoOptionModel> optionModelList, ICacheManager cacheManager);

    IjkMediaPlayer getMediaPlayer();

    long getNetSpeed();

    void release();
}
