// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): keeps the players that play and releases them all.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class GSYVideoManager {
    private static final Set<StandardGSYVideoPlayer> PLAYING = new LinkedHashSet<>();

    public static void register(StandardGSYVideoPlayer player) {
        PLAYING.add(player);
    }

    public static void releaseAllVideos() {
        for (StandardGSYVideoPlayer player : new ArrayList<>(PLAYING)) player.release();
        PLAYING.clear();
    }
}
