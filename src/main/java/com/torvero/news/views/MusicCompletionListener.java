package com.torvero.news.views;

import android.media.MediaPlayer;

/**
 * Does nothing. MusicPlayRunnable starts the next track after its sleep.
 */
final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {

	final MusicPlayRunnable musicTask;

	MusicCompletionListener(MusicPlayRunnable MusicPlayTask) {
		musicTask = MusicPlayTask;
	}

	@Override
	public final void onCompletion(MediaPlayer paramMediaPlayer) {

	}
}
