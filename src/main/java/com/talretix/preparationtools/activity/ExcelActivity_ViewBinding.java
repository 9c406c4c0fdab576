/*
 * Connects the sixteen view fields of ExcelActivity to their views by id, and routes clicks on
 * seven of them to the activity's single onViewClicked(View) method. unbind clears every field and
 * removes the seven click listeners. It throws if called a second time, so call it at most once,
 * after the constructor has run.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.EditText;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExcelActivity_ViewBinding implements Unbinder {
  private ExcelActivity target;

  /**
   * These seven fields hold the clickable views themselves, so unbind can still remove their
   * listeners after the activity's fields are nulled.
   */
  private View viewRlBackChangepd;

  private View viewRlComChangepd;

  private View viewTvStarttime;

  private View viewTvEndtime;

  private View viewTvSearch;

  private View viewTvGrade;

  private View viewTvSubject;

  @UiThread
  public ExcelActivity_ViewBinding(ExcelActivity target) {
    // Uses the decor view as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExcelActivity_ViewBinding(final ExcelActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the raw View is kept for the listener and the view field. The
    // message names both the field and the method because a missing id breaks both.
    view = Utils.findRequiredView(source, R.id.rl_back_changepd, "field 'rlBackChangepd' and method 'onViewClicked'");
    target.rlBackChangepd = Utils.castView(view, R.id.rl_back_changepd, "field 'rlBackChangepd'", RelativeLayout.class);
    viewRlBackChangepd = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // with a posted runnable, so a second tap on any of these seven views before that runnable
    // runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener passes on the tapped view itself, so the activity receives which of the
        // seven was clicked.
        target.onViewClicked(v);
      }
    });
    // Views with no click method use findRequiredViewAsType, which looks up and casts in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_com_changepd, "field 'rlComChangepd' and method 'onViewClicked'");
    target.rlComChangepd = Utils.castView(view, R.id.rl_com_changepd, "field 'rlComChangepd'", RelativeLayout.class);
    viewRlComChangepd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titile = Utils.findRequiredViewAsType(source, R.id.titile, "field 'titile'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_starttime, "field 'tvStarttime' and method 'onViewClicked'");
    target.tvStarttime = Utils.castView(view, R.id.tv_starttime, "field 'tvStarttime'", TextView.class);
    viewTvStarttime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endtime, "field 'tvEndtime' and method 'onViewClicked'");
    target.tvEndtime = Utils.castView(view, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    viewTvEndtime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_grade, "field 'tvGrade' and method 'onViewClicked'");
    target.tvGrade = Utils.castView(view, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    viewTvGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tvSubject' and method 'onViewClicked'");
    target.tvSubject = Utils.castView(view, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    viewTvSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLayoutTwo = Utils.findRequiredViewAsType(source, R.id.ll_layout_two, "field 'llLayoutTwo'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSubject = Utils.findRequiredViewAsType(source, R.id.iv_subject, "field 'ivSubject'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcelActivity target = this.target;
    // Throws on a second call, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; the listener removal below uses this object's own
    // view references, which stay set until then.
    target.rlBackChangepd = null;
    target.tvTitle = null;
    target.rlTitleLayout = null;
    target.rlComChangepd = null;
    target.titile = null;
    target.tvStarttime = null;
    target.tvEndtime = null;
    target.tvSearch = null;
    target.llLayout = null;
    target.tvGrade = null;
    target.tvSubject = null;
    target.llLayoutTwo = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.etSearch = null;
    target.ivSubject = null;

    // Each anonymous listener captures target, so removing it drops that reference, and nulling
    // the field then releases the view.
    viewRlBackChangepd.setOnClickListener(null);
    viewRlBackChangepd = null;
    viewRlComChangepd.setOnClickListener(null);
    viewRlComChangepd = null;
    viewTvStarttime.setOnClickListener(null);
    viewTvStarttime = null;
    viewTvEndtime.setOnClickListener(null);
    viewTvEndtime = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvGrade.setOnClickListener(null);
    viewTvGrade = null;
    viewTvSubject.setOnClickListener(null);
    viewTvSubject = null;
  }
}
