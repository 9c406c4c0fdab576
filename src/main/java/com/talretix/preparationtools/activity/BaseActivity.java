package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talretix.preparationtools.R;

/**
 * Base of most screens: onCreate runs the subclass's setContentView(), initView(), initUtils() and
 * Control() in that order, and colours the status bar with statusBackgroundColor().
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected final String TAG = getClass().getSimpleName();
    private final Handler progressHandler = new Handler();
    private Dialog mDialog;
    private ProgressBar mProgressBar;
    private TextView mMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(statusBackgroundColor());
        setContentView();
        initView();
        initUtils();
        Control();
    }

    @Override
    protected void onDestroy() {
        progressHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public abstract void setContentView();

    public abstract void initView();

    public abstract void initUtils();

    public abstract void Control();

    /** Whether the status bar is drawn translucent over the screen; screens may turn it off. */
    protected boolean enableTranslucentStatus() {
        return true;
    }

    /** Whether the screen keeps its status-bar tint helper while it lives. */
    protected boolean holdReferenceOnfSystemBarTintManager() {
        return false;
    }

    protected int statusBackgroundColor() {
        return getResources().getColor(R.color.green_36c96b);
    }

    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showToast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    /**
     * A new dialog is built only when none is showing; a call made while one shows keeps the old
     * message. An empty message hides the text and leaves the spinner alone.
     */
    public void showProgress(String message, boolean cancelable) {
        if (mDialog == null || !mDialog.isShowing()) {
            progressHandler.removeCallbacksAndMessages(null);
            mDialog = com.talretix.preparationtools.base.BaseActivity.createProgressDialog(this, message, cancelable);
            mMessage = mDialog.findViewById(android.R.id.message);
            mProgressBar = mDialog.findViewById(android.R.id.progress);
        }
    }

    public void dismissProgress() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public void showProgressDialog(String message) {
        showProgress(message, false);
    }

    public void dismissProgressDialog() {
        dismissProgress();
    }

    /** Shows text without the spinner, then dismisses the dialog after millis. Needs an earlier showProgress. */
    public void changeProgressText(String text, long millis) {
        mProgressBar.setVisibility(View.GONE);
        mMessage.setText(text);
        mMessage.setVisibility(View.VISIBLE);
        progressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
            }
        }, millis);
    }

    public String getStringById(int id) {
        return getString(id);
    }

    /** Hides the soft keyboard. */
    public void closekey() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void hideKeyboard() {
        closekey();
    }

    /** Hides or shows the status bar. */
    public void requestFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Finishes the screen after the given milliseconds. */
    public void finishiDelay(int millis) {
        getWindow().getDecorView().postDelayed(this::finish, millis);
    }

    public void clearMemery() {
    }

    /** The first child of the content frame: the view set by setContentView. */
    public static View getRootView(Activity context) {
        return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
    }
}
