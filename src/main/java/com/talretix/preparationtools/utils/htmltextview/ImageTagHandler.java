package com.talretix.preparationtools.utils.htmltextview;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * The tag handler HtmlParser parses with; it carries the image getter that supplies the
 * pictures of img tags. Other unknown tags are left out of the text.
 */
public class ImageTagHandler implements Html.TagHandler {

    private final Html.ImageGetter imageGetter;

    public ImageTagHandler(Html.ImageGetter imageGetter) {
        this.imageGetter = imageGetter;
    }

    public Html.ImageGetter getImageGetter() {
        return imageGetter;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
    }
}
