/*
 * Connects QuestionPaperActivity's annotated fields to views in its layout and routes taps on five
 * containers to onViewClicked, using ButterKnife's Utils lookups. The one-argument constructor
 * searches the activity's decor view, while the two-argument one accepts any root view. unbind
 * reverses the work by nulling every bound field and detaching each click listener, and it may run
 * only once.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuestionPaperActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null target marks the bindings as already cleared.
   */
  private QuestionPaperActivity target;

  /**
   * Clickable views are kept separately so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View rlBackChangepdView;

  private View rlComChangepdView;

  private View llFilterClassView;

  private View llShijuanView;

  private View llFilterClassTypeView;

  @UiThread
  public QuestionPaperActivity_ViewBinding(QuestionPaperActivity target) {
    // Searches the whole window's decor view, so the layout must already be set; the activity
    // calls ButterKnife.bind right after setContentView for this reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionPaperActivity_ViewBinding(final QuestionPaperActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // naming the field and method goes into that error instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_back_changepd, "field 'rlBackChangepd' and method 'onViewClicked'");
    // castView checks that the found view really is a RelativeLayout, reporting the field
    // description on a mismatch.
    target.rlBackChangepd = Utils.castView(view, R.id.rl_back_changepd, "field 'rlBackChangepd'", RelativeLayout.class);
    rlBackChangepdView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so rapid double taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and keep no extra reference
    // here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_com_changepd, "field 'rlComChangepd' and method 'onViewClicked'");
    target.rlComChangepd = Utils.castView(view, R.id.rl_com_changepd, "field 'rlComChangepd'", RelativeLayout.class);
    rlComChangepdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titile = Utils.findRequiredViewAsType(source, R.id.titile, "field 'titile'", RelativeLayout.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.ivFilterArrow = Utils.findRequiredViewAsType(source, R.id.iv_filter_arrow, "field 'ivFilterArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter_class, "field 'llFilterClass' and method 'onViewClicked'");
    target.llFilterClass = Utils.castView(view, R.id.ll_filter_class, "field 'llFilterClass'", LinearLayout.class);
    llFilterClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_shijuan = Utils.findRequiredViewAsType(source, R.id.tv_shijuan, "field 'tv_shijuan'", TextView.class);
    target.tv_filter_class_type = Utils.findRequiredViewAsType(source, R.id.tv_filter_class_type, "field 'tv_filter_class_type'", TextView.class);
    target.ivShijuanArrow = Utils.findRequiredViewAsType(source, R.id.iv_shijuan_arrow, "field 'ivShijuanArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_shijuan, "field 'llShijuan' and method 'onViewClicked'");
    target.llShijuan = Utils.castView(view, R.id.ll_shijuan, "field 'llShijuan'", LinearLayout.class);
    llShijuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_shaixuan_layout = Utils.findRequiredViewAsType(source, R.id.ll_shaixuan_layout, "field 'll_shaixuan_layout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Bound last, yet like the other four it routes to onViewClicked, which tells the views apart
    // by their id.
    view = Utils.findRequiredView(source, R.id.ll_filter_class_type, "field 'll_filter_class_type' and method 'onViewClicked'");
    target.ll_filter_class_type = Utils.castView(view, R.id.ll_filter_class_type, "field 'll_filter_class_type'", LinearLayout.class);
    llFilterClassTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionPaperActivity target = this.target;
    // A second unbind throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.rlBackChangepd = null;
    target.tvTitle = null;
    target.rlTitleLayout = null;
    target.rlComChangepd = null;
    target.titile = null;
    target.tvFilter = null;
    target.ivFilterArrow = null;
    target.llFilterClass = null;
    target.tv_shijuan = null;
    target.tv_filter_class_type = null;
    target.ivShijuanArrow = null;
    target.llShijuan = null;
    target.ll_shaixuan_layout = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.ll_filter_class_type = null;

    // Listeners are cleared before the stored views are dropped, so the views no longer hold
    // callbacks into the target.
    rlBackChangepdView.setOnClickListener(null);
    rlBackChangepdView = null;
    rlComChangepdView.setOnClickListener(null);
    rlComChangepdView = null;
    llFilterClassView.setOnClickListener(null);
    llFilterClassView = null;
    llShijuanView.setOnClickListener(null);
    llShijuanView = null;
    llFilterClassTypeView.setOnClickListener(null);
    llFilterClassTypeView = null;
  }
}
