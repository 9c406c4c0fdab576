/*
 * Inflates a page layout and declares a pager adapter over two tab titles. onActivityCreated calls
 * initCtrol once the view exists. The adapter takes its page count from mTitles and its pages from
 * fragmentList, so whoever fills the list must keep the two in step.
 */
package com.talretix.preparationtools.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.ViewPagerWithoutScroll;

import java.util.List;

public class ExaminationPapersFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private View mRootView;
    private MyFrgamentAdapter viewPagerAdapter;
    private ViewPagerWithoutScroll viewPager;
    private SlidingTabLayout slidingTabLayout;
    /**
     * Two titles mean the adapter reports two pages, so fragmentList needs at least two entries
     * before the adapter is set on a pager.
     */
    private String[] mTitles = {"阅卷中", "全部"};
    private List<BaseFragment> fragmentList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_internal_examination, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initCtrol();
    }

    /**
     * Takes no arguments and puts nothing in a Bundle, so every instance starts in the same state,
     * including after recreation.
     */
    public static ExaminationPapersFragment newInstance() {
        ExaminationPapersFragment examinationPapersFragment = new ExaminationPapersFragment();
        return examinationPapersFragment;
    }


    /**
     * 初始化控件事件
     */
    private void initCtrol() {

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

    public class MyFrgamentAdapter extends FragmentStatePagerAdapter {

        public MyFrgamentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment object already held in the list rather than creating one for
            // each position.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions run from 0 to the title count minus one, matching getCount.
            return mTitles[position];
        }

    }

    /**
     * 初始化数据
     */
    private void initDate() {

    }
}
