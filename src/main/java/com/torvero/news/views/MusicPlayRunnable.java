package com.torvero.news.views;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.util.FileUtils;
import com.android.torvero.app.util.LogUtil;

import java.util.ArrayList;

/**
 * Plays the list in order and wraps to the start. While running is cleared it waits, as the image
 * loop does, and it ends once release has dropped the player or interrupted it. A track that fails
 * still takes a cycle's pause. An empty list exits at once.
 */
final class MusicPlayRunnable implements Runnable {

	final SlideShowView slideShow;
	private final ArrayList musicList;

	MusicPlayRunnable(SlideShowView slideShow, ArrayList musicList) {
		this.slideShow = slideShow;
		this.musicList = musicList;
	}

	@Override
	public final void run() {
		int length = musicList.size();
		for (int i = 0; i < length; i++) {
			while (!slideShow.running) {
				if (slideShow.mediaPlayer == null) {
					return;
				}
				try {
					Thread.sleep(100L);
				} catch (InterruptedException e) {
					return;
				}
			}
			String musicPath = (String) musicList.get(i);
			String fileName = musicPath.substring(musicPath
					.lastIndexOf("/") + 1);
			LogUtil.error("当前音乐位置", "==========>" + i + musicPath);
			String localPath = FileUtils.getStoragePath(slideShow.context,
					ApiConstants.downloadDir + fileName);
			// A copy that already exists locally is played. Otherwise the file is downloaded and
			// the original path is played.
			if (FileUtils.fileExists(localPath)) {
				slideShow.currentMusicPath = localPath;
				if (slideShow.imageCompleteListener != null) {
					slideShow.imageCompleteListener.onPick(slideShow.currentImagePath, slideShow.currentMusicPath);
					musicPath = localPath;
				}else{
					musicPath = localPath;
				}
			} else {
				FileUtils.downloadFile(musicPath,
						FileUtils.getStoragePath(slideShow.context,ApiConstants.downloadDir), fileName);
			}
			try {
				slideShow.mediaPlayer.reset();
				slideShow.mediaPlayer.setDataSource(musicPath);
				slideShow.mediaPlayer.prepare();
				slideShow.mediaPlayer.start();
				try {
					// Blocks this pool thread for the track length in ms, so the next track starts
					// only after this one ends.
					Thread.sleep(slideShow.mediaPlayer.getDuration());
				} catch (InterruptedException e) {
					return;
				}
				slideShow.mediaPlayer
						.setOnErrorListener(new MusicErrorListener(this));
				slideShow.mediaPlayer
						.setOnCompletionListener(new MusicCompletionListener(
								this));
			} catch (Exception ex) {
				ex.printStackTrace();
				try {
					Thread.sleep(slideShow.cycleTime);
				} catch (InterruptedException e) {
					return;
				}
			}
			// i becomes -1 here and the loop increment brings it back to 0.
			if (i == length - 1) {
				LogUtil.error("初始化", "===========>");
				i = -1;
			}
		}
	}
}
