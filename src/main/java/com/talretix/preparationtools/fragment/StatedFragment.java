/*
 * Keeps a subclass's view state across view destruction by storing it as a nested Bundle in the
 * fragment's arguments. onDestroyView and onSaveInstanceState both write that Bundle, and
 * onActivityCreated reads it back. The savedState field holds the last captured Bundle between
 * those calls.
 */
package com.talretix.preparationtools.fragment;

import android.os.Bundle;

/**
 * 保存状态的Fragment：视图销毁或Activity保存时，子类通过onSaveState写入的状态存进arguments，
 * 重建时用onRestoreState取回。
 */
public abstract class StatedFragment extends BaseFragment {
    private static final String KEY_STATE = "internalSavedViewState";
    private Bundle savedState;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            savedState = getArguments().getBundle(KEY_STATE);
            if (savedState != null) {
                onRestoreState(savedState);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveStateToArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveStateToArguments();
    }

    private void saveStateToArguments() {
        // Only a live view can produce fresh state. When onSaveInstanceState runs after
        // onDestroyView, getView() is null, so the Bundle captured at view destruction is stored
        // again.
        if (getView() != null) {
            savedState = new Bundle();
            onSaveState(savedState);
        }
        // A fragment created without setArguments has nowhere to keep the state, so it is lost.
        if (savedState != null && getArguments() != null) {
            getArguments().putBundle(KEY_STATE, savedState);
        }
    }

    protected void onSaveState(Bundle outState) {
    }

    protected void onRestoreState(Bundle savedInstanceState) {
    }
}
