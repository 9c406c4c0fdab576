/*
 * Connects SearchKeywordActivity's three views and its two click handlers when ButterKnife.bind
 * runs the constructor; unbind undoes each step. findRequiredView throws when an id is missing
 * from the layout, and its message names the field and method involved.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class SearchKeywordActivity_ViewBinding implements Unbinder {
  private SearchKeywordActivity target;

  private View rlLeftView;
  private View tvRigntView;

  @UiThread
  public SearchKeywordActivity_ViewBinding(SearchKeywordActivity target) {
    // The window's decor view is used as the root from which all three ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchKeywordActivity_ViewBinding(final SearchKeywordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'rl_left' and method 'back'");
    target.rl_left = Utils.castView(view, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    // The view is kept so that unbind can remove its listener after the field is cleared.
    rlLeftView = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so one tap calls
    // back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rignt, "field 'tv_rignt' and method 'search'");
    target.tv_rignt = Utils.castView(view, R.id.tv_rignt, "field 'tv_rignt'", TextView.class);
    tvRigntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKeywordActivity target = this.target;
    // A second call to unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_left = null;
    target.et_search_content = null;
    target.tv_rignt = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    tvRigntView.setOnClickListener(null);
    tvRigntView = null;
  }
}
