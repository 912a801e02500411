/*
 * Finishes the given activity after a 10 ms sleep; an interrupt prints its stack trace and the
 * activity is still finished.
 */
package com.android.torvero.app.base;

	final class FinishRunnable implements Runnable {
		final BaseSlideActivity activity;
		FinishRunnable(BaseSlideActivity activity){this.activity = activity;}
		@Override
		public void run() {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			activity.finish();
		}
	}
