package com.talretix.preparationtools.view.singleselecttagview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListAdapter;

import com.talretix.preparationtools.view.CanDelFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapping row of tags made by a ListAdapter, redrawn whenever the adapter's data changes.
 * Check mode 1 lets one tag be selected at a time, mode 2 any number, and 0 (the default) none. A
 * tap selects a tag or, if it was selected, clears it, then the OnTagSelectListener gets the
 * adapter positions now selected. Selected tags have the selected state (android:state_selected).
 */
public class FlowTagLayout extends CanDelFlowLayout {

    public interface OnTagSelectListener {
        void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
    }

    private ListAdapter mAdapter;
    private int mTagCheckMode;
    private OnTagSelectListener mOnTagSelectListener;
    private final SparseBooleanArray mSelected = new SparseBooleanArray();

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadTags();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTagCheckedMode(int tagCheckMode) {
        mTagCheckMode = tagCheckMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        mOnTagSelectListener = listener;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mSelected.clear();
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        reloadTags();
    }

    /** Selects only the tag at this adapter position. */
    public void setChildSelect(int position) {
        mSelected.clear();
        mSelected.put(position, true);
        if (mAdapter != null && getChildCount() != mAdapter.getCount()) {
            reloadTags();
        }
        showSelection();
    }

    /** Selects only the tag whose adapter item reads as this text. */
    public void setChildSelect(String text) {
        for (int i = 0; mAdapter != null && i < mAdapter.getCount(); i++) {
            if (String.valueOf(mAdapter.getItem(i)).equals(text)) {
                setChildSelect(i);
                return;
            }
        }
    }

    private void reloadTags() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View tag = mAdapter.getView(i, null, this);
            final int position = i;
            tag.setOnClickListener(v -> onTagClick(position));
            addView(tag);
        }
        showSelection();
    }

    private void onTagClick(int position) {
        if (mTagCheckMode != 1 && mTagCheckMode != 2) {
            return;
        }
        boolean select = !mSelected.get(position);
        if (mTagCheckMode == 1) {
            mSelected.clear();
        }
        mSelected.put(position, select);
        showSelection();
        if (mOnTagSelectListener != null) {
            List<Integer> selectedList = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                if (mSelected.get(i)) {
                    selectedList.add(i);
                }
            }
            mOnTagSelectListener.onItemSelect(this, selectedList);
        }
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(mSelected.get(i));
        }
    }
}
