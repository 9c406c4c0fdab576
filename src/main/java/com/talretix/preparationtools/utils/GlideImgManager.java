/*
 * Loads remote pictures into ImageViews through Glide, showing a placeholder while loading and an
 * error image on failure. With tag 1 the picture is centre-cropped to the view and passed through
 * RoundTransform. RoundTransform draws the cropped bitmap through a shader onto a same-size ARGB
 * bitmap, taking one from Glide's pool when one is free.
 */
package com.talretix.preparationtools.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Image loading with Glide.
 */
public class GlideImgManager {

    /** Loads url into iv, showing emptyImg while loading and erroImg when it fails. */
    public static void glideLoader(Context context, String url, int erroImg, int emptyImg, ImageView iv) {
        Glide.with(context).load(url).placeholder(emptyImg).error(erroImg).into(iv);
    }

    /** As above; tag 1 crops the picture to the view and rounds its corners (4 dp). */
    public static void glideLoader(Context context, String url, int erroImg, int emptyImg, ImageView iv, int tag) {
        // Any tag other than 1 falls back to the plain load.
        if (tag == 1) {
            // CenterCrop runs first, so the corners are rounded on the already cropped bitmap and
            // line up with the view's edges.
            Glide.with(context).load(url).placeholder(emptyImg).error(erroImg)
                    .transform(new CenterCrop(context), new RoundTransform(context, 4)).into(iv);
        } else {
            glideLoader(context, url, erroImg, emptyImg, iv);
        }
    }

    /** Rounds the corners of the picture by the given radius in dp. */
    static class RoundTransform extends BitmapTransformation {
        private final float radius;

        RoundTransform(Context context, int dp) {
            super(context);
            // The radius is converted from dp to pixels: at density 3.0, 4 dp gives 12 px.
            this.radius = context.getResources().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The result takes the source's size, not outWidth or outHeight. The pool returns null
            // when it holds no free bitmap of this size and config, and then a new one is
            // allocated.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The rectangle is exactly the bitmap's size, so the CLAMP tiling never stretches edge
            // pixels; only the four corners are left undrawn.
            canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id to key cached results. Including the radius keeps different radii
            // apart, for example "GlideImgManager.RoundTransform12.0".
            return "GlideImgManager.RoundTransform" + radius;
        }
    }
}
