// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): turns the player's screen between portrait and landscape.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final OrientationEventListener listener;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private int sensed = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * The player argument is ignored here, whereas GSYVideoPlayer's OrientationUtils keeps the
     * player and works with it.
     */
    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        // Turning the device into the other orientation turns the screen with it.
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) return;
                int now;
                // Both sides map to plain landscape here, whereas GSYVideoPlayer turns to reverse
                // landscape for one of them.
                if (degrees < 30 || degrees > 330) now = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                else if (degrees > 60 && degrees < 120 || degrees > 240 && degrees < 300) now = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                else return;
                if (now != sensed) {
                    sensed = now;
                    setScreenType(now);
                }
            }
        };
        listener.enable();
    }

    public int getScreenType() {
        return screenType;
    }

    /** The fullscreen button: portrait to landscape and back. */
    public void resolveByClick() {
        setScreenType(screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void releaseListener() {
        listener.disable();
    }

    private void setScreenType(int type) {
        screenType = type;
        activity.setRequestedOrientation(type);
    }
}
