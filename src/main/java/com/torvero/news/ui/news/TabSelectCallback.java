package com.torvero.news.ui.news;

import com.torvero.news.util.StatusListener;

final class TabSelectCallback implements StatusListener{
	final NewsTypeCallback owner;

	TabSelectCallback(NewsTypeCallback typeCallback) {
		owner = typeCallback;
	}

	@Override
	public void onStatus(int type) {
		// setCurrentItem(type) is called only when getCurrentItem() differs from the selected index.
		if(owner.owner.viewPager.getCurrentItem()!=type)
			owner.owner.viewPager.setCurrentItem(type);
	}

	@Override
	public void onStatusMessage(int type, String msg) {
	}
}
