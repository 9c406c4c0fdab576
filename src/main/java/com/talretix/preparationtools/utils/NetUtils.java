/*
 * Sends POST requests through the shared async client in MyApplication.ahc and reports each
 * outcome to a caller-supplied callback. Both methods check connectivity first and fail at once,
 * with a toast, when offline. doPost forwards the body only when it parses as a JSON object.
 * getYanZhengMaBitmap sends no parameters and decodes the reply into a Bitmap.
 */
package com.talretix.preparationtools.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.interface_.HttpCallBack;
import com.talretix.preparationtools.interface_.HttpCallBackBitmap;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class NetUtils {
	public static void doPost(final Context context, final String url,
			RequestParams params, final HttpCallBack callBack) {
		boolean networkState = CommonUtils.isNetWorkConnected(context);
		// When offline no request is sent: onFail gets an empty body and a null Throwable, and the
		// method returns before the client is used.
		if (!networkState) {
			Toast.makeText(context, "当前网络不可用", Toast.LENGTH_SHORT).show();// 当前网络不可用
			callBack.onFail("", null);
			return;
		}
		MyApplication.getInstance();
		MyApplication.ahc.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// The bytes are turned into text with the platform default charset.
				String jsonstr = new String(responseBody);
				SysooLin.i(url + ">>>返回json>>> " + jsonstr);
				try {
					// The parsed object is thrown away; parsing only checks that the body is a
					// JSON object, and onOk still receives the raw string.
					new JSONObject(jsonstr);
					callBack.onOk(jsonstr);

				} catch (JSONException e) {
					e.printStackTrace();
					// A body that is not a JSON object goes to onFail as raw text with a null
					// Throwable.
					callBack.onFail(jsonstr, null);
					SysooLin.i("json解析失败" + " error msg:" + e.getMessage());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				callBack.onFail("", error);
				
				Toast.makeText(context, "服务器开小差了，请稍后",
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				// Progress is passed through unchanged to the caller's callback.
				super.onProgress(bytesWritten, totalSize);
				callBack.onProgress(bytesWritten, totalSize);
			}

		});
	}
	
	
	public static void getYanZhengMaBitmap(final Context context,
			String url, final HttpCallBackBitmap httpCallBackBitmap) {

		boolean networkState = CommonUtils.isNetWorkConnected(context);
		if (!networkState) {
			// Here a null context only skips the toast; the callback is still told of the failure.
			if(context != null){
				Toast.makeText(context, "当前网络不可用", Toast.LENGTH_SHORT).show();// 当前网络不可用
			}
			
			httpCallBackBitmap.onFail();
			return;
		}
		MyApplication.ahc.post(url, null,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// BitmapFactory returns null for bytes it cannot decode, so onOk may
						// receive null.
						Bitmap bitmap = BitmapFactory
								.decodeStream(new ByteArrayInputStream(
										responseBody));
						httpCallBackBitmap.onOk(bitmap);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// Any exception thrown by the callback or the toast is caught and dropped.
						try {
							httpCallBackBitmap.onFail();
							SysooLin.i("数据请求错误  error code ：" + statusCode);
							if(context != null){
								Toast.makeText(context, "服务器开小差了，请稍后",
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
						}
					}
				});
	}

}
