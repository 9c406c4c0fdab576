/*
 * Shows a list of pictures full screen and lets the user page through them. initView reads the
 * intent extras into mImages and mTitleText, then hands them to an inner PagerAdapter that builds
 * one zoomable GestureImageView per page and loads it with Picasso. A page-change listener and an
 * explicit first call keep the title bar's "n/total" in step with the page shown.
 */
package com.talretix.preparationtools.view.gestureview;

import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.squareup.picasso.Picasso;
import com.talretix.preparationtools.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture viewer. Extras: "ImageAddress", the pictures' addresses (URLs or local
 * paths) joined by commas; "currentImage", the index to open at; "title", shown at the top with
 * the page number. Pictures swipe sideways and zoom with a pinch or double tap; a single tap
 * closes the viewer.
 */
public class Ex1ImageViewSampleActivity extends BaseActivity {

    private ViewPager mViewPager;
    private TextView mTitle;
    /**
     * Picture addresses in the order given; its size is both the page count and the total shown in
     * the title.
     */
    private final List<String> mImages = new ArrayList<>();
    /**
     * May be null or empty, in which case the title shows only the page number.
     */
    private String mTitleText;

    @Override
    public void setContentView() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mViewPager = new ViewPager(this);
        root.addView(mViewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTitle = new TextView(this);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(16);
        mTitle.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels, truncated: 24 at density 2, 18 at density 1.5.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mTitle.setPadding(pad, pad, pad, pad);
        mTitle.setBackgroundColor(0x66000000);
        root.addView(mTitle, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setContentView(root);
    }

    @Override
    public void initView() {
        String addresses = getIntent().getStringExtra("ImageAddress");
        if (addresses != null) {
            // Blank items are skipped and the rest are trimmed, so "a.jpg, ,b.jpg " gives two
            // pages, "a.jpg" and "b.jpg".
            for (String address : addresses.split(",")) {
                if (!address.trim().isEmpty()) {
                    mImages.add(address.trim());
                }
            }
        }
        mTitleText = getIntent().getStringExtra("title");
        // The adapter goes in before setCurrentItem, since the pager can only move to a page of an
        // adapter it already has.
        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        int current = getIntent().getIntExtra("currentImage", 0);
        // ViewPager clamps the index to the pages it has, and a missing extra gives 0.
        mViewPager.setCurrentItem(current);
        // The listener only reports changes, so the opening page's title is set here, read back
        // from the pager so it matches the page actually shown.
        showTitle(mViewPager.getCurrentItem());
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
    protected int statusBackgroundColor() {
        return Color.BLACK;
    }

    private void showTitle(int position) {
        // Position 0 of three pictures with title "Notes" gives "Notes  1/3"; with no pictures the
        // page part is empty.
        String page = mImages.isEmpty() ? "" : (position + 1) + "/" + mImages.size();
        mTitle.setText(mTitleText == null || mTitleText.isEmpty() ? page : mTitleText + "  " + page);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so identity is the test.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            GestureImageView image = new GestureImageView(container.getContext());
            // Lets the pager and the image share sideways drags, so panning a zoomed picture and
            // swiping pages don't fight.
            image.getController().enableScrollInViewPager(mViewPager);
            image.getController().setOnGesturesListener(new GestureController.SimpleOnGestureListener() {
                // A confirmed single tap comes only once a double tap is ruled out, so double-tap
                // zoom doesn't close the viewer.
                @Override
                public boolean onSingleTapConfirmed(MotionEvent event) {
                    finish();
                    return true;
                }
            });
            String address = mImages.get(position);
            // An address starting with "/" is loaded as a local file; anything else goes to
            // Picasso as a URL string.
            if (address.startsWith("/")) {
                Picasso.get().load(new File(address)).into(image);
            } else {
                Picasso.get().load(address).into(image);
            }
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
