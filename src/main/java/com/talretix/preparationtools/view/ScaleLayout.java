/*
 * A RelativeLayout whose height is its width times a ratio read from its styled attributes, 1 by
 * default, which makes it square. onMeasure fixes both dimensions first and then lets
 * RelativeLayout measure its children inside exactly that size.
 */
package com.talretix.preparationtools.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;

import java.lang.ref.SoftReference;

public class ScaleLayout extends RelativeLayout {

    private SoftReference<Context> contextRef;
    /**
     * 默认宽高比，1:1
     */
    float defaultWidthToHeight = 1.0f;
    //长宽比
    float widthToHeight;
    public ScaleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        contextRef = new SoftReference<Context>(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleLayout);
        // Reads the first attribute of the ScaleLayout styleable and falls back to 1 when it is
        // absent.
        widthToHeight = typedArray.getFloat(0, defaultWidthToHeight);
        typedArray.recycle();
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        contextRef = new SoftReference<Context>(context);
    }

    public ScaleLayout(Context context) {
        this(context, null);
        contextRef = new SoftReference<Context>(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 yields the spec size, or 0 when the spec is unspecified; width 600
        // with ratio 0.5 gives height 300.
        int imageWidth = getDefaultSize(0, widthMeasureSpec);
        int imageHeight = (int) (getDefaultSize(0, widthMeasureSpec) * widthToHeight);
        setMeasuredDimension(imageWidth, imageHeight);

        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();
        // EXACTLY specs hand RelativeLayout the fixed size as firm bounds for measuring children.
        int childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(childHeightSize, View.MeasureSpec.EXACTLY);
        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec);
    }
}
