/*
 * Downloads an update package named and located by the start intent, shows its progress in
 * notification 1, and on success replaces it with notification 3, which opens the installer.
 * onStartCommand prepares the target file through FileUtil, then createNotification and
 * downLoadApk run in that order. The download thread reports progress and completion to handler on
 * the main thread, which redraws the notification or stops the service. The RemoteViews in
 * contentView is created once and updated in place for each progress step.
 */
package com.talretix.preparationtools.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.task.FileProviderFor7;
import com.talretix.preparationtools.utils.FileUtil;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.download.DownLoadListener;
import com.talretix.preparationtools.utils.download.DownloadTask;

import de.greenrobot.event.EventBus;

public class UpdateService extends Service {

	private String app_name;
	private String down_url;
	private NotificationManager notificationManager;
	private Notification notification;
	private Intent updateIntent;
	private PendingIntent pendingIntent;
	private RemoteViews contentView;
	/**
	 * Channel for download and install notifications, created in createNotification before the
	 * first notify on API 26 and later; instans relies on that order.
	 */
	public static final String ANDROID_CHANNEL_ID = "com.talretix.preparationtools.ANDROID";
	public static final String ANDROID_CHANNEL_NAME = "ANDROID CHANNEL";

	@Override
	public void onCreate() {
		super.onCreate();

		// Goes foreground with notification id 2 on the "service_01" channel from API 26 on, as a
		// service started through startForegroundService must.
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			NotificationChannel notificationChannel = new NotificationChannel("service_01", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
			manager.createNotificationChannel(notificationChannel);

			Notification notification = new Notification.Builder(getApplicationContext(), "service_01").build();
			startForeground(2, notification);
		}

	}

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A restart with a null intent stops at once; START_NOT_STICKY keeps the system from
		// restarting it again without an intent.
		if (intent == null) {
			stopSelf();
			return START_NOT_STICKY;
		}

		app_name = intent.getStringExtra("Key_App_Name");
		down_url = intent.getStringExtra("Key_Down_Url");

		SysooLin.i("app_name = " + app_name + ",down_url = " + down_url);

		// createFile reports success through the static isCreateFileSucess; on failure no
		// notification or download starts and the service stops.
		FileUtil.createFile(app_name);
		if (FileUtil.isCreateFileSucess == true) {

			createNotification();
			createThread();

		} else {
			Toast.makeText(UpdateService.this, "未获取到SD卡，请打开存储权限", Toast.LENGTH_SHORT).show();
			this.stopSelf();
		}

		return super.onStartCommand(intent, flags, startId);
	}

	public void createThread() {
		downLoadApk(down_url);
	}

	public void createNotification() {
		contentView = new RemoteViews(getPackageName(),
				R.layout.notification_item);
		contentView.setTextViewText(R.id.notificationTitle, app_name
				+ getString(R.string.is_downing));
		contentView.setTextViewText(R.id.notificationPercent, "0%");
		contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
			createChannels();
		}
		// Posts the 0% layout as notification 1; progress updates later replace it under the same
		// id.
		sendNotification(1, "", "", contentView, null);
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	public void createChannels(){
		NotificationChannel androidChannel = new NotificationChannel(ANDROID_CHANNEL_ID,
				ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
		notificationManager.createNotificationChannel(androidChannel);
	}

	public void sendNotification(int id, String title, String content,
			RemoteViews remoteView, PendingIntent pendingIntent) {
		// Below API 26 the compat builder is used with no channel.
		if (Build.VERSION.SDK_INT >= 26) {
			Notification.Builder builder = getAndroidChannelNotification(title, content);
			notification = builder.setCustomContentView(remoteView)
					.setContentIntent(pendingIntent)
					.build();
			notificationManager.notify(id, notification);
		} else {
			NotificationCompat.Builder builder = getNotification_25(title,	content);
			notification = builder.setCustomContentView(remoteView)
					.setContentIntent(pendingIntent).build();
			notificationManager.notify(id, notification);
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	public Notification.Builder getAndroidChannelNotification(String title, String content) {
		return new Notification.Builder(getApplicationContext(), ANDROID_CHANNEL_ID)
				.setContentTitle(title)
				.setContentText(content)
				.setSmallIcon(R.drawable.ic_launcher);
	}


	public NotificationCompat.Builder getNotification_25(String title, String content) {
		return new NotificationCompat.Builder(getApplicationContext())
				.setContentTitle(title)
				.setContentText(content)
				.setSmallIcon(R.drawable.ic_launcher);
	}

	/**
	 * 下载apk
	 */

	protected void downLoadApk(final String url) {

		// The target path is the static FileUtil.updateFile, the same file that instans hands to
		// the installer.
		SysooLin.i("apk path = "+FileUtil.updateFile.getAbsolutePath());
		ToastUtil.showShortToast("安装包正在下载，现在完成后请在通知栏安装");

		new Thread
				(new DownloadTask(new DownLoadListener() {
					@Override
					public void onCancel() {
						//下载取消回调
					}


					@Override
					public void onDone(boolean success, int what) {
						//下载完成回调

						handler.sendEmptyMessage(2);

						// Message 2 is sent before these branches, so the service stops on every
						// result; each branch also calls stopSelf, and only SUCCESS removes the
						// progress notification and offers the install.
						if(what==DownloadTask.FAILED){

							stopSelf();

						}else if(what==DownloadTask.URL_ERROR){

							stopSelf();

						}else if(what==DownloadTask.NO_SPACE){

							stopSelf();

						}else if(what==DownloadTask.SUCCESS){
							notificationManager.cancel(1);
							instans();
							stopSelf();
						}

					}

					// Progress travels in arg1 of message 1, so the notification is redrawn on the
					// handler's thread rather than on the download thread.
					@Override
					public void onPercentUpdate(final int percent) {
						//下载进度回调
						handler.sendMessage(handler.obtainMessage(1,percent,0));
					}
				},url,FileUtil.updateFile.getAbsolutePath()))
				.start();

	}

	// 安装apk
	private void instans() {
		// The file is shared through a content Uri; from Android N the installer also needs the
		// read-permission grant below to open it.
		Uri thisUri = FileProviderFor7.getFileUri(getApplicationContext(), FileUtil.updateFile);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A service has no activity task of its own, so the new-task flag is needed to launch the
		// installer activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(thisUri, "application/vnd.android.package-archive");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}


		// Notification 3 has no custom view; FLAG_ONE_SHOT lets its PendingIntent be used only
		// once.
		sendNotification(3, "点击安装", "更新包已下载完成", null,
				PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT));

		// 发送更新包已下载完成通知
		EventBus.getDefault().post(new EventBusBean(294, ""));

	}

	/**
	 * Created while the service is constructed, so it runs on the main thread's looper. Message 1
	 * redraws the progress, for example arg1 42 shows "42%" and a bar at 42 of 100; message 2
	 * stops the service; message 0 does nothing.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x0000:
				
				break;
			case 0x0001:
				contentView.setTextViewText(R.id.notificationPercent, msg.arg1
						+ "%");
				contentView.setProgressBar(R.id.notificationProgress, 100,
						msg.arg1, false);
				sendNotification(1, "", "", contentView, null);
				break;

			case 0x0002:

				stopSelf();

				break;
			}
		}
	};
}
