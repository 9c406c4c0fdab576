/*
 * setTags first removes every child, then builds one outlined TextView per string and adds them in
 * list order, each with its own margins. removeAllTags is the same clearing step, available to
 * callers on its own.
 */
package com.talretix.preparationtools.view.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretix.preparationtools.view.CanDelFlowLayout;

import java.util.List;

/**
 * Row of small outlined text tags (a membership's channel names) that wraps onto further lines.
 * setTags replaces the tags with the given texts, in order.
 */
public class TagContainerLayout extends CanDelFlowLayout {

    public TagContainerLayout(Context context) {
        super(context);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTags(List<String> tags) {
        // Clearing first makes setTags a replacement: calling it twice does not duplicate tags,
        // and an empty list leaves the layout empty.
        removeAllTags();
        float density = getResources().getDisplayMetrics().density;
        for (String text : tags) {
            TextView tag = new TextView(getContext());
            tag.setText(text);
            // The size is in TextView's default unit, scaled pixels.
            tag.setTextSize(12);
            tag.setTextColor(0xFF666666);
            int padH = (int) (8 * density);
            int padV = (int) (3 * density);
            tag.setPadding(padH, padV, padH, padV);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(10 * density);
            // The outline is 1dp rounded down to whole pixels, so a density of 1.5 gives a 1px
            // stroke.
            background.setStroke((int) density, 0xFFCCCCCC);
            tag.setBackground(background);
            MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only right and bottom margins are set, which spaces each tag from the next one on
            // its line and from the line below.
            lp.rightMargin = (int) (6 * density);
            lp.bottomMargin = (int) (4 * density);
            addView(tag, lp);
        }
    }

    public void removeAllTags() {
        removeAllViews();
    }
}
