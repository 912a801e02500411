/*
 * Starts the SlowTimeShowActivity slideshow from a loaded image list, or from the list it was
 * built with when loading fails or returns nothing. Loaded images get the apiHost prefix and are
 * split, so the slideshow starts at once with part of them and the rest go to SlowTimeLoadTask
 * after one delay-plus-fade interval.
 */
package com.torvero.news.ui.slowtime;

import android.os.Handler;

import com.android.torvero.app.api.ImageListListener;
import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.entity.ImageEntity;
import com.android.torvero.app.entity.ImageList;

import java.util.ArrayList;

/**
 * 图片加载回调方法
 */
final class ShowImageCallback implements ImageListListener {
	private final ArrayList list;
	private final ImageEntity entity;
	final SlowTimeShowActivity activity;

	ShowImageCallback(SlowTimeShowActivity activity, ImageEntity first,
			ArrayList arr) {
		this.activity = activity;
		entity = first;
		list = arr;
	}

	@Override
	public final void onFailure() {
		activity.timer.startSlideShow(ApiConstants.slowtimeDir, activity.showPart, list,
				0, activity, activity, true);
	}

	@Override
	public final void onLoaded(ImageList result) {
		if (result != null && result.getImagelist() != null) {
			ArrayList active = new ArrayList();
			ArrayList wait = new ArrayList();

			int size = result.getImagelist().size();
			for (int i = 0; i < size; i++) {
				ImageEntity image = result.getImagelist().get(i);
				// Each URL gets the same ApiConstants.apiHost prefix that SlowImageAdapter
				// uses.
				image.setImgurl(ApiConstants.apiHost + image.getImgurl());
				// Odd indices go to active and even ones to wait: with five images, indices 1 and
				// 3 start now while 0, 2 and 4 follow later.
				if ((i + 1) % 2 == 0) {
					active.add(image);
				} else {
					wait.add(image);
				}
			}
			active.add(0, entity);
			// 加入显示原本显示的图片，直接显示
			activity.timer.startSlideShow(ApiConstants.slowtimeDir, activity.showPart,
					active, 0, activity, activity, true);
			// 延时处理剩余图片
			new Handler().postDelayed(new SlowTimeLoadTask(this, wait),
					activity.timer.delayTime + activity.timer.fadeDuration);
		} else {
			activity.timer.startSlideShow(ApiConstants.slowtimeDir, activity.showPart,
					list, 0, activity, activity, true);
		}
	}
}
