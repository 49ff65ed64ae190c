// Stand-in for com.zhy.view.flowlayout.TagFlowLayout (FlowLayout library): a FlowLayout holding one view per tag
// of its TagAdapter; a tap selects or unselects the tag (at most setMaxSelectCount tags; with a maximum of one a
// tap moves the selection) and tells the adapter through onSelected / unSelected.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnChanged(this::showTags);
        showTags();
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    @SuppressWarnings("unchecked")
    private void showTags() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            view.setOnClickListener(v -> toggle(position));
            // This stub adds the adapter's own view as the child. The library wraps each tag view
            // in a TagView, so its children are those wrappers.
            addView(view);
            if (adapter.getPreCheckedList().contains(i)) select(i);
        }
    }

    private void toggle(int position) {
        if (selected.contains(position)) {
            selected.remove(position);
            getChildAt(position).setSelected(false);
            adapter.unSelected(position, getChildAt(position));
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            toggle(selected.iterator().next());
            select(position);
        } else if (maxSelectCount <= 0 || selected.size() < maxSelectCount) {
            select(position);
        }
    }

    private void select(int position) {
        selected.add(position);
        getChildAt(position).setSelected(true);
        adapter.onSelected(position, getChildAt(position));
    }
}
