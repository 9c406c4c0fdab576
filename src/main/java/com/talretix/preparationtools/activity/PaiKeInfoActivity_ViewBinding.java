/*
 * Binds the views of a PaiKeInfoActivity layout into the activity's fields and routes clicks on
 * three of them to onViewClicked. The constructor does required, typed lookups under a root view
 * and keeps the three clickable views so that unbind can later null the activity's fields and
 * detach those listeners.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.swipemenulistview.ListViewLin;

public class PaiKeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind clears it first so that a repeated call
   * throws.
   */
  private PaiKeInfoActivity target;

  /**
   * These three fields exist only so that unbind can reach the clickable views after the
   * activity's copies are nulled.
   */
  private View view2131755630;

  private View view2131755654;

  private View view2131755655;

  /**
   * Searches from the window decor view, so the content view must be set before this binding is
   * created.
   */
  @UiThread
  public PaiKeInfoActivity_ViewBinding(PaiKeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing under source, or bound to a view of another class, makes construction fail
   * instead of leaving a null field.
   */
  @UiThread
  public PaiKeInfoActivity_ViewBinding(final PaiKeInfoActivity target, View source) {
    this.target = target;

    View view;
    // Display-only fields are bound with a combined required lookup and cast.
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvKechengName = Utils.findRequiredViewAsType(source, R.id.tv_kecheng_name, "field 'tvKechengName'", TextView.class);
    target.tvNianjiXuekeName = Utils.findRequiredViewAsType(source, R.id.tv_nianji_xueke_name, "field 'tvNianjiXuekeName'", TextView.class);
    // Looks up the view once for both its typed field and its debouncing listener, which forwards
    // the clicked view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_one_click, "field 'ivOneClick' and method 'onViewClicked'");
    target.ivOneClick = Utils.castView(view, R.id.iv_one_click, "field 'ivOneClick'", ImageView.class);
    view2131755630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The element behind kecheng_time_list must be a ListViewLin or a subclass, because the cast
    // checks against that class.
    target.kechengTimeList = Utils.findRequiredViewAsType(source, R.id.kecheng_time_list, "field 'kechengTimeList'", ListViewLin.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvKeciName = Utils.findRequiredViewAsType(source, R.id.tv_keci_name, "field 'tvKeciName'", TextView.class);
    target.tvKeshiName = Utils.findRequiredViewAsType(source, R.id.tv_keshi_name, "field 'tvKeshiName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvJiageTime = Utils.findRequiredViewAsType(source, R.id.tv_jiage_time, "field 'tvJiageTime'", TextView.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'myScrollView'", ScrollView.class);
    // tvCommit and tvFenxiang both feed the same onViewClicked method, so the handler has to
    // compare clickedView.getId() with R.id.tv_commit or R.id.tv_fenxiang.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131755654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fenxiang, "field 'tvFenxiang' and method 'onViewClicked'");
    target.tvFenxiang = Utils.castView(view, R.id.tv_fenxiang, "field 'tvFenxiang'", TextView.class);
    view2131755655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The fields from here on are lookups only, with no click handling.
    target.tvLlCommitLayout = Utils.findRequiredViewAsType(source, R.id.tv_ll_commit_layout, "field 'tvLlCommitLayout'", LinearLayout.class);
    target.banjiClassName = Utils.findRequiredViewAsType(source, R.id.banji_class_name, "field 'banjiClassName'", TextView.class);
    target.tvZongjia = Utils.findRequiredViewAsType(source, R.id.tv_zongjia, "field 'tvZongjia'", TextView.class);
    target.tvOneShangkeTime = Utils.findRequiredViewAsType(source, R.id.tv_one_shangke_time, "field 'tvOneShangkeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiKeInfoActivity target = this.target;
    // Rejects a second unbind call on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are all null, and later use of them throws
    // NullPointerException.
    target.tvClassName = null;
    target.tvKechengName = null;
    target.tvNianjiXuekeName = null;
    target.ivOneClick = null;
    target.kechengTimeList = null;
    target.tvRoomName = null;
    target.tvTypeName = null;
    target.tvKeciName = null;
    target.tvKeshiName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvJiageTime = null;
    target.myScrollView = null;
    target.tvCommit = null;
    target.tvFenxiang = null;
    target.tvLlCommitLayout = null;
    target.banjiClassName = null;
    target.tvZongjia = null;
    target.tvOneShangkeTime = null;

    // Removing each listener drops its captured reference to the activity before the stored view
    // itself is released.
    view2131755630.setOnClickListener(null);
    view2131755630 = null;
    view2131755654.setOnClickListener(null);
    view2131755654 = null;
    view2131755655.setOnClickListener(null);
    view2131755655 = null;
  }
}
