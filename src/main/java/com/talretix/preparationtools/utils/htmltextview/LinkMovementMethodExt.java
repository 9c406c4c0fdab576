package com.talretix.preparationtools.utils.htmltextview;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link handling for HTML text that also reports taps on pictures: a tap released on a span of
 * the given class (ImageSpan) goes to the ImageClickListener with the picture's source; links
 * work as in LinkMovementMethod.
 */
public class LinkMovementMethodExt extends LinkMovementMethod {

    private final ImageClickListener listener;
    private final Class<?> spanClass;

    private LinkMovementMethodExt(ImageClickListener listener, Class<?> spanClass) {
        this.listener = listener;
        this.spanClass = spanClass;
    }

    public static MovementMethod getInstance(ImageClickListener listener, Class<?> spanClass) {
        return new LinkMovementMethodExt(listener, spanClass);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            Object[] spans = buffer.getSpans(off, off, spanClass);
            if (spans.length != 0 && spans[0] instanceof ImageSpan) {
                listener.onImageClick(widget, ((ImageSpan) spans[0]).getSource());
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
