/*
 * A no-op completion listener that MusicPlayRunnable sets after each track; that task moves to the
 * next track by sleeping for the track's duration instead.
 */
package com.torvero.news.views;

import android.media.MediaPlayer;

final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {

	final MusicPlayRunnable musicTask;

	MusicCompletionListener(MusicPlayRunnable musicPlayTask) {
		musicTask = musicPlayTask;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {

	}
}
