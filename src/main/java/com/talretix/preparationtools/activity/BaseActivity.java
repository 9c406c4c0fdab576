package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talretix.preparationtools.R;

/**
 * Base of most screens: onCreate runs the subclass's setContentView(), initView(), initUtils() and
 * Control() in that order, and colours the status bar with statusBackgroundColor().
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(statusBackgroundColor());
        setContentView();
        initView();
        initUtils();
        Control();
    }

    public abstract void setContentView();

    public abstract void initView();

    public abstract void initUtils();

    public abstract void Control();

    protected int statusBackgroundColor() {
        return getResources().getColor(R.color.green_36c96b);
    }

    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showToast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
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

    public void clearMemery() {
    }

    private com.talretix.preparationtools.utils.DialogHelper progressDialog;

    /** A modal progress dialog with the message; dismissProgressDialog closes it. */
    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new com.talretix.preparationtools.utils.DialogHelper(this);
        }
        progressDialog.initProgressDialog(message, false);
        progressDialog.showProgress();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissProgressDialog();
        }
    }

    /** The first child of the content frame: the view set by setContentView. */
    public static View getRootView(Activity context) {
        return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
    }
}
