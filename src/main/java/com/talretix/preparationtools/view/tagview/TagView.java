/*
 * Builds one TextView per Tag and adds it to the flow layout. The tag's colours, background and
 * deletable flag decide the text spans, padding, border and whether a tap removes the view.
 */
package com.talretix.preparationtools.view.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretix.preparationtools.view.CanDelFlowLayout;

/**
 * Wrapping row of tags. A deletable tag ends in "×" drawn in its deleteIndicatorColor, and a tap
 * on such a tag removes it.
 */
public class TagView extends CanDelFlowLayout {

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addTag(Tag tag) {
        float density = getResources().getDisplayMetrics().density;
        TextView view = new TextView(getContext());
        SpannableStringBuilder text = new SpannableStringBuilder(tag.text);
        if (tag.isDeletable) {
            // The start index is taken before appending, so the colour span covers only "  ×" and
            // not the tag's own text.
            int start = text.length();
            text.append("  ×");
            text.setSpan(new ForegroundColorSpan(tag.deleteIndicatorColor), start, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The listener is on the whole view, and it removes that same view; non-deletable tags
            // get none.
            view.setOnClickListener(v -> removeView(v));
        }
        view.setText(text);
        view.setTextColor(tag.tagTextColor);
        view.setTextSize(13);
        // dp values are truncated to pixels: 10 dp is 15 px at density 1.5.
        int padH = (int) (10 * density);
        int padV = (int) (4 * density);
        view.setPadding(padH, padV, padH, padV);
        if (tag.background != null) {
            view.setBackground(tag.background);
        } else {
            // Used when the tag has no background: rounded 12 dp corners and a 1 dp light grey
            // outline (2 px at density 2).
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(12 * density);
            background.setStroke((int) density, 0xFFDDDDDD);
            view.setBackground(background);
        }
        MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // At density 2 these are 16 px to the right and 12 px below.
        lp.rightMargin = (int) (8 * density);
        lp.bottomMargin = (int) (6 * density);
        addView(view, lp);
    }
}
