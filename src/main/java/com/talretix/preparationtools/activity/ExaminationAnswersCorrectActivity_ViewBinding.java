/*
 * Binds the views of an ExaminationAnswersCorrectActivity layout to the activity's fields and
 * later clears them, following Butterknife's Unbinder contract. The constructor looks up
 * twenty-two views by resource id under a root view and assigns each one to its matching target
 * field. unbind sets those same fields back to null so the activity stops referencing the views.
 * Binding happens once, at construction, and unbind may run only once per binding.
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
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.ExaminationDaFenBanView;

public class ExaminationAnswersCorrectActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private ExaminationAnswersCorrectActivity target;

  /**
   * Uses the window's decor view as the lookup root, so this must run after the activity's content
   * view is set. Otherwise the required lookups find nothing and fail.
   */
  @UiThread
  public ExaminationAnswersCorrectActivity_ViewBinding(ExaminationAnswersCorrectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is absent under source, or the view has a different class,
   * Butterknife's Utils throws IllegalStateException naming the quoted field. Fields assigned
   * before that point stay set.
   */
  @UiThread
  public ExaminationAnswersCorrectActivity_ViewBinding(ExaminationAnswersCorrectActivity target,
      View source) {
    this.target = target;

    target.rl_back_changepd = Utils.findRequiredViewAsType(source, R.id.rl_back_changepd, "field 'rl_back_changepd'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv_rotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'iv_rotate'", ImageView.class);
    target.titile = Utils.findRequiredViewAsType(source, R.id.titile, "field 'titile'", RelativeLayout.class);
    target.tv_jindu_two = Utils.findRequiredViewAsType(source, R.id.tv_jindu_two, "field 'tv_jindu_two'", TextView.class);
    // Field names need not match ids: rlTopBar comes from rl_top_bar and tvTitle from tv_title.
    // Renaming an id in the layout must be mirrored here.
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    target.sj_dafenbanView = Utils.findRequiredViewAsType(source, R.id.sj_dafenbanView, "field 'sj_dafenbanView'", ExaminationDaFenBanView.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.tv_shangyiti = Utils.findRequiredViewAsType(source, R.id.tv_shangyiti, "field 'tv_shangyiti'", TextView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.tv_shijuan_numb = Utils.findRequiredViewAsType(source, R.id.tv_shijuan_numb, "field 'tv_shijuan_numb'", TextView.class);
    target.iv_bottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'iv_bottom'", ImageView.class);
    target.tv_xiayiti = Utils.findRequiredViewAsType(source, R.id.tv_xiayiti, "field 'tv_xiayiti'", TextView.class);
    target.rl_next = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'rl_next'", RelativeLayout.class);
    // rlBottom is typed LinearLayout whatever its prefix suggests. The cast follows the declared
    // class, so changing this layout element to a RelativeLayout would make the lookup throw.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.ll_layout_bottom = Utils.findRequiredViewAsType(source, R.id.ll_layout_bottom, "field 'll_layout_bottom'", LinearLayout.class);
    target.lv_tikuai = Utils.findRequiredViewAsType(source, R.id.lv_tikuai, "field 'lv_tikuai'", RecyclerView.class);
    target.tv_shaixuan = Utils.findRequiredViewAsType(source, R.id.tv_shaixuan, "field 'tv_shaixuan'", TextView.class);
    target.tv_pingjun_fen_title = Utils.findRequiredViewAsType(source, R.id.tv_pingjun_fen_title, "field 'tv_pingjun_fen_title'", TextView.class);
    target.tv_pingjun_fen_ = Utils.findRequiredViewAsType(source, R.id.tv_pingjun_fen_, "field 'tv_pingjun_fen_'", TextView.class);
    target.ll_next = Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'll_next'", LinearLayout.class);
    target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local and clears the field before nulling the views. A repeated
    // unbind then hits the null check and throws instead of silently succeeding.
    ExaminationAnswersCorrectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back_changepd = null;
    target.tvTitle = null;
    target.iv_rotate = null;
    target.titile = null;
    target.tv_jindu_two = null;
    target.rlTopBar = null;
    target.sj_dafenbanView = null;
    target.iv_top = null;
    target.tv_shangyiti = null;
    target.rl_top = null;
    target.tv_shijuan_numb = null;
    target.iv_bottom = null;
    target.tv_xiayiti = null;
    target.rl_next = null;
    target.rlBottom = null;
    target.ll_layout_bottom = null;
    target.lv_tikuai = null;
    target.tv_shaixuan = null;
    target.tv_pingjun_fen_title = null;
    target.tv_pingjun_fen_ = null;
    target.ll_next = null;
    target.iv_next = null;
  }
}
