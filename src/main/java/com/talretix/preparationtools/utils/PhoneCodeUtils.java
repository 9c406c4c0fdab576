/*
 * Produces a 240×90 image of a verification code on a light grey background. The text is set first
 * with createCode, then each createBitmap call draws it again with fresh random offsets and
 * colours.
 */
package com.talretix.preparationtools.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws a picture verification code: the code's characters at slightly random heights and
 * colours over a few random lines.
 */
public class PhoneCodeUtils {

    private static final int WIDTH = 240;
    private static final int HEIGHT = 90;
    private static final int FONT_SIZE = 56;
    private static final int LINE_COUNT = 4;

    /**
     * Created lazily on first use and shared, so the stored code is shared too.
     */
    private static PhoneCodeUtils sInstance;

    private final Random random = new Random();
    /**
     * While empty, the bitmap shows only the noise lines.
     */
    private String code = "";

    public static PhoneCodeUtils getInstance() {
        if (sInstance == null) {
            sInstance = new PhoneCodeUtils();
        }
        return sInstance;
    }

    /**
     * Sets the text the next bitmap shows.
     */
    public void createCode(String code) {
        this.code = code;
    }

    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        paint.setFakeBoldText(true);
        // Splits the width into one more slot than there are characters. Four characters give a
        // step of 48, so the texts start at x = 24, 72, 120 and 168.
        int step = WIDTH / (code.length() + 1);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            // Baseline 45 + 18.67 − 7.5 plus 0 to 14, so roughly 56.2 to 70.2 pixels down.
            float y = HEIGHT / 2f + FONT_SIZE / 3f + random.nextInt(HEIGHT / 6) - HEIGHT / 12f;
            canvas.drawText(String.valueOf(code.charAt(i)), step * i + step / 2f, y, paint);
        }
        paint.setStrokeWidth(3);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    private int randomColor() {
        // Each channel stays below 160, keeping text and lines darker than the 238 grey
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
