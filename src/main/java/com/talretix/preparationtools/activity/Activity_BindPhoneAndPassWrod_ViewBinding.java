/*
 * Connects the views of the bind-phone screen to the activity's fields and click handler. The
 * two-argument constructor looks up every required view in the given root, by default the window's
 * decor view, casts it to the field's type and assigns it. The back button, the code button and
 * the register button each get a debouncing listener that forwards the click to onViewClicked.
 * unbind later clears the fields and removes those listeners.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.CleanableEditText;

/**
 * 绑定手机和设置密码页面的视图绑定
 *
 */
public class Activity_BindPhoneAndPassWrod_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; it is set to null by unbind, which is how a second unbind
     * is detected.
     */
    private Activity_BindPhoneAndPassWrod target;

    /**
     * References to the three clickable views, kept only so that unbind can remove their
     * listeners.
     */
    private View view2131296772;
    private View view2131296457;
    private View view2131298624;

    @UiThread
    public Activity_BindPhoneAndPassWrod_ViewBinding(Activity_BindPhoneAndPassWrod target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_BindPhoneAndPassWrod_ViewBinding(final Activity_BindPhoneAndPassWrod target, View source) {
        this.target = target;

        View view;
        // A required view throws if it is absent from the layout, and the message string names the
        // field and method for that error.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
        view2131296772 = view;
        // The debouncing listener forwards a single tap to the activity's switch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", CleanableEditText.class);
        target.mEdCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'mEdCode'", CleanableEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_phone, "field 'mBtnPhone' and method 'onViewClicked'");
        target.mBtnPhone = Utils.castView(view, R.id.btn_phone, "field 'mBtnPhone'", Button.class);
        view2131296457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEdPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'mEdPassword'", CleanableEditText.class);
        target.mEdSurePassword = Utils.findRequiredViewAsType(source, R.id.ed_sure_password, "field 'mEdSurePassword'", CleanableEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_reg, "field 'mTvReg' and method 'onViewClicked'");
        target.mTvReg = Utils.castView(view, R.id.tv_reg, "field 'mTvReg'", TextView.class);
        view2131298624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        Activity_BindPhoneAndPassWrod target = this.target;
        // Calling unbind twice throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbBack = null;
        target.mEdPhone = null;
        target.mEdCode = null;
        target.mBtnPhone = null;
        target.mEdPassword = null;
        target.mEdSurePassword = null;
        target.mTvReg = null;

        // Removing the listeners stops the anonymous listeners from holding on to the activity.
        view2131296772.setOnClickListener(null);
        view2131296772 = null;
        view2131296457.setOnClickListener(null);
        view2131296457 = null;
        view2131298624.setOnClickListener(null);
        view2131298624 = null;
    }
}
