/*
 * Binds the fourteen views of StudentAssessmentDetailActivity's layout into its fields and sends
 * clicks on two of them, the add button and the shoueqi text, to its onViewClicked method. Each
 * binding looks up the id in the source, requires that it exists, casts it to the field's type and
 * stores it on the target. Lookups run in order, so a missing id throws at that point and leaves
 * the later fields unset. reset nulls all fourteen fields.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.CircleImageView;
import com.talretix.preparationtools.view.ScrollViewWithGridView;

public class StudentAssessmentDetailActivity$$ViewInjector<T extends com.talretix.preparationtools.activity.StudentAssessmentDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // On this screen back and title are bound to fields only, so this binding gives them no
        // click handling.
        view = finder.findRequiredView(source, R.id.rl_back_setting, "field 'mRlBackSetting'");
        target.mRlBackSetting = finder.castView(view, R.id.rl_back_setting, "field 'mRlBackSetting'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        // The description names the field and the method so a missing rl_add gives an error that
        // says which binding failed.
        view = finder.findRequiredView(source, R.id.rl_add, "field 'mRlAdd' and method 'onViewClicked'");
        target.mRlAdd = finder.castView(view, R.id.rl_add, "field 'mRlAdd'");
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // finished, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // The view is forwarded so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        // The view is cast to CircleImageView; a layout view of another class fails here.
        view = finder.findRequiredView(source, R.id.siv_icon, "field 'mSivIcon'");
        target.mSivIcon = finder.castView(view, R.id.siv_icon, "field 'mSivIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        // The cast requires gd_student_name to be a ScrollViewWithGridView in the layout.
        view = finder.findRequiredView(source, R.id.gd_student_name, "field 'mGdStudentName'");
        target.mGdStudentName = finder.castView(view, R.id.gd_student_name, "field 'mGdStudentName'");
        // This is the second and last view on this screen that gets a click listener.
        view = finder.findRequiredView(source, R.id.tv_shoueqi, "field 'mTvShoueqi' and method 'onViewClicked'");
        target.mTvShoueqi = finder.castView(view, R.id.tv_shoueqi, "field 'mTvShoueqi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // The eight text views from here on are bound to fields only.
        view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'mTvTeacherName'");
        target.mTvTeacherName = finder.castView(view, R.id.tv_teacher_name, "field 'mTvTeacherName'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
        target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
        view = finder.findRequiredView(source, R.id.tv_lingyu, "field 'mTvLingyu'");
        target.mTvLingyu = finder.castView(view, R.id.tv_lingyu, "field 'mTvLingyu'");
        view = finder.findRequiredView(source, R.id.tv_zhibiao, "field 'mTvZhibiao'");
        target.mTvZhibiao = finder.castView(view, R.id.tv_zhibiao, "field 'mTvZhibiao'");
        view = finder.findRequiredView(source, R.id.tv_shuiping, "field 'mTvShuiping'");
        target.mTvShuiping = finder.castView(view, R.id.tv_shuiping, "field 'mTvShuiping'");
        view = finder.findRequiredView(source, R.id.tv_shui, "field 'mTvShui'");
        target.mTvShui = finder.castView(view, R.id.tv_shui, "field 'mTvShui'");
        view = finder.findRequiredView(source, R.id.tv_neirong, "field 'mTvNeirong'");
        target.mTvNeirong = finder.castView(view, R.id.tv_neirong, "field 'mTvNeirong'");
    }

    @Override
    public void reset(T target) {
        // Only the fields are cleared; the listeners on rl_add and tv_shoueqi remain on the views.
        target.mRlBackSetting = null;
        target.mTvTitle = null;
        target.mRlAdd = null;
        target.mSivIcon = null;
        target.mTvName = null;
        target.mGdStudentName = null;
        target.mTvShoueqi = null;
        target.mTvTeacherName = null;
        target.mTvDate = null;
        target.mTvLingyu = null;
        target.mTvZhibiao = null;
        target.mTvShuiping = null;
        target.mTvShui = null;
        target.mTvNeirong = null;
    }
}
