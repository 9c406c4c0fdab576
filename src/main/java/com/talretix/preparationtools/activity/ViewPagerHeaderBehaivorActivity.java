/*
 * Shows six tabbed pages, each a ViewPagerFragment, in a ViewPager driven by a SlidingTabLayout
 * whose tab titles come from mTitles. onCreate looks up the views, builds the fragment list and
 * adapter, and only then attaches the tabs, so the pager already has an adapter when the tab strip
 * is bound to it. The activity also listens to a QuickReturnHeaderBehavior: when the header hides
 * or shows, the pager slides up or back to follow it. Tapping the filter text adds ten deletable
 * tags to the tag view.
 */
package com.talretix.preparationtools.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.fragment.ViewPagerFragment;
import com.talretix.preparationtools.view.QuickReturnHeaderBehavior;
import com.talretix.preparationtools.view.tagview.Tag;
import com.talretix.preparationtools.view.tagview.TagView;

import java.util.ArrayList;
import java.util.List;

/**
 * Position i in fragmentList and in mTitles must describe the same page, because the adapter takes
 * fragments from one and titles and the page count from the other.
 */
public class ViewPagerHeaderBehaivorActivity extends BaseToolBarActivity implements QuickReturnHeaderBehavior.QuickReturnHeaderBehaviorListener, View.OnClickListener {
    private SlidingTabLayout slidingTabLayout;
    private TextView tv_filter;
    private TagView tagview;
    private ViewPager viewpager;
    private MyFrgamentAdapter viewPagerAdapter;
    private List<ViewPagerFragment> fragmentList;
    private final String[] mTitles = {
            "学习单", "教案", "视频"
            , "试题", "试卷", "课件"
    };
    private LinearLayout ll_filter_condition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager_header_behaivor);
        findView();
        // Must run before initCtrol, because setViewPager on the tab strip reads the adapter and
        // titles of a pager that needs to be set up already.
        addShiChangZiyuanFragment();
        initCtrol();
    }

    private void findView() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        tv_filter = (TextView) findViewById(R.id.tv_filter);
        tagview = (TagView) findViewById(R.id.tagview);
        ll_filter_condition = (LinearLayout) findViewById(R.id.ll_filter_condition);
    }

    private void initCtrol() {


        slidingTabLayout.setViewPager(viewpager, mTitles);
        // Tapping a tab moves the pager to the same index, so tab positions and page positions are
        // the same values.
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        tv_filter.setOnClickListener(this);

    }

    /**
     * Builds six fragment instances up front, one per title, and keeps them in fragmentList for
     * the adapter to hand out.
     */
    private void addShiChangZiyuanFragment() {

        ViewPagerFragment xueXiDanNianJiFragment = ViewPagerFragment.newInstance();
        ViewPagerFragment xueXiDanNianJiFragment1 = ViewPagerFragment.newInstance();
        ViewPagerFragment xueXiDanNianJiFragment2 = ViewPagerFragment.newInstance();
        ViewPagerFragment xueXiDanNianJiFragment3 = ViewPagerFragment.newInstance();
        ViewPagerFragment xueXiDanNianJiFragment4 = ViewPagerFragment.newInstance();
        ViewPagerFragment xueXiDanNianJiFragment5 = ViewPagerFragment.newInstance();
        fragmentList = new ArrayList<>();
        fragmentList.add(xueXiDanNianJiFragment);//学习单
        fragmentList.add(xueXiDanNianJiFragment1);//教案
        fragmentList.add(xueXiDanNianJiFragment2);//视频
        fragmentList.add(xueXiDanNianJiFragment3);//试题
        fragmentList.add(xueXiDanNianJiFragment4);//试卷
        fragmentList.add(xueXiDanNianJiFragment5);//课件
        // The adapter is created once and reused; it reads fragmentList at call time, so it sees
        // the list built just above.
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new MyFrgamentAdapter(getSupportFragmentManager());
        }
        viewpager.setAdapter(viewPagerAdapter);
        // Keeps two pages on each side of the current one alive; with six pages and the first page
        // showing, pages 0 to 2 exist.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setCurrentItem(0);
    }


    /**
     * Called when the header hides; v is the header. For a header 120 px tall, the pager moves up
     * 120 px and gets a bottom margin of -120, so its layout reaches 120 px lower and no gap opens
     * at the bottom.
     */
    @Override
    public void onHide(View v) {
        viewpager.animate()
                .translationY(-v.getHeight())
                .setInterpolator(new AccelerateInterpolator(2))
                .start();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewpager.getLayoutParams();
        layoutParams.bottomMargin = -v.getHeight();
        viewpager.requestLayout();
    }

    /**
     * Reverses onHide: the pager moves back to translation 0 and its bottom margin is reset to 0,
     * with a decelerating curve in place of the accelerating one.
     */
    @Override
    public void onShow(View v) {

        viewpager.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewpager.getLayoutParams();
        layoutParams.bottomMargin = 0;
        viewpager.requestLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_filter:
                addTagTest();
                break;
        }
    }

    /**
     * Each call adds ten more tags with ids "clear0" to "clear9", so a second tap adds duplicates
     * of the same ids.
     */
    private void addTagTest() {
        for (int i = 0; i < 10; i++) {
            Tag tag = new Tag(getResources().getString(R.string.clear));
            tag.id_ = "clear" + i;
            tag.isDeletable = true;
            tag.tagTextColor = getResources().getColor(R.color.blue_2FB4EE);
            tag.deleteIndicatorColor = Color.parseColor("#DDDDDD");
            tag.background = getResources().getDrawable(R.drawable.bg_tag_white);
            tagview.addTag(tag);
        }
    }


    /**
     * Hands out the fragments already held in fragmentList and does not create new ones in
     * getItem.
     */
    public class MyFrgamentAdapter extends FragmentStatePagerAdapter {
        public MyFrgamentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the titles array (six), so fragmentList must hold at least that
            // many entries, or getItem fails for the higher positions.
            return mTitles.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

    }
}
