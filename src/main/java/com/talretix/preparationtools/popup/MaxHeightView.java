/*
 * Caps the height a FrameLayout measures to, so its content can't grow past a share of the
 * display. initAttrs reads an optional ratio and absolute height from XML, init folds them into
 * one pixel limit, and onMeasure rewrites the height spec with that limit before FrameLayout
 * measures. The display height is read only in init, so the cap is fixed at construction.
 */
package com.talretix.preparationtools.popup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.talretix.preparationtools.R;

/**
 * 不超过指定高度的FrameLayout
 *
 */

public class MaxHeightView extends FrameLayout {
    private static final float DEFAULT_MAX_RATIO = 0.6f;
    private static final float DEFAULT_MAX_HEIGHT = 0;
    private float mMaxRatio = DEFAULT_MAX_RATIO;
    /**
     * Read from XML in pixels, then replaced by init with the final cap; zero or less means no
     * absolute height was given.
     */
    private float mMaxHeight = DEFAULT_MAX_HEIGHT;

    public MaxHeightView(Context context) {
        super(context);
        init();
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before init, which folds them into the cap and never runs again.
        initAttrs(context, attrs);
        init();
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // 下标 1 为最大高度比例，下标 0 为最大高度
            if (attr == 1) {
                mMaxRatio = a.getFloat(attr, DEFAULT_MAX_RATIO);
            } else if (attr == 0) {
                mMaxHeight = a.getDimension(attr, DEFAULT_MAX_HEIGHT);
            }
        }
        a.recycle();
    }

    private void init() {
        // Example: a 2000 px display with ratio 0.6 gives 1200; no height attribute yields 1200,
        // 1500 px yields min(1500, 1200) = 1200, and 800 px yields 800.
        if (mMaxHeight <= 0) {
            mMaxHeight = getScreenHeight(getContext()) * mMaxRatio;
        } else {
            mMaxHeight = Math.min(mMaxHeight, getScreenHeight(getContext()) * mMaxRatio);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every mode gets the same clamp, e.g. AT_MOST 1800 becomes AT_MOST 1200; the int cast
        // drops any fraction of the cap.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int suggestHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            suggestHeight = suggestHeight > mMaxHeight ? (int) mMaxHeight : suggestHeight;
        }

        if (mode == MeasureSpec.UNSPECIFIED) {
            suggestHeight = suggestHeight > mMaxHeight ? (int) mMaxHeight : suggestHeight;
        }

        if (mode == MeasureSpec.AT_MOST) {
            suggestHeight = suggestHeight > mMaxHeight ? (int) mMaxHeight : suggestHeight;
        }

        // 必须保留原始Flag重新设置
        int newSpec = MeasureSpec.makeMeasureSpec(suggestHeight, mode);

        super.onMeasure(widthMeasureSpec, newSpec);
    }

    /**
     * 获取屏幕高度
     *
     * @param context 上下文
     * @return 屏幕高度
     */
    private int getScreenHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int height = manager.getDefaultDisplay().getHeight();
        return height;
    }

}
