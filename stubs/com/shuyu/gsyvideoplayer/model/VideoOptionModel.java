// Stand-in for GSYVideoPlayer (not served): VideoOptionModel, one option for ijk's native decoder, which the stand-in player (android.media.MediaPlayer) does not take.
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
}
