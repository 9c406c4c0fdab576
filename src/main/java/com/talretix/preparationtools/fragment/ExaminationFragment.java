/*
 * Shows a three-tab pager of exam pages, with a floating button that opens the marking preferences
 * screen. getInstance hands out one shared fragment, and onDestroy clears it so the next call
 * builds a fresh one. On each view creation, initView finds the views, rebuilds the page list,
 * attaches the adapter and links the tab strip to the pager. The adapter takes its count and
 * titles from mTitles and its pages from fragmentList, so both must stay the same length.
 */
package com.talretix.preparationtools.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.MarkingPreferencesActivity;
import com.talretix.preparationtools.activity.OnlineMarkingeTwoFragment;
import com.talretix.preparationtools.view.DragFloatActionButton;
import com.talretix.preparationtools.view.ViewPagerWithoutScroll;

import java.util.ArrayList;
import java.util.List;

public class ExaminationFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private View mView;
    private DragFloatActionButton mDragFloatActionButton;
    private ViewPagerWithoutScroll viewPager;
    private XTabLayout slidingTabLayout;
    private MyFrgamentAdapter viewPagerAdapter;
    /**
     * Its length is the page count, so it has to match the three entries initView adds to
     * fragmentList, or getItem will index past the end of the list.
     */
    private String[] mTitles = {" 分层训练", "联考", "校内考试"};

    private List<BaseFragment> fragmentList;
    private static ExaminationFragment instance;

    /**
     * Lazily created static instance. Every caller gets the same fragment object until that
     * fragment is destroyed.
     */
    public static ExaminationFragment getInstance() {
        if (instance == null) {
            instance = new ExaminationFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared reference is cleared only when it points at this fragment, so destroying some
        // other instance does not drop the live one.
        if (instance == this) {
            instance = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = View.inflate(getContext(), R.layout.activity_examination, null);
        initView(mView);
        return mView;
    }

    public void initView(View view) {
        slidingTabLayout = view.findViewById(R.id.sliding_tabs);
        viewPager = view.findViewById(R.id.viewpager);
        mDragFloatActionButton = view.findViewById(R.id.img_btn);
        mDragFloatActionButton.setOnClickListener(v -> startActivity(new Intent(getActivity(), MarkingPreferencesActivity.class)));
        fragmentList = new ArrayList<>();
        fragmentList.add(OnlineMarkingeTwoFragment.newInstance(1));
        fragmentList.add(InternalExaminationFragment.newInstance(1));
        fragmentList.add(InternalExaminationFragment.newInstance(2));

        // The adapter is kept across view recreations, but fragmentList is rebuilt above, and
        // getItem reads that field each time it is called.
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new MyFrgamentAdapter(getChildFragmentManager());
        }
        viewPager.setAdapter(viewPagerAdapter);

        // With three pages, a limit of two keeps every page alive whichever tab is showing; from
        // page 0, pages 1 and 2 are both within the limit.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(this);
        slidingTabLayout.setxTabDisplayNum(2);
        slidingTabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 设置导航点击
     */
    public void setCurrentPosition(int position) {
        // Calls made before onCreateView has found the pager are ignored.
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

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
