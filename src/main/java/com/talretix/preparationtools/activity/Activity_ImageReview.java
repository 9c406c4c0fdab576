/*
 * Shows a full-screen, swipeable gallery of images passed in through the launching Intent, either
 * remote URLs or local file paths, chosen by the showLocalImage flag. init reads the Intent
 * extras, wires the page counter and the download button, and finishes the screen when the list
 * for the chosen mode is empty. initViewPager then builds an ImagePagerAdapter over that same list
 * and jumps to the requested start page. currentPosition is written by the page listener and read
 * by the download button, so saving targets the page on screen. Downloads run on a new thread
 * through DownloadTask and report back through downLoadListener.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.FileUtil;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.utils.download.DownLoadListener;
import com.talretix.preparationtools.utils.download.DownloadTask;
import com.talretix.preparationtools.utils.imagegallery.PaletteColorType;
import com.talretix.preparationtools.utils.imagegallery.view.TouchImageView;
import com.talretix.preparationtools.view.imageshow.HackyViewPager;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//点击图片预览
public class Activity_ImageReview extends BaseActivity {

    private PaletteColorType mPaletteColorType;
    private ImagePagerAdapter mAdapter;
    /**
     * Index of the image on screen; it starts from the CurrentPosition extra and is updated in
     * onPageSelected.
     */
    private int currentPosition;  //默认当前图片索引
    /**
     * Selects which list drives the counter and the adapter. False uses imgsUrl with network
     * loading; true uses imgsUrlLoal with file loading, and the download button then only shows a
     * notice.
     */
    private boolean showLocalImage = false;
    /**
     * Bundle key under which onSaveInstanceState stores the pager's locked flag.
     */
    private static final String ISLOCKED_ARG = "isLocked";
    private Context context;
    /**
     * One drawable serves as both placeholder and error image for every page.
     */
    Drawable placeHolder;
    private ImageView download;
    /**
     * Full target path of the last requested download, built under the Pictures directory on
     * external storage.
     */
    private String filename;
    private HackyViewPager image_pager;
    private TextView page_number;
    private ArrayList<String> imgsUrl;
    private ArrayList<String> imgsUrlLoal;//本地图片

    private ArrayList<File> fileList;

    @Override
    protected int statusBackgroundColor() {
        return getResources().getColor(android.R.color.transparent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // Must come before super.onCreate, because window features have to be requested before any
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void initView() {
        // Order matters: init reads the Intent lists and showLocalImage, and initViewPager uses
        // them to pick the adapter data.
        init();
        initViewPager();
    }

    @Override
    public void Control() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_image_review);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the callback drops the drawable's reference back to the view it was last drawn
        // in.
        placeHolder.setCallback(null);
        placeHolder = null;
    }

    private void init() {
        context = this;
        // Context.getDrawable(int) exists from API 21; other devices use the Resources call
        // instead.
        if (Build.VERSION.SDK_INT > 21) {
            placeHolder = getDrawable(R.drawable.default_image);
        } else
            placeHolder = getResources().getDrawable(R.drawable.default_image);
        image_pager = (HackyViewPager) findViewById(R.id.image_pager);
        page_number = (TextView) findViewById(R.id.page_number);//当前页/共几页
        download = (ImageView) findViewById(R.id.download);//保存图片到本地
        image_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: page index 2 of 5 images reads "3/5".
                if (!showLocalImage) {
                    page_number.setText(position + 1 + "/" + imgsUrl.size());
                } else
                    page_number.setText(position + 1 + "/" + imgsUrlLoal.size());
                currentPosition = position;//当前图片索引
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tapping the pager closes the preview, and each page's image also finishes on click in
        // instantiateItem.
        image_pager.setOnClickListener(view -> Activity_ImageReview.this.finish());

        //保存图片到本地
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //showLocalImage标识符
                if (showLocalImage)
                    ToastUtil.showShortToast(getResources().getString(R.string.already_exit));
                else{
                    // The target is <external storage>/Pictures/<name>, where the name comes from
                    // FileUtil.getFileName applied to the current URL.
                    String path = Environment.getExternalStorageDirectory() + File.separator
                            + Environment.DIRECTORY_PICTURES;
                    filename = path + "/" + FileUtil.getFileName(imgsUrl.get(currentPosition));//获取文件名
                    // The download runs off the UI thread. The anonymous subclass only delegates
                    // to DownloadTask.run, and the result arrives through downLoadListener.
                    new Thread(new DownloadTask(downLoadListener, imgsUrl.get(currentPosition), filename) {
                        @Override
                        public void run() {
                            super.run();
                        }
                    }).start();

                }

            }
        });

        //入参imgsUrl和showLocalImage
        imgsUrl = getIntent().getStringArrayListExtra("ImageUrl");
        // Extras read here: ImageUrl for remote URLs, showLocalImage as the mode (default false),
        // localImgeArray for file paths and CurrentPosition as the start index (default 0).
        showLocalImage = getIntent().getBooleanExtra("showLocalImage", false);
        imgsUrlLoal = getIntent().getStringArrayListExtra("localImgeArray");
        currentPosition = getIntent().getIntExtra("CurrentPosition", 0);
        mPaletteColorType = PaletteColorType.LIGHT_VIBRANT;

        // A missing or empty list for the chosen mode finishes the screen and skips the counter
        // setup. initViewPager still runs afterwards, but its own null and size checks leave the
        // pager without an adapter.
        if (!showLocalImage) {
            if (ListUtil.isEmpty(imgsUrl)) {
                finish();
                return;
            }
        } else {
            if (ListUtil.isEmpty(imgsUrlLoal)) {
                finish();
                return;
            }
        }


        // The initial text assumes the first page. When initViewPager moves to a later start
        // position, the page listener rewrites it.
        if (!showLocalImage)
            page_number.setText(1 + "/" + imgsUrl.size());
        else
            page_number.setText(1 + "/" + imgsUrlLoal.size());

    }

    //图片下载异步，回调
    private DownLoadListener downLoadListener = new DownLoadListener() {
        // Shows a success or failure toast from the success flag alone; saveStatus does not change
        // the message.
        @Override
        public void onDone(boolean success, int saveStatus) {
            if (success)
                ToastUtil.showShortToast("图片已储存");
            else
                ToastUtil.showShortToast("图片保存失败");
        }

        @Override
        public void onPercentUpdate(int prencent) {

        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Builds the adapter over whichever list showLocalImage selects and moves to the start index.
     * With a null or empty list, nothing is attached.
     */
    private void initViewPager() {
        if (!showLocalImage) {
            if (imgsUrl != null && (imgsUrl.size() != 0)) {
                mAdapter = new ImagePagerAdapter(imgsUrl, mPaletteColorType);
                image_pager.setAdapter(mAdapter);
                image_pager.setCurrentItem(currentPosition);
            }
        } else {
            if (imgsUrlLoal != null && (imgsUrlLoal.size() != 0)) {
                mAdapter = new ImagePagerAdapter(imgsUrlLoal, mPaletteColorType);
                image_pager.setAdapter(mAdapter);
                image_pager.setCurrentItem(currentPosition);
            }
        }

    }

    private boolean isViewPagerActive() {
        return (image_pager != null && image_pager instanceof HackyViewPager);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (isViewPagerActive()) {
            outState.putBoolean(ISLOCKED_ARG, image_pager.isLocked());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Creates one page per entry of mImages by inflating fullscreen_image and loading the entry
     * with Picasso.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private List<String> mImages;

        public ImagePagerAdapter(List<String> mFileList, PaletteColorType paletteColorType) {
            this.mImages = mFileList;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is inflated without a parent and added to the container further down. The
            // same view is returned as the page key, so isViewFromObject can compare by identity.
            View imgLayout = inflater.inflate(R.layout.fullscreen_image, null);
            final TouchImageView iv = (TouchImageView) imgLayout.findViewById(R.id.iv);
            //针对图片缩放手势的操作，添加OnTouchListener，待处理
            iv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            // Remote entries are encoded through URLHelper and bypass Picasso's memory cache for
            // both lookup and storage. A null entry gets no request, so its image view stays
            // empty.
            if(!showLocalImage){
                if (mImages.get(position) != null) {
                    Picasso.get().load( URLHelper.encodedURL(mImages.get(position)) )
                            .error(placeHolder)
                            .placeholder(placeHolder)
                            .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                            .into(iv);
                }
            }else{
                // Local entries are loaded from the file path with Picasso's default caching.
                Picasso.get().load(new File(mImages.get(position)))
                        .error(placeHolder)
                        .placeholder(placeHolder)
                        .into(iv);
            }


            //点击退出全屏或预览
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            container.addView(imgLayout, 0);
            return imgLayout;
        }

        @Override
        public int getCount() {
            // Page count follows the list given at construction, e.g. 4 paths give 4 pages.
            return mImages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned; ViewPager calls this for pages
            // leaving its offscreen window.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
