package com.torvero.news.ui.news.detail;

import android.os.Message;

import com.android.torvero.app.a.IndexCallback;

final class DownloadProgressListener implements IndexCallback{

	final ImageDownloadTask downloader;
	
	DownloadProgressListener(ImageDownloadTask downloader){
		this.downloader = downloader;
	}
	
	@Override
	public final void onProgress(int percent) {
		// Sends progress as what 0, arg1 percent, only when percent is a multiple of 5, including
		// 0, to limit handler messages.
		if(percent % 5 == 0){
			Message msg = new Message();
			msg.arg1 = percent;
			msg.what = 0;
			downloader.handler.sendMessage(msg);
		}
	}
}
