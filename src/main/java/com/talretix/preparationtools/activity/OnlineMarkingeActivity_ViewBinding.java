/*
 * Wires OnlineMarkingeActivity's view fields and click handling to its layout. The constructor
 * looks up each required view by id, casts it to the field's type and stores it on the activity.
 * For clickable views it also attaches a debouncing listener that forwards the tap to the
 * activity's single onViewClicked(View). The nine clickable views are also kept in this object's
 * own fields, so unbind() can detach their listeners after it has nulled the twenty-two activity
 * fields. unbind() may run only once per instance; a second call throws.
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
import com.talretix.preparationtools.view.DragFloatActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnlineMarkingeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value marks this binding as already released and makes any
   * later unbind() call throw.
   */
  private OnlineMarkingeActivity target;

  /**
   * Each *View field keeps the clickable view itself, apart from the activity's field, so unbind()
   * can still reach it to remove the listener, which holds a reference to the target.
   */
  private View rlBackChangepdView;

  private View rlComChangepdView;

  private View llFilterClassView;

  private View llTypeXuekeView;

  private View llCorrectView;

  private View btnTagView;

  private View llShijuanView;

  private View rlTitleLayoutView;

  private View imgBtnView;

  @UiThread
  public OnlineMarkingeActivity_ViewBinding(OnlineMarkingeActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window. The content view must already be set, or the required-view lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineMarkingeActivity_ViewBinding(final OnlineMarkingeActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws IllegalStateException if the id is absent under source, using
    // the quoted description to name the field and method in the message. castView throws likewise
    // if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back_changepd, "field 'rlBackChangepd' and method 'onViewClicked'");
    target.rlBackChangepd = Utils.castView(view, R.id.rl_back_changepd, "field 'rlBackChangepd'", RelativeLayout.class);
    rlBackChangepdView = view;
    // Every listener captures the final target parameter and passes the tapped view as p0, so
    // onViewClicked must tell views apart by p0.getId(). DebouncingOnClickListener drops a repeat
    // click that arrives before it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_com_changepd, "field 'rlComChangepd' and method 'onViewClicked'");
    target.rlComChangepd = Utils.castView(view, R.id.rl_com_changepd, "field 'rlComChangepd'", RelativeLayout.class);
    rlComChangepdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which does the lookup and the
    // cast in one step because no untyped view has to be kept.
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
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_type_arrow, "field 'ivTypeArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_type_xueke, "field 'llTypeXueke' and method 'onViewClicked'");
    target.llTypeXueke = Utils.castView(view, R.id.ll_type_xueke, "field 'llTypeXueke'", LinearLayout.class);
    llTypeXuekeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBiaoqian = Utils.findRequiredViewAsType(source, R.id.tv_biaoqian, "field 'tvBiaoqian'", TextView.class);
    target.ivBiaoqianArrow = Utils.findRequiredViewAsType(source, R.id.iv_biaoqian_arrow, "field 'ivBiaoqianArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_correct, "field 'llCorrect' and method 'onViewClicked'");
    target.llCorrect = Utils.castView(view, R.id.ll_correct, "field 'llCorrect'", LinearLayout.class);
    llCorrectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_shaixuan_layout = Utils.findRequiredViewAsType(source, R.id.ll_shaixuan_layout, "field 'll_shaixuan_layout'", LinearLayout.class);
    // The SmartRefreshLayout is looked up under the id swipeLayout, not under a name matching
    // mRefreshLayout, so renaming either side means editing this line.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The field name btnTag differs from the id R.id.rl_tag_. The description string uses the
    // field name, so a failed lookup reports btnTag, not rl_tag_.
    view = Utils.findRequiredView(source, R.id.rl_tag_, "field 'btnTag' and method 'onViewClicked'");
    target.btnTag = Utils.castView(view, R.id.rl_tag_, "field 'btnTag'", RelativeLayout.class);
    btnTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.floatbar = Utils.findRequiredViewAsType(source, R.id.floatbar, "field 'floatbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_shijuan, "field 'll_shijuan' and method 'onViewClicked'");
    target.ll_shijuan = Utils.castView(view, R.id.ll_shijuan, "field 'll_shijuan'", LinearLayout.class);
    llShijuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_shijuan = Utils.findRequiredViewAsType(source, R.id.tv_shijuan, "field 'tv_shijuan'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_title_layout, "field 'rl_title_layout' and method 'onViewClicked'");
    target.rl_title_layout = Utils.castView(view, R.id.rl_title_layout, "field 'rl_title_layout'", RelativeLayout.class);
    rlTitleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_btn, "field 'img_btn' and method 'onViewClicked'");
    // The view with id img_btn must be a DragFloatActionButton or a subclass of it, or castView
    // throws while the activity is being bound.
    target.img_btn = Utils.castView(view, R.id.img_btn, "field 'img_btn'", DragFloatActionButton.class);
    imgBtnView = view;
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
    OnlineMarkingeActivity target = this.target;
    // Reading and nulling this.target before anything else makes a repeated unbind() fail at once
    // instead of running the clearing steps twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no view references; activity code that reads
    // these fields after unbinding sees null.
    target.rlBackChangepd = null;
    target.rlComChangepd = null;
    target.tvFilter = null;
    target.ivFilterArrow = null;
    target.llFilterClass = null;
    target.tvType = null;
    target.ivTypeArrow = null;
    target.llTypeXueke = null;
    target.tvBiaoqian = null;
    target.ivBiaoqianArrow = null;
    target.llCorrect = null;
    target.mRecyclerView = null;
    target.ll_shaixuan_layout = null;
    target.mRefreshLayout = null;
    target.btnTag = null;
    target.floatbar = null;
    target.ll_shijuan = null;
    target.tv_shijuan = null;
    target.tv_title = null;
    target.rl_title_layout = null;
    target.iv_title = null;
    target.img_btn = null;

    // Listeners are removed through the saved view references because the activity fields are
    // already null by this point. Each listener holds the activity, so leaving one attached would
    // keep the activity reachable from its view.
    rlBackChangepdView.setOnClickListener(null);
    rlBackChangepdView = null;
    rlComChangepdView.setOnClickListener(null);
    rlComChangepdView = null;
    llFilterClassView.setOnClickListener(null);
    llFilterClassView = null;
    llTypeXuekeView.setOnClickListener(null);
    llTypeXuekeView = null;
    llCorrectView.setOnClickListener(null);
    llCorrectView = null;
    btnTagView.setOnClickListener(null);
    btnTagView = null;
    llShijuanView.setOnClickListener(null);
    llShijuanView = null;
    rlTitleLayoutView.setOnClickListener(null);
    rlTitleLayoutView = null;
    imgBtnView.setOnClickListener(null);
    imgBtnView = null;
  }
}
