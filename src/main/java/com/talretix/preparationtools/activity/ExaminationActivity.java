/*
 * Hosts three exam-related fragments in a tabbed pager with a draggable floating button. initView
 * builds the fragment list, attaches the adapter, selects the page given by the "currentPosition"
 * extra, and links the XTabLayout to the pager; the tab labels come from mTitles. The back view
 * finishes the activity, and the floating button opens MarkingPreferencesActivity. The other
 * BaseActivity hooks and the page-change callbacks have empty bodies.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.fragment.InternalExaminationFragment;
import com.talretix.preparationtools.view.DragFloatActionButton;
import com.talretix.preparationtools.view.ViewPagerWithoutScroll;

import java.util.ArrayList;
import java.util.List;

//考试中心  （分层训练、联考、校内考试）

public class ExaminationActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    private DragFloatActionButton mDragFloatActionButton;
    private XTabLayout slidingTabLayout;
    private ViewPagerWithoutScroll viewPager;
    /**
     * Tab labels. Their count is also the page count, so fragmentList must hold at least as many
     * entries.
     */
    private String[] mTitles = {" 分层训练", "联考", "校内考试"};
    private List<BaseFragment> fragmentList;
    private MyFrgamentAdapter viewPagerAdapter;

    @Override
    public void initView() {
        slidingTabLayout = (XTabLayout)  findViewById(R.id.sliding_tabs);
        viewPager = (ViewPagerWithoutScroll)  findViewById(R.id.viewpager);
        mDragFloatActionButton = findViewById(R.id.img_btn);

        findViewById(R.id.rl_back_changepd).setOnClickListener((View view) -> ExaminationActivity.this.finish());

        mDragFloatActionButton.setOnClickListener((View view) -> startActivity(new Intent(this, MarkingPreferencesActivity.class)));

        // Defaults to page 0 when the extra is absent.
        int currentPosition = getIntent().getIntExtra("currentPosition", 0);


        // The order here fixes the tab order: index 0 pairs with the first title, and 1 and 2 with
        // the other two. The two InternalExaminationFragment pages differ only in the value passed
        // to newInstance.
        fragmentList = new ArrayList<>();
        fragmentList.add(OnlineMarkingeTwoFragment.newInstance(1));
        fragmentList.add(InternalExaminationFragment.newInstance(1));
        fragmentList.add(InternalExaminationFragment.newInstance(2));
        // The adapter is created only once, so a repeated initView reuses it; it reads the current
        // fragmentList on each getItem.
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new MyFrgamentAdapter(getSupportFragmentManager());
        }
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 2 with three pages keeps every page alive, whichever one is showing.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(currentPosition);
        viewPager.setOnPageChangeListener(this);


        slidingTabLayout.setxTabDisplayNum(2);
        // Runs after setAdapter so the tab layout can read the adapter's page titles.
        slidingTabLayout.setupWithViewPager(viewPager);
        //设置关联ViewPager
    }

    public class MyFrgamentAdapter extends FragmentStatePagerAdapter {
        public MyFrgamentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance rather than creating one, so each position maps to the
            // same fragment object from the list.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows mTitles, not fragmentList.
            return mTitles.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        //标题设置
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_examination);
    }

    @Override
    public void Control() {

    }


    @Override
    public void initUtils() {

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

}
