/*
 * The error listener MusicPlayRunnable sets on the shared player; onError sleeps zero ms and
 * reports the error as unhandled.
 */
package com.torvero.news.views;

import android.media.MediaPlayer;

final class MusicErrorListener implements MediaPlayer.OnErrorListener {

	final MusicPlayRunnable musicTask;

	MusicErrorListener(MusicPlayRunnable musicPlayTask) {
		musicTask = musicPlayTask;
	}

	@Override
	public final boolean onError(MediaPlayer mediaPlayer, int what,
			int extra) {
		try {
			Thread.sleep(0L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Returning false makes MediaPlayer go on to call the completion listener after the error.
		return false;
	}
}
