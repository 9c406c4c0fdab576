/*
 * Shows one image, given as a URL string, in a zoomable view. newInstance stores the string in the
 * fragment's arguments, and onCreate reads it back. The string is loaded with Picasso only after
 * onCreateView has inflated the layout and bound the view, so the target view exists when the load
 * starts.
 */
package com.talretix.preparationtools.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.ZoomImageView;
import com.squareup.picasso.Picasso;

public class MyImageFragment extends Fragment {

    @BindView(R.id.zoomimageview)
    ZoomImageView zoomimageview;
    /**
     * Bundle key shared by newInstance and onCreate; both must use the same key or the URL is
     * lost.
     */
    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    private View mRootView;

    public MyImageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }

    }

    /**
     * Keeping the URL in the arguments bundle rather than only in a field lets the platform
     * restore it when it recreates the fragment through the no-argument constructor.
     */
    public static MyImageFragment newInstance(String param1) {
        MyImageFragment fragment = new MyImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_imagezoom, container, false);
        ButterKnife.bind(this, mRootView);
        // Must run after ButterKnife.bind, because the load targets zoomimageview.
        initDate();
        return mRootView;
    }

    private void initDate() {
        // An empty or missing URL skips the load and leaves the view untouched; exceptions thrown
        // while building the request are printed and otherwise ignored.
        if (!TextUtil.isEmpty(mParam1)) {
            try {
                // The URL passes through URLHelper.encodedURL first, and the same drawable is
                // shown while loading and on failure.
                Picasso.get().load(URLHelper.encodedURL(mParam1))
                        .error(R.drawable.default_image)
                        .placeholder(R.drawable.default_image)
                        .into(zoomimageview);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
