/*
 * Binds the five views of ActivityRankingList to its fields and clears them again. The
 * one-argument constructor looks the views up from the activity window's decor view. unbind nulls
 * every bound field and works once per binding; a second call throws IllegalStateException.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class ActivityRankingList_ViewBinding implements Unbinder {
  private ActivityRankingList target;

  @UiThread
  public ActivityRankingList_ViewBinding(ActivityRankingList target) {
    // Uses the whole window as the lookup root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRankingList_ViewBinding(ActivityRankingList target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // name is used in that error.
    target.tv_free_ranking = Utils.findRequiredViewAsType(source, R.id.tv_free_ranking, "field 'tv_free_ranking'", TextView.class);
    target.tv_best_selling_ranking = Utils.findRequiredViewAsType(source, R.id.tv_best_selling_ranking, "field 'tv_best_selling_ranking'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.list_ranking = Utils.findRequiredViewAsType(source, R.id.list_ranking, "field 'list_ranking'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRankingList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check above.
    this.target = null;

    target.tv_free_ranking = null;
    target.tv_best_selling_ranking = null;
    target.swipeLayout = null;
    target.list_ranking = null;
    target.progressBar = null;
  }
}
