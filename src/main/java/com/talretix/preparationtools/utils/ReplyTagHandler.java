package com.talretix.preparationtools.utils;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StyleSpan;

import org.xml.sax.XMLReader;

/**
 * Handles the &lt;reply&gt; tags of a comment reply line: the nickname inside each is set in bold.
 */
public class ReplyTagHandler implements Html.TagHandler {

    private int start;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"reply".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            start = output.length();
        } else if (output.length() > start) {
            output.setSpan(new StyleSpan(Typeface.BOLD), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
