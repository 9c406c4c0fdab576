/*
 * Shows four tabbed pages, one TrainingCourseFragment for each title, in a ViewPagerWithoutScroll
 * under an XTabLayout, plus a back area that closes the screen. setContentView inflates the layout
 * and injects the fields, and initView then builds the pages from those fields, so initView only
 * works after setContentView has run. The activity registers itself for page and tab events, but
 * those callbacks do nothing.
 */
package com.talretix.preparationtools.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.fragment.TrainingCourseFragment;
import com.talretix.preparationtools.fragment.TrainingCourseFragmentAdapter;
import com.talretix.preparationtools.view.ViewPagerWithoutScroll;

import java.util.ArrayList;
import java.util.List;

public class EvaluateAnalysisActivity extends BaseActivity implements ViewPager.OnPageChangeListener, XTabLayout.OnTabSelectedListener {


    @InjectView(R.id.rl_back_setting)
    RelativeLayout mRlBackSetting;
    @InjectView(R.id.sliding_tabs)
    XTabLayout mSlidingTabs;
    @InjectView(R.id.viewpager)
    ViewPagerWithoutScroll mViewpager;

    /**
     * The title at each position is paired with the fragment at the same position in fragmentList,
     * so both arrays must keep the same length and order.
     */
    public final String[] titiles = {"全校", "班级", "教师", "学生"};
    private List<Fragment> fragmentList = new ArrayList<>();
    TrainingCourseFragmentAdapter mTrainingCourseFragmentAdapter;

    @Override
    public void initView() {

        // The index passed to newInstance matches the title's position, so 0 is "全校" and 3 is
        // "学生".
        fragmentList.add(TrainingCourseFragment.newInstance(0));
        fragmentList.add(TrainingCourseFragment.newInstance(1));
        fragmentList.add(TrainingCourseFragment.newInstance(2));
        fragmentList.add(TrainingCourseFragment.newInstance(3));

        mTrainingCourseFragmentAdapter = new TrainingCourseFragmentAdapter(getSupportFragmentManager(), fragmentList,
                titiles);
        // This is set to 4 so that all four tabs fit on the bar at once.
        mSlidingTabs.setxTabDisplayNum(4);
        mViewpager.setAdapter(mTrainingCourseFragmentAdapter);
        // The tabs are built from the adapter's page titles, so the adapter is attached before
        // this call.
        mSlidingTabs.setupWithViewPager(mViewpager);
        mViewpager.addOnPageChangeListener(this);
        mSlidingTabs.setOnTabSelectedListener(this);

    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_evaluate_analysis);
        // Injection comes after the layout is inflated, because the views it looks up must already
        // exist.
        ButterKnife.inject(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }


    @OnClick(R.id.rl_back_setting)
    public void onViewClicked() {
        finish();
    }
}
