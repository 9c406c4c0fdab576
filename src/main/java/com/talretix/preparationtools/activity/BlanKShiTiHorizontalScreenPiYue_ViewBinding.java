/*
 * Connects a BlanKShiTiHorizontalScreenPiYue screen to its layout views and later releases them.
 * The constructor looks up each required view under the given root and stores it in the matching
 * field of target. Nine of these views get a debounced click listener that forwards to
 * target.onViewClicked. The binding keeps its own references to those nine views so unbind can
 * detach their listeners. unbind may run only once: it nulls every bound field on target and
 * removes the listeners, and a second call throws.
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

public class BlanKShiTiHorizontalScreenPiYue_ViewBinding implements Unbinder {
    /**
     * The bound screen. The constructor sets it, and unbind clears it; unbind also uses a null
     * value here to detect a repeated call.
     */
    private BlanKShiTiHorizontalScreenPiYue target;

    /**
     * These clickable views are kept only so unbind can remove their listeners; the target's own
     * fields are nulled separately.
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

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set when this runs.
     */
    @UiThread
    public BlanKShiTiHorizontalScreenPiYue_ViewBinding(BlanKShiTiHorizontalScreenPiYue target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with the quoted description if the id is missing or the view is not of the
     * requested class, so a layout without any one of these ids stops binding.
     */
    @UiThread
    public BlanKShiTiHorizontalScreenPiYue_ViewBinding(final BlanKShiTiHorizontalScreenPiYue target, View source) {
        this.target = target;

        target.ivArrowLeft = Utils.findRequiredViewAsType(source, R.id.iv_arrow_left, "field 'ivArrowLeft'", ImageView.class);
        // Each clickable view is fetched once as a plain View, cast into the typed field, and the
        // same object is also kept locally for unbind.
        View view1 = Utils.findRequiredView(source, R.id.rl_back_changepd, "field 'rlBackChangepd' and method 'onViewClicked'");
        target.rlBackChangepd = Utils.castView(view1, R.id.rl_back_changepd, "field 'rlBackChangepd'", RelativeLayout.class);
        rlBackChangepdView = view1;
        // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself on
        // the main thread, so a fast double tap reaches onViewClicked only once. All nine
        // listeners call that one method, which tells them apart by the view passed in.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlComChangepd = Utils.findRequiredViewAsType(source, R.id.rl_com_changepd, "field 'rlComChangepd'", LinearLayout.class);
        target.tlTitleLayout = Utils.findRequiredViewAsType(source, R.id.tl_title_layout, "field 'tlTitleLayout'", RelativeLayout.class);
        target.rv_tihao = Utils.findRequiredViewAsType(source, R.id.rv_tihao, "field 'rv_tihao'", RecyclerView.class);
        // The field and id names differ here: rv_dafen is bound from R.id.rv_dafenban.
        target.rv_dafen = Utils.findRequiredViewAsType(source, R.id.rv_dafenban, "field 'rv_dafen'", RecyclerView.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_top, "field 'tvTop' and method 'onViewClicked'");
        // Despite the tvTop name, the view at iv_top is bound as an ImageView; tvNext below is
        // bound the same way.
        target.tvTop = Utils.castView(view2, R.id.iv_top, "field 'tvTop'", ImageView.class);
        tvTopView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.iv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view3, R.id.iv_next, "field 'tvNext'", ImageView.class);
        tvNextView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitleTihao = Utils.findRequiredViewAsType(source, R.id.tv_title_tihao, "field 'tvTitleTihao'", TextView.class);
        target.tvTitleZhangjie = Utils.findRequiredViewAsType(source, R.id.tv_title_zhangjie, "field 'tvTitleZhangjie'", TextView.class);
        target.tvDefenClean = Utils.findRequiredViewAsType(source, R.id.tv_defen_clean, "field 'tvDefenClean'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.iv_defen_clean, "field 'ivDefenClean' and method 'onViewClicked'");
        target.ivDefenClean = Utils.castView(view4, R.id.iv_defen_clean, "field 'ivDefenClean'", ImageView.class);
        ivDefenCleanView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.iv_defen_clean_a, "field 'iv_defen_clean_a' and method 'onViewClicked'");
        target.iv_defen_clean_a = Utils.castView(view5, R.id.iv_defen_clean_a, "field 'iv_defen_clean_a'", ImageView.class);
        ivDefenCleanAView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
        // The pager is typed as HackyViewPagerV2, so the layout must declare that class at this
        // id.
        target.image_pager = Utils.findRequiredViewAsType(source, R.id.image_pager, "field 'image_pager'", HackyViewPagerV2.class);
        target.rlDafenbanlayout = Utils.findRequiredViewAsType(source, R.id.rl_dafenbanlayout, "field 'rlDafenbanlayout'", RelativeLayout.class);
        View view6 = Utils.findRequiredView(source, R.id.rl_content_click, "field 'rl_content_click' and method 'onViewClicked'");
        target.rl_content_click = Utils.castView(view6, R.id.rl_content_click, "field 'rl_content_click'", RelativeLayout.class);
        rlContentClickView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.rlNext = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
        View view7 = Utils.findRequiredView(source, R.id.tv_all_full_credit, "field 'tv_all_full_credit' and method 'onViewClicked'");
        target.tv_all_full_credit = Utils.castView(view7, R.id.tv_all_full_credit, "field 'tv_all_full_credit'", TextView.class);
        tvAllFullCreditView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.tv_all_zero, "field 'tv_all_zero' and method 'onViewClicked'");
        target.tv_all_zero = Utils.castView(view8, R.id.tv_all_zero, "field 'tv_all_zero'", TextView.class);
        tvAllZeroView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.tv_question_paper, "field 'tv_question_paper' and method 'onViewClicked'");
        target.tv_question_paper = Utils.castView(view9, R.id.tv_question_paper, "field 'tv_question_paper'", TextView.class);
        tvQuestionPaperView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_bottom_jindu = Utils.findRequiredViewAsType(source, R.id.tv_bottom_jindu, "field 'tv_bottom_jindu'", TextView.class);
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        // rv_dafenban2 is a second RecyclerView, separate from rv_dafen above.
        target.rv_dafenban2 = Utils.findRequiredViewAsType(source, R.id.rv_dafenban2, "field 'rv_dafenban2'", RecyclerView.class);
        target.rl_hengping_dafenban = Utils.findRequiredViewAsType(source, R.id.rl_hengping_dafenban, "field 'rl_hengping_dafenban'", RelativeLayout.class);
        // The last binding. Each new field needs a lookup here and a matching null reset in
        // unbind.
        target.tv_defen_cleana = Utils.findRequiredViewAsType(source, R.id.tv_defen_cleana, "field 'tv_defen_cleana'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlanKShiTiHorizontalScreenPiYue target = this.target;
        // A second unbind finds target already null and throws, so the bindings are never cleared
        // twice without notice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are reset, so the guard above trips on any later
        // call.
        this.target = null;

        // Nulling the target's fields drops its references into the view tree once unbinding is
        // done.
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
        target.rl_content_click = null;
        target.rlTop = null;
        target.rlNext = null;
        target.tv_all_full_credit = null;
        target.tv_all_zero = null;
        target.tv_question_paper = null;
        target.tv_bottom_jindu = null;
        target.rl_content = null;
        target.rv_dafenban2 = null;
        target.rl_hengping_dafenban = null;
        target.tv_defen_cleana = null;

        // Listeners are removed through the kept views because the target's fields are already
        // null by this point; each kept reference is then nulled too.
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
