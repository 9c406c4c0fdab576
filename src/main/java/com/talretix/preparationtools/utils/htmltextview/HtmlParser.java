package com.talretix.preparationtools.utils.htmltextview;

import android.text.Html;
import android.text.Spanned;

/**
 * HTML to styled text for a TextView.
 */
public class HtmlParser {

    /** Parses html with the handler's image getter and the handler itself. Null html gives empty text. */
    public static Spanned buildSpannedText(String html, ImageTagHandler tagHandler) {
        return Html.fromHtml(html == null ? "" : html, tagHandler.getImageGetter(), tagHandler);
    }
}
