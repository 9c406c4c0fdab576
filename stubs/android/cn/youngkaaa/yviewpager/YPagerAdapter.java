// Stand-in for cn.youngkaaa.yviewpager.YPagerAdapter (the adapter of YViewPager, not served): the androidx
// PagerAdapter that the stand-in YViewPager takes.
package cn.youngkaaa.yviewpager;

import androidx.viewpager.widget.PagerAdapter;

public abstract class YPagerAdapter extends PagerAdapter {
}
