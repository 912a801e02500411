package com.torvero.news.views;

import android.media.MediaPlayer;

/**
 * Returning false reports the error as unhandled, so MediaPlayer also calls the completion
 * listener.
 */
final class MusicErrorListener implements MediaPlayer.OnErrorListener {

	final MusicPlayRunnable musicTask;

	MusicErrorListener(MusicPlayRunnable MusicPlayTask) {
		musicTask = MusicPlayTask;
	}

	@Override
	public final boolean onError(MediaPlayer paramMediaPlayer, int paramInt1,
			int paramInt2) {
		try {
			Thread.sleep(0L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return false;
	}
}
