// Stand-in for com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack (GSYVideoPlayer, not served): the
// player's events that the app's listener handles. objects are the title and the player.
package com.shuyu.gsyvideoplayer.listener;

public interface StandardVideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
