// Stand-in for PictureSelector (com.luck.picture.lib): opens the platform's video/audio picker and player, reads the result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static Context appContext;

    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.requireActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) fragment.startActivityForResult(intent, requestCode);
        else activity.startActivityForResult(intent, requestCode);
    }

    /** Plays an audio file or address in the platform's player. */
    public void externalPictureAudio(String path) {
        // Sends the path to whatever app views audio, where PictureSelector opens its own playback
        // screen.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(path), "audio/*");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可播放音频的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /** The media the picker or the recorder returned, as files. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // Resolves the returned Uris to file paths, whereas PictureSelector reads the LocalMedia
        // list that its own gallery puts into the result extras.
        List<LocalMedia> result = new ArrayList<>();
        for (Uri uri : PathUtils.uris(data)) {
            String path = PathUtils.getPath(appContext, uri);
            if (path != null) result.add(new LocalMedia(path));
        }
        return result;
    }
}
