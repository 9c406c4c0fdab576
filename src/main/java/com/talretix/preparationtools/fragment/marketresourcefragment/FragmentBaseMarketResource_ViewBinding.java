/*
 * Binds a FragmentBaseMarketResource's view fields to views found by id under a given root view,
 * and wires the img_totop click to the target's toTop(). The constructor runs on the UI thread
 * once the layout exists, and every listed id must be present, because a missing one makes the
 * lookup throw with the quoted description. unbind nulls the fields and detaches the click
 * listener, and only the first call succeeds.
 */
package com.talretix.preparationtools.fragment.marketresourcefragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.RefreshLayout;

public class FragmentBaseMarketResource_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; nulling it marks the binding as cleared, so a second
   * unbind throws.
   */
  private FragmentBaseMarketResource target;

  /**
   * Kept apart from target.img_totop so unbind can still remove the listener after the target's
   * field is nulled.
   */
  private View imgTotopClick;

  @UiThread
  public FragmentBaseMarketResource_ViewBinding(final FragmentBaseMarketResource target,
      View source) {
    this.target = target;

    target.lv_marketmsg = Utils.findRequiredViewAsType(source, R.id.lv_marketmsg, "field 'lv_marketmsg'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mRefreshLayout'", RefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // rl_filter and emtpy_view are looked up as plain View, so any view type at those ids is
    // accepted.
    target.rl_filter = Utils.findRequiredView(source, R.id.rl_filter, "field 'rl_filter'");
    target.tv_xueke = Utils.findRequiredViewAsType(source, R.id.tv_xueke, "field 'tv_xueke'", TextView.class);
    target.tv_xueduan = Utils.findRequiredViewAsType(source, R.id.tv_xueduan, "field 'tv_xueduan'", TextView.class);
    target.tv_nianji = Utils.findRequiredViewAsType(source, R.id.tv_nianji, "field 'tv_nianji'", TextView.class);
    target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    target.emtpy_view = Utils.findRequiredView(source, R.id.emtpy_view, "field 'emtpy_view'");
    target.emtpy_textview = Utils.findRequiredViewAsType(source, R.id.emtpy_textview, "field 'emtpy_textview'", TextView.class);
    target.rl_listview = Utils.findRequiredViewAsType(source, R.id.rl_listview, "field 'rl_listview'", RelativeLayout.class);
    // One lookup serves as both the field value and the click source, and the description names
    // both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.img_totop, "field 'img_totop' and method 'toTop'");
    target.img_totop = Utils.castView(view, R.id.img_totop, "field 'img_totop'", ImageView.class);
    imgTotopClick = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, then calls target.toTop().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBaseMarketResource target = this.target;
    // Reading and clearing the target first makes a repeated unbind fail at once instead of
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_marketmsg = null;
    target.mRefreshLayout = null;
    target.progressBar = null;
    target.rl_filter = null;
    target.tv_xueke = null;
    target.tv_xueduan = null;
    target.tv_nianji = null;
    target.tv_clear = null;
    target.emtpy_view = null;
    target.emtpy_textview = null;
    target.rl_listview = null;
    target.img_totop = null;

    // The anonymous listener captures the final target, so removing it keeps the view from holding
    // the fragment after unbind.
    imgTotopClick.setOnClickListener(null);
    imgTotopClick = null;
  }
}
