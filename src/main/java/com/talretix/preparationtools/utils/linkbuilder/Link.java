package com.talretix.preparationtools.utils.linkbuilder;

/**
 * A piece of text to be shown as a link: its colour, the alpha of its pressed highlight, whether
 * it is underlined, and what a tap on it does.
 */
public class Link {

    private String text;
    private int textColor;
    private float highlightAlpha = .20f;
    private boolean underlined = true;
    private OnClickListener clickListener;

    public Link(String text) {
        this.text = text;
    }

    public Link setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public Link setHighlightAlpha(float highlightAlpha) {
        this.highlightAlpha = highlightAlpha;
        return this;
    }

    public Link setUnderlined(boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    public Link setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public interface OnClickListener {
        void onClick(String clickedText);
    }
}
