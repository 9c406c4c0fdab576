/*
 * Supplies drawables for HTML image tags in a TextView, loading remote images with Glide into a
 * per-instance LruCache. getDrawable returns a cached drawable, or returns null, marks the source
 * as loading and starts a Glide load. On arrival the image is sized to the container width and
 * cached, then the stored text is parsed again through an ImageTagHandler around this getter, so
 * the repeated lookup hits the cache. UrlDrawable and ImageGetterAsyncTask form a separate path
 * that downloads a URL, resolved against baseUri, into a placeholder drawable and then redraws the
 * container.
 */
package com.talretix.preparationtools.utils.htmltextview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;

/**
 * Simple drawable getter used to retrieve a drawable object from a URL
 */
public class HttpImageGetter implements Html.ImageGetter {
    private TextView container;
    private URI baseUri;
    private boolean matchParentWidth;
    private String text;
    private ImageClickListener imageSpanClickListener;
    /**
     * Keys are image sources; sizes are counted in kilobytes, as set up in initLruCache.
     */
    LruCache<String, Drawable> mMemoryCache;// 图片的缓存类
    /**
     * True while a Glide load for that source runs; the entry is removed on success or failure, so
     * a failed source is tried again on its next lookup.
     */
    private HashMap<String, Boolean> loading;// 防止重复加载

    /**
     * The only constructor that stores a click listener; the others hand a null listener to
     * LinkMovementMethodExt. Each constructor builds its own cache through initLruCache, so
     * instances share nothing.
     */
    public HttpImageGetter(String text, TextView container,
            ImageClickListener imageSpanClickListener) {
        this.container = container;
        this.text = text;
        this.imageSpanClickListener = imageSpanClickListener;
        initLruCache();
    }

    public HttpImageGetter(TextView textView) {
        this.container = textView;
        this.matchParentWidth = false;
        initLruCache();
    }

    /**
     * A malformed baseUrl makes URI.create throw IllegalArgumentException; a null one leaves
     * baseUri null, so fetch needs absolute sources.
     */
    public HttpImageGetter(TextView textView, String baseUrl) {
        this.container = textView;
        if (baseUrl != null) {
            this.baseUri = URI.create(baseUrl);
        }
        initLruCache();
    }

    public HttpImageGetter(TextView textView, String baseUrl,
            boolean matchParentWidth) {
        this.container = textView;
        this.matchParentWidth = matchParentWidth;
        if (baseUrl != null) {
            this.baseUri = URI.create(baseUrl);
        }
        initLruCache();
    }

    // 将图片缓存到LruCache中
    void initLruCache() {
        loading = new HashMap<String, Boolean>();
        // 获取应用程序最大可用内存
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 8;
        mMemoryCache = new LruCache<String, Drawable>(cacheSize) {
            @Override
            protected int sizeOf(String key, Drawable value) {
                // Values must be a Glide GifDrawable or a GlideBitmapDrawable, since any other
                // type fails the cast; sizes truncate to whole KB, so a 500-byte GIF counts as 0.
                int valueSize = 0;
                if (value instanceof GifDrawable) {
                    valueSize = ((GifDrawable) value).getData().length / 1024;
                } else {
                    Bitmap bitmap = ((GlideBitmapDrawable) value).getBitmap();
                    // 获取图片占用内存
                    valueSize = bitmap.getRowBytes() * bitmap.getHeight() / 1024;
                }
                return valueSize;
            }
        };
    }

    public Drawable getDrawable(int sourceId) {
        return container.getResources().getDrawable(sourceId);
    }

    public Context getContext() {
        return container.getContext();
    }

    @SuppressWarnings("deprecation")
    @Override
    public Drawable getDrawable(final String source) {
        Drawable d = mMemoryCache.get(source);
        // No load starts when the source is cached or already loading, so the first call for a
        // source returns null and the image appears only after the re-parse below.
        if (d == null && !(loading.containsKey(source) && loading.get(source))) {
            loading.put(source, true);
            Glide.with(container.getContext())
                    .load(source)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource,
                                GlideAnimation<? super GlideDrawable> glideAnimation) {
                            loading.remove(source);
                            // Enlarged by 1.5 (200x100 becomes 300x150), then fitted to the
                            // container width keeping the aspect ratio: 1200x900 into a 600-wide
                            // view gives 600x450. A container that has not been laid out yet
                            // (width 0) gives a 0x0 size.
                            int width = (int) (1.5f * resource.getIntrinsicWidth());
                            int height = (int) (1.5f * resource.getIntrinsicHeight());
                            if (width > container.getWidth()) {
                                height = height * container.getWidth() / width;
                                width = container.getWidth();
                            }
                            resource.setBounds(0, 0, width, height);
                            // Caching before the re-parse lets the nested getDrawable call return
                            // this resource instead of starting another load.
                            mMemoryCache.put(source, resource);
                            ImageTagHandler tagHandler = new ImageTagHandler(
                                    HttpImageGetter.this);

                            // Re-parses the stored text, when set, with this getter. text is only
                            // set by the three-argument constructor.
                            if (text != null) {
                                container.setText(HtmlParser.buildSpannedText(
                                        text, tagHandler));
                            }
                            // Set after each load so that taps on ImageSpans reach
                            // imageSpanClickListener.
                            container.setMovementMethod(LinkMovementMethodExt
                                    .getInstance(imageSpanClickListener,
                                            ImageSpan.class));
                            container.invalidate();
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            loading.remove(source);
                        }
                    });
        }
        return d;
    }

    @SuppressWarnings("deprecation")
    public Drawable getDrawable(final String source, final String picwidth,
            final String picheight) {
        Drawable d = mMemoryCache.get(source);
        // Same cache and in-flight guard as getDrawable(String).
        if (d == null && !(loading.containsKey(source) && loading.get(source))) {
            loading.put(source, true);
            Glide.with(container.getContext())
                    .load(source)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource,
                                GlideAnimation<? super GlideDrawable> glideAnimation) {
                            loading.remove(source);
                            // There is no 1.5 enlargement here: an 800x400 image in a 400-wide
                            // container becomes 400x200, and one narrower than the container keeps
                            // its own size.
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            if (width > container.getWidth()) {
                                height = height * container.getWidth() / width;
                                width = container.getWidth();
                            }
                            resource.setBounds(0, 0, width, height);

                            mMemoryCache.put(source, resource);
                            ImageTagHandler tagHandler = new ImageTagHandler(
                                    HttpImageGetter.this);

                            if (text != null) {
                                container.setText(HtmlParser.buildSpannedText(text,
                                        tagHandler));
                            }
                            container.setMovementMethod(LinkMovementMethodExt
                                    .getInstance(imageSpanClickListener,
                                            ImageSpan.class));
                            container.invalidate();
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            loading.remove(source);
                        }
                    });
        }
        return d;
    }

    /**
     * Placeholder whose bounds and inner drawable ImageGetterAsyncTask fills in later; until then
     * draw paints nothing. width and height are kept as the strings given.
     */
    public class UrlDrawable extends BitmapDrawable {
        protected Drawable drawable;
        private String width, height;

        public UrlDrawable() {

        }

        public UrlDrawable(String width, String height) {
            this.width = width;
            this.height = height;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }

    /**
     * Async task used to fetch remote image data and files off the UI thread
     */
    private static class ImageGetterAsyncTask extends
            AsyncTask<String, Void, Drawable> {

        /**
         * Weak references keep the task from holding the view, getter or placeholder alive; each
         * one is checked for null before use.
         */
        private final WeakReference<Resources> resources;
        private final WeakReference<HttpImageGetter> imageGetterReference;
        private final WeakReference<View> containerReference;
        private final WeakReference<UrlDrawable> drawableReference;
        /**
         * Set by fetchDrawable on the background thread and read in onPostExecute.
         */
        private float scale;
        private String source;
        private boolean matchParentWidth;

        public ImageGetterAsyncTask(UrlDrawable d,
                HttpImageGetter imageGetter, View container,
                boolean matchParentWidth) {
            this.drawableReference = new WeakReference<UrlDrawable>(d);
            this.imageGetterReference = new WeakReference<HttpImageGetter>(
                    imageGetter);
            this.containerReference = new WeakReference<View>(container);
            this.resources = new WeakReference<Resources>(container
                    .getResources());
            this.matchParentWidth = matchParentWidth;
        }

        @Override
        protected Drawable doInBackground(String... params) {
            source = params[0];
            // If the resources have been collected, the fetch is skipped and onPostExecute logs a
            // null result.
            if (resources.get() != null) {
                return fetchDrawable(resources.get(), source);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Drawable result) {
            if (result == null) {
                Log.w("HtmlTextView", "Drawable result is null! (source: "
                        + source + ")");
                return;
            }

            // The placeholder then takes the result's intrinsic size times scale, e.g. 100x60 at
            // 1.5 gives 150x90, matching the bounds fetchDrawable set.
            UrlDrawable urlDrawable = drawableReference.get();
            if (urlDrawable == null) {
                return;
            }
            // set the correct bound according to the result from HTTP call
            urlDrawable.setBounds(0, 0, (int) (result.getIntrinsicWidth() * scale),
                        (int) (result.getIntrinsicHeight() * scale));
            // change the reference of the current drawable to the result
            // from
            // the HTTP call
            urlDrawable.drawable = result;

            // redraw the image by invalidating the container
            HttpImageGetter imageGetter = imageGetterReference.get();
            if (imageGetter == null) {
                return;
            }
            imageGetter.container.invalidate();
            // re-set text to fix images overlapping text
            imageGetter.container.setText(imageGetter.container.getText());
        }

        
        
        /**
         * 真正从网络获取图片的地方
         */
        public Drawable fetchDrawable(Resources resources, String source) {
            Drawable drawable = null;
            try {
                InputStream is = fetch(source);
                // The wrap gives both decoders a stream that supports mark and reset.
                if (!is.markSupported()) {
                    is = new BufferedInputStream(is);
                }

                // GIFs are detected by suffix only: "a.gif" matches, while "a.GIF" or "a.gif?x=1"
                // is decoded as a bitmap.
                if (source.endsWith("gif")) {
                    drawable = new pl.droidsonroids.gif.GifDrawable(is);
                } else {
                    drawable = new BitmapDrawable(resources, is);
                }
                scale = getScale(drawable);
                int width = (int) (drawable.getIntrinsicWidth()*scale);
                int height = (int) (drawable.getIntrinsicHeight()*scale);

                drawable.setBounds(0, 0, width, height);
            } catch (Exception e) {
                // Any failure, including a null stream after the getter has been collected, ends
                // as a null result.
                return null;
            }

            return drawable;
        }

        private InputStream fetch(String source) throws IOException {
            HttpImageGetter getter = imageGetterReference.get();
            if (getter == null) {
                return null;
            }
            URL url;
            if (getter.baseUri != null) {
                url = getter.baseUri.resolve(source).toURL();
            } else {
                url = URI.create(source).toURL();
            }

            return (InputStream) url.getContent();

        }

        private float getScale(Drawable drawable) {
            // A fixed factor for every drawable, the same 1.5 that getDrawable(String) uses.
            return 1.5f;
        }
    }
}
