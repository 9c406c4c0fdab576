/*
 * Binds the views of StudentAssessmentActivity's layout into its fields and sends clicks to its
 * onViewClicked method. inject looks up each id in the source, casts the view to the field's type
 * and stores it in the target. Four of the eight views (back, title, add and xiaoqu) also get a
 * click listener that forwards the tapped view to the target. reset nulls all eight fields so the
 * target no longer refers to the views, and inject needs the layout already inflated because every
 * lookup is required.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.talretix.preparationtools.xlistviews.XListView;

public class StudentAssessmentActivity$$ViewInjector<T extends com.talretix.preparationtools.activity.StudentAssessmentActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is not in the layout; the description names both the
        // field and the method so the error says which binding failed.
        view = finder.findRequiredView(source, R.id.rl_back_setting, "field 'mRlBackSetting' and method 'onViewClicked'");
        // castView casts to the field's declared type, so a layout view of another class fails
        // here rather than later.
        target.mRlBackSetting = finder.castView(view, R.id.rl_back_setting, "field 'mRlBackSetting'");
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // finished, so one fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // The clicked view is passed through so onViewClicked can tell the four sources
                // apart by id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onViewClicked'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_add, "field 'mRlAdd' and method 'onViewClicked'");
        target.mRlAdd = finder.castView(view, R.id.rl_add, "field 'mRlAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_xiaoqu, "field 'mTvXiaoqu' and method 'onViewClicked'");
        target.mTvXiaoqu = finder.castView(view, R.id.tv_xiaoqu, "field 'mTvXiaoqu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // The remaining four views are bound to fields only and get no click listener.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'xListView'");
        target.xListView = finder.castView(view, R.id.list_view, "field 'xListView'");
        view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
        view = finder.findRequiredView(source, R.id.rl_title_layout, "field 'mRlTitleLayout'");
        target.mRlTitleLayout = finder.castView(view, R.id.rl_title_layout, "field 'mRlTitleLayout'");
    }

    @Override
    public void reset(T target) {
        // Only the fields are cleared; the click listeners set in inject stay on the views.
        target.mRlBackSetting = null;
        target.mTvTitle = null;
        target.mRlAdd = null;
        target.mTvXiaoqu = null;
        target.mTvName = null;
        target.xListView = null;
        target.mAvatar = null;
        target.mRlTitleLayout = null;
    }
}
