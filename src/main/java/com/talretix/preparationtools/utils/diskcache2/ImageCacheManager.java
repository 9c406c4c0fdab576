/*
 * Wraps one Volley ImageLoader, backed by a shared ImageCacheUtil instance, to load network images
 * into ImageViews and to recycle bitmaps held in that cache. Each loadImage overload skips empty
 * URLs, builds a listener and hands it to the loader. The listener shows the loaded bitmap, shows
 * a default bitmap while none is available, and shows an error bitmap on failure. Resource-id
 * overloads first turn ids into bitmaps through getBitmapFromRes, which decodes each drawable once
 * and stores it in the same memory cache under a key built from the resource name. All state is
 * static, so every caller shares one loader and one cache.
 */
package com.talretix.preparationtools.utils.diskcache2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.ScaleImageView;

import java.util.List;

public class ImageCacheManager {
	

	private static String TAG = "ImageCacheManager";
	//ImageCache对象，主要用于将位图保存到缓存中以及从缓存中取出
	private static ImageLoader.ImageCache mDiskImageCache = new ImageCacheUtil();
	//直接newImageLoader对象，有了ImageLoader对象以后，后续请求图片所有操作基本都是直接通过这个ImageLoader对象完成的
	public static ImageLoader mImageLoader = new ImageLoader(
			VolleyRequestQueueManager.mRequestQueue, mDiskImageCache);
	
	
	/**
	 * 回收
	 * @param paths
	 */
	public static void clearCaches(List<String> paths){
		// A null or empty list does nothing; each path is looked up in the memory cache and a live
		// bitmap is recycled, freeing its pixels, so no view may draw that bitmap afterwards.
		if(paths!=null && paths.size()!=0){
			for(String path:paths){
				Bitmap bitmap = ((ImageCacheUtil) mDiskImageCache).getBitmapFromMemCache(path);
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		}
	}
	
	
	/**
	 * 释放内存缓存
	 */
	public static void clearMemoryCache(){
		// The cache is emptied in place and stays the one mImageLoader fills.
		((ImageCacheUtil) mDiskImageCache).clearMemoryCache();
	}
	
	
	public static void clearCaches(String path){
		// Single-path form of the list variant; an empty path returns at once.
		if(TextUtil.isEmpty(path)){
			return;
		}
		Bitmap bitmap = ((ImageCacheUtil) mDiskImageCache).getBitmapFromMemCache(path);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
	

	
	
	/**
	 * On success it shows the bitmap, otherwise it falls back to the default bitmap; on error it
	 * shows the error bitmap; a null fallback leaves the view as it is.
	 */
	private static ImageListener getImageListener(final ImageView view,
			final Bitmap defaultImageBitmap, final Bitmap errorImageBitmap) {
		return new ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (errorImageBitmap != null) {
					view.setImageBitmap(errorImageBitmap);
				}
			}

			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				if (response.getBitmap() != null) {
					view.setImageBitmap(response.getBitmap());
				} else if (defaultImageBitmap != null) {
					view.setImageBitmap(defaultImageBitmap);
				}
			}
		};
	}
	
	private static ImageListener getImageListener(final ImageView view,
			final Bitmap defaultImageBitmap, final Bitmap errorImageBitmap,final int maxWidth) {
		return new ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (errorImageBitmap != null) {
					view.setImageBitmap(errorImageBitmap);
				}
			}

			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				if (response.getBitmap() != null){
					Bitmap bitmap = response.getBitmap();
					//允许动态修改图片尺寸
					if(view instanceof ScaleImageView){
						// A ScaleImageView gets a display size of maxWidth wide, with the height
						// scaled by the bitmap's aspect ratio and truncated: a 400x300 bitmap with
						// maxWidth 200 gives 200x150, and maxWidth 0 gives 0x0.
						int viewWidth = maxWidth;
						int viewHeight = bitmap.getHeight() * maxWidth / bitmap.getWidth();
						ScaleImageView scaleImageView = ( (ScaleImageView)view);
						scaleImageView.setImageWidth(viewWidth);
						scaleImageView.setImageHeight(viewHeight);
					} 
					
					view.setImageBitmap(bitmap);
				} else if (defaultImageBitmap != null) {
					view.setImageBitmap(defaultImageBitmap);
				}
			}
		};
	}
	
	/**
	 * 自定义  ImageListener
	 * @param view
	 * @param defaultImageBitmap
	 * @param errorImageBitmap
	 * @param imageListener
	 */
	private static ImageListener getImageListener(final ImageView view,
			final Bitmap defaultImageBitmap, final Bitmap errorImageBitmap,final ImageListener imageListener) {
		// Every callback goes to the caller's imageListener before the view is updated, so
		// imageListener must not be null.
		return new ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				imageListener.onErrorResponse(error);
				if (errorImageBitmap != null) {
					view.setImageBitmap(errorImageBitmap);
				}
			}

			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				imageListener.onResponse(response, isImmediate);
				if (response.getBitmap() != null) {
					view.setImageBitmap(response.getBitmap());
				} else if (defaultImageBitmap != null) {
					view.setImageBitmap(defaultImageBitmap);
				}
			}
		};
	}
	
	
	/**
	 * 加载图片
	 * @param url
	 * @param mImageView
	 * @param defaultImageResId
	 * @param errorImageResId
	 */
	public static void loadImage(String url, ImageView mImageView, Bitmap defaultImageResId, Bitmap errorImageResId) {
		if(TextUtil.isEmpty(url)){
			return;
		}
		if(mDiskImageCache == null){
			mDiskImageCache = new ImageCacheUtil();
		}
		try{
			// Width and height 0 ask Volley for the image without downscaling; exceptions thrown
			// while starting the request are printed and dropped, leaving the view unchanged.
			mImageLoader.get(url, ImageCacheManager.getImageListener(mImageView,
					defaultImageResId, errorImageResId),0,0);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	

	
	/**
	 * 加载图片，默认图和错误图使用资源id
	 * @param url
	 * @param mImageView
	 * @param defaultImageResId
	 * @param errorImageResId
	 */
	public static void loadImage(String url, ImageView mImageView, int defaultImageResId, int errorImageResId) {
		if(TextUtil.isEmpty(url)){
			return;
		}
		if(mDiskImageCache == null){
			mDiskImageCache = new ImageCacheUtil();
		}
		try{
		
			// The ids are turned into bitmaps inside the try, so if an unknown id makes the
			// resource lookup throw, that exception is caught and no request is sent.
			mImageLoader.get(url, ImageCacheManager.getImageListener(mImageView,
					getBitmapFromRes(defaultImageResId), 
					getBitmapFromRes(errorImageResId)),0,0);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 自定义  ImageListener
	 * @param url
	 * @param mImageView
	 * @param defaultImageResId
	 * @param errorImageResId
	 * @param imageListener
	 */
	public static void loadImage(String url, ImageView mImageView, int defaultImageResId, int errorImageResId,ImageListener imageListener) {
		if(TextUtil.isEmpty(url)){
			return;
		}
		if(mDiskImageCache == null){
			mDiskImageCache = new ImageCacheUtil();
		}
		try{
		
			// Uses ImageLoader.get without size limits; the wrapping listener also reports to
			// imageListener.
			mImageLoader.get(url, ImageCacheManager.getImageListener(mImageView,
					getBitmapFromRes(defaultImageResId), 
					getBitmapFromRes(errorImageResId),imageListener));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 加载图片，需要指定图片的宽度和高度
	 * @param url
	 * @param mImageView
	 * @param defaultImageResId
	 * @param errorImageResId
	 * @param maxWidth
	 * @param maxHeight
	 */
	public static void loadImage(String url, ImageView mImageView, Bitmap defaultImageResId, Bitmap errorImageResId, int maxWidth,
			int maxHeight) {
		if(TextUtil.isEmpty(url)){
			return;
		}
		if(mDiskImageCache == null){
			mDiskImageCache = new ImageCacheUtil();
		}
		try{
			// maxWidth and maxHeight limit the decoded bitmap in Volley, and maxWidth also sizes a
			// ScaleImageView.
			mImageLoader.get(url, ImageCacheManager.getImageListener(mImageView,
					defaultImageResId, errorImageResId, maxWidth),maxWidth, maxHeight);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 同上，默认图和错误图使用资源id，指定宽度适配
	 * @param url
	 * @param mImageView
	 * @param defaultImageResId
	 * @param errorImageResId
	 * @param maxWidth
	 * @param maxHeight
	 */
	public static void loadImage(String url, ImageView mImageView, int defaultImageResId, int errorImageResId,int maxWidth,
			int maxHeight) {
		if(TextUtil.isEmpty(url)){
			return;
		}
		if(mDiskImageCache == null){
			mDiskImageCache = new ImageCacheUtil();
		}
		try{
		
				mImageLoader.get(url, ImageCacheManager.getImageListener(mImageView,
						getBitmapFromRes(defaultImageResId), 
						getBitmapFromRes(errorImageResId),maxWidth),maxWidth, maxHeight);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	
	

	public static Bitmap getBitmapFromRes(int drawableResId){
		Resources res = MyApplication.getInstance().getResources();
		// 资源id为0时使用默认图片
		int resId = drawableResId==0 ? R.drawable.default_image : drawableResId;
		// The key joins the resource name with the id as passed, so id 0 gives the default image's
		// name followed by "0", an entry separate from the one made by passing the default image's
		// own id.
		String defaultImageKey = res.getResourceName(resId)+drawableResId;
		Bitmap bitmap =((ImageCacheUtil) mDiskImageCache).getBitmapFromMemCache(defaultImageKey);
		// On a cache miss the resource is decoded and stored, so later calls with the same id
		// reuse that bitmap.
		if(bitmap == null){
			bitmap = BitmapFactory.decodeResource(res,resId);
			((ImageCacheUtil) mDiskImageCache).addBitmapToMemoryCache(defaultImageKey, bitmap);
		}
		return bitmap;
	}
	
	
}
