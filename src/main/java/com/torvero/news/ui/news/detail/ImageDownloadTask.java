/*
 * When run, downloads one image to folder plus a derived file name and reports to the handler:
 * what 0 with arg1 as percent from DownloadProgressListener, 1 when the returned path exists, -1
 * when no path comes back. A returned path whose file is missing sends nothing.
 */
package com.torvero.news.ui.news.detail;

import android.content.Context;
import android.os.Handler;

import com.android.torvero.app.api.HttpResult;
import com.android.torvero.app.api.HttpUtil;
import com.android.torvero.app.b.ApiConstants;

import java.io.File;

/**
 * 图片下载任务
 */
public final class ImageDownloadTask implements Runnable{

	private Context context;
	
	Handler handler;

	private String url, fileName;
	
	private String folder;

	public ImageDownloadTask(Context context, Handler handler, String url, String folder) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.folder = folder;
		// The name is the last URL segment with .jpg, .JPG or .png replaced by slowtimeSuffix;
		// folder is joined with no separator, so it must end with one.
		fileName = this.url.substring(this.url.lastIndexOf("/") + 1).replace(".jpg", ApiConstants.slowtimeSuffix)
				.replace(".JPG", ApiConstants.slowtimeSuffix)
				.replace(".png", ApiConstants.slowtimeSuffix);
	}

	@Override
	public final void run() {
		HttpResult result = HttpUtil.downloadImage(context, url, folder + fileName,
				new DownloadProgressListener(this));
		if (result.result != null) {
			File file = new File(result.result);
			if (file.exists())
				handler.sendEmptyMessage(1);
		} else {
			handler.sendEmptyMessage(-1);
		}
	}
}
