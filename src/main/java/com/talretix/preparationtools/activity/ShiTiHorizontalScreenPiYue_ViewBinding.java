/*
 * Looks up the landscape marking screen's views, stores them in the activity's fields and wires
 * nine of them to the activity's onViewClicked(View). The constructor does every lookup and
 * listener hookup in layout-id order, and an absent id or a view of the wrong class throws
 * immediately. For each clickable view, one private field holds the raw view so that unbind() can
 * clear its listener after nulling the activity's fields. Both the activity and this binder hold
 * references to the same views until unbind() runs. unbind() clears both sets of references and
 * can run only once per binder.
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
import com.talretix.preparationtools.view.HackyViewPagerV2;

public class ShiTiHorizontalScreenPiYue_ViewBinding implements Unbinder {
  /**
   * Acts as the bound/unbound flag: unbind() reads it, throws if it is null, then nulls it.
   */
  private ShiTiHorizontalScreenPiYue target;

  /**
   * There are nine view fields below, one for each view that receives a click listener, and
   * unbind() releases exactly these nine.
   */
  private View rlBackChangepdView;

  private View tvTopView;

  private View tvNextView;

  private View ivDefenCleanView;

  private View ivDefenCleanAView;

  private View rlContentClickView;

  private View tvAllFullCreditView;

  private View tvAllZeroView;

  private View tvQuestionPaperView;

  @UiThread
  public ShiTiHorizontalScreenPiYue_ViewBinding(ShiTiHorizontalScreenPiYue target) {
    // Uses the decor view as the root, so setContentView must have been called first, or each
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiTiHorizontalScreenPiYue_ViewBinding(final ShiTiHorizontalScreenPiYue target,
      View source) {
    this.target = target;

    View view;
    target.ivArrowLeft = Utils.findRequiredViewAsType(source, R.id.iv_arrow_left, "field 'ivArrowLeft'", ImageView.class);
    // Untyped lookup first: the same view object is cast into rlBackChangepd and is also the
    // listener's host.
    view = Utils.findRequiredView(source, R.id.rl_back_changepd, "field 'rlBackChangepd' and method 'onViewClicked'");
    target.rlBackChangepd = Utils.castView(view, R.id.rl_back_changepd, "field 'rlBackChangepd'", RelativeLayout.class);
    rlBackChangepdView = view;
    // Every listener here forwards to the single onViewClicked(View), so the activity has to
    // branch on the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_com_changepd is cast to LinearLayout here, so the layout element must be a LinearLayout
    // (or a subclass), otherwise the cast check throws.
    target.rlComChangepd = Utils.findRequiredViewAsType(source, R.id.rl_com_changepd, "field 'rlComChangepd'", LinearLayout.class);
    target.tlTitleLayout = Utils.findRequiredViewAsType(source, R.id.tl_title_layout, "field 'tlTitleLayout'", RelativeLayout.class);
    target.rv_tihao = Utils.findRequiredViewAsType(source, R.id.rv_tihao, "field 'rv_tihao'", RecyclerView.class);
    target.rv_dafen = Utils.findRequiredViewAsType(source, R.id.rv_dafenban, "field 'rv_dafen'", RecyclerView.class);
    // The id iv_top is cast to ImageView even though the field is named tvTop, so the layout
    // element must be an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'tvTop' and method 'onViewClicked'");
    target.tvTop = Utils.castView(view, R.id.iv_top, "field 'tvTop'", ImageView.class);
    tvTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same holds for iv_next and tvNext: the element must be an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.iv_next, "field 'tvNext'", ImageView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleTihao = Utils.findRequiredViewAsType(source, R.id.tv_title_tihao, "field 'tvTitleTihao'", TextView.class);
    target.tvTitleZhangjie = Utils.findRequiredViewAsType(source, R.id.tv_title_zhangjie, "field 'tvTitleZhangjie'", TextView.class);
    target.tvDefenClean = Utils.findRequiredViewAsType(source, R.id.tv_defen_clean, "field 'tvDefenClean'", TextView.class);
    // The image iv_defen_clean gets a click listener, while the text tv_defen_clean above is only
    // looked up.
    view = Utils.findRequiredView(source, R.id.iv_defen_clean, "field 'ivDefenClean' and method 'onViewClicked'");
    target.ivDefenClean = Utils.castView(view, R.id.iv_defen_clean, "field 'ivDefenClean'", ImageView.class);
    ivDefenCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_defen_clean_a is a separate id with its own listener and raw-view field, even though it
    // also forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_defen_clean_a, "field 'iv_defen_clean_a' and method 'onViewClicked'");
    target.iv_defen_clean_a = Utils.castView(view, R.id.iv_defen_clean_a, "field 'iv_defen_clean_a'", ImageView.class);
    ivDefenCleanAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    // HackyViewPagerV2 is the project's own view class, so the element with image_pager must be
    // that class or a subclass.
    target.image_pager = Utils.findRequiredViewAsType(source, R.id.image_pager, "field 'image_pager'", HackyViewPagerV2.class);
    target.rlDafenbanlayout = Utils.findRequiredViewAsType(source, R.id.rl_dafenbanlayout, "field 'rlDafenbanlayout'", RelativeLayout.class);
    target.tv_defen_cleana = Utils.findRequiredViewAsType(source, R.id.tv_defen_cleana, "field 'tv_defen_cleana'", TextView.class);
    target.rv_dafenban2 = Utils.findRequiredViewAsType(source, R.id.rv_dafenban2, "field 'rv_dafenban2'", RecyclerView.class);
    // rl_content_click is clickable, but rl_content, looked up just below, is not.
    view = Utils.findRequiredView(source, R.id.rl_content_click, "field 'rl_content_click' and method 'onViewClicked'");
    target.rl_content_click = Utils.castView(view, R.id.rl_content_click, "field 'rl_content_click'", RelativeLayout.class);
    rlContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    // rlTop and rlNext are only looked up; the clickable arrows inside them are iv_top and
    // iv_next.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rlNext = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
    // The three buttons below, tv_all_full_credit, tv_all_zero and tv_question_paper, each get
    // their own listener in the same way as the views above.
    view=Utils.findRequiredView(source, R.id.tv_all_full_credit, "field 'tv_all_full_credit' and method 'onViewClicked'");
    target.tv_all_full_credit = Utils.castView(view, R.id.tv_all_full_credit, "field 'tv_all_full_credit'", TextView.class);
    tvAllFullCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view=Utils.findRequiredView(source, R.id.tv_all_zero, "field 'tv_all_zero' and method 'onViewClicked'");
    target.tv_all_zero = Utils.castView(view, R.id.tv_all_zero, "field 'tv_all_zero'", TextView.class);
    tvAllZeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view=Utils.findRequiredView(source, R.id.tv_question_paper, "field 'tv_question_paper' and method 'onViewClicked'");
    target.tv_question_paper = Utils.castView(view, R.id.tv_question_paper, "field 'tv_question_paper'", TextView.class);
    tvQuestionPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two lookups take no listener, so they appear only among the nulled fields in
    // unbind().
    target.rl_hengping_dafenban = Utils.findRequiredViewAsType(source, R.id.rl_hengping_dafenban, "field 'rl_hengping_dafenban'", RelativeLayout.class);
    target.tv_bottom_jindu = Utils.findRequiredViewAsType(source, R.id.tv_bottom_jindu, "field 'tv_bottom_jindu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiTiHorizontalScreenPiYue target = this.target;
    // With target already null, a repeated unbind() stops here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the layout's views.
    target.ivArrowLeft = null;
    target.rlBackChangepd = null;
    target.rlComChangepd = null;
    target.tlTitleLayout = null;
    target.rv_tihao = null;
    target.rv_dafen = null;
    target.tvTop = null;
    target.tvNext = null;
    target.tvTitleTihao = null;
    target.tvTitleZhangjie = null;
    target.tvDefenClean = null;
    target.ivDefenClean = null;
    target.iv_defen_clean_a = null;
    target.llLayout = null;
    target.image_pager = null;
    target.rlDafenbanlayout = null;
    target.tv_defen_cleana = null;
    target.rv_dafenban2 = null;
    target.rl_content_click = null;
    target.rl_content = null;
    target.rlTop = null;
    target.rlNext = null;
    target.tv_all_full_credit = null;
    target.tv_all_zero = null;
    target.tv_question_paper = null;
    target.rl_hengping_dafenban = null;
    target.tv_bottom_jindu = null;

    // These listeners capture the final target, so each one is replaced with null before the
    // raw-view field is dropped; missing one would leave the activity reachable from that view.
    rlBackChangepdView.setOnClickListener(null);
    rlBackChangepdView = null;
    tvTopView.setOnClickListener(null);
    tvTopView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivDefenCleanView.setOnClickListener(null);
    ivDefenCleanView = null;
    ivDefenCleanAView.setOnClickListener(null);
    ivDefenCleanAView = null;
    rlContentClickView.setOnClickListener(null);
    rlContentClickView = null;
    tvAllFullCreditView.setOnClickListener(null);
    tvAllFullCreditView = null;
    tvAllZeroView.setOnClickListener(null);
    tvAllZeroView = null;
    tvQuestionPaperView.setOnClickListener(null);
    tvQuestionPaperView = null;
  }
}
