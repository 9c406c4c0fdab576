/*
 * Connects SchoolPaperDetailsActivity's four view fields to their layout views and clears them
 * again. The constructor looks each view up by id in the given root; findRequiredViewAsType is
 * given the field name for its error message. unbind nulls the same fields and refuses to run
 * twice.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SchoolPaperDetailsActivity_ViewBinding implements Unbinder {
    private SchoolPaperDetailsActivity target;

    @UiThread
    public SchoolPaperDetailsActivity_ViewBinding(SchoolPaperDetailsActivity target) {
        // The window's decor view is used as the root, so this only finds the views after the
        // activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolPaperDetailsActivity_ViewBinding(SchoolPaperDetailsActivity target, View source) {
        this.target = target;

        target.rlBackChangepd = Utils.findRequiredViewAsType(source, R.id.rl_back_changepd, "field 'rlBackChangepd'", RelativeLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolPaperDetailsActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of silently
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBackChangepd = null;
        target.tv_title = null;
        target.recyclerview = null;
        target.mRefreshLayout = null;
    }
}
