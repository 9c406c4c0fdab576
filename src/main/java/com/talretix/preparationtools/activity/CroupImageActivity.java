/*
 * Lets the user crop the image at the path passed in the "imgPath" extra, with a free aspect
 * ratio. Tapping OK writes the crop as a millisecond-timestamp ".jpg" into the ImageUtils.Imgpath
 * directory. It then finishes with RESULT_OK and that file's absolute path in the "clipImageData"
 * extra.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.ImageUtils;
import com.talretix.preparationtools.utils.cropperimage.CropImageView;

import java.io.File;
import java.io.IOException;

public class CroupImageActivity extends BaseActivity {

    CropImageView mCiView;
    TextView mTvOk;
    private String mImgPath;

    @Override
    public void initView() {

        mImgPath = getIntent().getStringExtra("imgPath");
        mCiView = (CropImageView) findViewById(R.id.ci_view);
        mTvOk = (TextView) findViewById(R.id.tv_ok);

        // A decode failure is printed and the screen closes without a result.
        try {
            Bitmap bitmap = ImageUtils.decodeFile(mImgPath);
            mCiView.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            finish();
            return;
        }
        // False lets the crop frame take any width-to-height ratio.
        mCiView.setFixedAspectRatio(false);
    }

    @Override
    protected int statusBackgroundColor() {
        return getResources().getColor(android.R.color.transparent);
    }

    @Override
    public void Control() {
        mTvOk.setOnClickListener(this);
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_croupimage_layout);
    }


    @Override
    public void onClick(View view) {
        // With no image path, the tap does nothing and the screen stays open.
        if (!TextUtils.isEmpty(mImgPath)) {
            Bitmap croppedImage = mCiView.getCroppedImage();
            // 返回裁剪后图片的本地路径
            File file = new File(ImageUtils.Imgpath);
            // mkdirs also creates any missing parent directories of the output folder.
            if (!file.exists()) {
                file.mkdirs();
            }
            // The millisecond timestamp gives each crop its own file name.
            File file1 = ImageUtils.notCompressImage(croppedImage, file.getAbsolutePath(), System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent();
            intent.putExtra("clipImageData", file1.getAbsolutePath());
            setResult(Activity.RESULT_OK, intent);
            finish();

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
