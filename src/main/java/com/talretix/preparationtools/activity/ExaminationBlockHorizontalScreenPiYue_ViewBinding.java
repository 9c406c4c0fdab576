/*
 * Connects an ExaminationBlockHorizontalScreenPiYue activity to its layout. The constructor
 * resolves twenty-eight views by id into the target's fields. Nine of those views also get click
 * listeners, and all nine forward to the target's single onViewClicked method. The clickable views
 * are also kept in this class's own fields, because unbind needs them to detach the listeners
 * after it has nulled the target's fields. Binding happens once, at construction; unbind reverses
 * it once and rejects a second call.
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

public class ExaminationBlockHorizontalScreenPiYue_ViewBinding implements Unbinder {
  /**
   * unbind clears this field; null means the bindings have already been released.
   */
  private ExaminationBlockHorizontalScreenPiYue target;

  /**
   * Raw references to the clickable views, one per view, nine in all. They are held apart from the
   * target's typed fields so unbind can still reach them after those fields are nulled.
   */
  private View rlBackChangepdClick;
  private View tvTopClick;
  private View tvNextClick;
  private View ivDefenCleanClick;
  private View ivDefenCleanAClick;
  private View rlContentClickClick;
  private View tvAllFullCreditClick;
  private View tvAllZeroClick;
  private View tvQuestionPaperClick;

  /**
   * Uses the window's decor view as the lookup root, so this must run after the activity's content
   * view is set. Otherwise the required lookups fail and throw.
   */
  @UiThread
  public ExaminationBlockHorizontalScreenPiYue_ViewBinding(ExaminationBlockHorizontalScreenPiYue target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it. The listeners call the activity
   * directly rather than going through this binding's target field, so they keep working until
   * unbind removes them.
   */
  @UiThread
  public ExaminationBlockHorizontalScreenPiYue_ViewBinding(final ExaminationBlockHorizontalScreenPiYue target,
      View source) {
    this.target = target;

    // This is a required lookup. A missing id, or a view of another class, makes Butterknife throw
    // IllegalStateException quoting the field description, which ends construction part way.
    target.ivArrowLeft = Utils.findRequiredViewAsType(source, R.id.iv_arrow_left, "field 'ivArrowLeft'", ImageView.class);
    View view;
    // Clickable views are first looked up as a plain View and then cast. That keeps the uncast
    // reference to store for unbind and to receive the listener. The description names both the
    // field and onViewClicked, so a failure points at both uses.
    view = Utils.findRequiredView(source, R.id.rl_back_changepd, "field 'rlBackChangepd' and method 'onViewClicked'");
    target.rlBackChangepd = Utils.castView(view, R.id.rl_back_changepd, "field 'rlBackChangepd'", RelativeLayout.class);
    rlBackChangepdClick = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled and clicks
    // are re-enabled on the main thread. A fast double tap therefore reaches onViewClicked once.
    // Passing the clicked view lets one handler serve all nine views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlComChangepd = Utils.findRequiredViewAsType(source, R.id.rl_com_changepd, "field 'rlComChangepd'", LinearLayout.class);
    target.tlTitleLayout = Utils.findRequiredViewAsType(source, R.id.tl_title_layout, "field 'tlTitleLayout'", RelativeLayout.class);
    target.rv_tihao = Utils.findRequiredViewAsType(source, R.id.rv_tihao, "field 'rv_tihao'", RecyclerView.class);
    // The id rv_dafenban feeds the field rv_dafen. Renaming either side must keep this pair in
    // sync.
    target.rv_dafen = Utils.findRequiredViewAsType(source, R.id.rv_dafenban, "field 'rv_dafen'", RecyclerView.class);
    // tvTop and tvNext are bound from iv_top and iv_next and typed ImageView. Those layout
    // elements must stay ImageView regardless of the field prefix, or the cast throws.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'tvTop' and method 'onViewClicked'");
    target.tvTop = Utils.castView(view, R.id.iv_top, "field 'tvTop'", ImageView.class);
    tvTopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.iv_next, "field 'tvNext'", ImageView.class);
    tvNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleTihao = Utils.findRequiredViewAsType(source, R.id.tv_title_tihao, "field 'tvTitleTihao'", TextView.class);
    target.tvTitleZhangjie = Utils.findRequiredViewAsType(source, R.id.tv_title_zhangjie, "field 'tvTitleZhangjie'", TextView.class);
    target.tvDefenClean = Utils.findRequiredViewAsType(source, R.id.tv_defen_clean, "field 'tvDefenClean'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_defen_clean, "field 'ivDefenClean' and method 'onViewClicked'");
    target.ivDefenClean = Utils.castView(view, R.id.iv_defen_clean, "field 'ivDefenClean'", ImageView.class);
    ivDefenCleanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_defen_clean_a has its own listener field, ivDefenCleanAClick. Any new clickable view
    // needs a field like this plus a matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.iv_defen_clean_a, "field 'iv_defen_clean_a' and method 'onViewClicked'");
    target.iv_defen_clean_a = Utils.castView(view, R.id.iv_defen_clean_a, "field 'iv_defen_clean_a'", ImageView.class);
    ivDefenCleanAClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.image_pager = Utils.findRequiredViewAsType(source, R.id.image_pager, "field 'image_pager'", HackyViewPagerV2.class);
    target.rlDafenbanlayout = Utils.findRequiredViewAsType(source, R.id.rl_dafenbanlayout, "field 'rlDafenbanlayout'", RelativeLayout.class);
    target.tv_defen_cleana = Utils.findRequiredViewAsType(source, R.id.tv_defen_cleana, "field 'tv_defen_cleana'", TextView.class);
    target.rv_dafenban2 = Utils.findRequiredViewAsType(source, R.id.rv_dafenban2, "field 'rv_dafenban2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_content_click, "field 'rl_content_click' and method 'onViewClicked'");
    target.rl_content_click = Utils.castView(view, R.id.rl_content_click, "field 'rl_content_click'", RelativeLayout.class);
    rlContentClickClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    // No listener is attached to rlTop or rlNext here. The top and next clicks in this binding go
    // through iv_top and iv_next, which were bound earlier.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rlNext = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_full_credit, "field 'tv_all_full_credit' and method 'onViewClicked'");
    target.tv_all_full_credit = Utils.castView(view, R.id.tv_all_full_credit, "field 'tv_all_full_credit'", TextView.class);
    tvAllFullCreditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_zero, "field 'tv_all_zero' and method 'onViewClicked'");
    target.tv_all_zero = Utils.castView(view, R.id.tv_all_zero, "field 'tv_all_zero'", TextView.class);
    tvAllZeroClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_paper, "field 'tv_question_paper' and method 'onViewClicked'");
    target.tv_question_paper = Utils.castView(view, R.id.tv_question_paper, "field 'tv_question_paper'", TextView.class);
    tvQuestionPaperClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three lookups are plain display bindings with no listener. They still count as
    // required, so the layout must contain each id.
    target.rl_hengping_dafenban = Utils.findRequiredViewAsType(source, R.id.rl_hengping_dafenban, "field 'rl_hengping_dafenban'", RelativeLayout.class);
    target.tv_bottom_jindu = Utils.findRequiredViewAsType(source, R.id.tv_bottom_jindu, "field 'tv_bottom_jindu'", TextView.class);
    target.tv_pingjun_fen_ = Utils.findRequiredViewAsType(source, R.id.tv_pingjun_fen_, "field 'tv_pingjun_fen_'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first marks the binding as released. A second unbind then throws at the
    // null check before it could dereference the already-nulled click fields.
    ExaminationBlockHorizontalScreenPiYue target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tv_pingjun_fen_ = null;

    // Listeners are detached after the target's fields are nulled, using the views held separately
    // here. Removing them stops a later click from reaching an activity whose bound fields are now
    // null.
    rlBackChangepdClick.setOnClickListener(null);
    rlBackChangepdClick = null;
    tvTopClick.setOnClickListener(null);
    tvTopClick = null;
    tvNextClick.setOnClickListener(null);
    tvNextClick = null;
    ivDefenCleanClick.setOnClickListener(null);
    ivDefenCleanClick = null;
    ivDefenCleanAClick.setOnClickListener(null);
    ivDefenCleanAClick = null;
    rlContentClickClick.setOnClickListener(null);
    rlContentClickClick = null;
    tvAllFullCreditClick.setOnClickListener(null);
    tvAllFullCreditClick = null;
    tvAllZeroClick.setOnClickListener(null);
    tvAllZeroClick = null;
    tvQuestionPaperClick.setOnClickListener(null);
    tvQuestionPaperClick = null;
  }
}
