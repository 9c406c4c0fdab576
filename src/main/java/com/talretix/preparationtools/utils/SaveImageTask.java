/*
 * Saves a bitmap through FileUtils.saveImageToGallery on a background thread, then shows a short
 * toast on the UI thread reporting success or failure from the returned Boolean.
 */
package com.talretix.preparationtools.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

	class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
		final Context context;
		final Bitmap	bitmap;
		
		final DialogHelper	dialogHelper;
		SaveImageTask(DialogHelper dialogHelper, Context context,Bitmap bitmap) {
			this.dialogHelper = dialogHelper;
			this.context = context;
			this.bitmap = bitmap;
		}
	
		@Override
		protected Boolean doInBackground(Void... params) {
			return FileUtils.saveImageToGallery(context, bitmap);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				Toast.makeText(context,
						"下载成功！", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(context,
						"下载失败！", Toast.LENGTH_SHORT)
						.show();

			}

		}

	
	}
