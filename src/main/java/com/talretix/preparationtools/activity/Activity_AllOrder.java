/*
 * Shows orders in three swipeable tabs: "全部", "资源" and "会员". A FragmentStatePagerAdapter backs a
 * ViewPager, and a SlidingTabLayout shows the titles and moves the pager. onCreate sets the
 * layout, binds the views with ButterKnife and then calls init. init can only run after binding
 * because it uses both bound views. The toolbar hooks give a back icon and a title string, and
 * return 0 for the right icon and the right text.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;

public class Activity_AllOrder extends BaseToolBarActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;

    /**
     * Title order must match the positions in getItem; getCount also takes its page count from
     * this array.
     */
    private final String[] mTitles = {
            "全部", "资源", "会员"
    };
    private MyFrgamentAdapter myFrgamentAdapter;

    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getTitleText() {
        return R.string.all_order;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected int getRightText() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allorder);
        // Must follow setContentView so the views exist, and must come before init, which
        // dereferences viewpager and slidingTabLayout.
        ButterKnife.bind(this);

        init();
    }

    private void init(){
        myFrgamentAdapter = new MyFrgamentAdapter(getSupportFragmentManager());
        viewpager.setAdapter(myFrgamentAdapter);
        viewpager.addOnPageChangeListener(this);
        // With three pages and a limit of two on each side, all three fragments stay alive
        // whichever tab is selected, so switching tabs does not recreate them.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setCurrentItem(0);
        // Called after the adapter is set so the tab strip can read the page count; each tab label
        // comes from mTitles.
        slidingTabLayout.setViewPager(viewpager,mTitles);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager to that page; reselecting a tab does nothing.
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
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

    public class MyFrgamentAdapter extends FragmentStatePagerAdapter{

        public MyFrgamentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives Fragment_AllOrder, 1 gives Fragment_GouMai, and any other value
            // gives Fragment_Huiyuan. Each is created fresh with empty arguments whenever the
            // adapter needs a new fragment for that page.
            Fragment fragment = null;
            if (position == 0){
                fragment = Fragment_AllOrder.newInstance("","");
            }else if (position == 1){
                fragment = Fragment_GouMai.newInstance("","");
            }else{
                fragment = Fragment_Huiyuan.newInstance("","");
            }
            return fragment;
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
