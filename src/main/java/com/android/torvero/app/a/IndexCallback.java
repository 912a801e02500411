package com.android.torvero.app.a;

/**
 * Reports the progress of a download, in percent.
 */
public interface IndexCallback {
	public void onProgress(int percent);
}
