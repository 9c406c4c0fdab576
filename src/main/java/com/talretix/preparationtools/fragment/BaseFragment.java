package com.talretix.preparationtools.fragment;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Base of the app's androidx fragments.
 */
public class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    /** The hosting activity, from onAttach. */
    protected Context context;
    private Dialog mDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /** Shows a progress dialog unless one is showing; an empty message shows the spinner alone. */
    public void showProgressDialog(String message) {
        if (mDialog == null || !mDialog.isShowing()) {
            View view = View.inflate(getActivity(), com.talretix.preparationtools.R.layout.dialog_progerss, null);
            TextView text = view.findViewById(android.R.id.message);
            if (!TextUtils.isEmpty(message)) {
                text.setText(message);
            } else {
                text.setVisibility(View.GONE);
            }
            mDialog = new Dialog(getActivity(), com.talretix.preparationtools.R.style.progressDialogStyle);
            mDialog.setContentView(view);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    /** Hides the soft keyboard. */
    public void closekey() {
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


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
