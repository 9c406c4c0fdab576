/*
 * Connects the activity's annotated fields and click handlers to views under a root view. Each
 * view is looked up by id and cast, so a missing or wrongly typed view fails at bind time with a
 * message that names the field. Four clickable views get debounced listeners that call onClick or
 * confirmTiaoke. unbind nulls the activity fields, removes those listeners, and may run only once.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class TiaoKeV2Activity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private TiaoKeV2Activity target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the activity fields
     * are cleared.
     */
    private View keciDetailsOrderNumView;
    private View llTiaokeTimeView;
    private View llTiaokePlaceView;
    private View confirmTiaokeView;

    @UiThread
    public TiaoKeV2Activity_ViewBinding(TiaoKeV2Activity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TiaoKeV2Activity_ViewBinding(final TiaoKeV2Activity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, and it is used in the error if the
        // id is absent.
        keciDetailsOrderNumView = Utils.findRequiredView(source, R.id.keci_details_order_num, "field 'keciDetailsOrderNum' and method 'onClick'");
        target.keciDetailsOrderNum = Utils.castView(keciDetailsOrderNumView, R.id.keci_details_order_num, "field 'keciDetailsOrderNum'", TextView.class);
        // The debouncing listener forwards the click to doClick and ignores further clicks that
        // arrive before the current one has been handled.
        keciDetailsOrderNumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        target.keciDetailsSubject = Utils.findRequiredViewAsType(source, R.id.keci_details_subject, "field 'keciDetailsSubject'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.keciDetailsTime = Utils.findRequiredViewAsType(source, R.id.keci_details_time, "field 'keciDetailsTime'", TextView.class);
        llTiaokeTimeView = Utils.findRequiredView(source, R.id.ll_tiaoke_time, "field 'llTiaokeTime' and method 'onClick'");
        target.llTiaokeTime = Utils.castView(llTiaokeTimeView, R.id.ll_tiaoke_time, "field 'llTiaokeTime'", LinearLayout.class);
        llTiaokeTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'textView13'", TextView.class);
        target.keciDetailsTeachingWay = Utils.findRequiredViewAsType(source, R.id.keci_details_teaching_way, "field 'keciDetailsTeachingWay'", TextView.class);
        target.textView14 = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'textView14'", TextView.class);
        target.keciDetailsAddress = Utils.findRequiredViewAsType(source, R.id.keci_details_address, "field 'keciDetailsAddress'", TextView.class);
        llTiaokePlaceView = Utils.findRequiredView(source, R.id.ll_tiaoke_place, "field 'llTiaokePlace' and method 'onClick'");
        target.llTiaokePlace = Utils.castView(llTiaokePlaceView, R.id.ll_tiaoke_place, "field 'llTiaokePlace'", LinearLayout.class);
        llTiaokePlaceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.keciDetailsStudentNews = Utils.findRequiredViewAsType(source, R.id.keci_details_student_news, "field 'keciDetailsStudentNews'", TextView.class);
        target.keciDetailsCyclerView = Utils.findRequiredViewAsType(source, R.id.keci_details_cyclerview, "field 'keciDetailsCyclerView'", RecyclerView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        // This view has no field, only the confirm method, so it is kept solely for listener
        // removal.
        view = Utils.findRequiredView(source, R.id.tv_confirm_tiaoke, "method 'confirmTiaoke'");
        confirmTiaokeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmTiaoke();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TiaoKeV2Activity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.keciDetailsOrderNum = null;
        target.tvSubject = null;
        target.keciDetailsSubject = null;
        target.tvTime = null;
        target.keciDetailsTime = null;
        target.llTiaokeTime = null;
        target.textView13 = null;
        target.keciDetailsTeachingWay = null;
        target.textView14 = null;
        target.keciDetailsAddress = null;
        target.llTiaokePlace = null;
        target.keciDetailsStudentNews = null;
        target.keciDetailsCyclerView = null;
        target.progressbar = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // call into the activity.
        keciDetailsOrderNumView.setOnClickListener(null);
        keciDetailsOrderNumView = null;
        llTiaokeTimeView.setOnClickListener(null);
        llTiaokeTimeView = null;
        llTiaokePlaceView.setOnClickListener(null);
        llTiaokePlaceView = null;
        confirmTiaokeView.setOnClickListener(null);
        confirmTiaokeView = null;
    }
}
