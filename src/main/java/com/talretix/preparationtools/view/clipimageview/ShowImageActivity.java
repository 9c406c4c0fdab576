/*
 * Shows the image whose file path arrives in the "path" intent extra inside a ClipImageLayout so
 * the user can crop it. onCreate binds the views, then initData decodes the file. If decoding
 * yields no bitmap, the operation bar is hidden, so the user cannot confirm a crop. Confirming
 * clips the bitmap, saves it under ImageUtils.Imgpath and returns the saved file's absolute path
 * as "clipImageData" with RESULT_OK. Cancel finishes without setting a result.
 */
package com.talretix.preparationtools.view.clipimageview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseChannelActivity;
import com.talretix.preparationtools.utils.ImageUtils;

import java.io.File;
import java.io.IOException;

@SuppressWarnings("deprecation")
public class ShowImageActivity extends BaseChannelActivity implements
		View.OnClickListener {
	@BindView(R.id.id_clipImageLayout)
	ClipImageLayout id_clipImageLayout;
	@BindView(R.id.tv_cancel)
	TextView tv_cancel;
	@BindView(R.id.tv_sure)
	TextView tv_sure;
	@BindView(R.id.rl_operation)
	RelativeLayout rl_operation;
	String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showimageactivitylayout);
		// Binding must happen before initData and initCrol, because both use the bound views.
		ButterKnife.bind(this);
		initData();
		initCrol();
	}

	/**
	 *  初始化事件
	 */
	private void initCrol() {
		tv_sure.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
	}
	/**
	 *  初始化数据
	 */
	private void initData() {
		// 待裁剪的图片路径
		 path = getIntent().getStringExtra("path");
		Bitmap t = null;
		// An IOException is only printed and leaves t null, so it ends up on the same path as a
		// failed decode.
		try {
			t = ImageUtils.decodeFileTwo(path);
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (t != null) {
			id_clipImageLayout.setClipImageDrawable(t);
		} else {
			rl_operation.setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			break;
		case R.id.tv_sure:
			// 设置裁剪后的图片
			Bitmap bitmap = id_clipImageLayout.clip();
			// 临时文件夹
			File file = new File(ImageUtils.Imgpath);
			// mkdirs also creates any missing parent folders before the image is written.
			if (!file.exists()) {
				file.mkdirs();
			}
			// 文件保存路径
			File newfile = ImageUtils.notCompressImage(bitmap, file.getAbsolutePath(),"tmepfm.jpg");
			Intent data = new Intent();
			// 裁剪后的图片保存路径
			 data.putExtra("clipImageData", newfile.getAbsolutePath());
			 setResult(RESULT_OK, data);
			finish();
			break;
		default:
			break;
		}
	}
}
