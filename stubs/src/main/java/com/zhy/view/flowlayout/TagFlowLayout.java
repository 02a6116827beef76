package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for hongyang's TagFlowLayout (com.zhy:flowlayout-lib, not served here): a FlowLayout of
 * the adapter's tag views. A tap toggles the tag's selection (no limit; a selected tag view has
 * isSelected() true, so backgrounds use state_selected) and then calls the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private final Set<Integer> selected = new HashSet<>();
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this::changeAdapter);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    /** A copy of the selected positions. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    private void changeAdapter() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.createView(this, i);
            boolean checked = adapter.getPreCheckedList().contains(i);
            tag.setSelected(checked);
            if (checked) {
                selected.add(i);
            }
            tag.setOnClickListener(v -> {
                if (!selected.remove(position)) {
                    selected.add(position);
                }
                v.setSelected(selected.contains(position));
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tag);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
