/*
 * Binds the view fields of a FragmentBaseResourceType_ to views under a root view and routes
 * clicks on three views to its onViewClicked(View), passing the clicked view so one handler can
 * tell them apart. The dismiss view has no matching field and is only wired for clicks.
 * Construction runs on the UI thread once the layout exists, and unbind nulls the five fields,
 * detaches all three listeners, and throws if called again.
 */
package com.talretix.preparationtools.fragment.resourcetypefragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.CircleProgressBar;

public class FragmentBaseResourceType__ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; clearing it is the only marker that the binding was released.
   */
  private FragmentBaseResourceType_ target;

  /**
   * Each click source is stored separately, since the dismiss view has no target field from which
   * unbind could find it.
   */
  private View rlPalyerLayoutClick;

  private View ivResourcePlayerClick;

  private View dissmissClick;

  @UiThread
  public FragmentBaseResourceType__ViewBinding(final FragmentBaseResourceType_ target,
      View source) {
    this.target = target;

    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);
    // The same view is used as both the field value and the click source; the description names
    // both for the error raised if the id is missing.
    View view = Utils.findRequiredView(source, R.id.rl_palyer_layout, "field 'rlPalyerLayout' and method 'onViewClicked'");
    target.rlPalyerLayout = Utils.castView(view, R.id.rl_palyer_layout, "field 'rlPalyerLayout'", RelativeLayout.class);
    rlPalyerLayoutClick = view;
    // Each listener passes p0, the clicked view, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customProgress4 = Utils.findRequiredViewAsType(source, R.id.custom_progress4, "field 'customProgress4'", CircleProgressBar.class);
    // The local view variable is reused for each lookup, so each click source is saved to its own
    // field before it is reassigned.
    view = Utils.findRequiredView(source, R.id.iv_resource_player, "field 'ivResourcePlayer' and method 'onViewClicked'");
    target.ivResourcePlayer = Utils.castView(view, R.id.iv_resource_player, "field 'ivResourcePlayer'", ImageView.class);
    ivResourcePlayerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlayName = Utils.findRequiredViewAsType(source, R.id.tv_play_name, "field 'tvPlayName'", TextView.class);
    // Only a method is bound to this id, so a missing view is reported as just the onViewClicked
    // binding.
    view = Utils.findRequiredView(source, R.id.iv_player_layout_dissmiss, "method 'onViewClicked'");
    dissmissClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBaseResourceType_ target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlayTime = null;
    target.rlPalyerLayout = null;
    target.customProgress4 = null;
    target.ivResourcePlayer = null;
    target.tvPlayName = null;

    // All three listeners are removed, because each anonymous listener holds the final target and
    // would keep the fragment reachable through its view.
    rlPalyerLayoutClick.setOnClickListener(null);
    rlPalyerLayoutClick = null;
    ivResourcePlayerClick.setOnClickListener(null);
    ivResourcePlayerClick = null;
    dissmissClick.setOnClickListener(null);
    dissmissClick = null;
  }
}
