/*
 * Binds the views of a PaiKeActivity layout into the activity's fields and sends clicks on twenty
 * of them to the activity's single onViewClicked method; unbind later reverses both. The
 * constructor looks up each id under a root view and stores the typed result in the matching
 * activity field. For every clickable view it also keeps a reference here and attaches a
 * debouncing listener that forwards the clicked view. unbind clears the activity's fields, then
 * detaches and forgets each of those listeners, and it may run only once per binding.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class PaiKeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; non-null from construction until unbind, which clears it first so that a
   * second unbind call is rejected.
   */
  private PaiKeActivity target;

  /**
   * This field and the nineteen below hold the clickable views only so that unbind can remove
   * their listeners after the activity's own fields have been nulled.
   */
  private View view2131756082;

  private View view2131755422;

  private View view2131756088;

  private View view2131756094;

  private View view2131756100;

  private View view2131759113;

  private View view2131759114;

  private View view2131759115;

  private View view2131756085;

  private View view2131756091;

  private View view2131756097;

  private View view2131756106;

  private View view2131756109;

  private View view2131756111;

  private View view2131756119;

  private View view2131756125;

  private View view2131756115;

  private View view2131756118;

  private View view2131756121;

  private View view2131756124;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * inflated (setContentView called) or the first required lookup throws.
   */
  @UiThread
  public PaiKeActivity_ViewBinding(PaiKeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works against any root view. Each lookup is required: a missing id makes ButterKnife throw
   * IllegalStateException with the quoted description, and a view of the wrong class fails in the
   * cast.
   */
  @UiThread
  public PaiKeActivity_ViewBinding(final PaiKeActivity target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a typed field and a click listener.
    View view;
    // The description string is only used in the exception message if R.id.iv_class_more is absent
    // under source.
    view = Utils.findRequiredView(source, R.id.iv_class_more, "field 'iv_class_more' and method 'onViewClicked'");
    target.iv_class_more = Utils.castView(view, R.id.iv_class_more, "field 'iv_class_more'", ImageView.class);
    // Keeps the untyped view so unbind can still reach it after target.iv_class_more is set to
    // null.
    view2131756082 = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches the activity once; every listener passes the clicked
    // view, and onViewClicked must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jiaouxedian_more, "field 'iv_jiaouxedian_more' and method 'onViewClicked'");
    target.iv_jiaouxedian_more = Utils.castView(view, R.id.iv_jiaouxedian_more, "field 'iv_jiaouxedian_more'", ImageView.class);
    view2131755422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nianji_more, "field 'iv_nianji_more' and method 'onViewClicked'");
    target.iv_nianji_more = Utils.castView(view, R.id.iv_nianji_more, "field 'iv_nianji_more'", ImageView.class);
    view2131756088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xueke_more, "field 'iv_xueke_more' and method 'onViewClicked'");
    target.iv_xueke_more = Utils.castView(view, R.id.iv_xueke_more, "field 'iv_xueke_more'", ImageView.class);
    view2131756094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kecheng_more, "field 'iv_kecheng_more' and method 'onViewClicked'");
    target.iv_kecheng_more = Utils.castView(view, R.id.iv_kecheng_more, "field 'iv_kecheng_more'", ImageView.class);
    view2131756100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same pattern, but the clickable view is typed as TextView rather than ImageView; the handler
    // is still the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_setting_zero, "field 'tv_setting_zero' and method 'onViewClicked'");
    target.tv_setting_zero = Utils.castView(view, R.id.tv_setting_zero, "field 'tv_setting_zero'", TextView.class);
    view2131759113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_banji_shengcheng, "field 'tv_banji_shengcheng' and method 'onViewClicked'");
    target.tv_banji_shengcheng = Utils.castView(view, R.id.tv_banji_shengcheng, "field 'tv_banji_shengcheng'", TextView.class);
    view2131759114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_time, "field 'tv_setting_time' and method 'onViewClicked'");
    target.tv_setting_time = Utils.castView(view, R.id.tv_setting_time, "field 'tv_setting_time'", TextView.class);
    view2131759115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Whole rows are made clickable here as RelativeLayouts, so a tap anywhere in the row reaches
    // onViewClicked with the layout itself as clickedView.
    view = Utils.findRequiredView(source, R.id.rl_jiaoxuedian_layout, "field 'rl_jiaoxuedian_layout' and method 'onViewClicked'");
    target.rl_jiaoxuedian_layout = Utils.castView(view, R.id.rl_jiaoxuedian_layout, "field 'rl_jiaoxuedian_layout'", RelativeLayout.class);
    view2131756085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xueke_layout, "field 'rl_xueke_layout' and method 'onViewClicked'");
    target.rl_xueke_layout = Utils.castView(view, R.id.rl_xueke_layout, "field 'rl_xueke_layout'", RelativeLayout.class);
    view2131756091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Despite its rv_ prefix this id is cast to RelativeLayout, the same as the rl_ rows, so the
    // layout element must be a RelativeLayout or a subclass.
    view = Utils.findRequiredView(source, R.id.rv_nianji_layout, "field 'rv_nianji_layout' and method 'onViewClicked'");
    target.rv_nianji_layout = Utils.castView(view, R.id.rv_nianji_layout, "field 'rv_nianji_layout'", RelativeLayout.class);
    view2131756097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_banji_layout, "field 'rl_banji_layout' and method 'onViewClicked'");
    target.rl_banji_layout = Utils.castView(view, R.id.rl_banji_layout, "field 'rl_banji_layout'", RelativeLayout.class);
    view2131756106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jiaoshi_layout, "field 'rl_jiaoshi_layout' and method 'onViewClicked'");
    target.rl_jiaoshi_layout = Utils.castView(view, R.id.rl_jiaoshi_layout, "field 'rl_jiaoshi_layout'", RelativeLayout.class);
    view2131756109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kecheng_layout, "field 'rl_kecheng_layout' and method 'onViewClicked'");
    target.rl_kecheng_layout = Utils.castView(view, R.id.rl_kecheng_layout, "field 'rl_kecheng_layout'", RelativeLayout.class);
    view2131756111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views only get typed fields and no listener; findRequiredViewAsType does the required
    // lookup and the cast in one call.
    target.tvJiaoxuedianName = Utils.findRequiredViewAsType(source, R.id.tv_jiaoxuedian_name, "field 'tvJiaoxuedianName'", TextView.class);
    target.tvNianjiName = Utils.findRequiredViewAsType(source, R.id.tv_nianji_name, "field 'tvNianjiName'", TextView.class);
    target.tvXuekeName = Utils.findRequiredViewAsType(source, R.id.tv_xueke_name, "field 'tvXuekeName'", TextView.class);
    target.tvKechengName = Utils.findRequiredViewAsType(source, R.id.tv_kecheng_name, "field 'tvKechengName'", TextView.class);
    // tvBanjiName is cast to EditText even though its neighbours are TextViews, so the element
    // behind tv_banji_name must be an EditText or a subclass for binding to succeed.
    target.tvBanjiName = Utils.findRequiredViewAsType(source, R.id.tv_banji_name, "field 'tvBanjiName'", EditText.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvXueudanName = Utils.findRequiredViewAsType(source, R.id.tv_xueudan_name, "field 'tvXueudanName'", TextView.class);
    // The camelCase fields from here on follow the same find, cast, store and listen steps as the
    // snake_case ones above.
    view = Utils.findRequiredView(source, R.id.iv_xueduan_more, "field 'ivXueduanMore' and method 'onViewClicked'");
    target.ivXueduanMore = Utils.castView(view, R.id.iv_xueduan_more, "field 'ivXueduanMore'", ImageView.class);
    view2131756119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // For example, tapping this row calls target.onViewClicked with this RelativeLayout, whose
    // getId() equals R.id.rv_xueduan_i_layout.
    view = Utils.findRequiredView(source, R.id.rv_xueduan_i_layout, "field 'rvXueduanILayout' and method 'onViewClicked'");
    target.rvXueduanILayout = Utils.castView(view, R.id.rv_xueduan_i_layout, "field 'rvXueduanILayout'", RelativeLayout.class);
    view2131756125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvKeshiTime is bound between two clickable views but gets no listener.
    target.tvKeshiTime = Utils.findRequiredViewAsType(source, R.id.tv_keshi_time, "field 'tvKeshiTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_click, "field 'ivLiveClick' and method 'onViewClicked'");
    target.ivLiveClick = Utils.castView(view, R.id.iv_live_click, "field 'ivLiveClick'", ImageView.class);
    view2131756115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mianshou_click, "field 'ivMianshouClick' and method 'onViewClicked'");
    target.ivMianshouClick = Utils.castView(view, R.id.iv_mianshou_click, "field 'ivMianshouClick'", ImageView.class);
    view2131756118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tvLive'", TextView.class);
    // The clickable view here is the LinearLayout; ivSetZero below is bound separately and has no
    // listener of its own.
    view = Utils.findRequiredView(source, R.id.ll_set_zero_click, "field 'llSetZeroClick' and method 'onViewClicked'");
    target.llSetZeroClick = Utils.castView(view, R.id.ll_set_zero_click, "field 'llSetZeroClick'", LinearLayout.class);
    view2131756121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ivSetZero, ivSetLinshi and tvSettingLinshi are lookups only, with no click handling.
    target.ivSetZero = Utils.findRequiredViewAsType(source, R.id.iv_set_zero, "field 'ivSetZero'", ImageView.class);
    target.ivSetLinshi = Utils.findRequiredViewAsType(source, R.id.iv_set_linshi, "field 'ivSetLinshi'", ImageView.class);
    target.tvSettingLinshi = Utils.findRequiredViewAsType(source, R.id.tv_setting_linshi, "field 'tvSettingLinshi'", TextView.class);
    // Last clickable view; it pairs with the final listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.ll_set_linshi_click, "field 'llSetLinshiClick' and method 'onViewClicked'");
    target.llSetLinshiClick = Utils.castView(view, R.id.ll_set_linshi_click, "field 'llSetLinshiClick'", LinearLayout.class);
    view2131756124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining fields are lookups only and complete the set that unbind sets back to null.
    target.llJiaoshiLayout = Utils.findRequiredViewAsType(source, R.id.ll_jiaoshi_layout, "field 'llJiaoshiLayout'", LinearLayout.class);
    target.tvJiageBiaozhi = Utils.findRequiredViewAsType(source, R.id.tv_jiage_biaozhi, "field 'tvJiageBiaozhi'", TextView.class);
    target.tvKechengJiage = Utils.findRequiredViewAsType(source, R.id.tv_kecheng_jiage, "field 'tvKechengJiage'", TextView.class);
    target.tvMianshou = Utils.findRequiredViewAsType(source, R.id.tv_mianshou, "field 'tvMianshou'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so this.target can be cleared before the activity's fields
    // are touched.
    PaiKeActivity target = this.target;
    // A second unbind call arrives with target already null and fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are all null, so any activity code that runs
    // after unbind and uses them gets a NullPointerException.
    target.iv_class_more = null;
    target.iv_jiaouxedian_more = null;
    target.iv_nianji_more = null;
    target.iv_xueke_more = null;
    target.iv_kecheng_more = null;
    target.tv_setting_zero = null;
    target.tv_banji_shengcheng = null;
    target.tv_setting_time = null;
    target.rl_jiaoxuedian_layout = null;
    target.rl_xueke_layout = null;
    target.rv_nianji_layout = null;
    target.rl_banji_layout = null;
    target.rl_jiaoshi_layout = null;
    target.rl_kecheng_layout = null;
    target.tvJiaoxuedianName = null;
    target.tvNianjiName = null;
    target.tvXuekeName = null;
    target.tvKechengName = null;
    target.tvBanjiName = null;
    target.tvClassName = null;
    target.tvXueudanName = null;
    target.ivXueduanMore = null;
    target.rvXueduanILayout = null;
    target.tvKeshiTime = null;
    target.ivLiveClick = null;
    target.ivMianshouClick = null;
    target.tvLive = null;
    target.llSetZeroClick = null;
    target.ivSetZero = null;
    target.ivSetLinshi = null;
    target.tvSettingLinshi = null;
    target.llSetLinshiClick = null;
    target.llJiaoshiLayout = null;
    target.tvJiageBiaozhi = null;
    target.tvKechengJiage = null;
    target.tvMianshou = null;

    // Each anonymous listener captures target, so removing it breaks the reference from the view
    // tree back to the activity; the stored view is then dropped too.
    view2131756082.setOnClickListener(null);
    view2131756082 = null;
    view2131755422.setOnClickListener(null);
    view2131755422 = null;
    view2131756088.setOnClickListener(null);
    view2131756088 = null;
    view2131756094.setOnClickListener(null);
    view2131756094 = null;
    view2131756100.setOnClickListener(null);
    view2131756100 = null;
    view2131759113.setOnClickListener(null);
    view2131759113 = null;
    view2131759114.setOnClickListener(null);
    view2131759114 = null;
    view2131759115.setOnClickListener(null);
    view2131759115 = null;
    view2131756085.setOnClickListener(null);
    view2131756085 = null;
    view2131756091.setOnClickListener(null);
    view2131756091 = null;
    view2131756097.setOnClickListener(null);
    view2131756097 = null;
    view2131756106.setOnClickListener(null);
    view2131756106 = null;
    view2131756109.setOnClickListener(null);
    view2131756109 = null;
    view2131756111.setOnClickListener(null);
    view2131756111 = null;
    view2131756119.setOnClickListener(null);
    view2131756119 = null;
    view2131756125.setOnClickListener(null);
    view2131756125 = null;
    view2131756115.setOnClickListener(null);
    view2131756115 = null;
    view2131756118.setOnClickListener(null);
    view2131756118 = null;
    view2131756121.setOnClickListener(null);
    view2131756121 = null;
    // Final clickable view, detached the same way as the others.
    view2131756124.setOnClickListener(null);
    view2131756124 = null;
  }
}
