// Stand-in for the indicator of com.tmall.ultraviewpager.UltraViewPager (UltraViewPager, see there): one dot per
// page, counted again when the adapter's data changes; the current one in the focus drawable, the others in the
// normal drawable (or circles of the radius in the normal colour); placed in the pager by gravity and margins
// when built.
package com.tmall.ultraviewpager;

import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPagerIndicator extends View {
    private final UltraViewPager pager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable normal, focus;
    private int normalColor = Color.GRAY, focusColor = Color.WHITE;
    private int radius;
    private int gravity;
    private int marginLeft, marginTop, marginRight, marginBottom;

    UltraViewPagerIndicator(UltraViewPager pager) {
        super(pager.getContext());
        this.pager = pager;
        radius = (int) (3 * getResources().getDisplayMetrics().density);
        pager.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        PagerAdapter adapter = pager.getViewPager().getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    requestLayout();
                    invalidate();
                }
            });
        }
    }

    /** Dots always run sideways here. */
    public UltraViewPagerIndicator setOrientation(UltraViewPager.Orientation orientation) {
        return this;
    }

    public UltraViewPagerIndicator setNormalResId(int resId) {
        normal = getResources().getDrawable(resId, null);
        return this;
    }

    public UltraViewPagerIndicator setFocusResId(int resId) {
        focus = getResources().getDrawable(resId, null);
        return this;
    }

    public UltraViewPagerIndicator setNormalColor(int color) {
        normalColor = color;
        return this;
    }

    public UltraViewPagerIndicator setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public UltraViewPagerIndicator setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public UltraViewPagerIndicator setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        return this;
    }

    public void build() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        if (getParent() == null) {
            pager.addView(this, params);
        } else {
            setLayoutParams(params);
        }
    }

    private int count() {
        PagerAdapter adapter = pager.getViewPager().getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private int dotSize() {
        return normal != null ? Math.max(normal.getIntrinsicWidth(), 1) : radius * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = count(), size = dotSize();
        setMeasuredDimension(n == 0 ? 0 : n * size + (n - 1) * size / 2, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count(), size = dotSize(), current = pager.getViewPager().getCurrentItem();
        for (int i = 0; i < n; i++) {
            int left = i * (size + size / 2);
            Drawable dot = i == current ? (focus != null ? focus : normal) : normal;
            if (dot != null) {
                dot.setBounds(left, 0, left + size, size);
                dot.draw(canvas);
            } else {
                paint.setColor(i == current ? focusColor : normalColor);
                canvas.drawCircle(left + size / 2f, size / 2f, radius, paint);
            }
        }
    }
}
