// Stand-in for GSYVideoPlayer (not served): ICacheManager, the play-while-caching hook; the stand-in player plays without a cache and passes none.
package com.shuyu.gsyvideoplayer.cache;

public interface ICacheManager {
}
