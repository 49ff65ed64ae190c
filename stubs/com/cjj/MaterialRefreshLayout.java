// Stand-in for com.cjj.MaterialRefreshLayout (MaterialRefreshLayout library): wraps its one content child; pulling
// the content down from its top calls onRefresh, pulling it up from its bottom (while load-more is on) calls
// onRefreshLoadMore; a spinner shows until finishRefresh / finishRefreshLoadMore.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialRefreshLayout extends FrameLayout {
    private final int threshold;
    private final int touchSlop;
    private final ProgressBar header;
    private final ProgressBar footer;
    private View content;
    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragging;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        threshold = (int) (64 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = spinner(Gravity.TOP);
        footer = spinner(Gravity.BOTTOM);
    }

    private ProgressBar spinner(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        int size = threshold * 3 / 4;
        LayoutParams params = new LayoutParams(size, size, gravity | Gravity.CENTER_HORIZONTAL);
        params.topMargin = params.bottomMargin = (threshold - size) / 2;
        bar.setLayoutParams(params);
        bar.setVisibility(GONE);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        addView(header);
        addView(footer);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
        settle(0);
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
        settle(0);
    }

    private boolean busy() {
        return content == null || refreshing || loadingMore;
    }

    private void startDrag(float dy) {
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            dragging = 1;
        } else if (dy < -touchSlop && loadMore && !content.canScrollVertically(1)) {
            dragging = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (busy()) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 0) {
            startDrag(ev.getY() - downY);
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (busy()) return false;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) startDrag(dy);
                if (dragging != 0) {
                    content.setTranslationY(dragging * Math.min(Math.max(dragging * dy, 0) / 2, threshold * 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
        }
        return true;
    }

    private void release() {
        float pulled = dragging * content.getTranslationY();
        int direction = dragging;
        dragging = 0;
        if (direction == 0 || pulled < threshold || listener == null) {
            settle(0);
        } else if (direction == 1) {
            refreshing = true;
            header.setVisibility(VISIBLE);
            settle(threshold);
            listener.onRefresh(this);
        } else {
            loadingMore = true;
            footer.setVisibility(VISIBLE);
            settle(-threshold);
            listener.onRefreshLoadMore(this);
        }
    }

    private void settle(float translationY) {
        if (content != null) content.animate().translationY(translationY).setDuration(200).start();
    }
}
