package com.brarano.app.ui.videogame;

/**
 * Random video match (the match button of the match tab): the video chat screen, whose layout
 * holds the matching view (rl_match, tv_match_timer, iv_match_exit), opened for matching. Its own
 * class lets purchases made here be told apart ("MATCH").
 */
public class RandomMatchActivity extends VideoChatActivity {
}
