// Stand-in for PictureSelector (com.luck.picture.lib): the kinds of media a gallery opens on.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    public static int ofAudio() {
        return TYPE_AUDIO;
    }
}
