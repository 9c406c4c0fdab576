package com.talretix.preparationtools.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

public class ViewUtils {

    /**
     * Measures a view that is not laid out yet; returns {width, height} in pixels.
     */
    public static int[] measureView(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec;
        if (lp != null && lp.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /**
     * Sizes the image view to the loaded picture at the container's width: the picture fills the
     * width and keeps its aspect ratio, so a tall picture becomes a tall view.
     */
    public static void setZoom(ImageView imageView, View container) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || container.getWidth() <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = container.getWidth();
        lp.height = (int) ((long) container.getWidth() * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        imageView.setLayoutParams(lp);
    }

    /**
     * Drops the background callbacks and children of the tree so its drawables can be freed.
     */
    public static void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i));
            }
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }
        }
    }
}
