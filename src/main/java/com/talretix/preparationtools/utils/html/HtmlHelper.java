package com.talretix.preparationtools.utils.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows HTML (study-sheet titles and remarks) in a TextView, pictures included.
 */
public class HtmlHelper {

    /**
     * Sets the HTML as the view's text at once; each img is then fetched with Glide, enlarged by
     * scale (capped at the view's width, keeping its proportions), and the text is set again
     * with the pictures in place.
     */
    public static void fromHtml(Context context, String html, TextView textView, float scale) {
        ImageGetter getter = new ImageGetter(context, html, textView, scale);
        textView.setText(Html.fromHtml(html, getter, null));
    }

    private static class ImageGetter implements Html.ImageGetter {
        private final Context context;
        private final String html;
        private final TextView textView;
        private final float scale;
        /** Pictures by source; a source maps to null while it loads. */
        private final Map<String, Drawable> drawables = new HashMap<String, Drawable>();

        ImageGetter(Context context, String html, TextView textView, float scale) {
            this.context = context;
            this.html = html;
            this.textView = textView;
            this.scale = scale;
        }

        @Override
        public Drawable getDrawable(final String source) {
            Drawable drawable = drawables.get(source);
            if (drawable != null) {
                return drawable;
            }
            if (!drawables.containsKey(source)) {
                drawables.put(source, null);
                Glide.with(context).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        BitmapDrawable d = new BitmapDrawable(textView.getResources(), resource);
                        int width = (int) (resource.getWidth() * scale);
                        int height = (int) (resource.getHeight() * scale);
                        int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                        if (max > 0 && width > max) {
                            height = height * max / width;
                            width = max;
                        }
                        d.setBounds(0, 0, width, height);
                        drawables.put(source, d);
                        textView.setText(Html.fromHtml(html, ImageGetter.this, null));
                    }
                });
            }
            Drawable empty = new ColorDrawable(0);
            empty.setBounds(0, 0, 0, 0);
            return empty;
        }
    }
}
