/*
 * Shows a list of images full screen in a swipeable pager, starting at the index passed in. The
 * paths or URLs, the display flags and the selection count all arrive as Intent extras.
 * SamplePagerAdapter creates one zoomable PhotoView per page, loading it with SDCardImageLoader
 * for local files or with Glide otherwise. The page-change listener keeps del_position on the
 * visible page. The popup's delete action uses del_position and total to remove that entry from
 * the shared urlList, rebuild the pager and set the remaining paths as the activity result.
 * initView must run before initData, because initData and initPop read the list, position and
 * flags that initView sets.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseChannelActivity;
import com.talretix.preparationtools.utils.morephoto.SDCardImageLoader;
import com.talretix.preparationtools.view.HackyViewPager;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ViewPagerActivity extends BaseChannelActivity implements View.OnClickListener {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ll_Top_Back)
    LinearLayout ll_Top_Back;
    @BindView(R.id.tv_select_pic)
    TextView tv_select_pic;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.ll_Top_Event)
    LinearLayout ll_Top_Event;
    /**
     * Bundle key whose value, when present in saved state, is passed to HackyViewPager.setLocked
     * in onCreate.
     */
    private static final String ISLOCKED_ARG = "isLocked";
    int position;

    /**
     * initView replaces this list with the Intent's list. The adapter holds the same object, so
     * deletions made here are what the pager displays.
     */
    private ArrayList<String> urlList = new ArrayList<String>();
    SamplePagerAdapter adapter;

    /**
     * Count from the "selectCount" extra; initData shows it in the confirm label only when it is
     * non-zero.
     */
    private Integer selectedPic;
    private SDCardImageLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        ButterKnife.bind(this);
        // Restoring the lock requires the layout's view_pager to be a HackyViewPager, because of
        // the cast.
        if (savedInstanceState != null) {
            boolean isLocked = savedInstanceState.getBoolean(ISLOCKED_ARG, false);
            ((HackyViewPager) mViewPager).setLocked(isLocked);
        }

        // ButterKnife.bind has already filled the view fields that both methods use.
        initView();
        initData();
    }


    private void initView() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        urlList = intent.getStringArrayListExtra("urlList");
        isShowFengmian = intent.getBooleanExtra("isShowFengmian", true);
        isShowLocal = intent.getBooleanExtra("isShowLocal", false);
        selectedPic = intent.getIntExtra("selectCount", 0);
        ifHide = intent.getIntExtra("ifHide", 0);
        ll_Top_Event.setVisibility(View.GONE);
        // ifHide 0, the default, shows the bottom bar; any other value hides it.
        if (ifHide == 0) {
            rl_bottom.setVisibility(View.VISIBLE);
        } else {
            rl_bottom.setVisibility(View.GONE);
        }
    }

    private void initData() {
        if (selectedPic != 0) {
            tv_select_pic.setText("确定(" + selectedPic + ")");
            tv_select_pic.setVisibility(View.VISIBLE);
        }
        initPop();
        // del_position starts on the opening page, and total takes the list size once so the
        // delete handler can track it.
        del_position = position;
        total = urlList.size();
        adapter = new SamplePagerAdapter(urlList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(position);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                del_position = arg0;
            }
        });
        ll_Top_Back.setOnClickListener(this);
        tv_select_pic.setOnClickListener(this);
    }

    boolean isShowFengmian = false;
    boolean isShowLocal = false;

    /**
     * Adds one PhotoView per page in instantiateItem and removes it in destroyItem. The view
     * itself is the page key, which is why isViewFromObject compares identity.
     */
    class SamplePagerAdapter extends PagerAdapter {

        private ArrayList<String> urlList;

        public SamplePagerAdapter(ArrayList<String> urlList) {
            this.urlList = urlList;
            // The constructor also assigns the activity's loader field, sized to the screen width
            // and height.
            loader = new SDCardImageLoader(MyApplication.getInstance().getScreenW(), MyApplication.getInstance().getScreenH());
        }

        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {

            PhotoView photoView = new PhotoView(container.getContext());
            if (Build.VERSION.SDK_INT >= 21) {
                // A per-position transition name is set only on API 21 and above, where
                // View.setTransitionName exists.
                photoView.setTransitionName("image" + position);
            }
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // isShowLocal chooses the loader: for local paths, the path is set as the view's tag
            // and then loaded by SDCardImageLoader. Otherwise Glide loads it, with default_image
            // as both placeholder and error image.
            if (isShowLocal) {
                photoView.setTag(urlList.get(position));
                loader.loadImage(3, urlList.get(position), photoView);

            } else {
                Glide.with(ViewPagerActivity.this)
                        .load(urlList.get(position))
                        .error(R.drawable.default_image)
                        .placeholder(R.drawable.default_image)
                        .into(photoView);

            }
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    public PopupWindow popupWindow;

    /**
     * Builds the full-width, focusable bottom popup with set-cover, set-portrait, delete and
     * cancel rows. The first two are shown only when isShowFengmian is true.
     */
    private void initPop() {
        popupWindow = new PopupWindow(ViewPagerActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_picture, null);
        popupWindow.setContentView(view);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.AnimBottom);

        LinearLayout ll_set_pic = (LinearLayout) view.findViewById(R.id.ll_set_pic);
        LinearLayout ll_del_pic = (LinearLayout) view.findViewById(R.id.ll_del_pic);
        LinearLayout ll_canle_pic = (LinearLayout) view.findViewById(R.id.ll_canle_pic);
        LinearLayout ll_set_xingxiangzhao = (LinearLayout) view.findViewById(R.id.ll_set_xingxiangzhao);
        ll_set_pic.setVisibility(isShowFengmian == true ? View.VISIBLE : View.GONE);
        ll_set_xingxiangzhao.setVisibility(isShowFengmian == true ? View.VISIBLE : View.GONE);
        ll_set_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ll_del_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With an empty list, only a toast is shown and nothing is removed.
                if (urlList.size() == 0) {
                    Toast.makeText(ViewPagerActivity.this, "没图了", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.d("ll_del_pic", del_position + "    " + urlList.size() + "   " + total);
                popupWindow.dismiss();
                // The last remaining image is removed by clearing the list; otherwise the entry at
                // del_position is removed.
                if (total == 1) {
                    urlList.clear();
                } else {
                    urlList.remove(del_position);
                }

                // Setting the adapter again rebuilds every page. The adapter keeps PagerAdapter's
                // default getItemPosition, so existing page views would not be replaced otherwise.
                mViewPager.setAdapter(adapter);

                // With total 3, deleting index 2 selects index 1. Deleting index 1 keeps index 1,
                // which now shows the former third image. Deleting index 0 leaves the first page
                // selected.
                if (del_position == 0) {
                    // the first page stays selected
                } else if (del_position == total - 1) {
                    mViewPager.setCurrentItem(del_position - 1);
                    // After the last of two images is deleted, the one left is at index 0, so
                    // del_position is set to match.
                    if (urlList.size() == 1) {
                        del_position = 0;
                    }
                } else {
                    mViewPager.setCurrentItem(del_position);
                }
                // total follows the list size and is compared before the decrement.
                total--;
                // The result is set again after every deletion, so the caller gets the current
                // "paths" list and the "LookPic" flag whenever this screen finishes.
                Intent intent = new Intent();
                intent.putStringArrayListExtra("paths", urlList);
                intent.putExtra("LookPic", true);
                setResult(RESULT_OK, intent);


            }
        });
        ll_canle_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_Top_Back:
                finish();
                break;

            default:
                break;
        }

    }


    /**
     * Index the delete action removes; the page listener and the delete branches update it.
     */
    int del_position = 0;

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Image count kept apart from urlList.size(); the delete handler reads it before removing and
     * lowers it afterwards.
     */
    int total;

    private Integer ifHide = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the popup here keeps its window from outliving the activity.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
