/*
 * Keeps the question pages and their ShiJuanTiMuInfo in two parallel lists that are filled
 * together. One index therefore gives a page, its title and its score. clear empties both lists;
 * the pager sees the change only after the caller notifies it.
 */
package com.talretix.preparationtools.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷答题的翻页适配器：每道题一页，页标题为题型名，页分为题目分值。
 */
public class ShijuanDatiAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<ShiJuanTiMuInfo> mInfos = new ArrayList<>();

    public ShijuanDatiAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Pages appear in the order they are added, so position n is the n-th call.
     */
    public void addFragment(Fragment fragment, ShiJuanTiMuInfo info) {
        mFragments.add(fragment);
        mInfos.add(info);
    }

    public void clear() {
        mFragments.clear();
        mInfos.clear();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page restored after the screen is rebuilt replaces the fresh one, so getItem returns the page shown.
        Fragment f = (Fragment) super.instantiateItem(container, position);
        // Without this, getItem would return the unused fresh fragment instead of the restored one
        // the pager displays.
        mFragments.set(position, f);
        return f;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String name = mInfos.get(position).getTypeName();
        // A missing type name gives an empty title rather than null.
        return name == null ? "" : name;
    }

    public double getPageScore(int position) {
        // Reads the score from the info stored at the same position as the page.
        return mInfos.get(position).getScore();
    }

    public ShiJuanTiMuInfo getShiJuanTiMuInfo(int position) {
        return mInfos.get(position);
    }
}
