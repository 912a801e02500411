package com.android.torvero.app.a;

/**
 * Reports the index the user picked; what the index counts is up to each caller.
 */
public interface IndexCallback {
	public void onSelected(int selected);
}
