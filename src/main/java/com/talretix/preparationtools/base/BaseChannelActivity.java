/*
 * Base activity that makes the status bar translucent on KitKat and later, restores fields through
 * InstanceStateManager, and manages one progress dialog at a time. showProgress builds the dialog
 * and keeps references to its message and spinner views, which changeProgressText later edits.
 * dismissProgress closes the dialog and forgets it. onDestroy clears queued handler work, closes
 * the keyboard and the dialog, and passes the root content view to ViewUtils.unbindDrawables.
 */
package com.talretix.preparationtools.base;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alexvasilkov.android.commons.state.InstanceStateManager;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.KeyBoardUtils;
import com.talretix.preparationtools.utils.ViewUtils;

public abstract  class BaseChannelActivity extends AppCompatActivity {

    /**
     * Created in onCreate; changeProgressText posts delayed dismissals on it, and showProgress and
     * onDestroy remove whatever is still queued.
     */
    Handler mHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new BaseActivity.BaseHandler();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // On first launch savedInstanceState is null, so there is nothing to restore.
        InstanceStateManager.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyBoardUtils.closeKeybord(this);
        // 取消所有消息
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // Dismissing here keeps the dialog from outliving the activity's window.
        dismissProgress();

        ViewUtils.unbindDrawables(findViewById(android.R.id.content));
        System.gc();
    }


    /**
     * Non-null only while a dialog is showing, so the next showProgress after dismissProgress
     * builds a fresh one.
     */
    Dialog mDialog;

    ProgressBar mProgressBar;

    /**
     * Like mProgressBar, this points into the most recently inflated dialog layout and stays set
     * after dismissal.
     */
    TextView mMessage;

    public void showProgress(String message, boolean cancelable) {
        // A second call while a dialog shows does nothing and keeps the first message.
        if (mDialog == null || !mDialog.isShowing()) {
            if (mHandler != null) {
                // Stops a delayed dismissal queued for an earlier dialog from closing this new
                // one.
                mHandler.removeCallbacksAndMessages(null);
            }
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_progerss, null);
            mMessage = view.findViewById(android.R.id.message);
            mProgressBar = view.findViewById(android.R.id.progress);
            // A null or empty message hides the text and leaves only the spinner.
            if (!TextUtils.isEmpty(message)) {
                mMessage.setText(message);
            } else {
                mMessage.setVisibility(View.GONE);
            }

            mDialog = new Dialog(this, R.style.progressDialogStyle);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            mDialog.setContentView(view, layoutParams);
            // Origin and wrap-content sizes are reapplied through onWindowAttributesChanged so the
            // dialog sizes to its content.
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.x = 0;
            params.y = 0;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mDialog.onWindowAttributesChanged(params);
            mDialog.setCanceledOnTouchOutside(cancelable);
            mDialog.show();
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

    /**
     * Passing true for isNotProgressBar hides the spinner, leaving text only; empty text hides the
     * message and leaves the spinner unchanged.
     */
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

    /**
     * @param millis 显示时间
     */
    public void changeProgressText(String text, long millis) {
        // The spinner is always hidden for non-empty text, then dismissProgress is scheduled;
        // millis 2000 closes the dialog about two seconds later unless onDestroy, or a
        // showProgress that builds a new dialog, removes it first.
        if (!TextUtils.isEmpty(text)) {
            mProgressBar.setVisibility(View.GONE);
            mMessage.setText(text);
           mMessage.setVisibility(View.VISIBLE);
        } else {
           mMessage.setVisibility(View.GONE);
        }
        // 延迟消失
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
            }
        }, millis);
    }


}
