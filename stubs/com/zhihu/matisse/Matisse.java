// Stand-in for Matisse (com.zhihu.matisse): starts a media selection from an Activity or a Fragment and reads its result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.internal.utils.MediaStoreCompat;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private static Context appContext;

    final Activity activity;
    final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.requireActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) fragment.startActivityForResult(intent, requestCode);
        else activity.startActivityForResult(intent, requestCode);
    }

    /** The file paths of the picked images, or the photo just taken when the camera answered. */
    public static List<String> obtainPathResult(Intent data) {
        // Builds paths from the returned Uris or the captured file, whereas Matisse reads the path
        // list that its own activity puts into the result extras.
        List<String> paths = new ArrayList<>();
        List<Uri> uris = PathUtils.uris(data);
        if (uris.isEmpty()) {
            String taken = MediaStoreCompat.currentPhotoPath;
            if (taken != null && new File(taken).length() > 0) paths.add(taken);
            return paths;
        }
        for (Uri uri : uris) {
            String path = PathUtils.getPath(appContext, uri);
            if (path != null) paths.add(path);
        }
        return paths;
    }
}
