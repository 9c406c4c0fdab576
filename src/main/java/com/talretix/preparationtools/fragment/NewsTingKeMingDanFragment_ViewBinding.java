/*
 * Binds views from a fragment's layout to the fields of a NewsTingKeMingDanFragment and sends
 * clicks on five of them to its onViewClicked method. The constructor looks up each view by
 * resource id, casts it to the field's type and stores it in the fragment, and it attaches a
 * listener to each clickable view. It also keeps those clickable views in its own fields, so that
 * unbind can later detach their listeners and null every field it set, once per binding.
 */
package com.talretix.preparationtools.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

/**
 * Implements the Butter Knife Unbinder contract, so whoever creates this binding should keep it
 * and call unbind once when the fragment's view is torn down.
 */
public class NewsTingKeMingDanFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind, where null serves as the marker that the bindings are
   * already cleared.
   */
  private NewsTingKeMingDanFragment target;

  /**
   * The five clickable views are kept only so unbind can remove the listeners set on them; the
   * other bound views need no such reference.
   */
  private View quanxuanView;

  private View kuangkeView;

  private View qingjiaView;

  private View tiaokeView;

  private View chuqinView;

  @UiThread
  public NewsTingKeMingDanFragment_ViewBinding(final NewsTingKeMingDanFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view, because the found view is needed both for the
    // cast and for attaching the listener.
    View view;
    target.keciDetailsStudentNews = Utils.findRequiredViewAsType(source, R.id.keci_details_student_news, "field 'keciDetailsStudentNews'", TextView.class);
    target.keciDetailsCyclerview = Utils.findRequiredViewAsType(source, R.id.keci_details_cyclerview, "field 'keciDetailsCyclerview'", RecyclerView.class);
    // The description names both the field and the handler method, so a missing-view error says
    // what depended on this id.
    view = Utils.findRequiredView(source, R.id.keci_details_quanxuan, "field 'keciDetailsQuanxuan' and method 'onViewClicked'");
    target.keciDetailsQuanxuan = Utils.castView(view, R.id.keci_details_quanxuan, "field 'keciDetailsQuanxuan'", ImageView.class);
    quanxuanView = view;
    // The debouncing listener drops a repeat click that comes right after another, so one tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five clickable views share this one handler, so onViewClicked must tell them apart
        // by the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.keciDetailsSelectNum = Utils.findRequiredViewAsType(source, R.id.keci_details_select_num, "field 'keciDetailsSelectNum'", TextView.class);
    target.keciDetailsStudentSelectLayout = Utils.findRequiredViewAsType(source, R.id.keci_details_student_select_layout, "field 'keciDetailsStudentSelectLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.keci_details_kuangke, "field 'keciDetailsKuangke' and method 'onViewClicked'");
    target.keciDetailsKuangke = Utils.castView(view, R.id.keci_details_kuangke, "field 'keciDetailsKuangke'", TextView.class);
    kuangkeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.keci_details_qingjia, "field 'keciDetailsQingjia' and method 'onViewClicked'");
    target.keciDetailsQingjia = Utils.castView(view, R.id.keci_details_qingjia, "field 'keciDetailsQingjia'", TextView.class);
    qingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.keci_details_tiaoke, "field 'keciDetailsTiaoke' and method 'onViewClicked'");
    target.keciDetailsTiaoke = Utils.castView(view, R.id.keci_details_tiaoke, "field 'keciDetailsTiaoke'", TextView.class);
    tiaokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.keci_details_chuqin, "field 'keciDetailsChuqin' and method 'onViewClicked'");
    target.keciDetailsChuqin = Utils.castView(view, R.id.keci_details_chuqin, "field 'keciDetailsChuqin'", TextView.class);
    chuqinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views from here on are only assigned to fields and get no listener.
    target.keciDetailsButtomLayout = Utils.findRequiredViewAsType(source, R.id.keci_details_buttom_layout, "field 'keciDetailsButtomLayout'", LinearLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'tvEmptyMsg'", TextView.class);
    target.tv_quanxuan = Utils.findRequiredViewAsType(source, R.id.tv_quanxuan, "field 'tv_quanxuan'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llTingkeMingdanLayout = Utils.findRequiredViewAsType(source, R.id.ll_tingke_mingdan_layout, "field 'llTingkeMingdanLayout'", LinearLayout.class);
    target.tv_tishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tv_tishi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsTingKeMingDanFragment target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment's fields, so the binding drops its reference to the
    // fragment even though the rest of the work runs on the local copy.
    this.target = null;

    target.keciDetailsStudentNews = null;
    target.keciDetailsCyclerview = null;
    target.keciDetailsQuanxuan = null;
    target.keciDetailsSelectNum = null;
    target.keciDetailsStudentSelectLayout = null;
    target.keciDetailsKuangke = null;
    target.keciDetailsQingjia = null;
    target.keciDetailsTiaoke = null;
    target.keciDetailsChuqin = null;
    target.keciDetailsButtomLayout = null;
    target.imgEmpty = null;
    target.tvEmptyMsg = null;
    target.tv_quanxuan = null;
    target.llEmpty = null;
    target.llTingkeMingdanLayout = null;
    target.tv_tishi = null;

    // Removing each listener lets go of the anonymous listener that captured the fragment, so the
    // views no longer keep the fragment reachable.
    quanxuanView.setOnClickListener(null);
    quanxuanView = null;
    kuangkeView.setOnClickListener(null);
    kuangkeView = null;
    qingjiaView.setOnClickListener(null);
    qingjiaView = null;
    tiaokeView.setOnClickListener(null);
    tiaokeView = null;
    chuqinView.setOnClickListener(null);
    chuqinView = null;
  }
}
