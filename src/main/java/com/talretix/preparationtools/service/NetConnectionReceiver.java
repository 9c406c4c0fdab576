/*
 * Logs connectivity changes and skips repeats. The static lastType remembers the last network type
 * across broadcasts and is reset to -1 when there is no active network or background data is off,
 * so the next connection of any type is logged again.
 */
package com.talretix.preparationtools.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import in.srain.cube.util.CLog;

public class NetConnectionReceiver extends BroadcastReceiver {
	private static String TAG = "NetConnectionReceiver";
	private static int lastType = -1;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		CLog.d(TAG, "网络状态改变 action=" + action + " lastType=" + lastType);
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();

		// 后台数据设置开关
		boolean isAllowed = manager.getBackgroundDataSetting();

		// 网络异常或者非正常连接状态下
		if (null == info || !isAllowed) {
			CLog.d(TAG, "您的网络连接已中断");
			lastType = -1;
			return;
		}
		// 对比type，(ConnectivityManager.TYPE_WIFI, MOBILE)
		int type = info.getType();
		// Example: wifi (type 1) followed by another wifi broadcast returns here; a switch to
		// mobile (type 0) is logged and stored.
		if (type == lastType) {
			return;
		}
		if (info.isConnected()) {
			CLog.d(TAG, "new connection was create.........type:" + info.getTypeName() + " status:"
					+ info.getDetailedState());
		} else {
			CLog.d(TAG, "the connection was broken...........type:" + info.getTypeName() + " status:"
					+ info.getDetailedState());
		}
		lastType = type;
	}
}
