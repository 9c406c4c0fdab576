package com.talretix.preparationtools.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Base of the app's androidx fragments.
 */
public class BaseFragment extends Fragment {

    /** Hides the soft keyboard. */
    public void closekey() {
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected final String TAG = getClass().getSimpleName();

    /** Frees what the fragment holds; subclasses add their own. */
    public void clearMemery() {
    }

    /** Called by the host screen when back is pressed while the fragment shows. */
    public void onBackPressed() {
    }

    /** The list footer of the fragments' refresh layouts. */
    public static class RefreshFooter extends ClassicsFooter {
        public RefreshFooter(Context context) {
            super(context);
            mTextNothing = "已全部加载完毕";
        }
    }
}
