package com.talretix.preparationtools.view.gestureview;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.easeui.widget.photoview.EasePhotoView;
import com.squareup.picasso.Picasso;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.URLHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer. Extras: "ImageAddress" the image URLs separated by commas (empty entries skipped),
 * "currentImage" the index shown first, "title" the title text.
 */
public class Ex1ImageViewSampleActivity extends com.hyphenate.chatuidemo.ui.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_sample);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        final List<String> urls = new ArrayList<>();
        String address = getIntent().getStringExtra("ImageAddress");
        if (address != null) {
            for (String url : address.split(",")) {
                if (!TextUtils.isEmpty(url.trim())) {
                    urls.add(url.trim());
                }
            }
        }
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                EasePhotoView image = new EasePhotoView(container.getContext(), null);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Picasso.get().load(URLHelper.encodedURL(urls.get(position))).into(image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("currentImage", 0));
    }
}
