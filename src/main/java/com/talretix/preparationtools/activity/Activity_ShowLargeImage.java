/*
 * Shows a set of images as swipeable full-screen pages. The "ImageAddress" extra is split on
 * commas, and each part becomes one MyImageFragment in mList. MyFragmentAdapter serves those
 * fragments, counting pages from the same split array. The pager then opens at the "currentImage"
 * extra, or at page 0 when it is absent.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.fragment.MyImageFragment;
import com.talretix.preparationtools.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  @功能介绍:查看大图
 */
public class Activity_ShowLargeImage extends AppCompatActivity {
    private String ImageAddress;
    /**
     * This is the page index to open. It defaults to 0 when the extra is missing.
     */
    private Integer currentImage;
    private String[] imageAddressArray;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    private MyFragmentAdapter mAdapter;
    /**
     * Holds one fragment per address, in address order, so list index equals page position.
     */
    private List<MyImageFragment> mList = new ArrayList<MyImageFragment>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showlargeimage);
        // Binding must follow setContentView so the views exist. initData then uses viewpager.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        ImageAddress = getIntent().getStringExtra("ImageAddress");
        currentImage = getIntent().getIntExtra("currentImage",0);
        // An empty or missing address leaves imageAddressArray null and mList empty, which gives
        // the adapter zero pages.
        if (!TextUtil.isEmpty(ImageAddress)){
            // For example, "a.jpg,b.jpg,c.jpg" gives three pages. Java's split drops trailing
            // empty parts, so "a.jpg,b.jpg," gives two.
            imageAddressArray = ImageAddress.split(",");
            if (imageAddressArray.length>0) {
                for (int i = 0; i < imageAddressArray.length; i++) {
                    mList.add(MyImageFragment.newInstance(imageAddressArray[i]));
                }
            }
        }
        viewpager.setAdapter(mAdapter);
        // Up to two pages on each side of the current one stay loaded.
        viewpager.setOffscreenPageLimit(2);
        // With three addresses and a currentImage of 1, the pager opens on b.jpg.
        viewpager.setCurrentItem(currentImage);
    }

    /**
     * The count comes from imageAddressArray and the items from mList. Both are filled from the
     * same split, so every position in the count has a fragment.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            // no addresses were passed in
            if (imageAddressArray == null) {
                return 0;
            }
            return imageAddressArray.length;
        }
        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }
    }

}
