package com.torvero.news.ui.news.detail;

import android.os.Message;

import com.android.torvero.app.a.IndexCallback;

final class DownloadProgressListener implements IndexCallback{

	final ImageDownloadTask downloader;
	
	DownloadProgressListener(ImageDownloadTask downloader){
		this.downloader = downloader;
	}
	
	@Override
	public final void onSelected(int count) {
		// Sends progress as what 0, arg1 count, only when count is a multiple of 5, including 0,
		// to limit handler messages.
		if(count % 5 == 0){
			Message msg = new Message();
			msg.arg1 = count;
			msg.what = 0;
			downloader.handler.sendMessage(msg);
		}
	}
}
