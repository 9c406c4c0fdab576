/*
 * Shows a four-page swipeable intro in a ViewPager and stores the "splashed" flag as true in the
 * default MMKV store. onCreate sets the layout and attaches a FragmentPagerAdapter that creates
 * each page fragment from its position. The empty overrides leave the matching BaseActivity steps
 * without work here.
 */
package com.talretix.preparationtools.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.fragment.SplashItemFragment1;
import com.talretix.preparationtools.fragment.SplashItemFragment2;
import com.talretix.preparationtools.utils.ViewUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class SplashActivity extends BaseActivity {

    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    private static final int NUM_PAGES = 4;
    private List<Fragment> mFragments;

    @Override
    public void setContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mPager = (ViewPager) findViewById(R.id.pager);
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        mFragments = new ArrayList<>();
    }

    @Override
    protected int statusBackgroundColor() {
        // Alpha 00 in the ARGB string makes the status bar background fully transparent.
        return Color.parseColor("#00000000");
    }

    @Override
    public void initView() {
        MMKV.defaultMMKV().encode("splashed", true);
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the drawables of the whole view tree after the base teardown.
        ViewUtils.unbindDrawables(getRootView(this));
    }

    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 get SplashItemFragment1 and position 3 gets SplashItemFragment2;
            // each call appends a new fragment to mFragments and returns that last entry.
            if (position < 3) {
                mFragments.add(SplashItemFragment1.newInstance(position));
            } else {
                mFragments.add(SplashItemFragment2.newInstance(position));
            }
            return mFragments.get(mFragments.size() - 1);
        }

        @Override
        public int getCount() {
            // Fixed at NUM_PAGES, so the pager asks only for positions 0 to 3.
            return NUM_PAGES;
        }
    }
}
