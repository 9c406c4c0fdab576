/*
 * Shows two tabs, each an ExaminationListFragment, in a ViewPagerWithoutScroll linked to an
 * XTabLayout. newInstance stores a type that is passed on to both child fragments. onCreateView
 * inflates the layout into mRootView, then onActivityCreated runs initCtrol, which needs mRootView
 * to find its views. The inner adapter reads fragmentList and mTitles from the outer fragment.
 */
package com.talretix.preparationtools.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.ViewPagerWithoutScroll;

import java.util.ArrayList;
import java.util.List;

public class InternalExaminationFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private View mRootView;
    /**
     * Defaults to 0 unless set through newInstance; passed unchanged to both children.
     */
    private int type ;
    private XTabLayout slidingTabLayout ;
    private ViewPagerWithoutScroll viewPager ;
    private MyFrgamentAdapter viewPagerAdapter ;
    /**
     * Its length sets the page count, so it must match fragmentList's size of two.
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
        initDate();
        initCtrol();
    }

    private void initCtrol() {
        slidingTabLayout = (XTabLayout) mRootView.findViewById(R.id.sliding_tabs);
        viewPager = (ViewPagerWithoutScroll) mRootView.findViewById(R.id.viewpager);
        fragmentList = new ArrayList<>();
        // Page index 0 gets first argument 1 and index 1 gets 2, in the same order as mTitles.
        fragmentList.add(ExaminationListFragment.newInstance(1,type));
        fragmentList.add(ExaminationListFragment.newInstance(2,type));
        // The adapter is made once per fragment instance, but fragmentList is rebuilt on each
        // call; getItem reads whichever list is current.
        if (viewPagerAdapter==null){
            viewPagerAdapter = new MyFrgamentAdapter(getChildFragmentManager());
        }
        viewPager.setAdapter(viewPagerAdapter);
        // With only two pages, a limit of 2 keeps both pages alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(this);
        // Called after setAdapter so the tabs can be built from getPageTitle.
        slidingTabLayout.setupWithViewPager(viewPager);
    }
    public static InternalExaminationFragment newInstance(int type){
        InternalExaminationFragment internalExaminationFragment = new InternalExaminationFragment() ;
        internalExaminationFragment.setType(type);
        return internalExaminationFragment ;
    }
    private void setType(int type) {
        this.type = type;
    }

    private void initDate() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * An inner, non-static class, so it can read the outer fragmentList and mTitles.
     */
    public class MyFrgamentAdapter extends FragmentPagerAdapter {
        public MyFrgamentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            // index runs from 0 to getCount() minus 1, which is 0 or 1 here.
            return fragmentList.get(index) ;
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
            return mTitles[position];
        }

    }
}
