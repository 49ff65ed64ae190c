// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the playback events a player reports.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    /**
     * Only two of the library's many playback callbacks; the others never reach a listener here.
     */
    void onPrepared(String url);

    void onAutoComplete(String url);
}
