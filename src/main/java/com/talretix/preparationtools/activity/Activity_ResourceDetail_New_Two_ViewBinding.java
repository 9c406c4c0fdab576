/*
 * Wires Activity_ResourceDetail_New_Two to its layout. The constructor looks up each id, stores
 * the view in the matching package-visible field of the activity, and attaches click listeners to
 * the five clickable views. Each clickable view is also kept in a field here, so unbind can detach
 * its listener after clearing the activity's fields. A binding can be unbound only once; a second
 * call throws.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.SmarterSwipeRefreshLayout;

public class Activity_ResourceDetail_New_Two_ViewBinding implements Unbinder {
  private Activity_ResourceDetail_New_Two target;

  /**
   * Holds the rl_back_resourcedetail view so unbind can remove its listener; the next four fields
   * do the same for rl_showpopu, ll_zan, ll_comment and tv_huoqu.
   */
  private View view2131296773;

  private View view2131296778;

  private View view2131296828;

  private View view2131296822;

  private View view2131296874;

  @UiThread
  public Activity_ResourceDetail_New_Two_ViewBinding(Activity_ResourceDetail_New_Two target) {
    // The decor view is the search root, so every id below must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ResourceDetail_New_Two_ViewBinding(final Activity_ResourceDetail_New_Two target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, and castView then
    // checks the type before the field is set.
    view = Utils.findRequiredView(source, R.id.rl_back_resourcedetail, "field 'rl_back_resourcedetail' and method 'back'");
    target.rl_back_resourcedetail = Utils.castView(view, R.id.rl_back_resourcedetail, "field 'rl_back_resourcedetail'", RelativeLayout.class);
    view2131296773 = view;
    // Debounced, so a fast repeat click does not call back() again before the first click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // A click on rl_showpopu calls openWindow on the activity.
    view = Utils.findRequiredView(source, R.id.rl_showpopu, "field 'rl_showpopu' and method 'openWindow'");
    target.rl_showpopu = Utils.castView(view, R.id.rl_showpopu, "field 'rl_showpopu'", RelativeLayout.class);
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWindow();
      }
    });
    // Plain lookups like these fail with the field's name in the message when the view is missing
    // or has another type.
    target.im_ziyuantupian = Utils.findRequiredViewAsType(source, R.id.im_ziyuantupian, "field 'im_ziyuantupian'", ImageView.class);
    target.tv_resdetail_title = Utils.findRequiredViewAsType(source, R.id.tv_resdetail_title, "field 'tv_resdetail_title'", TextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_stage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'tv_stage'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    // A click on ll_zan calls favourite on the activity.
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'll_zan' and method 'favourite'");
    target.ll_zan = Utils.castView(view, R.id.ll_zan, "field 'll_zan'", LinearLayout.class);
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favourite();
      }
    });
    // The view with id ll_comment is stored in the field il_comment, and its clicks go to
    // comment().
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'il_comment' and method 'comment'");
    target.il_comment = Utils.castView(view, R.id.ll_comment, "field 'il_comment'", LinearLayout.class);
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    // tv_huoqu is a text view that is also clickable and forwards clicks to huoqu().
    view = Utils.findRequiredView(source, R.id.tv_huoqu, "field 'tv_huoqu' and method 'huoqu'");
    target.tv_huoqu = Utils.castView(view, R.id.tv_huoqu, "field 'tv_huoqu'", TextView.class);
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.huoqu();
      }
    });
    // The pager, tab layout, app bar and refresh layout are bound as plain fields, and this
    // binding attaches no listeners to them.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_pinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tv_pinglun'", TextView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.tv_resource_price = Utils.findRequiredViewAsType(source, R.id.tv_resource_price, "field 'tv_resource_price'", TextView.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.swipe_container = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipe_container'", SmarterSwipeRefreshLayout.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_ResourceDetail_New_Two target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail the null check above.
    this.target = null;

    // Nulling the activity's fields drops its references to this layout's views.
    target.rl_back_resourcedetail = null;
    target.rl_showpopu = null;
    target.im_ziyuantupian = null;
    target.tv_resdetail_title = null;
    target.tv_subject = null;
    target.tv_stage = null;
    target.tv_type = null;
    target.tv_grade = null;
    target.ll_zan = null;
    target.il_comment = null;
    target.tv_huoqu = null;
    target.viewpager = null;
    target.tv_pinglun = null;
    target.tv_zan = null;
    target.slidingTabLayout = null;
    target.tv_resource_price = null;
    target.app_bar_layout = null;
    target.swipe_container = null;
    target.iv_zan = null;

    // Each stored clickable view loses its listener before it is released, so that listener no
    // longer holds the activity.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
  }
}
