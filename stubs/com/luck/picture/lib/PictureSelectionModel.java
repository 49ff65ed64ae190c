// Stand-in for PictureSelector (com.luck.picture.lib): gallery settings; forResult opens the platform's picker (and recorder).
package com.luck.picture.lib;

import android.content.Intent;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;

public final class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private int recordVideoSecond;
    private int maxSelectNum = 1;
    private int videoQuality = 1;
    private boolean isCamera = true;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        recordVideoSecond = seconds;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel videoQuality(int quality) {
        videoQuality = quality;
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        isCamera = camera;
        return this;
    }

    public void forResult(int requestCode) {
        boolean audio = mimeType == PictureMimeType.ofAudio();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(audio ? "audio/*" : "video/*");
        // Only switches multiple selection on or off; the platform picker does not stop at
        // maxSelectNum items, whereas PictureSelector's own gallery caps the selection at that
        // count.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        Intent intent = pick;
        if (isCamera) {
            Intent record = new Intent(audio ? MediaStore.Audio.Media.RECORD_SOUND_ACTION : MediaStore.ACTION_VIDEO_CAPTURE);
            if (!audio) {
                if (recordVideoSecond > 0) record.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoSecond);
                record.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, videoQuality);
            }
            if (record.resolveActivity(selector.activity.getPackageManager()) != null) {
                intent = Intent.createChooser(pick, null);
                intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{record});
            }
        }
        selector.startForResult(intent, requestCode);
    }
}
