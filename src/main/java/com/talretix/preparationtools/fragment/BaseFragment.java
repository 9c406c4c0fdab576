package com.talretix.preparationtools.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's androidx fragments.
 */
public class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();

    /** Hook to let go of what a screen holds when it closes; the base holds nothing. */
    public void clearMemery() {
    }

    /** Hides the soft keyboard. */
    public void closekey() {
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
