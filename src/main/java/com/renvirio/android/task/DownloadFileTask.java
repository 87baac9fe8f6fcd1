/*
 * Downloads the resource at mUrl and writes it to the file at mSavePath on a background thread. It
 * then reports only success or failure, as a boolean, to an optional listener on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileTask extends AsyncTask<Void, Void, Boolean> {

	private String mUrl;
	private String mSavePath;
	private Context mContext;
	private DownloadFileTaskResult mTaskResult;

	public DownloadFileTask(Context context, String url, String savePath, DownloadFileTaskResult taskResult) {

		mContext = context;
		mUrl = url;
		mSavePath = savePath;
		
		mTaskResult = taskResult;
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {

		boolean isSuccess = false;

		//从网络地址下载文件并保存到本地
		try {
			URL url = new URL(mUrl);
			URLConnection urlConnection = url.openConnection();
			urlConnection.getContentLength();

			InputStream inputStream = urlConnection.getInputStream();
			// Copies in 1024-byte chunks and writes only the bufread bytes actually read each
			// time, because read may fill less than the whole buffer.
			byte[] bufferBytes = new byte[1024];
			int bufread = 0;
			OutputStream outputStream = new FileOutputStream(mSavePath);
			while (-1 != (bufread = inputStream.read(bufferBytes))) {
				outputStream.write(bufferBytes, 0, bufread);
			}

			outputStream.close();
			inputStream.close();

			// This line is reached only if every read, write and close completed, so any exception
			// leaves isSuccess false.
			isSuccess = true;
		} catch (Exception e) {

			e.printStackTrace();
		}

		return isSuccess;
	}

	@Override
	protected void onPostExecute(Boolean result) {

		if (mTaskResult != null) {
			mTaskResult.onTaskResult(result);
		}
	}

	public interface DownloadFileTaskResult {

		public void onTaskResult(boolean isSuccess);
	}
}
