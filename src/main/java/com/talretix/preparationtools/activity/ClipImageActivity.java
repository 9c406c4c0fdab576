/*
 * Callers build a ClipOptions with its chained setters and call startForResult, which packs the
 * options into intent extras; initView reads them back, decodes the source once and shows it. On
 * confirm, clip() cuts and writes the image, and the result intent carries the same four extras,
 * so the caller can rebuild the options with createFromBundle and read getOutputPath. Cancel
 * returns RESULT_CANCELED with no data.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.talretix.preparationtools.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops an image to a given aspect ratio (the album cover: 16:9). Started through
 * prepare()...startForResult; shows the image, and "确定" writes the centred crop as a JPEG to the
 * output path and returns RESULT_OK with the options in the result intent.
 */
public class ClipImageActivity extends BaseActivity {

    /**
     * Rebuilt from the extras in initView; source is null when BitmapFactory cannot decode the
     * input file.
     */
    private ClipOptions options;
    private Bitmap source;

    public static ClipOptions prepare() {
        return new ClipOptions();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_clip_image);
    }

    @Override
    public void initView() {
        options = ClipOptions.createFromBundle(getIntent());
        source = BitmapFactory.decodeFile(options.inputPath);
        ((ImageView) findViewById(R.id.iv_clip_image)).setImageBitmap(source);
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void Control() {
        findViewById(R.id.tv_clip_cancel).setOnClickListener(this);
        findViewById(R.id.tv_clip_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clip_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_clip_sure:
                // An undecodable input and a failed write both show the same toast and keep the
                // screen open for another try.
                if (source == null || !clip()) {
                    showToast("图片裁剪失败");
                    return;
                }
                Intent data = new Intent();
                options.putTo(data);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    /** Writes the largest centred part of the image with the aspect ratio to the output path. */
    private boolean clip() {
        int width = source.getWidth();
        // Width is kept first: a 1600x1200 image at 16:9 gives height 1600*9/16 = 900, which fits,
        // so 1600x900 is cut at offset (0, 150).
        int height = width * options.aspectY / options.aspectX;
        // When the height does not fit, height is kept instead: a 1600x800 image gives 900 > 800,
        // so height 800 and width 800*16/9 = 1422 (integer division), cut at x = (1600-1422)/2 =
        // 89.
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = height * options.aspectX / options.aspectY;
        }
        Bitmap clipped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        File out = new File(options.outputPath);
        // Creates the folders of the output path so the stream can open; it does nothing when they
        // already exist.
        out.getParentFile().mkdirs();
        // The try-with-resources closes the stream on every path, and any exception, such as an
        // unwritable path, becomes false.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // JPEG at quality 90; compress reports whether the write succeeded, and that becomes
            // the result of clip().
            return clipped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** What to crop and where to write it; travels in the intents as extras. */
    public static class ClipOptions {
        /**
         * Both default to 1, a square crop, and createFromBundle uses the same default for a
         * missing extra.
         */
        private int aspectX = 1;
        private int aspectY = 1;
        private String inputPath;
        private String outputPath;

        public ClipOptions aspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public ClipOptions aspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        public ClipOptions inputPath(String inputPath) {
            this.inputPath = inputPath;
            return this;
        }

        public ClipOptions outputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        public String getOutputPath() {
            return outputPath;
        }

        public void startForResult(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ClipImageActivity.class);
            putTo(intent);
            activity.startActivityForResult(intent, requestCode);
        }

        /**
         * Package-private: used by startForResult and again to echo the options in the result
         * intent.
         */
        void putTo(Intent intent) {
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
            intent.putExtra("inputPath", inputPath);
            intent.putExtra("outputPath", outputPath);
        }

        /**
         * The reverse of putTo, reading the same four keys.
         */
        public static ClipOptions createFromBundle(Intent intent) {
            return new ClipOptions().aspectX(intent.getIntExtra("aspectX", 1)).aspectY(intent.getIntExtra("aspectY", 1))
                    .inputPath(intent.getStringExtra("inputPath")).outputPath(intent.getStringExtra("outputPath"));
        }
    }
}
