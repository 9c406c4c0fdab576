/*
 * Builds a vertical layout in code: a hidden column of three round menu items sits above a round
 * add button. Tapping the button toggles the column; tapping an item hides the column and, when a
 * callback is set, calls the matching AddInfoCallBack method. onInterceptTouchEvent watches each
 * gesture and takes it from the children once the finger passes the touch slop, and after that
 * onTouchEvent moves the whole layout, clamped to the parent.
 */
package com.talretix.preparationtools.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Floating "add" button of the answer analysis screen. A tap opens three choices above it - add a
 * video, a voice note or a picture - and a choice goes to the AddInfoCallBack and closes them
 * again. The whole thing can be dragged anywhere inside its parent.
 */
public class DragFloatActionLayout extends LinearLayout {

    public interface AddInfoCallBack {
        void addShiPin();

        void addYuYin();

        void addPic();
    }

    /**
     * This column stays GONE until the add button is tapped.
     */
    private final LinearLayout mMenu;
    private final int mTouchSlop;
    private AddInfoCallBack mAddInfoCallBack;
    /**
     * These hold the finger's screen position and the layout's own position at ACTION_DOWN; a drag
     * moves the layout by the finger's offset from that start.
     */
    private float mDownRawX;
    private float mDownRawY;
    private float mStartX;
    private float mStartY;
    private boolean mDragging;

    public DragFloatActionLayout(Context context) {
        this(context, null);
    }

    public DragFloatActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        mMenu = new LinearLayout(context);
        mMenu.setOrientation(VERTICAL);
        mMenu.setVisibility(GONE);
        // Each lambda reads the field at tap time, so a callback set after construction is still
        // used.
        addMenuItem("视频", v -> mAddInfoCallBack.addShiPin());
        addMenuItem("语音", v -> mAddInfoCallBack.addYuYin());
        addMenuItem("图片", v -> mAddInfoCallBack.addPic());
        // It is added before the button, so in this vertical layout the items appear above it.
        addView(mMenu);

        ImageView add = new ImageView(context);
        add.setImageResource(android.R.drawable.ic_input_add);
        add.setScaleType(ImageView.ScaleType.CENTER);
        add.setBackground(circle(0xFF36C96B));
        add.setOnClickListener(v -> mMenu.setVisibility(mMenu.getVisibility() == VISIBLE ? GONE : VISIBLE));
        int size = (int) (48 * density);
        addView(add, new LayoutParams(size, size));
    }

    public void setAddInfoCallBack(AddInfoCallBack addInfoCallBack) {
        mAddInfoCallBack = addInfoCallBack;
    }

    private void addMenuItem(String title, OnClickListener action) {
        float density = getResources().getDisplayMetrics().density;
        TextView item = new TextView(getContext());
        item.setText(title);
        item.setTextColor(Color.WHITE);
        item.setTextSize(12);
        item.setGravity(Gravity.CENTER);
        item.setBackground(circle(0xCC333333));
        // Closing comes first, so a choice always hides the menu, even when no callback is set and
        // the action is skipped.
        item.setOnClickListener(v -> {
            mMenu.setVisibility(GONE);
            if (mAddInfoCallBack != null) {
                action.onClick(v);
            }
        });
        int size = (int) (44 * density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.bottomMargin = (int) (8 * density);
        mMenu.addView(item, lp);
    }

    private static GradientDrawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // ACTION_DOWN passes through here before any child sees it, so the start values are
            // recorded even when a child then takes the gesture.
            case MotionEvent.ACTION_DOWN:
                mDownRawX = ev.getRawX();
                mDownRawY = ev.getRawY();
                mStartX = getX();
                mStartY = getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true past the slop takes the rest of the gesture: the child under the
                // finger gets ACTION_CANCEL, so no click fires, and the moves go to onTouchEvent.
                if (Math.hypot(ev.getRawX() - mDownRawX, ev.getRawY() - mDownRawY) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This is reached only when no child took the down, as over the gaps between
                // views; claiming it lets the following moves arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(event.getRawX() - mDownRawX, event.getRawY() - mDownRawY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // With a parent height of 1920 and a layout height of 300, y stays within 0 to
                    // 1620.
                    setX(Math.max(0, Math.min(mStartX + event.getRawX() - mDownRawX, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(mStartY + event.getRawY() - mDownRawY, parent.getHeight() - getHeight())));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The layout stays where it was dropped; only the flag is reset.
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
