/*
 * Connects TeacherZhaoMuActivity's annotated fields to its layout views and routes clicks on three
 * of them to onViewClicked. The constructor looks up each id under the source view and fails if a
 * required view is missing or has the wrong type. It keeps the clickable views so unbind can
 * detach their listeners. unbind nulls every bound field and throws if it is called a second time.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class TeacherZhaoMuActivity_ViewBinding implements Unbinder {
  private TeacherZhaoMuActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the two
   * fields below.
   */
  private View tvClickApplayTeacherView;

  private View tvTvTeacherTxView;

  private View tvOkLiveView;

  @UiThread
  public TeacherZhaoMuActivity_ViewBinding(TeacherZhaoMuActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherZhaoMuActivity_ViewBinding(final TeacherZhaoMuActivity target, View source) {
    this.target = target;

    View view;
    target.ryGaogaoLayout = Utils.findRequiredViewAsType(source, R.id.ry_gaogao_layout, "field 'ryGaogaoLayout'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_click_applay_teacher, "field 'tvClickApplayTeacher' and method 'onViewClicked'");
    target.tvClickApplayTeacher = Utils.castView(view, R.id.tv_click_applay_teacher, "field 'tvClickApplayTeacher'", TextView.class);
    tvClickApplayTeacherView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so rapid taps
    // call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llKcTeacherLayout = Utils.findRequiredViewAsType(source, R.id.ll_kc_teacher_layout, "field 'llKcTeacherLayout'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_tv_teacher_tx, "field 'tvTvTeacherTx' and method 'onViewClicked'");
    target.tvTvTeacherTx = Utils.castView(view, R.id.tv_tv_teacher_tx, "field 'tvTvTeacherTx'", TextView.class);
    tvTvTeacherTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok_live, "field 'tvOkLive' and method 'onViewClicked'");
    target.tvOkLive = Utils.castView(view, R.id.tv_ok_live, "field 'tvOkLive'", TextView.class);
    tvOkLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_apply_shuoming = Utils.findRequiredViewAsType(source, R.id.tv_apply_shuoming, "field 'tv_apply_shuoming'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherZhaoMuActivity target = this.target;
    // target doubles as a bound flag: it is cleared right after this check, so a second unbind
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryGaogaoLayout = null;
    target.tvClickApplayTeacher = null;
    target.llKcTeacherLayout = null;
    target.tvTvTeacherTx = null;
    target.tvOkLive = null;
    target.tv_apply_shuoming = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which reference the
    // activity.
    tvClickApplayTeacherView.setOnClickListener(null);
    tvClickApplayTeacherView = null;
    tvTvTeacherTxView.setOnClickListener(null);
    tvTvTeacherTxView = null;
    tvOkLiveView.setOnClickListener(null);
    tvOkLiveView = null;
  }
}
