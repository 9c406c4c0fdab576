package com.talretix.preparationtools.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.KeyBoardUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * Base of the marking screens and of BaseToolBarActivity: an owned progress dialog and handler
 * that live between onCreate and onDestroy, toasts, and small navigation helpers.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();


    Handler mHandler;

    Dialog mDialog;

    ProgressBar mProgressBar;

    TextView mMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(statusBackgroundColor());
        mHandler = new BaseHandler();
    }

    protected int statusBackgroundColor() {
        return getResources().getColor(R.color.green_36c96b);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyBoardUtils.closeKeybord(this);
        mHandler.removeCallbacksAndMessages(null);
        dismissProgress();
    }

    /**
     * Builds and shows the app's progress dialog (layout dialog_progerss): an empty message hides
     * the text and leaves the spinner alone.
     */
    public static Dialog createProgressDialog(Activity activity, String message, boolean cancelable) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_progerss, null);
        TextView text = view.findViewById(android.R.id.message);
        if (!TextUtils.isEmpty(message)) {
            text.setText(message);
        } else {
            text.setVisibility(View.GONE);
        }
        Dialog dialog = new Dialog(activity, R.style.progressDialogStyle);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        dialog.setContentView(view, layoutParams);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(params);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * A new dialog is built only when none is showing; a call made while one shows keeps the old
     * message. An empty message hides the text and leaves the spinner alone.
     */
    public void showProgress(String message, boolean cancelable) {
        if (mDialog == null || !mDialog.isShowing()) {
            mHandler.removeCallbacksAndMessages(null);
            mDialog = createProgressDialog(this, message, cancelable);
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

    /** Needs an earlier showProgress. isNotProgressBar hides the spinner; empty text hides the text. */
    public void changeProgressText(String text, boolean isNotProgressBar) {
        if (!TextUtils.isEmpty(text)) {
            if (isNotProgressBar) {
                mProgressBar.setVisibility(View.GONE);
            }
            mMessage.setText(text);
            mMessage.setVisibility(View.VISIBLE);
        } else {
            mMessage.setVisibility(View.GONE);
        }
    }

    /** Shows text without the spinner, then dismisses the dialog after millis. */
    public void changeProgressText(String text, long millis) {
        changeProgressText(text, true);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
            }
        }, millis);
    }

    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showToast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    public String getStringById(int resId) {
        return getResources().getString(resId);
    }

    /** Hides the soft keyboard. */
    public void closekey() {
        KeyBoardUtils.closeKeybord(this);
    }

    public void skipIntent(Class<?> cls, boolean isFinish) {
        skipIntent(cls, null, isFinish);
    }

    /** Starts cls with the map's entries as extras, then finishes this screen if isFinish. */
    public void skipIntent(Class<?> cls, Map<String, Object> map, boolean isFinish) {
        startActivity(buildIntent(cls, map));
        if (isFinish) {
            finish();
        }
    }

    public void skipIntent(Class<?> cls, Map<String, Object> map, int requestCode) {
        startActivityForResult(buildIntent(cls, map), requestCode);
    }

    private Intent buildIntent(Class<?> cls, Map<String, Object> map) {
        Intent intent = new Intent(this, cls);
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof String) {
                    intent.putExtra(entry.getKey(), (String) value);
                } else if (value instanceof Integer) {
                    intent.putExtra(entry.getKey(), (Integer) value);
                } else if (value instanceof Long) {
                    intent.putExtra(entry.getKey(), (Long) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(entry.getKey(), (Boolean) value);
                } else if (value instanceof Serializable) {
                    intent.putExtra(entry.getKey(), (Serializable) value);
                }
            }
        }
        return intent;
    }

    /** A handler on the main looper. */
    public static class BaseHandler extends Handler {
        public BaseHandler() {
            super(Looper.getMainLooper());
        }
    }

    /** The list footer with this app's "all loaded" text. */
    public static class RefreshFooter extends ClassicsFooter {
        public RefreshFooter(Context context) {
            super(context);
            mTextNothing = "已全部加载完毕";
        }
    }
}
