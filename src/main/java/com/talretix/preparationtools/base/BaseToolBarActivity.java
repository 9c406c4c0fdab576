/*
 * Wraps each screen in a shared header: both setContentView overloads go through setUpToolBar,
 * which makes base_toolbar the window's content, builds a ToolBarHelper over its views, applies
 * the subclass getters and returns the frame that receives the screen's own view. mToolBarHelper
 * is null until setContentView runs, so the title, show and hide helpers and getRightIconView work
 * only after it. Back from the key and from the left button both pass through onBackPressed.
 */
package com.talretix.preparationtools.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;

/**
 * Screens with a header bar. setContentView puts the screen's layout under the header
 * (layout base_toolbar), which the overridable getters fill: a resource id of 0 means "none".
 * The left button goes back through onBackPressed; the right text and icon call
 * onRightButtonTextClick / onRightButtonIconClick.
 */
public abstract class BaseToolBarActivity extends BaseActivity {

    /**
     * Replaced on every setContentView call, since each call inflates a new header.
     */
    protected ToolBarHelper mToolBarHelper;

    @Override
    public void setContentView(int layoutResID) {
        FrameLayout content = setUpToolBar();
        // attachToRoot true puts the inflated layout into the frame with its XML layout params
        // resolved against the FrameLayout.
        getLayoutInflater().inflate(layoutResID, content, true);
    }

    @Override
    public void setContentView(View view) {
        FrameLayout content = setUpToolBar();
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private FrameLayout setUpToolBar() {
        View root = getLayoutInflater().inflate(R.layout.base_toolbar, null);
        // This calls BaseActivity's setContentView, not the override here, so the header becomes
        // the window content without recursion.
        super.setContentView(root);
        mToolBarHelper = new ToolBarHelper(root);
        // The order matters: setLeftIcon writes the word 返回 into leftText, and setLeftText then
        // overwrites it when the screen returns a text of its own.
        mToolBarHelper.setTitleText(getTitleText());
        mToolBarHelper.setLeftIcon(getLeftIcon());
        mToolBarHelper.setLeftText(getLeftText());
        mToolBarHelper.setRightText(getRightText());
        mToolBarHelper.setRightIcon(getRightIcon());
        getWindow().setStatusBarColor(statusBackgroundColor());
        // The bar continues the screen's status bar; a screen that colours the bar's texts colours its title too.
        root.findViewById(R.id.base_toolbar_bar).setBackgroundColor(statusBackgroundColor());
        // A colour resource id, looked up through getResources().getColor for each of the three
        // texts.
        if (getRLTextColor() != 0) {
            mToolBarHelper.leftText.setTextColor(getResources().getColor(getRLTextColor()));
            mToolBarHelper.rightText.setTextColor(getResources().getColor(getRLTextColor()));
            mToolBarHelper.title.setTextColor(getResources().getColor(getRLTextColor()));
        }
        ((LinearLayout.LayoutParams) mToolBarHelper.rightText.getLayoutParams()).rightMargin = getRithtTextMargin();
        mToolBarHelper.left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through this class's onBackPressed, so a screen that intercepts Back also
                // catches the left button.
                onBackPressed();
            }
        });
        mToolBarHelper.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightButtonTextClick(v);
            }
        });
        // One listener is shared by the icon and its surrounding box.
        View.OnClickListener rightIconClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightButtonIconClick(v);
            }
        };
        // The icon and its word both open it.
        mToolBarHelper.rightIcon.setOnClickListener(rightIconClick);
        mToolBarHelper.rightIconBox.setOnClickListener(rightIconClick);
        // The frame that receives the screen's own layout.
        return root.findViewById(R.id.base_toolbar_content);
    }

    /**
     * The getters are read once, inside setContentView; a value that changes later shows only if
     * setContentView runs again.
     */
    protected int getTitleText() {
        return 0;
    }

    protected int getLeftIcon() {
        // Defaults to the back arrow, so every screen shows the arrow with 返回 unless it returns 0.
        return R.drawable.icon_back_2;
    }

    protected int getLeftText() {
        return 0;
    }

    protected int getRightText() {
        return 0;
    }

    protected int getRightIcon() {
        return 0;
    }

    /** Colour resource of the left and right header texts; 0 keeps the layout's. */
    protected int getRLTextColor() {
        return 0;
    }

    /** Right margin of the right text, in pixels. */
    protected int getRithtTextMargin() {
        return 0;
    }

    /**
     * Same default as BaseActivity; setUpToolBar also paints the header bar with it.
     */
    protected int statusBackgroundColor() {
        return getResources().getColor(R.color.green_36c96b);
    }

    protected void onRightButtonTextClick(View view) {
    }

    protected void onRightButtonIconClick(View view) {
    }

    /** When true, Back (key or left button) calls onInterceptBackPressed instead of closing. */
    protected boolean needInterceptBackPressed() {
        return false;
    }

    protected void onInterceptBackPressed() {
    }

    @Override
    public void onBackPressed() {
        if (needInterceptBackPressed()) {
            onInterceptBackPressed();
        } else {
            // The default handling, which finishes the screen.
            super.onBackPressed();
        }
    }

    protected void setTitleText(String title) {
        // Sets the string directly, with no resource lookup.
        mToolBarHelper.title.setText(title);
    }

    protected void changeTitleText(String title) {
        setTitleText(title);
    }

    /** Shows the text, or hides the right text when it is empty. */
    protected void setRightText(String text) {
        mToolBarHelper.setRightText(text);
    }

    protected void showRightText() {
        mToolBarHelper.rightText.setVisibility(View.VISIBLE);
    }

    protected void hideRightText() {
        mToolBarHelper.rightText.setVisibility(View.GONE);
    }

    protected void showRightIcon() {
        mToolBarHelper.rightIconBox.setVisibility(View.VISIBLE);
    }

    protected void hideRightIcon() {
        mToolBarHelper.rightIconBox.setVisibility(View.GONE);
    }

    protected void hideLeftIcon() {
        mToolBarHelper.leftIcon.setVisibility(View.GONE);
        // With no left text of its own, the only left text is the 返回 word added with the icon, so
        // it is hidden as well.
        if (getLeftText() == 0) {
            mToolBarHelper.leftText.setVisibility(View.GONE);
        }
    }

    protected View getRightIconView() {
        return mToolBarHelper.rightIcon;
    }

    /** The header's views. */
    public static class ToolBarHelper {
        /**
         * The clickable left area that triggers Back.
         */
        final View left;
        final ImageView leftIcon;
        final TextView leftText;
        final TextView title;
        final TextView rightText;
        final View rightIconBox;
        final ImageView rightIcon;
        final TextView rightIconText;

        ToolBarHelper(View root) {
            left = root.findViewById(R.id.base_toolbar_left);
            leftIcon = root.findViewById(R.id.base_toolbar_left_icon);
            leftText = root.findViewById(R.id.base_toolbar_left_text);
            title = root.findViewById(R.id.base_toolbar_title);
            rightText = root.findViewById(R.id.base_toolbar_right_text);
            rightIconBox = root.findViewById(R.id.base_toolbar_right_icon_box);
            rightIcon = root.findViewById(R.id.base_toolbar_right_icon);
            rightIconText = root.findViewById(R.id.base_toolbar_right_icon_text);
        }

        void setTitleText(int resId) {
            // An id of 0 leaves the layout's own title.
            if (resId != 0) {
                title.setText(resId);
            }
        }

        /** The icon comes with the word 返回; a left text of the screen's own replaces the word. */
        void setLeftIcon(int resId) {
            if (resId != 0) {
                leftIcon.setImageResource(resId);
                leftIcon.setVisibility(View.VISIBLE);
                leftText.setText(R.string.back);
                leftText.setVisibility(View.VISIBLE);
            }
        }

        void setLeftText(int resId) {
            if (resId != 0) {
                leftText.setText(resId);
                leftText.setVisibility(View.VISIBLE);
            }
        }

        /** The icon comes with the word that says what it opens. */
        void setRightIcon(int resId) {
            if (resId != 0) {
                rightIcon.setImageResource(resId);
                rightIconBox.setVisibility(View.VISIBLE);
                // Only these three icons get a word; any other icon shows without one, and the
                // word view is left as it was.
                int word = resId == R.drawable.icon_main_menu ? R.string.menu
                        : resId == R.drawable.icon_data_setting ? R.string.more
                        : resId == R.drawable.add_moments ? R.string.add : 0;
                if (word != 0) {
                    rightIconText.setText(word);
                    rightIconText.setVisibility(View.VISIBLE);
                }
            }
        }

        public void setRightText(int resId) {
            if (resId != 0) {
                // Resolves the string and hands it to the String overload; an id of 0 changes
                // nothing.
                setRightText(rightText.getResources().getString(resId));
            }
        }

        void setRightText(String text) {
            rightText.setText(text);
            // Null or empty text hides the view, and any other text shows it.
            rightText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
