// Stand-in for Matisse (com.zhihu.matisse): takes a photo with the platform camera into a new file shared through a FileProvider.
package com.zhihu.matisse.internal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaStoreCompat {
    /** The file of the last capture started; the result Intent of the camera does not name it. */
    public static String currentPhotoPath;

    private final Activity activity;
    private CaptureStrategy captureStrategy;

    public MediaStoreCompat(Activity activity) {
        this.activity = activity;
    }

    public void setCaptureStrategy(CaptureStrategy strategy) {
        captureStrategy = strategy;
    }

    public void dispatchCaptureIntent(Context context, int requestCode) {
        Intent intent = createCaptureIntent(context);
        if (intent != null) activity.startActivityForResult(intent, requestCode);
    }

    /** The camera intent writing into a new picture file, or null when no camera app or no file. */
    public Intent createCaptureIntent(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(context.getPackageManager()) == null) return null;
        File dir = captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || !dir.isDirectory() && !dir.mkdirs()) return null;
        String name = new SimpleDateFormat("'JPEG_'yyyyMMdd_HHmmss'.jpg'", Locale.US).format(new Date());
        File file = new File(dir, name);
        Uri uri = FileProvider.getUriForFile(context, captureStrategy.authority, file);
        // Kept in a static field, so each new capture overwrites it; Matisse keeps the path per
        // MediaStoreCompat instance.
        currentPhotoPath = file.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
