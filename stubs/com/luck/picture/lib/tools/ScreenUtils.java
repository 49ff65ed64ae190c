// Stand-in for PictureSelector (com.luck.picture.lib): screen measures.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {

    /** The platform's status bar height in pixels (0 when it declares none). */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
