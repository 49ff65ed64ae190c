// Stand-in for Matisse (com.zhihu.matisse): the selection settings; forResult opens the platform's picker (and camera).
package com.zhihu.matisse;

import android.content.Intent;
import android.os.Parcelable;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private boolean capture;
    private CaptureStrategy captureStrategy;
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    // The platform picker numbers, sizes, orients and draws its grid itself: these settings have nothing to set.
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        captureStrategy = strategy;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public void forResult(int requestCode) {
        MediaStoreCompat.currentPhotoPath = null;
        // Opens the platform's content picker, whereas Matisse starts its own selection activity.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) types[i++] = type.mimeTypeName;
        pick.putExtra(Intent.EXTRA_MIME_TYPES, types);
        // Only turns multiple selection on or off; the platform picker does not stop at
        // maxSelectable items as Matisse does.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        Intent intent = pick;
        if (capture && captureStrategy != null) {
            MediaStoreCompat camera = new MediaStoreCompat(matisse.activity);
            camera.setCaptureStrategy(captureStrategy);
            Intent take = camera.createCaptureIntent(matisse.activity);
            if (take != null) {
                intent = Intent.createChooser(pick, null);
                intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{take});
            }
        }
        matisse.startForResult(intent, requestCode);
    }
}
