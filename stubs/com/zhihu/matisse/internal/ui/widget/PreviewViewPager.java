// Stand-in for Matisse (com.zhihu.matisse): a ViewPager of zoomable images that lets a zoomed image pan first.
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class PreviewViewPager extends ViewPager {

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ImageViewTouch && ((ImageViewTouch) v).canScroll(dx)) return true;
        return super.canScroll(v, checkV, dx, x, y);
    }
}
