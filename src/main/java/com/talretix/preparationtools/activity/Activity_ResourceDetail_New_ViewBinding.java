/*
 * Wires the views of Activity_ResourceDetail_New's layout into the activity's fields and routes
 * clicks on seven of them to the activity's methods. The constructor finds each id under a root
 * view and casts it to the field's declared type. For each clickable view it also keeps the raw
 * view in a private field and attaches a debouncing listener. unbind() reverses this: it nulls
 * every assigned activity field, detaches the seven listeners and drops the kept views.
 * Construction must happen after the layout is inflated, and unbind() may be called only once per
 * instance.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.ViewPagerWithoutScroll;

import me.gujun.android.taggroup.TagGroup;

public class Activity_ResourceDetail_New_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and cleared by unbind(), whose null check on
   * it detects a second unbind.
   */
  private Activity_ResourceDetail_New target;

  /**
   * These raw views are kept only so unbind() can detach their click listeners; each is the same
   * object that is cast into the matching activity field.
   */
  private View rlBackResourcedetailView;

  private View rlShowpopuView;

  private View llZanView;

  private View llCommentView;

  private View tvHuoquView;

  private View tvToUpdateView;

  private View imgArrowsView;

  @UiThread
  public Activity_ResourceDetail_New_ViewBinding(Activity_ResourceDetail_New target) {
    // Uses the window's decor view as the root, so lookups search the whole window; the activity's
    // content view must already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_ResourceDetail_New_ViewBinding(final Activity_ResourceDetail_New target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is absent.
    // A layout missing any bound view therefore fails at bind time rather than with a later
    // NullPointerException.
    view = Utils.findRequiredView(source, R.id.rl_back_resourcedetail, "field 'rl_back_resourcedetail' and method 'back'");
    // castView checks the found view against RelativeLayout and throws if the layout declares a
    // different widget type for this id.
    target.rl_back_resourcedetail = Utils.castView(view, R.id.rl_back_resourcedetail, "field 'rl_back_resourcedetail'", RelativeLayout.class);
    rlBackResourcedetailView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_showpopu, "field 'rl_showpopu' and method 'openWindow'");
    target.rl_showpopu = Utils.castView(view, R.id.rl_showpopu, "field 'rl_showpopu'", RelativeLayout.class);
    rlShowpopuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWindow();
      }
    });
    // Views without a click handler are only found and cast. findRequiredViewAsType does the
    // lookup and the cast in one call and fails the same way when the id is missing or the type
    // differs.
    target.im_ziyuantupian = Utils.findRequiredViewAsType(source, R.id.im_ziyuantupian, "field 'im_ziyuantupian'", ImageView.class);
    target.tv_resdetail_title = Utils.findRequiredViewAsType(source, R.id.tv_resdetail_title, "field 'tv_resdetail_title'", TextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_stage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'tv_stage'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.rb_rate = Utils.findRequiredViewAsType(source, R.id.rb_rate, "field 'rb_rate'", RatingBar.class);
    target.tv_resource_score = Utils.findRequiredViewAsType(source, R.id.tv_resource_score, "field 'tv_resource_score'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'll_zan' and method 'favourite'");
    target.ll_zan = Utils.castView(view, R.id.ll_zan, "field 'll_zan'", LinearLayout.class);
    llZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favourite();
      }
    });
    // The description strings only feed exception messages; the id passed here decides which view
    // is found and cast into the field.
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'il_comment' and method 'comment'");
    target.il_comment = Utils.castView(view, R.id.ll_comment, "field 'il_comment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huoqu, "field 'tv_huoqu' and method 'huoqu'");
    target.tv_huoqu = Utils.castView(view, R.id.tv_huoqu, "field 'tv_huoqu'", TextView.class);
    tvHuoquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.huoqu();
      }
    });
    target.tv_mainfei_or_shoufei = Utils.findRequiredViewAsType(source, R.id.tv_mainfei_or_shoufei, "field 'tv_mainfei_or_shoufei'", TextView.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
    // The pager and the two tag views use custom or library classes, so the cast fails if the
    // layout declares a different class for these ids.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerWithoutScroll.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radioButton3, "field 'radioButton3'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tv_knowledge = Utils.findRequiredViewAsType(source, R.id.tv_knowledge, "field 'tv_knowledge'", TextView.class);
    target.sv_knowleadge = Utils.findRequiredViewAsType(source, R.id.sv_knowleadge, "field 'sv_knowleadge'", ScrollView.class);
    target.tag_group = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tag_group'", TagGroup.class);
    target.tag_group_ = Utils.findRequiredViewAsType(source, R.id.tag_group_, "field 'tag_group_'", TagContainerLayout.class);
    target.ll_knowledge = Utils.findRequiredViewAsType(source, R.id.ll_knowledge, "field 'll_knowledge'", RelativeLayout.class);
    target.tv_pinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tv_pinglun'", TextView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.rl_res_update = Utils.findRequiredViewAsType(source, R.id.rl_res_update, "field 'rl_res_update'", RelativeLayout.class);
    // This id is distinct from tv_update bound above. This view carries the updateRes click, while
    // tv_update is display-only.
    view = Utils.findRequiredView(source, R.id.tv_to_Update, "field 'tv_to_Update' and method 'updateRes'");
    target.tv_to_Update = Utils.castView(view, R.id.tv_to_Update, "field 'tv_to_Update'", TextView.class);
    tvToUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateRes();
      }
    });
    target.rl_zhishidian = Utils.findRequiredViewAsType(source, R.id.rl_zhishidian, "field 'rl_zhishidian'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_arrows, "field 'img_arrows' and method 'getKnowLedge'");
    target.img_arrows = Utils.castView(view, R.id.img_arrows, "field 'img_arrows'", ImageView.class);
    imgArrowsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getKnowLedge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_ResourceDetail_New target = this.target;
    // A second unbind() finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the remaining steps means a repeat call is rejected even if a later
    // step throws.
    this.target = null;

    // Nulling the fields drops the activity's references to the inflated views, so code that reads
    // them after unbind sees null rather than detached views.
    target.rl_back_resourcedetail = null;
    target.rl_showpopu = null;
    target.im_ziyuantupian = null;
    target.tv_resdetail_title = null;
    target.tv_subject = null;
    target.tv_stage = null;
    target.tv_type = null;
    target.tv_grade = null;
    target.rb_rate = null;
    target.tv_resource_score = null;
    target.ll_zan = null;
    target.il_comment = null;
    target.tv_huoqu = null;
    target.tv_mainfei_or_shoufei = null;
    target.tv_update = null;
    target.viewpager = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioGroup = null;
    target.tv_knowledge = null;
    target.sv_knowleadge = null;
    target.tag_group = null;
    target.tag_group_ = null;
    target.ll_knowledge = null;
    target.tv_pinglun = null;
    target.tv_zan = null;
    target.rl_res_update = null;
    target.tv_to_Update = null;
    target.rl_zhishidian = null;
    target.img_arrows = null;

    // The listeners are removed because each anonymous listener captures target. Leaving them
    // would keep the activity reachable through any view that outlives it.
    rlBackResourcedetailView.setOnClickListener(null);
    rlBackResourcedetailView = null;
    rlShowpopuView.setOnClickListener(null);
    rlShowpopuView = null;
    llZanView.setOnClickListener(null);
    llZanView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    tvHuoquView.setOnClickListener(null);
    tvHuoquView = null;
    tvToUpdateView.setOnClickListener(null);
    tvToUpdateView = null;
    imgArrowsView.setOnClickListener(null);
    imgArrowsView = null;
  }
}
